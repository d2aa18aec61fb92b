/*
 * Tests the bus-approach alarm screen reached from a line's screen. The form has four parts: the
 * stop (row_bas), the days (row_ilce), the interval (row_aralik), and the start and end times.
 * Each is set through a list or a number-picker dialog, then saved with btn_search_drk. save()
 * tells a warning from a silent save by comparing the latest dialog before and after the tap. A
 * save that passes closes the screen back to BusInfoFragment, and the alarm then shows in the
 * alarms list of tab 3.
 */
package com.drarevo.eshot.busalarm;

import static com.drarevo.eshot.App.tap;
import static com.drarevo.eshot.App.view;
import static com.drarevo.eshot.busalarm.BusInfoFragmentTest.line;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.NumberPicker;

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

    /** Sets the pickers of the dialog on top (hour or interval, then minute), then taps its OK. */
    private static void pick(int... values) {
        // Works on the latest dialog, so it must be called right after the tap that opens a
        // picker.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.hourPicker)).setValue(values[0]);
        // The interval dialog has only the first picker, so it is given one value.
        if (values.length > 1) {
            ((NumberPicker) dialog.findViewById(R.id.minutePicker)).setValue(values[1]);
        }
        App.click(dialog.findViewById(R.id.btn_ok));
    }

    /**
     * Minute values are quarter steps: a quarter of 1 shows as 08:15, and 2 is half past.
     */
    private static void times(MainActivity main, int startHour, int startQuarter, int endHour, int endQuarter) {
        tap(main, R.id.title_baslangic);
        pick(startHour, startQuarter);
        tap(main, R.id.title_bitis);
        pick(endHour, endQuarter);
    }

    /** Taps save; returns the warning it shows ("" for none), closing it as a user does. */
    private static String save(MainActivity main) {
        // A warning counts only when a new dialog appears and is showing; the same or a hidden
        // dialog means no warning.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(main, R.id.btn_search_drk);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || dialog == before || !dialog.isShowing()) {
            return "";
        }
        return App.alert(true);
    }

    @Test
    public void anAlarmForAStopOnChosenDaysIsSavedAndShowsInTheAlarmsList() {
        MainActivity main = line("202");
        tap(main, R.id.btn_alarm);
        assertTrue(App.screen(main) instanceof BusAlarmFragment);

        tap(main, R.id.row_bas);
        App.tapRow(view(main, R.id.lv_bus_info), 2);
        tap(main, R.id.row_ilce);
        // Rows 0 and 2 are picked, then row 4 on a second opening without OK; the summary lists
        // all three days.
        App.tapRow(view(main, R.id.lv_bus_info), 0, 2);
        tap(main, R.id.btn_ok);
        tap(main, R.id.row_ilce);
        App.tapRow(view(main, R.id.lv_bus_info), 4);
        main.onBackPressed();
        App.settle(300);
        tap(main, R.id.row_aralik);
        // Interval index 7 shows as 10 dk in the summary.
        pick(7);
        // the shortest window the pickers give, 15 minutes, against the longest interval
        times(main, 8, 0, 8, 1);
        String text = App.text(main);
        assertTrue(text, text.startsWith("Şirinyer\nPzt,Çrş,Cum\n10 dk\n08:00\n08:15\n"));
        assertEquals("", save(main));
        assertTrue("the screen closes", App.screen(main) instanceof BusInfoFragment);

        App.tab(main, 3);
        tap(main, R.id.btn_alarms);
        // The saved alarm lists its line, its stop id and name, its time window with interval, and
        // its days.
        assertTrue(App.text(main).startsWith("202 : Havalimanı - Cumhuriyet Meydanı\n10018 - Şirinyer\n"
                + "Alarm saatleri: 08:00 - 08:15/10 dk\nPzt,Çrş,Cum\n"));
    }

    @Test
    public void eachCheckOfTheScreenKeepsTheAlarmWithItsWarning() {
        MainActivity main = line("202");
        tap(main, R.id.btn_alarm);
        // An untouched form gives the fill-in-all-fields warning.
        assertEquals("Lütfen tüm alanları doldurunuz.", save(main));

        tap(main, R.id.row_ilce);
        App.tapRow(view(main, R.id.lv_bus_info), 4);
        tap(main, R.id.btn_ok);
        tap(main, R.id.row_aralik);
        pick(0);
        times(main, 8, 0, 9, 0);
        assertEquals("no stop yet", "Lütfen tüm alanları doldurunuz.", save(main));

        tap(main, R.id.row_bas);
        App.tapRow(view(main, R.id.lv_bus_info), 0);
        // Row 0 is the line's first stop, which is refused.
        assertEquals("Alarm, hattın ilk durağı için kurulamaz.", save(main));

        tap(main, R.id.row_bas);
        App.tapRow(view(main, R.id.lv_bus_info), 3);
        // An equal start and end is refused.
        times(main, 9, 0, 9, 0);
        assertEquals("Başlangıç saati bitiş saatinden önce olmalıdır.", save(main));
        // 09:30 against 09:00 is refused too, and the screen stays open.
        times(main, 9, 2, 9, 0);
        assertEquals("Başlangıç saati bitiş saatinden önce olmalıdır.", save(main));
        assertTrue(App.screen(main) instanceof BusAlarmFragment);

        // an end of 00:00 is midnight, after any start
        times(main, 23, 0, 0, 0);
        assertEquals("", save(main));
        assertTrue("saved, the screen closes", App.screen(main) instanceof BusInfoFragment);
    }
}
