/*
 * Covers the nearby tab. With a simulated GPS fix it lists the closest stops nearest first and
 * pins them. Long presses search around the pressed point, and the reload button reads the
 * location again. A second pager page lists smartcard dealers with their own pins. The map shows
 * only the pins of the page currently selected, including when a reply arrives after the user has
 * switched pages; the tests force that case by holding the API replacement's lock while tapping.
 * Screens rebuilt by recreate must show their stops and dealers again, and favourites added there
 * must reach the favourites tab.
 */
package com.drarevo.eshot.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drarevo.eshot.App;
import com.drarevo.eshot.EshotTestRunner;
import com.drarevo.eshot.MainActivity;
import com.drarevo.eshot.R;
import com.drarevo.eshot.busstop.BusStopInfoFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(EshotTestRunner.class)
public class NearbyFragmentTest {

    /**
     * rebuiltAtKonak opens through this instance so that close can destroy the rebuilt activity;
     * the nearby helper uses a fresh App each time.
     */
    private final App app = new App();

    /** Destroys what the test opened, so no screen it rebuilt stays on the buses for later tests. */
    @After
    public void close() {
        app.close();
    }

    /** The device's position, given through the framework's location service. */
    static void at(double lat, double lng) {
        LocationManager manager = (LocationManager) App.app().getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled before the fix is simulated. The location-off case shows
        // that with providers disabled the tab warns and loads nothing.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // The fix carries the current time rather than the default of zero.
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
    }

    /** A guest at (lat, lng) opening the nearby tab. */
    static NearbyFragment nearby(double lat, double lng) {
        App.server();
        MainActivity main = new App().guest();
        // The position is set after the guest starts but before switching tabs, so the tab's first
        // lookup sees this fix.
        at(lat, lng);
        // Tab index 2 is the nearby tab, as the cast below requires.
        App.tab(main, 2);
        return (NearbyFragment) App.screen(main);
    }

    static ListView list(NearbyFragment nearby, int page) {
        // Child fragments are offset by one from the pager pages, so page n sits at index n + 1.
        // Page 0 holds stops and page 1 holds dealers.
        return (ListView) nearby.getChildFragmentManager().getFragments().get(page + 1).getView()
                .findViewById(R.id.lv_fav_buses);
    }

    static List<String> titles(NearbyFragment nearby) {
        List<String> titles = new ArrayList<>();
        // Titles are collected in the order the map returns its markers; the checks compare the
        // first title with the first list row.
        for (Marker marker : nearby.map.getMarkers()) titles.add(marker.getTitle());
        return titles;
    }

    /**
     * Touches the tab button and lets the screen lay out, while the caller holds the API
     * replacement's lock, so no reply comes back meanwhile.
     */
    static void tabBeforeTheReplies(NearbyFragment nearby, int button) {
        // A single ACTION_DOWN at (1, 1) is enough to switch the page, as the pager and pin
        // assertions after each call show.
        nearby.getView().findViewById(button).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Idling only 100 ms runs the page switch on the main looper without waiting for the
        // blocked replies.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void showsTheStopsNearTheDeviceOnTheMapAndInTheListAndATapOpensTheStop() {
        NearbyFragment nearby = nearby(38.4189, 27.1287);
        MainActivity main = (MainActivity) nearby.getActivity();

        String text = App.text(main);
        // The device stands on stop 10001, so its distance is 0 m; Çankaya follows at 872 m, which
        // shows nearest-first order.
        assertTrue(text, text.contains("10001 - Konak\n0 m\n10005 - Çankaya\n872 m"));
        assertEquals("Konak", titles(nearby).get(0));
        // The map holds exactly one pin per listed stop, with no pin for the device.
        assertEquals(list(nearby, 0).getCount(), nearby.map.getMarkers().size());
        // The camera centres on the device's own coordinates.
        assertEquals(new LatLng(38.4189, 27.1287), nearby.map.getCameraUpdate().getTarget());

        App.tapRow(list(nearby, 0), 1);
        assertTrue(App.screen(main) instanceof BusStopInfoFragment);
        assertTrue(App.text(main).contains("Çankaya"));

        // Back returns to the nearby tab with its stop list still shown.
        main.onBackPressed();
        App.settle(300);
        assertTrue(App.text(main).contains("10001 - Konak"));
    }

