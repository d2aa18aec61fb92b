/*
 * Tests the set-up screen that follows a new guest's registration, using two sections. The first
 * section searches and picks favourite lines; the second does the same for stops. The right-hand
 * action bar text reads atla while nothing is picked and devam_et once something is, and each tap
 * on it moves from lines to stops or leaves. The tests search, then tap list rows found by their
 * text, then follow the started MainActivity to see which favourites were saved. The app field is
 * per test, and open() prepares the server and the hint flag before any screen is shown.
 */
package com.drarevo.eshot.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.drarevo.eshot.App;
import com.drarevo.eshot.EshotTestRunner;
import com.drarevo.eshot.MainActivity;
import com.drarevo.eshot.R;
import com.drarevo.eshot.models.ESBus;
import com.drarevo.eshot.models.JMBusStop;
import com.drarevo.eshot.models.user.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 2: the first run's guest set-up, picking favourite lines and stops, Skip or Continue. */
@RunWith(EshotTestRunner.class)
public class SetupActivityTest {

    private final App app = new App();

    /** Set-up as MainActivity opens it for a new user, after the guest registration came back. */
    private SetupActivity open() {
        // Called before the activity opens, so set-up's requests have an answer.
        App.server();
        // Marks the hints as seen so that the MainActivity set-up later starts is not covered by
        // the hint pages.
        new UserData(App.app()).setHintViewed(true);
        SetupActivity setup = (SetupActivity) app.open(new Intent(App.app(), SetupActivity.class));
        // Gives the guest registration and the line and stop lists time to come back; the last
        // test covers typing before they have.
        App.settle(500);
        return setup;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        // Waits so the list has been filtered by the new text before it is read.
        App.settle(100);
    }

