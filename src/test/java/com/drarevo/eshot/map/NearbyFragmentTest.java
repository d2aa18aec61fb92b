package com.drarevo.eshot.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.drarevo.eshot.App;
import com.drarevo.eshot.EshotTestRunner;
import com.drarevo.eshot.MainActivity;
import com.drarevo.eshot.R;
import com.drarevo.eshot.busstop.BusStopInfoFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

@RunWith(EshotTestRunner.class)
public class NearbyFragmentTest {

    /** The device's position, given through the framework's location service. */
    static void at(double lat, double lng) {
        LocationManager manager = (LocationManager) App.app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
    }

    /** A guest at (lat, lng) opening the nearby tab. */
    static NearbyFragment nearby(double lat, double lng) {
        App.server();
        MainActivity main = new App().guest();
        at(lat, lng);
        App.tab(main, 2);
        return (NearbyFragment) App.screen(main);
    }

    static ListView list(NearbyFragment nearby, int page) {
        return (ListView) nearby.getChildFragmentManager().getFragments().get(page + 1).getView()
                .findViewById(R.id.lv_fav_buses);
    }

    static List<String> titles(NearbyFragment nearby) {
        List<String> titles = new ArrayList<>();
        for (Marker marker : nearby.map.getMarkers()) titles.add(marker.getTitle());
        return titles;
    }

    static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        App.settle(300);
    }

    @Test
    public void showsTheStopsNearTheDeviceOnTheMapAndInTheListAndATapOpensTheStop() {
        NearbyFragment nearby = nearby(38.4189, 27.1287);
        MainActivity main = (MainActivity) nearby.getActivity();

        String text = App.text(main);
        assertTrue(text, text.contains("10001 - Konak\n0 m\n10005 - Çankaya\n872 m"));
        assertEquals("Konak", titles(nearby).get(0));
        assertEquals(list(nearby, 0).getCount(), nearby.map.getMarkers().size());
        assertEquals(new LatLng(38.4189, 27.1287), nearby.map.getCameraUpdate().getTarget());

        tapRow(list(nearby, 0), 1);
        assertTrue(App.screen(main) instanceof BusStopInfoFragment);
        assertTrue(App.text(main).contains("Çankaya"));
    }
}
