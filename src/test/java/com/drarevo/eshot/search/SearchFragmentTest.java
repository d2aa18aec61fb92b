/*
 * Each case starts a guest with the API replacement running, types into the favourites search box
 * and reads the titles the line and stop result lists would draw. Lines match on any part of their
 * title; stops match by name or by the start of their number, and "cankaya" finds "Çankaya". The
 * search button opens an exact stop number and alerts on unknown ones. Further cases check that
 * line and stop lists come from the cache only while younger than six hours, that a cached request
 * with no reply reaches onError, and that history entries reopen, refill the box, and can be
 * cleared.
 */
package com.drarevo.eshot.search;

import static com.drarevo.eshot.App.title;
import static com.drarevo.eshot.App.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drarevo.eshot.App;
import com.drarevo.eshot.EshotTestRunner;
import com.drarevo.eshot.MainActivity;
import com.drarevo.eshot.R;
import com.drarevo.eshot.busalarm.BusInfoFragment;
import com.drarevo.eshot.busstop.BusStopInfoFragment;
import com.drarevo.eshot.helpers.ApiCacheDatabase;
import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.models.DBRow;
import com.drarevo.eshot.models.user.UserData;
import com.drarevo.eshot.utils.ApiRequest;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Searching lines and stops from the favourites tab, and the search history. */
@RunWith(EshotTestRunner.class)
public class SearchFragmentTest {

    /** A new guest taps the favourites' search box. */
    private static MainActivity search() {
        App.server();
        MainActivity main = new App().guest();
        App.click(main.findViewById(R.id.edt_search));
        return main;
    }

    private static void type(MainActivity main, String text) {
        ((EditText) view(main, R.id.edt_search)).setText(text);
        // Settling lets the filtering that typing triggers finish before any list is read.
        App.settle(300);
    }

    private static ListView list(MainActivity main, int container) {
        // Container 0 means the history list, found directly by lv_bus_info. Any other value is a
        // results container, whose lv_fav_buses list is used.
        return container == 0 ? (ListView) view(main, R.id.lv_bus_info)
                : (ListView) view(main, container).findViewById(R.id.lv_fav_buses);
    }

