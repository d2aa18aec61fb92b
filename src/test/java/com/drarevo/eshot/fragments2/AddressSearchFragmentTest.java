/*
 * Tests the address search on tab 3. County, district, street and door number are picked in that
 * order, each through a picker activity, and the search then lists the stops near that door with
 * distances and map markers; picking a new county resets the lower levels. pick() drives one
 * level: it checks that the row is enabled, clicks it, takes the started activity, types a filter,
 * returns the picker's text, taps a row and expects the picker to finish. open() switches to tab 3
 * and opens the screen.
 */
package com.drarevo.eshot.fragments2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarevo.eshot.App;
import com.drarevo.eshot.EshotTestRunner;
import com.drarevo.eshot.MainActivity;
import com.drarevo.eshot.R;
import com.drarevo.eshot.major.ui.MajorResultsFragment;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(EshotTestRunner.class)
public class AddressSearchFragmentTest {

    /** Taps the row, types the filter in the picker it opens and taps the row at position. */
    static String pick(App app, AddressSearchFragment search, int row, String filter, int position) {
        // A level is enabled only once the one above it is picked, so calls must follow the order
        // county, district, street, door.
        assertTrue(search.getView().findViewById(row).isEnabled());
        App.click(search.getView().findViewById(row));
        Activity picker = app.openStarted();
        picker.<EditText>findViewById(R.id.edt_search).setText(filter);
        App.settle(100);
        // The text is read before the tap, because the tap finishes the picker.
        String shown = App.text(picker);
        App.tapRow(picker.findViewById(R.id.lv_bus_info), position);
        assertTrue(picker.isFinishing());
        return shown;
    }

    static AddressSearchFragment open(MainActivity main) {
        App.tab(main, 3);
        App.click(main.findViewById(R.id.btn_search_by_address));
        return (AddressSearchFragment) App.screen(main);
    }

    @Test
    public void countyDistrictStreetAndDoorPickedInTurnGiveTheStopsForThatDoor() {
        App.server();
        App app = new App();
        MainActivity main = app.guest();
        AddressSearchFragment search = open(main);
        assertFalse(search.getView().findViewById(R.id.row_semt).isEnabled());

        // The shown text begins with the typed filter ("bor") or with "Ara" when the filter is
        // empty; position 1 in an unfiltered list picks its second row, for example Erzene.
        assertEquals("bor\nBornova\n", pick(app, search, R.id.row_ilce, "bor", 0));
        assertEquals("Ara\nKazımdirik\nErzene\n", pick(app, search, R.id.row_semt, "", 1));
        assertEquals("Ara\nGençlik Caddesi\nKampüs Sokak\n", pick(app, search, R.id.row_sokak, "", 1));
        assertEquals("3\n32\n", pick(app, search, R.id.row_kapi, "3", 0));
        // The main screen then shows all four picked values in order.
        assertTrue(App.text(main).contains("Bornova\nErzene\nKampüs Sokak\n32\n"));

        App.click(search.getView().findViewById(R.id.btn_search_drk));
        MajorResultsFragment results = (MajorResultsFragment) App.screen(main);
        assertTrue(App.text(main).contains("10009 - Ege Üniversitesi\n486 m\n10008 - Bornova Metro\n962 m"));
        SupportMapFragment map = (SupportMapFragment) results.getChildFragmentManager().getFragments().get(0);
        // One marker per listed stop: two stops give 2 markers on the map child fragment.
        assertEquals(2, map.getMap().getMarkers().size());
    }

    @Test
    public void aNewCountyClearsTheLevelsBelowItSoTheSearchWarnsUntilADoorIsPickedAgain() {
        App.server();
        App app = new App();
        MainActivity main = app.guest();
        AddressSearchFragment search = open(main);
        // Picking row 0 at every level fills all four levels before the county is changed.
        for (int row : new int[]{R.id.row_ilce, R.id.row_semt, R.id.row_sokak, R.id.row_kapi})
            pick(app, search, row, "", 0);
        pick(app, search, R.id.row_ilce, "kar", 0);

        View view = search.getView();
        assertEquals("Karşıyaka", view.<TextView>findViewById(R.id.title_ilce).getText().toString());
        // The district and door titles return to their prompts; the district row stays enabled
        // because a county is set, while the street and door rows become disabled.
        assertEquals(main.getString(R.string.mahalle_semt_seciniz), view.<TextView>findViewById(R.id.title_semt).getText().toString());
        assertEquals(main.getString(R.string.kapi_numarasi_seciniz), view.<TextView>findViewById(R.id.title_kapi).getText().toString());
        assertTrue(view.findViewById(R.id.row_semt).isEnabled());
        assertFalse(view.findViewById(R.id.row_sokak).isEnabled());
        assertFalse(view.findViewById(R.id.row_kapi).isEnabled());

        App.click(view.findViewById(R.id.btn_search_drk));
        // With the door cleared, the search stays on this screen and shows the empty_fields alert
        // instead of opening results.
        assertEquals(search, App.screen(main));
        assertEquals(main.getString(R.string.empty_fields), App.alert(false));
    }
}