    @Test
    public void aLongPressSearchesAtThatPointAndAPinOpensItsStop() {
        NearbyFragment nearby = nearby(38.4189, 27.1287);
        MainActivity main = (MainActivity) nearby.getActivity();

        // The long-press listener is called directly at Bornova, and settling lets the new search
        // reply arrive.
        nearby.map.getOnMapLongClickListener().onMapLongClick(new LatLng(38.4595, 27.215));
        App.settle(300);
        assertTrue(App.text(main).contains("10008 - Bornova Metro\n0 m\n10009 - Ege Üniversitesi"));
        List<Marker> markers = nearby.map.getMarkers();
        // After a long press, the last pin marks the pressed point with the konum title.
        // markers.get(1) below is the second stop pin, Ege Üniversitesi.
        assertEquals(nearby.getString(R.string.konum), markers.get(markers.size() - 1).getTitle());
        assertEquals(new LatLng(38.4595, 27.215), markers.get(markers.size() - 1).getPosition());

        nearby.map.getOnInfoWindowClickListener().onInfoWindowClick(markers.get(1));
        App.settle(300);
        assertTrue(App.screen(main) instanceof BusStopInfoFragment);
        assertTrue(App.text(main).contains("Ege Üniversitesi"));
    }

    @Test
    public void aLongPressWhereNoStopIsNearShowsTheServersMessageAndKeepsTheStops() {
        NearbyFragment nearby = nearby(38.4189, 27.1287);
        int shown = list(nearby, 0).getCount();

        // This point has no stop nearby. The server's message is shown, and the previous list
        // keeps its row count instead of being emptied.
        nearby.map.getOnMapLongClickListener().onMapLongClick(new LatLng(38.30, 26.90));
        App.settle(300);
        assertEquals("Yakınınızda durak bulunamadı.", App.alert(false));
        assertEquals(shown, list(nearby, 0).getCount());
    }

    @Test
    public void reloadFindsTheDeviceAgainAndTheFullMapHidesTheList() {
        NearbyFragment nearby = nearby(38.4189, 27.1287);
        MainActivity main = (MainActivity) nearby.getActivity();

        // Moving the fix before tapping reload makes the new search run at Bornova, and the camera
        // and first pin follow it.
        at(38.4595, 27.215);
        App.click(main.findViewById(R.id.btn_ab_right));
        assertEquals(new LatLng(38.4595, 27.215), nearby.map.getCameraUpdate().getTarget());
        assertTrue(App.text(main).contains("10008 - Bornova Metro"));
        assertEquals("Bornova Metro", titles(nearby).get(0));

        // map_large swaps the pager for the info window, and a second click restores both.
        App.click(nearby.getView().findViewById(R.id.map_large));
        assertEquals(View.GONE, nearby.pager.getVisibility());
        assertEquals(View.VISIBLE, nearby.getView().findViewById(R.id.info_window).getVisibility());
        App.click(nearby.getView().findViewById(R.id.map_large));
        assertEquals(View.VISIBLE, nearby.pager.getVisibility());
        assertEquals(View.GONE, nearby.getView().findViewById(R.id.info_window).getVisibility());
    }

    @Test
    public void withLocationOffTheTabAndItsReloadWarnAndLoadNothing() {
        App.server();
        MainActivity main = new App().guest();
        LocationManager manager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // Both GPS and network are disabled, so neither provider can give a position.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        App.tab(main, 2);
        // The warning appears on opening the tab and again on reload, and map stays null, so no
        // map is set up without a location.
        assertEquals(main.getString(R.string.alert_location), App.alert(true));

        App.click(main.findViewById(R.id.btn_ab_right));
        assertEquals(main.getString(R.string.alert_location), App.alert(false));
        assertEquals(null, ((NearbyFragment) App.screen(main)).map);
    }

    @Test
    public void dealersShowAsPinsAndAListWhoseRowsCentreTheMapAndALongPressSearchesThereAndTheStopPinsComeBack() {
        NearbyFragment nearby = nearby(38.4189, 27.1287);
        MainActivity main = (MainActivity) nearby.getActivity();

        // btn_smartcard moves the pager to page 1, and the pins switch from stops to dealers.
        App.touch(nearby.getView().findViewById(R.id.btn_smartcard));
        assertEquals(1, nearby.pager.getCurrentItem());
        assertEquals("Konak Büfe", titles(nearby).get(0));
        assertEquals(list(nearby, 1).getCount(), nearby.map.getMarkers().size());
        assertTrue(App.text(main).contains("Konak Büfe\n131 m\nÇankaya Kırtasiye"));

        App.tapRow(list(nearby, 1), 1);
        // Tapping dealer row 1 centres the map on it at zoom 15. The zero delta requires exactly
        // 15f.
        assertEquals(new LatLng(38.424, 27.1375), nearby.map.getCameraUpdate().getTarget());
        assertEquals(15f, nearby.map.getCameraUpdate().getZoom(), 0);

        // A long press on the dealers page searches dealers at that point. The first row's title
        // is read by building the adapter's view directly. The pins become the two dealers
        // followed by the pressed point.
        nearby.map.getOnMapLongClickListener().onMapLongClick(new LatLng(38.4595, 27.215));
        App.settle(300);
        assertEquals("Bornova Kırtasiye", list(nearby, 1).getAdapter().getView(0, null, list(nearby, 1))
                .<TextView>findViewById(R.id.row_title).getText().toString());
        assertEquals(Arrays.asList("Bornova Kırtasiye", "Halkapınar Büfe", nearby.getString(R.string.konum)), titles(nearby));

        // Returning to the stops page brings back the stop pins, with Konak first.
        App.touch(nearby.getView().findViewById(R.id.btn_busstop));
        assertEquals(0, nearby.pager.getCurrentItem());
        assertEquals("Konak", titles(nearby).get(0));
        assertEquals(list(nearby, 0).getCount(), nearby.map.getMarkers().size());
    }

