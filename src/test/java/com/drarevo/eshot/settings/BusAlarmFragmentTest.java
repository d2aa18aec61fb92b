/*
 * Checks the alarm list under the More tab. It is empty at first; then two alarms posted straight
 * to the API replacement are listed in order with line, stop, hours, lead minutes and day
 * abbreviations. Tapping a row asks for confirmation: cancelling keeps both alarms on screen and
 * on the server, while confirming drops only the tapped one from both.
 */
package com.drarevo.eshot.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.drarevo.eshot.App;
import com.drarevo.eshot.EshotTestRunner;
import com.drarevo.eshot.MainActivity;
import com.drarevo.eshot.R;
import com.drarevo.eshot.models.user.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The bus alarms list of the More tab. */
@RunWith(EshotTestRunner.class)
public class BusAlarmFragmentTest {

    private static void answer(MainActivity main, int row, String button) {
        App.tapRow(App.view(main, R.id.lv_bus_info), row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        // The latest dialog must show the delete question exactly once before any button is
        // pressed.
        dialog.getWindow().getDecorView().findViewsWithText(found, "Bu alarmı silmek istiyor musunuz?", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        // found already holds the question's view at index 0, so the button this second search
        // adds is at index 1.
        dialog.getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        App.click(found.get(1));
    }

    @Test
    public void theAlarmsAreListedAndOneIsRemovedOnlyOnceConfirmed() throws Exception {
        App.server();
        MainActivity main = new App().guest();
        App.tab(main, 3);
        App.tap(main, R.id.btn_alarms);
        assertTrue(App.text(main).startsWith("Kayıt bulunamadı\n"));
        main.onBackPressed();
        App.settle(300);

        String user = new UserData(App.app()).getUserId();
        // Alarms are written through App.post rather than through the screen. Monday and Friday
        // render as "Pzt,Cum", and a 08:00:00 start with timediffer 5 renders as "08:00 - 09:00/5
        // dk".
        App.post("api/set_bus_alarm", "user_id", user, "bus_id", "202", "busstop_id", "10018", "timediffer", "5",
                "checktime_start", "08:00:00", "checktime_last", "09:00:00", "days_array", "[\"Monday\",\"Friday\"]");
        App.post("api/set_bus_alarm", "user_id", user, "bus_id", "302", "busstop_id", "10007", "timediffer", "3",
                "checktime_start", "07:30:00", "checktime_last", "08:15:00", "days_array", "[\"Saturday\"]");
        App.tap(main, R.id.btn_alarms);
        String first = "202 : Havalimanı - Cumhuriyet Meydanı\n10018 - Şirinyer\nAlarm saatleri: 08:00 - 09:00/5 dk\nPzt,Cum\n";
        String second = "302 : Otogar - Konak\n10007 - Halkapınar Metro\nAlarm saatleri: 07:30 - 08:15/3 dk\nCmt\n";
        assertTrue(App.text(main), App.text(main).startsWith(first + second));

        answer(main, 0, "Vazgeç");
        assertTrue(App.text(main).startsWith(first + second));
        // After cancelling, the server still returns stop 10018.
        assertTrue(App.post("api/get_bus_alarms", "user_id", user).contains("\"10018\""));

        answer(main, 0, "Tamam");
        assertTrue(App.text(main).startsWith(second));
        // After confirming, only the second alarm's stop is left on the server.
        String kept = App.post("api/get_bus_alarms", "user_id", user);
        assertFalse(kept.contains("\"10018\""));
        assertTrue(kept.contains("\"10007\""));
    }
}
