/*
 * Tests a line's screen: its stops with live buses, the direction toggle, the favourite heart, the
 * timetable grid, the route map and a rebuild. line() opens a line through the favourites search
 * box for a new guest, and BusAlarmFragmentTest uses it too. Rows and grid cells are read by
 * building each item with the adapter, so items off screen count. The last test edits the server's
 * line data by reflection and puts it back in a finally block.
 */
package com.drarevo.eshot.busalarm;

import static com.drarevo.eshot.App.title;
import static com.drarevo.eshot.App.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarevo.eshot.App;
import com.drarevo.eshot.EshotTestRunner;
import com.drarevo.eshot.MainActivity;
import com.drarevo.eshot.R;
import com.drarevo.eshot.busstop.BusStopInfoFragment;
import com.drarevo.eshot.favorites2.FavBusesFragment;
import com.drarevo.eshot.favorites2.FavoritesFragment;
import com.drarevo.eshot.helpers.LoadingDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A line's screen, its favourite heart, its timetable and its route map. */
@RunWith(EshotTestRunner.class)
public class BusInfoFragmentTest {

    /** A new guest opens the line as users do: the favourites' search box, its number, its row. */
    static MainActivity line(String number) {
        // Called before the screen opens, so the line's data has an answer.
        App.server();
        return new App().search(number, R.id.search_bus_fragment);
    }

    static String text(MainActivity main, int id) {
        return ((TextView) view(main, id)).getText().toString();
    }

