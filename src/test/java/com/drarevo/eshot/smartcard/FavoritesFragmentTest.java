/*
 * Drives the smart-card tab through its real views, the way a user would: typing keys, tapping
 * buttons and reading back the dialog and list texts. Each test gets a fresh tab from cardTab().
 * It then chains lookUp, save and setAlarm, and compares App.text or App.dialog output with
 * expected strings. Saved cards are stored by the API, so a card saved in one activity only shows
 * in another after that tab reloads.
 */
package com.drarevo.eshot.smartcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.drarevo.eshot.App;
import com.drarevo.eshot.EshotTestRunner;
import com.drarevo.eshot.MainActivity;
import com.drarevo.eshot.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/**
 * The smart-card tab (MainActivity's tab 1) run as a user runs it, against the API replacement:
 * its cards 12345678901 (23,50 ₺), 23456789012 (4,75 ₺) and 34567890123 (61,00 ₺).
 */
@RunWith(EshotTestRunner.class)
public class FavoritesFragmentTest {

    /**
     * Full text of the row for card 12345678901 saved as "Benim kartım" when it is the primary
     * card: its name, then the same lines as its balance popup, without the buttons.
     */
    private static final String A = "Benim kartım\nKart no\n12345678901\n23,50 ₺\nSon yükleme\n20,00 ₺\n"
            + "10.05.2015 18:32\nSon kullanım\n2,25 ₺\n12.05.2015 08:14\n";
    /**
     * Primary-row text for card 23456789012 saved as "Annem". B.substring(6) drops the 6
     * characters of "Annem\n", leaving exactly the balance lines that the popup shows.
     */
    private static final String B = "Annem\nKart no\n23456789012\n4,75 ₺\nSon yükleme\n10,00 ₺\n"
            + "02.05.2015 09:05\nSon kullanım\n2,25 ₺\n12.05.2015 17:40\n";

    private final App app = new App();

    /**
     * Runs after every test, so each test's App is closed before the next one builds its own.
     */
    @After
    public void close() {
        app.close();
    }

    /**
     * Every test starts here, so each one works on tab 1 of a freshly opened guest MainActivity.
     */
    private MainActivity cardTab() {
        App.server();
        MainActivity main = app.guest();
        App.tab(main, 1);
        return main;
    }

