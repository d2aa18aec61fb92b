/*
 * Tests the favourites tab. A new guest sees both sub-tab lists empty; after favourites are posted
 * for the guest's user id and MainActivity is opened again, the lists fill, and their rows open
 * the line or stop screen. The helpers read the FavoritesFragment's child pages, and shown() packs
 * the pager item, the indicator and the button state into one string so that a single assert
 * checks they agree.
 */
package com.drarevo.eshot.favorites2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drarevo.eshot.App;
import com.drarevo.eshot.EshotTestRunner;
import com.drarevo.eshot.MainActivity;
import com.drarevo.eshot.R;
import com.drarevo.eshot.busalarm.BusInfoFragment;
import com.drarevo.eshot.busstop.BusStopInfoFragment;
import com.drarevo.eshot.models.user.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/** The favourites tab: favourite stops and lines on two sub-tabs. */
@RunWith(EshotTestRunner.class)
public class FavoritesFragmentTest {

    private static FavoritesFragment favourites(MainActivity main) {
        return (FavoritesFragment) App.screen(main);
    }

    /** The list of the sub-tab's page: 0 stops, 1 lines. */
    private static ListView page(MainActivity main, int position) {
        // Pages are told apart by type: FavStopsFragment for position 0 and any other child for 1;
        // the method returns null if no page matches.
        for (Fragment page : favourites(main).getChildFragmentManager().getFragments()) {
            if (page instanceof FavStopsFragment == (position == 0)) {
                return page.getView().findViewById(R.id.lv_fav_buses);
            }
        }
        return null;
    }

    private static List<String> rows(MainActivity main, int position) {
        ListView list = page(main, position);
        List<String> rows = new ArrayList<>();
        // Each row view is built from the adapter instead of read from the visible children, so
        // rows off screen are counted too.
        for (int i = 0; i < list.getCount(); i++) {
            rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.row_title)).getText().toString());
        }
        return rows;
    }

    /** The sub-tab the pager shows and the one its buttons and indicator mark: 0 stops, 1 lines. */
    private static String shown(MainActivity main) {
        View view = favourites(main).getView();
        // Example: "0 00" means pager item 0, the stop indicator visible (0) and btn_bus disabled
        // (0); "1 11" means item 1, the indicator hidden and btn_bus enabled.
        return favourites(main).pager.getCurrentItem() + " "
                + (view.findViewById(R.id.indicator_stop).getVisibility() == View.VISIBLE ? 0 : 1)
                + (view.findViewById(R.id.btn_bus).isEnabled() ? 1 : 0);
    }

    @Test
    public void favouriteStopsAndLinesShowOnTwoSubTabsAndEachRowOpensItsScreen() throws Exception {
        App.server();
        App app = new App();
        MainActivity main = app.guest();
        assertEquals(List.of(), rows(main, 0));
        assertEquals(List.of(), rows(main, 1));
        assertTrue(App.text(main).contains("Kayıt bulunamadı"));

        String user = new UserData(App.app()).getUserId();
        // The favourites are posted directly with the guest's id, then a fresh MainActivity is
        // opened so the tab loads them; rows come back in the order asserted, stops first by name.
        App.post("api/post_bus_stop_fav", "user_id", user, "busstop_id", "10004");
        App.post("api/post_bus_stop_fav", "user_id", user, "busstop_id", "10019");
        App.post("api/post_bus_fav", "user_id", user, "bus_id", "302");
        main = (MainActivity) app.open(new Intent(App.app(), MainActivity.class));
        App.settle(300);
        assertEquals(List.of("Basmane", "Karşıyaka İskele"), rows(main, 0));
        assertEquals(List.of("302 : Otogar - Konak"), rows(main, 1));
        assertEquals("0 00", shown(main));

        // Touching btn_stop moves to page 1 and btn_bus moves back to page 0, as the shown()
        // strings confirm.
        App.touch(App.view(main, R.id.btn_stop));
        assertEquals("1 11", shown(main));
        App.tapRow(page(main, 1), 0);
        assertTrue(App.screen(main) instanceof BusInfoFragment);
        assertEquals("302 : Otogar - Konak",
                ((TextView) App.view(main, R.id.txt_bus_detail)).getText());
        main.onBackPressed();
        App.settle(300);
        // The chosen page survives opening a line and coming back.
        assertEquals("back on the lines sub-tab", "1 11", shown(main));

        App.touch(App.view(main, R.id.btn_bus));
        assertEquals("0 00", shown(main));
        // Row 1 on the stops page is the second favourite, whose screen is titled Karşıyaka
        // İskele.
        App.tapRow(page(main, 0), 1);
        assertTrue(App.screen(main) instanceof BusStopInfoFragment);
        assertEquals("Karşıyaka İskele", App.title(main));
    }
}