    /** Each row's title as the list draws it, "*" after a stop with a live bus. */
    private static List<String> stops(MainActivity main) {
        // getView with no recycled view builds every row, including those not on screen.
        AbsListView list = (AbsListView) view(main, R.id.lv_bus_info);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.row_title)).getText()
                    + (row.findViewById(R.id.icon_selected_bus).getVisibility() == View.VISIBLE ? "*" : ""));
        }
        return rows;
    }

    private static int heart(MainActivity main) {
        // The heart's state is read from the drawable resource its image was created from.
        ImageView icon = main.getSupportActionBar().getCustomView().findViewById(R.id.btn_ab_right);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aLineShowsItsStopsWithLiveBusesFromTheNearestStopInEitherDirection() throws Exception {
        Context app = App.app();
        // With location granted and last known at Basmane, the list scrolls to the nearest stop.
        // That is index 3 outbound and index 2 on the return.
        shadowOf(App.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location basmane = new Location(LocationManager.GPS_PROVIDER);
        basmane.setLatitude(38.4225);
        basmane.setLongitude(27.1448);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, basmane);
        MainActivity main = line("202");

        assertEquals("202 : Havalimanı - Cumhuriyet Meydanı", text(main, R.id.txt_bus_detail));
        assertEquals("Havalimanı", text(main, R.id.txt_departure));
        assertEquals("Cumhuriyet Meydanı", text(main, R.id.txt_arrival));
        assertEquals(List.of("Havalimanı", "Gaziemir*", "Şirinyer", "Basmane*", "Çankaya", "Cumhuriyet Meydanı"),
                stops(main));
        assertEquals(3, ((ListView) view(main, R.id.lv_bus_info)).getFirstVisiblePosition());
        assertEquals("202 hattında güzergah değişikliği", text(main, R.id.txt_announcement));
        App.click(view(main, R.id.txt_announcement));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        App.click(view(main, R.id.btn_direction));
        assertEquals("Cumhuriyet Meydanı", text(main, R.id.txt_departure));
        assertEquals(List.of("Cumhuriyet Meydanı", "Çankaya*", "Basmane", "Şirinyer", "Gaziemir", "Havalimanı"),
                stops(main));
        assertEquals(2, ((ListView) view(main, R.id.lv_bus_info)).getFirstVisiblePosition());

        // If the pull showed a loading dialog, the count after would differ from the count before;
        // zero means none was shown.
        int loadings = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            loadings += dialog instanceof LoadingDialog ? 1 : 0;
        }
        App.pull(view(main, R.id.sr_feed));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            loadings -= dialog instanceof LoadingDialog ? 1 : 0;
        }
        assertEquals("a pull keeps the list instead of the loading dialog", 0, loadings);
        assertFalse(((SwipeRefreshLayout) view(main, R.id.sr_feed)).isRefreshing());
        assertEquals("Cumhuriyet Meydanı", stops(main).get(0));

        // On the return direction, row 2 is Basmane.
        App.tapRow(view(main, R.id.lv_bus_info), 2);
        assertTrue(App.screen(main) instanceof BusStopInfoFragment);
        assertEquals("Basmane", title(main));
    }

    @Test
    public void theHeartAddsAndRemovesTheLineOnTheFavouritesTab() {
        MainActivity main = line("302");
        assertEquals(R.drawable.icon_closestop_favorite, heart(main));
        App.click(main.getSupportActionBar().getCustomView().findViewById(R.id.btn_ab_right));
        assertEquals(R.drawable.icon_closestop_favorite_selected, heart(main));

        main.onBackPressed();
        // Two back presses reach the favourites tab, as the next assertion checks.
        main.onBackPressed();
        App.settle(300);
        assertTrue(App.screen(main) instanceof FavoritesFragment);
        assertTrue(App.text(main).contains("302 : Otogar - Konak"));
        // A fresh MainActivity loads the favourites again, so the line must come from the saved
        // data.
        main = (MainActivity) new App().open(new Intent(App.app(), MainActivity.class));
        App.settle(300);
        assertTrue("the server keeps it", App.text(main).contains("302 : Otogar - Konak"));

        // The favourites tab holds its pages as child fragments; only the lines page is tapped.
        for (Fragment page : ((FavoritesFragment) App.screen(main)).getChildFragmentManager().getFragments()) {
            if (page instanceof FavBusesFragment) {
                App.tapRow(page.getView().findViewById(R.id.lv_fav_buses), 0);
            }
        }
        assertEquals("302 : Otogar - Konak", text(main, R.id.txt_bus_detail));
        assertEquals(R.drawable.icon_closestop_favorite_selected, heart(main));
        App.click(main.getSupportActionBar().getCustomView().findViewById(R.id.btn_ab_right));
        assertEquals(R.drawable.icon_closestop_favorite, heart(main));
        main.onBackPressed();
        App.settle(300);
        // Removing the line drops it from the favourites tab.
        assertFalse(App.text(main).contains("302 : Otogar - Konak"));
    }

    @Test
    public void theTimetableOpensInTheLinesDirectionAndTogglesIt() {
        MainActivity main = line("202");
        App.click(view(main, R.id.btn_direction));
        App.click(view(main, R.id.btn_timetable));

        assertTrue(App.screen(main) instanceof BusTimeTableFragment);
        assertEquals("Cumhuriyet Meydanı", text(main, R.id.txt_departure).trim());
        assertEquals("Havalimanı", text(main, R.id.txt_arrival).trim());
        // weekday, Saturday and Sunday side by side; "E" departures are marked as accessible
        assertEquals("06:10E 06:10E 06:10E | 07:20 07:35 07:50 | 08:30E 09:00 09:30E | "
                + "09:40 10:25E 11:10 | 10:50E 11:50 12:50E | 12:00 13:15 14:30 | 13:10E 14:40E - | "
                + "14:20 16:05 - | 15:30E - - | 16:40 - - | 17:50E - - | 19:00 - - | ", cells(main));

        App.click(view(main, R.id.btn_direction));
        assertEquals("Havalimanı", text(main, R.id.txt_departure).trim());
        assertTrue(cells(main).startsWith("05:30E 05:30E 05:30E | 06:40 06:55 07:10 | "));
    }

    /**
     * Cells come in rows of three, with " | " after each third cell. For cells 0 to 2 that gives
     * "06:10E 06:10E 06:10E | ".
     */
    private static String cells(MainActivity main) {
        AbsListView grid = (AbsListView) view(main, R.id.lv_bus_info);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < grid.getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            out.append(((TextView) cell.findViewById(R.id.row_title)).getText())
                    .append(cell.findViewById(R.id.iv_disabled).getVisibility() == View.VISIBLE ? "E" : "")
                    .append(i % 3 == 2 ? " | " : " ");
        }
        return out.toString();
    }

    @Test
    public void theMapDrawsTheRouteItsStopsAndLiveBusesAndAStopsInfoWindowOpensIt() {
        MainActivity main = line("202");
        App.click(view(main, R.id.btn_map));
        App.settle(500);
        GoogleMap map = ((BusRouteMapFragment) App.screen(main)).googleMap;

        // One polyline through the six stops; its first point, latitude 38.2924, is also the
        // camera's southern edge.
        assertEquals(1, map.getPolylines().size());
        assertEquals(6, map.getPolylines().get(0).getPoints().size());
        assertEquals(38.2924, map.getPolylines().get(0).getPoints().get(0).latitude, 1e-9);
        List<String> markers = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            markers.add(marker.getTitle() + " " + marker.getSnippet());
        }
        // Six stop markers carry name and id; the last two are live buses carrying line number and
        // route.
        assertEquals(List.of("Havalimanı 10016", "Gaziemir 10015", "Şirinyer 10018", "Basmane 10004",
                "Çankaya 10005", "Cumhuriyet Meydanı 10002", "202 Havalimanı - Cumhuriyet Meydanı",
                "202 Havalimanı - Cumhuriyet Meydanı"), markers);
        assertEquals(38.4225, map.getMarkers().get(7).getPosition().latitude, 1e-9);
        // The camera is fitted to bounds taken from the route.
        LatLngBounds camera = map.getCameraUpdate().getBounds();
        assertEquals(38.2924, camera.southwest.latitude, 1e-9);
        assertEquals(27.132, camera.southwest.longitude, 1e-9);
        assertEquals(38.4297, camera.northeast.latitude, 1e-9);
        assertEquals(27.1497, camera.northeast.longitude, 1e-9);

        App.click(main.getSupportActionBar().getCustomView().findViewById(R.id.btn_ab_right));
        // Reloading redraws the map's markers, and the count stays at eight.
        assertEquals("a reload redraws, it does not add", 8, map.getMarkers().size());

        // Marker 2 is Şirinyer, and its info window opens that stop's screen.
        map.getOnInfoWindowClickListener().onInfoWindowClick(map.getMarkers().get(2));
        App.settle(300);
        assertTrue(App.screen(main) instanceof BusStopInfoFragment);
        assertEquals("Şirinyer", title(main));
    }

    @Test
    public void aLineScreenTheSystemRebuildsShowsTheSameLine() {
        App app = new App();
        // close() runs in finally so the rebuilt screen is destroyed even when an assertion fails.
        try {
            app.search("202", R.id.search_bus_fragment);
            MainActivity main = (MainActivity) app.recreate();
            assertEquals("202 : Havalimanı - Cumhuriyet Meydanı", text(main, R.id.txt_bus_detail));
        } finally {
            app.close();
        }
    }

    @Test
    public void aDirectionWithNoStopsShowsTheEmptyListAlsoOnComingBackFromTheTimetable() throws Exception {
        // the API replacement's line 202 with no stops back (its own JSON classes, so by reflection)
        Field lines = App.server().getClass().getDeclaredField("lines");
        // The server keeps lines in a map keyed by number. get("2") gives the stops of direction
        // 2, and add is found with the stops' superclass as its parameter type.
        lines.setAccessible(true);
        Object line = ((Map<?, ?>) lines.get(App.server())).get("202");
        Object stops = line.getClass().getMethod("get", String.class).invoke(line, "2");
        Method put = line.getClass().getMethod("add", String.class, stops.getClass().getSuperclass());
        // Replaces direction 2 with a new, empty stops object.
        put.invoke(line, "2", stops.getClass().getConstructor().newInstance());
        try {
            MainActivity main = line("202");
            App.click(view(main, R.id.btn_direction));
            assertEquals(0, ((ListView) view(main, R.id.lv_bus_info)).getCount());
            // With no stops, the list's empty view is shown.
            assertTrue(view(main, R.id.empty).isShown());

            App.click(view(main, R.id.btn_timetable));
            main.onBackPressed();
            App.settle(300);
            // Back from the timetable keeps the return direction and still shows the empty view.
            assertEquals("Cumhuriyet Meydanı", text(main, R.id.txt_departure));
            assertTrue(view(main, R.id.empty).isShown());

            App.click(view(main, R.id.btn_map));
            App.settle(500);
            // The map's route has no points for an empty direction.
            assertTrue(((BusRouteMapFragment) App.screen(main)).googleMap.getPolylines().get(0).getPoints().isEmpty());
        } finally {
            put.invoke(line, "2", stops);
        }
    }
}
