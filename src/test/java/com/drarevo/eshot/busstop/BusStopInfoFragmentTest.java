package com.drarevo.eshot.busstop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarevo.eshot.App;
import com.drarevo.eshot.EshotTestRunner;
import com.drarevo.eshot.MainActivity;
import com.drarevo.eshot.R;
import com.drarevo.eshot.busalarm.BusInfoFragment;
import com.drarevo.eshot.favorites2.FavoritesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.lang.reflect.Field;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** A stop's screen and its favourite heart. */
@RunWith(EshotTestRunner.class)
public class BusStopInfoFragmentTest {

    /** A new guest opens Basmane from the search's stop list. */
    private static MainActivity basmane() {
        App.server();
        MainActivity main = new App().guest();
        App.click(main.findViewById(R.id.edt_search));
        ((EditText) view(main, R.id.edt_search)).setText("Basm");
        App.settle(300);
        ((ListView) view(main, R.id.search_busstop_fragment).findViewById(R.id.lv_fav_buses)).performItemClick(null, 0, 0);
        App.settle(300);
        return main;
    }

    private static View view(MainActivity main, int id) {
        return App.screen(main).getView().findViewById(id);
    }

    private static void tapRow(MainActivity main, int position) {
        ((StickyListHeadersListView) view(main, R.id.lv_bus_info)).getWrappedList().performItemClick(null, position, position);
        App.settle(300);
    }

    private static View heart(MainActivity main) {
        return main.getSupportActionBar().getCustomView().findViewById(R.id.btn_ab_right);
    }

    private static boolean favourite(MainActivity main) {
        int icon = shadowOf(((ImageView) heart(main)).getDrawable()).getCreatedFromResId();
        return icon == R.drawable.icon_closestop_favorite_selected;
    }

    @Test
    public void aStopShowsApproachingBusesWithTheirMinutesAndTheRoutesPassingAndTapsOpenTheLine() throws Exception {
        MainActivity main = basmane();

        assertEquals("Basmane", ((TextView) main.getSupportActionBar().getCustomView().findViewById(R.id.ab_title)).getText());
        String text = App.text(main);
        assertTrue(text, text.contains("Yaklaşan otobüsler\n"));
        assertTrue(text, text.contains("202\n1 dk\nHavalimanı - Cumhuriyet Meydanı\n"));
        assertTrue(text, text.contains("302\n1 dk\nOtogar - Konak\n202\n4 dk\nHavalimanı - Cumhuriyet Meydanı\n"));
        StickyListHeadersListView list = (StickyListHeadersListView) view(main, R.id.lv_bus_info);
        assertEquals("6 buses, then the 3 lines", 9, list.getCount());
        View route = list.getAdapter().getView(8, null, list.getWrappedList());
        assertEquals("33 : Üçkuyular İskele - Halkapınar Metro", ((TextView) route.findViewById(R.id.row_subtitle)).getText());

        tapRow(main, 0);
        assertTrue(App.screen(main) instanceof BusInfoFragment);
        assertEquals("202 : Havalimanı - Cumhuriyet Meydanı", ((TextView) view(main, R.id.txt_bus_detail)).getText());
        main.onBackPressed();
        App.settle(300);
        assertTrue("the minutes are still there on coming back", App.text(main).contains("202\n1 dk\n"));

        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(view(main, R.id.sr_feed))).onRefresh();
        App.settle(300);
        assertFalse(((SwipeRefreshLayout) view(main, R.id.sr_feed)).isRefreshing());
        assertTrue(App.text(main).contains("302\n1 dk\nOtogar - Konak\n"));

        tapRow(main, 8);
        assertEquals("33 : Üçkuyular İskele - Halkapınar Metro", ((TextView) view(main, R.id.txt_bus_detail)).getText());
    }

    @Test
    public void theHeartAddsAndRemovesTheStopOnTheFavouritesTab() {
        MainActivity main = basmane();
        assertFalse(favourite(main));
        App.click(heart(main));
        assertTrue(favourite(main));

        main.onBackPressed();
        main.onBackPressed();
        App.settle(300);
        assertTrue(App.screen(main) instanceof FavoritesFragment);
        assertTrue(App.text(main).contains("Basmane\n10004\n"));

        ((ListView) App.screen(main).getChildFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.lv_fav_buses)).performItemClick(null, 0, 0);
        App.settle(300);
        assertTrue(App.screen(main) instanceof BusStopInfoFragment);
        assertTrue(favourite(main));
        App.click(heart(main));
        assertFalse(favourite(main));
        main.onBackPressed();
        App.settle(300);
        assertFalse(App.text(main).contains("Basmane"));
    }
}
