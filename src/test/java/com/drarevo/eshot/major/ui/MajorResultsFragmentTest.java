/*
 * Walks the important-places flow from the More tab: choose a category, search places within it,
 * then pick one. The results screen must list the nearest stops with their distances and pin them
 * on the map, with the place's own pin added last. It then checks that the map toggle hides and
 * restores the list, and that both a list row and a stop pin open that stop. A recreated activity
 * must restore the same results without a new search. Each test calls App.server() before opening
 * any screen.
 */
package com.drarevo.eshot.major.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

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

import java.util.List;

@RunWith(EshotTestRunner.class)
public class MajorResultsFragmentTest {

    /**
     * This is the instance closed after each test. The second test opens through it so recreate
     * can rebuild that activity; the first test uses a separate App.
     */
    private final App app = new App();

    /** Destroys what the test opened, so no screen it rebuilt stays on the buses for later tests. */
    @After
    public void close() {
        app.close();
    }

    @Test
    public void aPlaceFoundInItsCategoryShowsTheStopsNearItOnTheMapAndInTheList() {
        App.server();
        MainActivity main = new App().more(R.id.btn_important_points);
        // The category grid shows these four labels in order; row 0, tapped next, is Hastaneler.
        assertTrue(App.text(main).contains("Hastaneler\nÜniversiteler\nAlışveriş Merkezleri\nMüzeler"));

        App.tapRow(main.findViewById(R.id.gv_major_categories), 0);
        View places = App.screen(main).getView();
        // Lowercase "eğitim" matches "Eğitim" in both hospital names, while the hospital without
        // that word is left out.
        places.<EditText>findViewById(R.id.edt_search).setText("eğitim");
        App.click(places.findViewById(R.id.btn_search));
        String text = App.text(main);
        assertTrue(text, text.contains("Tepecik Eğitim ve Araştırma Hastanesi\nBozyaka Eğitim ve Araştırma Hastanesi"));
        assertFalse(text.contains("Ege Üniversitesi Hastanesi"));

        App.tapRow(places.findViewById(R.id.lv_bus_info), 0);
        MajorResultsFragment results = (MajorResultsFragment) App.screen(main);
        assertTrue(App.text(main).contains("10003 - Alsancak Gar\n753 m\n10006 - Montrö\n863 m"));
        List<Marker> markers = results.googleMap.getMarkers();
        // There is one pin per listed stop plus one for the place, which is the last marker.
        assertEquals(results.busStopList.getCount() + 1, markers.size());
        Marker place = markers.get(markers.size() - 1);
        assertEquals("Tepecik Eğitim ve Araştırma Hastanesi", place.getTitle());
        assertEquals(new LatLng(38.4330, 27.1520), place.getPosition());
        // A bounds camera update means the view is fitted around the pins rather than centred on a
        // single point.
        assertNotNull(results.googleMap.getCameraUpdate().getBounds());

        // Each click on map_large flips the list: the first hides it, the second shows it again.
        App.click(main.findViewById(R.id.map_large));
        assertEquals(View.GONE, results.busStopList.getVisibility());
        App.click(main.findViewById(R.id.map_large));
        assertEquals(View.VISIBLE, results.busStopList.getVisibility());

        App.tapRow(results.busStopList, 0);
        assertTrue(App.screen(main) instanceof BusStopInfoFragment);
        assertTrue(App.text(main).contains("Alsancak Gar"));
        // Back returns to the results screen. Settling lets that transaction finish before the pin
        // listener is called directly. markers.get(1) is the second stop pin, Montrö, matching the
        // list order.
        main.onBackPressed();
        App.settle(300);
        results.googleMap.getOnInfoWindowClickListener().onInfoWindowClick(markers.get(1));
        App.settle(300);
        assertTrue(App.screen(main) instanceof BusStopInfoFragment);
        assertTrue(App.text(main).contains("Montrö"));
    }

    @Test
    public void thePlacesStopsComeBackWhenTheSystemRebuildsTheScreen() {
        App.server();
        MainActivity main = app.more(R.id.btn_important_points);
        App.tapRow(main.findViewById(R.id.gv_major_categories), 0);
        View places = App.screen(main).getView();
        places.<EditText>findViewById(R.id.edt_search).setText("eğitim");
        App.click(places.findViewById(R.id.btn_search));
        App.tapRow(places.findViewById(R.id.lv_bus_info), 0);

        // recreate rebuilds the activity as the system would. The results screen, its title and
        // its stop list must all come back, although the search is not repeated.
        main = (MainActivity) app.recreate();
        assertTrue(App.screen(main) instanceof MajorResultsFragment);
        assertEquals("Tepecik Eğitim ve Araştırma Hastanesi", App.title(main));
        assertTrue(App.text(main).contains("10003 - Alsancak Gar\n753 m\n10006 - Montrö\n863 m"));
    }
}
