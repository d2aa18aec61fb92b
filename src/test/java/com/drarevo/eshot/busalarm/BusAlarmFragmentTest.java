package com.drarevo.eshot.busalarm;

import static com.drarevo.eshot.busalarm.BusInfoFragmentTest.line;
import static com.drarevo.eshot.busalarm.BusInfoFragmentTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.drarevo.eshot.App;
import com.drarevo.eshot.EshotTestRunner;
import com.drarevo.eshot.MainActivity;
import com.drarevo.eshot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** Setting a bus-approach alarm from a line's screen. */
@RunWith(EshotTestRunner.class)
public class BusAlarmFragmentTest {

    private static void tap(MainActivity main, int id) {
        App.click(view(main, id));
    }

    private static void tapRow(MainActivity main, int... positions) {
        for (int position : positions) {
            ((ListView) view(main, R.id.lv_bus_info)).performItemClick(null, position, position);
        }
        App.settle(300);
    }

    /** Sets the pickers of the dialog on top (hour or interval, then minute), then taps its OK. */
    private static void pick(int... values) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.hourPicker)).setValue(values[0]);
        if (values.length > 1) {
            ((NumberPicker) dialog.findViewById(R.id.minutePicker)).setValue(values[1]);
        }
        App.click(dialog.findViewById(R.id.btn_ok));
    }

    private static void times(MainActivity main, int startHour, int startQuarter, int endHour, int endQuarter) {
        tap(main, R.id.title_baslangic);
        pick(startHour, startQuarter);
        tap(main, R.id.title_bitis);
        pick(endHour, endQuarter);
    }

    /** Taps save; returns the warning it shows ("" for none), closing it as a user does. */
    private static String save(MainActivity main) {
        Dialog before = ShadowDialog.getLatestDialog();
        tap(main, R.id.btn_search_drk);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || dialog == before || !dialog.isShowing()) {
            return "";
        }
        ViewGroup texts = (ViewGroup) ((ViewGroup) dialog.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        dialog.dismiss();
        return ((TextView) texts.getChildAt(2)).getText().toString();
    }

    @Test
    public void anAlarmForAStopOnChosenDaysIsSavedAndShowsInTheAlarmsList() {
        MainActivity main = line("202");
        App.click(view(main, R.id.btn_alarm));
        assertTrue(App.screen(main) instanceof BusAlarmFragment);

        tap(main, R.id.row_bas);
        tapRow(main, 2);
        tap(main, R.id.row_ilce);
        tapRow(main, 0, 2);
        tap(main, R.id.btn_ok);
        tap(main, R.id.row_ilce);
        tapRow(main, 4);
        main.onBackPressed();
        App.settle(300);
        tap(main, R.id.row_aralik);
        pick(7);
        // the shortest window the pickers give, 15 minutes, against the longest interval
        times(main, 8, 0, 8, 1);
        String text = App.text(main);
        assertTrue(text, text.startsWith("Şirinyer\nPzt,Çrş,Cum\n10 dk\n08:00\n08:15\n"));
        assertEquals("", save(main));
        assertTrue("the screen closes", App.screen(main) instanceof BusInfoFragment);

        App.tab(main, 3);
        App.click(view(main, R.id.btn_alarms));
        assertTrue(App.text(main).startsWith("202 : Havalimanı - Cumhuriyet Meydanı\n10018 - Şirinyer\n"
                + "Alarm saatleri: 08:00 - 08:15/10 dk\nPzt,Çrş,Cum\n"));
    }

    @Test
    public void eachCheckOfTheScreenKeepsTheAlarmWithItsWarning() {
        MainActivity main = line("202");
        App.click(view(main, R.id.btn_alarm));
        assertEquals("Lütfen tüm alanları doldurunuz.", save(main));

        tap(main, R.id.row_ilce);
        tapRow(main, 4);
        tap(main, R.id.btn_ok);
        tap(main, R.id.row_aralik);
        pick(0);
        times(main, 8, 0, 9, 0);
        assertEquals("no stop yet", "Lütfen tüm alanları doldurunuz.", save(main));

        tap(main, R.id.row_bas);
        tapRow(main, 0);
        assertEquals("Alarm, hattın ilk durağı için kurulamaz.", save(main));

        tap(main, R.id.row_bas);
        tapRow(main, 3);
        times(main, 9, 0, 9, 0);
        assertEquals("Başlangıç saati bitiş saatinden önce olmalıdır.", save(main));
        times(main, 9, 2, 9, 0);
        assertEquals("Başlangıç saati bitiş saatinden önce olmalıdır.", save(main));
        assertTrue(App.screen(main) instanceof BusAlarmFragment);

        // an end of 00:00 is midnight, after any start
        times(main, 23, 0, 0, 0);
        assertEquals("", save(main));
        assertTrue("saved, the screen closes", App.screen(main) instanceof BusInfoFragment);
    }
}