    @Test
    public void dealersFoundAfterTheUserOpenedTheirPageShowAsPins() {
        NearbyFragment nearby = nearby(38.4189, 27.1287);
        // Reload and the page switch both happen inside the lock, so the reload's dealer results
        // arrive after page 1 is showing; they must still become the pins.
        synchronized (App.server()) {
            nearby.getActivity().findViewById(R.id.btn_ab_right).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            tabBeforeTheReplies(nearby, R.id.btn_smartcard);
        }
        App.settle(300);
        assertEquals("Konak Büfe", titles(nearby).get(0));
        assertEquals(list(nearby, 1).getCount(), nearby.map.getMarkers().size());
    }

    @Test
    public void stopsFoundAfterTheUserWentToTheDealersStayOffTheMapUntilTheirPageIsBack() {
        NearbyFragment nearby = nearby(38.4189, 27.1287);
        App.touch(nearby.getView().findViewById(R.id.btn_smartcard));
        App.touch(nearby.getView().findViewById(R.id.btn_busstop));
        synchronized (App.server()) {
            // Here the stops found by the long press arrive while page 1 is showing, and they must
            // not replace the dealer pins.
            nearby.map.getOnMapLongClickListener().onMapLongClick(new LatLng(38.4595, 27.215));
            tabBeforeTheReplies(nearby, R.id.btn_smartcard);
        }
        App.settle(300);
        assertEquals("Konak Büfe", titles(nearby).get(0));
        assertEquals(list(nearby, 1).getCount(), nearby.map.getMarkers().size());
        // A dealer pin's info window leaves the nearby screen in place.
        nearby.map.getOnInfoWindowClickListener().onInfoWindowClick(nearby.map.getMarkers().get(0));
        App.settle(300);
        assertTrue("a dealer's pin opens no stop", App.screen((MainActivity) nearby.getActivity()) instanceof NearbyFragment);

        // Back on page 0, the stops that arrived late are shown, with Bornova Metro first.
        App.touch(nearby.getView().findViewById(R.id.btn_busstop));
        assertEquals("Bornova Metro", titles(nearby).get(0));
    }

    /** A guest at Konak on the nearby tab, the screen then rebuilt as Android does on a rotation. */
    private MainActivity rebuiltAtKonak() {
        App.server();
        MainActivity main = app.guest();
        at(38.4189, 27.1287);
        App.tab(main, 2);
        // recreate returns the rebuilt activity, and callers must use it instead of the earlier
        // reference.
        return (MainActivity) app.recreate();
    }

    @Test
    public void theNearbyScreenTheSystemRebuildsShowsItsStopsAndDealersAgain() {
        MainActivity main = rebuiltAtKonak();

        NearbyFragment nearby = (NearbyFragment) App.screen(main);
        assertTrue(App.text(main).contains("10001 - Konak\n0 m"));
        assertEquals("Konak", titles(nearby).get(0));
        App.touch(nearby.getView().findViewById(R.id.btn_smartcard));
        assertEquals("Konak Büfe", titles(nearby).get(0));
        assertEquals(list(nearby, 1).getCount(), nearby.map.getMarkers().size());
    }

    @Test
    public void heartsGivenFromANearbyStopAfterARotationAreConfirmedAndShowOnTheFavouritesTab() {
        MainActivity main = rebuiltAtKonak();
        // Row 1 is Çankaya. Cancelling croutons first clears earlier messages, so the text check
        // that follows sees only this stop's confirmation.
        App.tapRow(list((NearbyFragment) App.screen(main), 0), 1);
        Crouton.cancelAllCroutons();
        App.click(main.getSupportActionBar().getCustomView().findViewById(R.id.btn_ab_right));
        assertTrue("the stop's", App.text(main).contains("Favorilerinize eklendi."));
        App.tapRow(((StickyListHeadersListView) App.view(main, R.id.lv_bus_info)).getWrappedList(), 0);
        Crouton.cancelAllCroutons();
        App.click(main.getSupportActionBar().getCustomView().findViewById(R.id.btn_ab_right));
        assertTrue("the line's", App.text(main).contains("Favorilerinize eklendi."));

        // Tab 0 is favourites, which must list both the line and the stop.
        App.tab(main, 0);
        String text = App.text(main);
        assertTrue(text, text.contains("202 : Havalimanı - Cumhuriyet Meydanı"));
        assertTrue(text, text.contains("Çankaya"));
    }
}
