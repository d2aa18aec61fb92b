/*
 * Tests a stop's screen reached by searching "Basm". It checks that the screen lists approaching
 * buses with their minutes and then the lines passing, that rows open the line screen, that
 * pull-to-refresh ends, and that the action-bar heart toggles the stop on the favourites tab. Both
 * tests start from basmane(), which calls App.server() before opening the search, so each begins
 * as a new guest on the same stop. favourite() reads the heart's state from the drawable resource
 * that Robolectric's shadow records, so the checks follow the icon shown rather than any stored
 * flag.
 */
package com.drarevo.eshot.busstop;

import static com.drarevo.eshot.App.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevo.eshot.App;
import com.drarevo.eshot.EshotTestRunner;
import com.drarevo.eshot.MainActivity;
import com.drarevo.eshot.R;
import com.drarevo.eshot.busalarm.BusInfoFragment;
import com.drarevo.eshot.favorites2.FavoritesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** A stop's screen and its favourite heart. */
@RunWith(EshotTestRunner.class)
public class BusStopInfoFragmentTest {

    /** A new guest opens Basmane from the search's stop list. */
    private static MainActivity basmane() {
        App.server();
        return new App().search("Basm", R.id.search_busstop_fragment);
    }

    /**
     * The tap goes to the wrapped ListView inside the StickyListHeadersListView, whose positions
     * count rows as the adapter does: 0 is the first approaching bus and 8 the last line.
     */
    private static void tapRow(MainActivity main, int position) {
        App.tapRow(((StickyListHeadersListView) view(main, R.id.lv_bus_info)).getWrappedList(), position);
    }

    private static View heart(MainActivity main) {
        return main.getSupportActionBar().getCustomView().findViewById(R.id.btn_ab_right);
    }

    /**
     * True only for the selected heart icon; any other drawable counts as not a favourite.
     */
    private static boolean favourite(MainActivity main) {
        int icon = shadowOf(((ImageView) heart(main)).getDrawable()).getCreatedFromResId();
        return icon == R.drawable.icon_closestop_favorite_selected;
    }

    @Test
    public void aStopShowsApproachingBusesWithTheirMinutesAndTheRoutesPassingAndTapsOpenTheLine() throws Exception {
        MainActivity main = basmane();

        assertEquals("Basmane", App.title(main));
        String text = App.text(main);
        assertTrue(text, text.contains("Yaklaşan otobüsler\n"));
        assertTrue(text, text.contains("202\n1 dk\nHavalimanı - Cumhuriyet Meydanı\n"));
        assertTrue(text, text.contains("302\n1 dk\nOtogar - Konak\n202\n4 dk\nHavalimanı - Cumhuriyet Meydanı\n"));
        StickyListHeadersListView list = (StickyListHeadersListView) view(main, R.id.lv_bus_info);
        // 9 rows = 6 bus rows + 3 line rows, so position 8 is the last route row, the one read
        // below.
        assertEquals("6 buses, then the 3 lines", 9, list.getCount());
        View route = list.getAdapter().getView(8, null, list.getWrappedList());
        assertEquals("33 : Üçkuyular İskele - Halkapınar Metro", ((TextView) route.findViewById(R.id.row_subtitle)).getText());
        assertEquals(main.getResources().getColor(R.color.black), ((TextView) route.findViewById(R.id.row_subtitle)).getCurrentTextColor());

        tapRow(main, 0);
        assertTrue(App.screen(main) instanceof BusInfoFragment);
        assertEquals("202 : Havalimanı - Cumhuriyet Meydanı", ((TextView) view(main, R.id.txt_bus_detail)).getText());
        main.onBackPressed();
        // settle(300) lets the back transition finish before the screen text is read.
        App.settle(300);
        assertTrue("the minutes are still there on coming back", App.text(main).contains("202\n1 dk\n"));

        App.pull(view(main, R.id.sr_feed));
        // After the pull the layout must no longer be refreshing, so the refresh completed and the
        // list was rebuilt with the same minutes.
        assertFalse(((SwipeRefreshLayout) view(main, R.id.sr_feed)).isRefreshing());
        assertTrue(App.text(main).contains("302\n1 dk\nOtogar - Konak\n"));

        // A line row opens the line screen just as a bus row does.
        tapRow(main, 8);
        assertEquals("33 : Üçkuyular İskele - Halkapınar Metro", ((TextView) view(main, R.id.txt_bus_detail)).getText());
    }

    @Test
    public void theHeartAddsAndRemovesTheStopOnTheFavouritesTab() {
        MainActivity main = basmane();
        assertFalse(favourite(main));
        App.click(heart(main));
        assertTrue(favourite(main));

        // The test expects two backs to land on the favourites screen, where the stop now appears
        // with its number 10004.
        main.onBackPressed();
        main.onBackPressed();
        App.settle(300);
        assertTrue(App.screen(main) instanceof FavoritesFragment);
        assertTrue(App.text(main).contains("Basmane\n10004\n"));

        // The favourites screen keeps its pages as child fragments; the first one's lv_fav_buses
        // list holds Basmane at row 0, and tapping it reopens the stop with the heart still
        // selected.
        App.tapRow(App.screen(main).getChildFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.lv_fav_buses), 0);
        assertTrue(App.screen(main) instanceof BusStopInfoFragment);
        assertTrue(favourite(main));
        App.click(heart(main));
        assertFalse(favourite(main));
        main.onBackPressed();
        App.settle(300);
        // Once the heart is cleared, going back shows a favourites list without Basmane.
        assertFalse(App.text(main).contains("Basmane"));
    }
}