    /** The title of each row of the list (the history, or the lines' or stops' results). */
    private static List<String> rows(MainActivity main, int container) {
        ListView list = list(main, container);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Building each row through the adapter reads every row, not only those laid out on
            // screen. History rows are plain TextViews, while result rows carry a row_title.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) (row instanceof TextView ? row : row.findViewById(R.id.row_title))).getText().toString());
        }
        return rows;
    }

    private static void back(MainActivity main) {
        main.onBackPressed();
        App.settle(300);
    }

    @Test
    public void typingFiltersAllLinesByAnyPartAndStopsByNameOrNumberStartAndARowOpens() {
        MainActivity main = search();
        type(main, "konak");
        assertEquals(List.of("200 : Havalimanı - Konak", "302 : Otogar - Konak", "121 : Konak - Karşıyaka İskele"),
                rows(main, R.id.search_bus_fragment));
        assertEquals(List.of("Konak"), rows(main, R.id.search_busstop_fragment));

        type(main, "1001");
        // "1001" matches no line but matches ten stops by the start of their number.
        assertEquals(List.of(), rows(main, R.id.search_bus_fragment));
        assertEquals(10, rows(main, R.id.search_busstop_fragment).size());

        type(main, "cankaya");
        assertEquals(List.of("Çankaya"), rows(main, R.id.search_busstop_fragment));
        App.tapRow(list(main, R.id.search_busstop_fragment), 0);
        assertTrue(App.screen(main) instanceof BusStopInfoFragment);
        assertEquals("Çankaya", title(main));
    }

    @Test
    public void theSearchButtonOpensAStopNumberAndOtherwiseOnlyKeepsTheText() {
        MainActivity main = search();
        App.click(view(main, R.id.btn_search));
        assertEquals("Lütfen hat ya da durak ismi giriniz.", App.alert(true));

        type(main, "10005");
        App.click(view(main, R.id.btn_search));
        assertTrue(App.screen(main) instanceof BusStopInfoFragment);
        assertEquals("Çankaya", title(main));
        back(main);

        // An unknown five-digit number opens and then closes the stop screen with an alert, and an
        // eleven-digit number gets the same message. For 9999 the screen stays on search.
        type(main, "99999");
        App.click(view(main, R.id.btn_search));
        assertTrue("an unknown stop closes again", App.screen(main) instanceof SearchFragment);
        assertEquals("Durak bulunamadı: 99999", App.alert(true));

        type(main, "12345678901");
        App.click(view(main, R.id.btn_search));
        assertEquals("Durak bulunamadı: 12345678901", App.alert(true));

        type(main, "9999");
        App.click(view(main, R.id.btn_search));
        assertTrue(App.screen(main) instanceof SearchFragment);
    }

    @Test
    public void theLinesAndStopsComeFromTheirCopyWhenItIsYoungerThanSixHours() {
        App.server();
        MainActivity main = new App().guest();
        ApiCacheDatabase cache = new ApiCacheDatabase(main);
        String user = new UserData(main).getUserId();
        long hour = 3600 * 1000L;
        cache.saveRow(new DBRow("", user, main.getString(R.string.api_get_all_buses),
                "{\"buses\":[{\"HatNo\":\"999\",\"HatAdi\":\"Deneme - Hat\",\"Guzergah\":\"\"}]}", "" + (new Date().getTime() - 5 * hour)));
        cache.saveRow(new DBRow("", user, main.getString(R.string.api_get_all_busstops),
                "{\"busstops\":[{\"busstop_name\":\"Eski Durak\",\"busstop_id\":\"99\"}]}", "" + (new Date().getTime() - 7 * hour)));

        App.click(main.findViewById(R.id.edt_search));
        type(main, "e");
        assertEquals(List.of("999 : Deneme - Hat"), rows(main, R.id.search_bus_fragment));
        // Only the server's stops appear here; the stale cached Eski Durak does not.
        assertEquals(List.of("Ege Üniversitesi", "Eşrefpaşa"), rows(main, R.id.search_busstop_fragment));
        assertTrue(cache.getCachedJson(main, main.getString(R.string.api_get_all_busstops)).contains("Eşrefpaşa"));
    }

    @Test
    public void aCachedListRequestThatGetsNoReplyReachesItsErrorHook() {
        App.server();
        MainActivity main = new App().guest();
        final List<String> failed = new ArrayList<>();
        new ApiRequest(main) {
            @Override
            public void onError(String apiUrl, Map<String, Object> params) {
                failed.add(apiUrl);
            }

            @Override
            public boolean onSuccess(BaseObject response, Map<String, Object> params, Map<String, Object> extra, String apiUrl) {
                return true;
            }
        }.prepare("http://127.0.0.1:1/" + main.getString(R.string.api_get_all_buses), new HashMap<String, Object>(),
                new HashMap<String, Object>()).setCacheEnabled(true).send();
        // 500 ms gives the failed request time to report before the count is checked.
        App.settle(500);
        assertEquals(1, failed.size());
    }

    @Test
    public void historyEntriesReopenTheirLineOrStopOrFillTheBoxUntilCleared() {
        MainActivity main = search();
        type(main, "202");
        App.tapRow(list(main, R.id.search_bus_fragment), 0);
        back(main);
        type(main, "");
        // With the box empty, the history shows the line just opened, followed by the clear row.
        assertEquals(List.of("202 : Havalimanı - Cumhuriyet Meydanı", "Arama geçmişini temizle"), rows(main, 0));

        type(main, "konak");
        App.click(view(main, R.id.btn_search));
        type(main, "Basm");
        App.tapRow(list(main, R.id.search_busstop_fragment), 0);
        back(main);
        type(main, "");
        // Entries are listed newest first: the opened stop, then the text kept by the search
        // button, then the line.
        assertEquals(List.of("Basmane", "konak", "202 : Havalimanı - Cumhuriyet Meydanı", "Arama geçmişini temizle"),
                rows(main, 0));

        // Tapping a text entry refills the box and reruns the search, giving the three konak
        // lines.
        App.tapRow(list(main, 0), 1);
        assertEquals("konak", ((EditText) view(main, R.id.edt_search)).getText().toString());
        assertEquals(3, rows(main, R.id.search_bus_fragment).size());
        type(main, "");
        App.tapRow(list(main, 0), 0);
        assertEquals("Basmane", title(main));
        back(main);
        // Row 2 is the line entry, and it opens the line screen.
        App.tapRow(list(main, 0), 2);
        assertTrue(App.screen(main) instanceof BusInfoFragment);
        assertEquals("202 : Havalimanı - Cumhuriyet Meydanı", ((TextView) view(main, R.id.txt_bus_detail)).getText());
        back(main);

        // The clear row sits at index 3, after the three entries. Clicking its built view empties
        // the history, and reopening the box shows it stays empty.
        list(main, 0).getAdapter().getView(3, null, list(main, 0)).performClick();
        App.settle(300);
        assertEquals(List.of(), rows(main, 0));
        back(main);
        App.click(main.findViewById(R.id.edt_search));
        assertEquals("cleared for good", List.of(), rows(main, 0));
    }
}
