package com.drarevo.eshot.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.drarevo.eshot.App;
import com.drarevo.eshot.EshotTestRunner;
import com.drarevo.eshot.MainActivity;
import com.drarevo.eshot.R;
import com.drarevo.eshot.models.user.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;

/** The bus alarms list of the More tab. */
@RunWith(EshotTestRunner.class)
public class BusAlarmFragmentTest {

    /** Posts to the API replacement for the app's user; returns its reply. */
    private static String api(String endpoint, String... params) throws Exception {
        StringBuilder form = new StringBuilder("user_id=" + new UserData(App.app()).getUserId());
        for (int i = 0; i < params.length; i += 2) {
            form.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(App.app().getString(R.string.base_url) + endpoint).openConnection();
        http.setRequestProperty("X-API-KEY", App.app().getString(R.string.api_key_value));
        http.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString((App.app().getString(R.string.basic_auth_name)
                + ":" + App.app().getString(R.string.basic_auth_value)).getBytes(StandardCharsets.UTF_8)));
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void alarms(MainActivity main) {
        App.click(App.screen(main).getView().findViewById(R.id.btn_alarms));
    }

    private static void answer(MainActivity main, int row, String button) {
        ((ListView) App.screen(main).getView().findViewById(R.id.lv_bus_info)).performItemClick(null, row, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, "Bu alarmı silmek istiyor musunuz?", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        dialog.getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        App.click(found.get(1));
    }

    @Test
    public void theAlarmsAreListedAndOneIsRemovedOnlyOnceConfirmed() throws Exception {
        App.server();
        MainActivity main = new App().guest();
        App.tab(main, 3);
        alarms(main);
        assertTrue(App.text(main).startsWith("Kayıt bulunamadı\n"));
        main.onBackPressed();
        App.settle(300);

        api("api/set_bus_alarm", "bus_id", "202", "busstop_id", "10018", "timediffer", "5", "checktime_start", "08:00:00",
                "checktime_last", "09:00:00", "days_array", "[\"Monday\",\"Friday\"]");
        api("api/set_bus_alarm", "bus_id", "302", "busstop_id", "10007", "timediffer", "3", "checktime_start", "07:30:00",
                "checktime_last", "08:15:00", "days_array", "[\"Saturday\"]");
        alarms(main);
        String first = "202 : Havalimanı - Cumhuriyet Meydanı\n10018 - Şirinyer\nAlarm saatleri: 08:00 - 09:00/5 dk\nPzt,Cum\n";
        String second = "302 : Otogar - Konak\n10007 - Halkapınar Metro\nAlarm saatleri: 07:30 - 08:15/3 dk\nCmt\n";
        assertTrue(App.text(main), App.text(main).startsWith(first + second));

        answer(main, 0, "Vazgeç");
        assertTrue(App.text(main).startsWith(first + second));
        assertTrue(api("api/get_bus_alarms").contains("\"10018\""));

        answer(main, 0, "Tamam");
        assertTrue(App.text(main).startsWith(second));
        String kept = api("api/get_bus_alarms");
        assertFalse(kept.contains("\"10018\""));
        assertTrue(kept.contains("\"10007\""));
    }
}