    /** Taps the row of the list whose text starts with the given text. */
    private static void pick(Activity activity, int listId, String row) {
        ListView list = activity.findViewById(listId);
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            String text = item instanceof ESBus ? ((ESBus) item).HatNo + " : " + ((ESBus) item).HatAdi
                    : ((JMBusStop) item).busstop_name;
            if (text.startsWith(row)) {
                App.tapRow(list, i);
                return;
            }
        }
        throw new AssertionError(row + " is not listed");
    }

    /**
     * Joins line numbers or stop ids, in list order, with spaces. The trim makes an empty list
     * give "".
     */
    private static String listed(Activity activity, int listId) {
        StringBuilder out = new StringBuilder();
        ListView list = activity.findViewById(listId);
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            out.append(item instanceof ESBus ? ((ESBus) item).HatNo : ((JMBusStop) item).busstop_id).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void pickedLineAndStopAreSavedOnTheApiAndShowOnTheFavouritesTab() {
        SetupActivity setup = open();
        // The guest registration has stored a user id.
        assertFalse(new UserData(App.app()).getUserId().isEmpty());
        // Nothing is picked yet, so the right-hand text offers atla.
        assertEquals(setup.getString(R.string.atla), App.field(setup, R.id.txt_ab_right));

        type(setup, R.id.edt_search_s1, "konak");
        pick(setup, R.id.lv_bus_setup, "302 : Otogar - Konak");
        assertEquals(setup.getString(R.string.devam_et), App.field(setup, R.id.txt_ab_right));
        // With a line picked, the first tap moves on to the stops section instead of leaving.
        App.click(setup.findViewById(R.id.txt_ab_right));
        assertEquals(View.GONE, setup.findViewById(R.id.section1).getVisibility());
        assertEquals(View.VISIBLE, setup.findViewById(R.id.section2).getVisibility());
        type(setup, R.id.edt_search_s2, "bas");
        pick(setup, R.id.lv_busstop_setup, "Basmane");
        // The second tap, with a stop picked, finishes set-up.
        App.click(setup.findViewById(R.id.txt_ab_right));

        assertTrue(setup.isFinishing());
        // The finished set-up has started MainActivity, whose favourites show both picks.
        MainActivity main = (MainActivity) app.openStarted();
        String seen = App.text(main);
        assertTrue(seen, seen.contains("Basmane") && seen.contains("302 : Otogar - Konak"));
    }

    @Test
    public void tappingAPickAgainDropsItAndContinueWithLinesOnlySavesTheLines() {
        SetupActivity setup = open();
        pick(setup, R.id.lv_bus_setup, "33 : ");
        pick(setup, R.id.lv_bus_setup, "200 : ");
        // A second tap on 33 unpicks it, leaving only 200.
        pick(setup, R.id.lv_bus_setup, "33 : ");
        // The section titles switch sections without the action bar button.
        App.click(setup.findViewById(R.id.title_section2));
        assertEquals(View.VISIBLE, setup.findViewById(R.id.section2).getVisibility());
        App.click(setup.findViewById(R.id.title_section1));
        assertEquals(View.VISIBLE, setup.findViewById(R.id.section1).getVisibility());
        // The first tap moves on to stops; the second leaves with only lines picked.
        App.click(setup.findViewById(R.id.txt_ab_right));
        App.click(setup.findViewById(R.id.txt_ab_right));

        MainActivity main = (MainActivity) app.openStarted();
        String seen = App.text(main);
        assertTrue(seen, seen.contains("200 : Havalimanı - Konak"));
        assertFalse(seen, seen.contains("33 : "));
    }

    @Test
    public void skipWithNothingPickedLeavesForTheMainScreenWithNoFavourites() {
        SetupActivity setup = open();
        pick(setup, R.id.lv_bus_setup, "90 : ");
        // Picking and unpicking 90 leaves nothing, so the button goes back to atla and leaving
        // saves nothing.
        pick(setup, R.id.lv_bus_setup, "90 : ");
        assertEquals(setup.getString(R.string.atla), App.field(setup, R.id.txt_ab_right));
        App.click(setup.findViewById(R.id.txt_ab_right));

        assertTrue(setup.isFinishing());
        MainActivity main = (MainActivity) app.openStarted();
        assertFalse(App.text(main).contains("90 : "));
        // kayit_yok is the text an empty favourites tab shows.
        assertTrue(App.text(main).contains(main.getString(R.string.kayit_yok)));
    }

    @Test
    public void searchBoxesFindLinesAnywhereInNumberAndNameAndStopsByNameOrNumberStart() {
        SetupActivity setup = open();
        // The stop list stays empty until something is typed.
        assertEquals("", listed(setup, R.id.lv_busstop_setup));
        // The upper-case query, with the dotted capital İ, must find the two lines whose names
        // hold Havalimanı.
        type(setup, R.id.edt_search_s1, "HAVALİMANI");
        assertEquals("202 200", listed(setup, R.id.lv_bus_setup));
        // "0" matches inside the number: 202, 200, 302 and 90 all contain it.
        type(setup, R.id.edt_search_s1, "0");
        assertEquals("202 200 302 90", listed(setup, R.id.lv_bus_setup));

        App.click(setup.findViewById(R.id.title_section2));
        // Stops are found by name here ("Kar") and by the start of their number with "1001", which
        // gives the ten ids 10010 to 10019.
        type(setup, R.id.edt_search_s2, "Kar");
        assertEquals("10017 10019", listed(setup, R.id.lv_busstop_setup));
        type(setup, R.id.edt_search_s2, "1001");
        assertEquals("10010 10011 10012 10013 10014 10015 10016 10017 10018 10019",
                listed(setup, R.id.lv_busstop_setup));
        type(setup, R.id.edt_search_s2, "konak");
        assertEquals("10001", listed(setup, R.id.lv_busstop_setup));
        // Clearing the box empties the stop list again.
        type(setup, R.id.edt_search_s2, "");
        assertEquals("", listed(setup, R.id.lv_busstop_setup));
    }

    @Test
    public void typingAStopBeforeTheGuestRegistrationCameBackWaitsForTheStops() {
        App.server();
        // Unlike open(), there is no wait, so the guest registration is still pending.
        SetupActivity setup = (SetupActivity) app.open(new Intent(App.app(), SetupActivity.class));
        // The text is set right away, without type()'s wait, so the search runs before the stops
        // have arrived.
        setup.findViewById(R.id.title_section2).performClick();
        ((EditText) setup.findViewById(R.id.edt_search_s2)).setText("Kar");
        App.settle(500);
        type(setup, R.id.edt_search_s2, "Kara");
        // Once the stops are in, the narrower search "Kara" finds stop 10017.
        assertEquals("10017", listed(setup, R.id.lv_busstop_setup));
    }
}