    /** Types the digits into the card number field key by key, then taps "Sorgula". */
    private static Dialog lookUp(MainActivity main, String digits) {
        View field = main.findViewById(R.id.edt_smart_card_number);
        field.requestFocus();
        for (char c : digits.toCharArray()) {
            // Android's KEYCODE_0 to KEYCODE_9 are consecutive, so the digit's offset picks its
            // key: '7' gives 7 - 0 = 7, and KEYCODE_0 + 7 is KEYCODE_7. Keys are appended to
            // whatever the field already holds.
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + c - '0'));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0 + c - '0'));
        }
        App.click(main.findViewById(R.id.get_current_balance));
        // The popup that the tap opened (balance or warning) is the newest dialog, which callers
        // use to reach its buttons.
        return ShadowDialog.getLatestDialog();
    }

    /** Looks the card up and saves it from the balance popup under the name. */
    private static void save(MainActivity main, String digits, String name) {
        Dialog balance = lookUp(main, digits);
        // The name field is only filled after btn_register is tapped, which is the point where the
        // popup shows it.
        App.click(balance.findViewById(R.id.btn_register));
        ((EditText) balance.findViewById(R.id.edt_smart_card_favname)).setText(name);
        App.click(balance.findViewById(R.id.btn_ok));
    }

    /** On the alarm screen, picks 08:00 and the limit 15 ₺, then taps "Alarm kur". */
    private static void setAlarm(MainActivity main) {
        App.click(main.findViewById(R.id.row_ilce));
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.hourPicker)).setValue(8);
        App.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        App.click(main.findViewById(R.id.row_kapi));
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.hourPicker)).setValue(2);
        App.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        assertEquals("08:00\n15 ₺\nAlarm kur\n", App.text(App.screen(main).getView()));
        App.click(main.findViewById(R.id.btn_search_drk));
    }

    private static ListView list(MainActivity main) {
        return (ListView) main.findViewById(R.id.lv_fav_smartcards);
    }

    @Test
    public void typingACardNumberShowsItsBalance() {
        MainActivity main = cardTab();
        Dialog balance = lookUp(main, "12345678901");
        assertEquals("Kart no\n12345678901\n23,50 ₺\nSon yükleme\n20,00 ₺\n10.05.2015 18:32\nSon kullanım\n"
                + "2,25 ₺\n12.05.2015 08:14\nFavorilere ekle\nKapat\n", App.dialog());
        // A successful lookup clears the number field.
        assertEquals("", App.field(main, R.id.edt_smart_card_number));
        App.click(balance.findViewById(R.id.btn_close));
        assertFalse(balance.isShowing());
    }

    @Test
    public void wrongNumbersAndShortNamesAreRefused() {
        MainActivity main = cardTab();
        lookUp(main, "1234567890");
        assertEquals("!\nUyarı\nKart numaranız hatalı. Lütfen 11 haneli kart numaranızı giriniz.\nTamam\n", App.dialog());
        // A refused number stays in the field, shown in groups of four with dashes.
        assertEquals("1234-5678-90", App.field(main, R.id.edt_smart_card_number));
        App.press("Tamam");
        ((EditText) main.findViewById(R.id.edt_smart_card_number)).setText("");
        lookUp(main, "99999999999");
        assertEquals("!\nUyarı\nKart bulunamadı. Kart numarasını kontrol ediniz.\nTamam\n", App.dialog());
        App.press("Tamam");

        Dialog balance = lookUp(main, "12345678901");
        App.click(balance.findViewById(R.id.btn_register));
        ((EditText) balance.findViewById(R.id.edt_smart_card_favname)).setText(" ab ");
        App.click(balance.findViewById(R.id.btn_ok));
        assertEquals("!\nUyarı\nLütfen geçerli bir ad giriniz.\nTamam\n", App.dialog());
        // After the refusal the balance popup stays open and nothing is saved, so the list stays
        // empty.
        assertTrue(balance.isShowing());
        assertEquals(0, list(main).getCount());
    }

    @Test
    public void aLookedUpCardIsSavedUnderItsNameAsThePrimaryCard() {
        MainActivity main = cardTab();
        save(main, "12345678901", "Benim kartım");
        // An empty dialog text means the balance popup closed after saving.
        assertEquals("", App.dialog());
        assertEquals(A, App.text(list(main).getChildAt(0)));
        assertEquals(1, list(main).getCount());
    }

    @Test
    public void theTabReloadsTheSavedCardsAndARowTapShowsItsBalance() {
        MainActivity main = cardTab();
        // A second, separate App instance saves the cards. main is not told about them, which is
        // why its list still has 0 rows below.
        MainActivity other = (MainActivity) new App().open(new Intent(App.app(), MainActivity.class));
        App.settle(500);
        App.tab(other, 1);
        save(other, "12345678901", "Benim kartım");
        save(other, "23456789012", "Annem");
        assertEquals(0, list(main).getCount());

        // The right action-bar button makes main reload its saved cards.
        App.click(main.findViewById(R.id.btn_ab_right));
        assertEquals(A, App.text(list(main).getChildAt(0)));
        // A row that is not the primary card shows only its name and number.
        assertEquals("Annem\nKart no\n23456789012\n", App.text(list(main).getChildAt(1)));
        App.click(list(main).getChildAt(1).findViewById(R.id.txt_cardNumber));
        // The popup of an already saved card has only "Kapat" and no "Favorilere ekle".
        assertEquals(B.substring(6) + "Kapat\n", App.dialog());
    }

    @Test
    public void theSheetMakesARowCardPrimary() {
        MainActivity main = cardTab();
        save(main, "12345678901", "Benim kartım");
        save(main, "23456789012", "Annem");
        // Uses the second row's menu, because the primary row's sheet has no "Birincil kart yap"
        // entry (compare the sheet asserted in the next test).
        App.click(list(main).getChildAt(1).findViewById(R.id.btn_more));
        assertEquals("Birincil kart yap\nAlarm kur\nKartı sil\nVazgeç\n", App.dialog());
        App.press("Birincil kart yap");
        assertEquals(B, App.text(list(main).getChildAt(0)));
        // The old primary card drops to a short row.
        assertEquals("Benim kartım\nKart no\n12345678901\n", App.text(list(main).getChildAt(1)));

        // The new primary card is still known as saved: its balance offers no saving.
        lookUp(main, "23456789012");
        assertEquals(B.substring(6) + "Kapat\n", App.dialog());
    }

    @Test
    public void deletingCardsFromTheSheetEmptiesTheTab() {
        MainActivity main = cardTab();
        save(main, "12345678901", "Benim kartım");
        save(main, "23456789012", "Annem");
        // findViewById returns the first btn_more, the one in the primary row. Its sheet lacks
        // "Birincil kart yap", and deleting that card makes the remaining card B the full primary
        // row.
        App.click(main.findViewById(R.id.btn_more));
        assertEquals("Alarm kur\nKartı sil\nVazgeç\n", App.dialog());
        App.press("Kartı sil");
        assertEquals(B, App.text(list(main).getChildAt(0)));
        assertEquals(1, list(main).getCount());

        App.click(main.findViewById(R.id.btn_more));
        App.press("Kartı sil");
        assertEquals(0, list(main).getCount());
        // With no rows, the list shows no text at all.
        assertEquals("", App.text(list(main)));
        // A deleted card can be looked up and saved again.
        lookUp(main, "23456789012");
        assertTrue(App.dialog().endsWith("Favorilere ekle\nKapat\n"));
    }

    @Test
    public void aLowBalanceAlarmIsSetWithHourAndLimitThenRemoved() {
        MainActivity main = cardTab();
        save(main, "12345678901", "Benim kartım");
        App.click(main.findViewById(R.id.btn_more));
        App.press("Alarm kur");
        assertTrue(App.screen(main) instanceof AlarmFragment);
        // Tapping "Alarm kur" before picking a limit only gives a warning.
        App.click(main.findViewById(R.id.btn_search_drk));
        assertEquals("!\nUyarı\nAlarm alt limitini seçiniz\nTamam\n", App.dialog());
        App.press("Tamam");
        setAlarm(main);
        assertEquals("✔\nAlarmınız kuruldu. Bakiyeniz 15 ₺ altına düştüğünde 08:00 saatinde bildirim alacaksınız.\n"
                + "Tamam\n", App.dialog());
        App.press("Tamam");
        // Confirming the alarm returns to the card list.
        assertTrue(App.screen(main) instanceof FavoritesFragment);
        App.click(main.findViewById(R.id.btn_more));
        // Once the alarm is set, the card's sheet offers "Alarmı kaldır" in place of "Alarm kur".
        assertEquals("Alarmı kaldır\nKartı sil\nVazgeç\n", App.dialog());

        App.press("Alarmı kaldır");
        assertEquals("✔\nAlarmınız kaldırıldı.\nTamam\n", App.dialog());
        App.press("Tamam");
        App.click(main.findViewById(R.id.btn_more));
        assertEquals("Alarm kur\nKartı sil\nVazgeç\n", App.dialog());
    }

    @Test
    public void anAlarmScreenRebuiltByARotationSetsTheAlarmOfItsCard() {
        MainActivity main = cardTab();
        save(main, "12345678901", "Benim kartım");
        App.click(main.findViewById(R.id.btn_more));
        App.press("Alarm kur");
        // The rotation replaces the activity, so main must point at the rebuilt one. The rebuilt
        // alarm screen must still know which card it belongs to.
        main = (MainActivity) app.recreate();
        assertTrue(App.screen(main) instanceof AlarmFragment);
        setAlarm(main);
        assertEquals("✔\nAlarmınız kuruldu. Bakiyeniz 15 ₺ altına düştüğünde 08:00 saatinde bildirim alacaksınız.\n"
                + "Tamam\n", App.dialog());
    }

    @Test
    public void aBalancePopupRebuiltByARotationShowsItsCardAndSavesIt() {
        MainActivity main = cardTab();
        lookUp(main, "23456789012");
        main = (MainActivity) app.recreate();
        // After the rebuild, the popup is reached again as the newest dialog, not through the old
        // reference.
        Dialog balance = ShadowDialog.getLatestDialog();
        assertEquals(B.substring(6) + "Favorilere ekle\nKapat\n", App.dialog());
        App.click(balance.findViewById(R.id.btn_register));
        ((EditText) balance.findViewById(R.id.edt_smart_card_favname)).setText("Annem");
        App.click(balance.findViewById(R.id.btn_ok));
        // As the only saved card, B becomes the primary row with its full text.
        assertEquals(B, App.text(list(main).getChildAt(0)));
    }
}
