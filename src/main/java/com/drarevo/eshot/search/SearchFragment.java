/*
 * Hosts the search screen: a search box, a list of past searches, and two child fragments listing
 * bus lines and bus stops. The history is a per-user JMHistory list, loaded from ApiCacheDatabase
 * in onCreate, kept most recent first, and saved back as JSON after each change. SearchTextWatcher
 * switches between the history list and the child result lists as the text changes. The children
 * report chosen items over SearchHistoryBusProvider, which arrive in onSearchHistoryUpdate.
 */
package com.drarevo.eshot.search;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.drarevo.eshot.R;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.holders.SearchHistoryBusProvider;
import com.drarevo.eshot.utils.AnalyticsTracker;
import com.drarevo.eshot.helpers.ApiCacheDatabase;
import com.drarevo.eshot.helpers.CustomActionBar;
import com.drarevo.eshot.listeners.OnSearchHistoryUpdate;
import com.drarevo.eshot.listing.HistoryAdapter;
import com.drarevo.eshot.models.DBRow;
import com.drarevo.eshot.models.JMHistory;
import com.drarevo.eshot.models.user.UserData;

import java.util.ArrayList;

public class SearchFragment extends BaseFragment {

    /**
     * Replaced by SearchTextWatcher each time the search box is emptied.
     */
    HistoryAdapter historyAdapter;
    UserData userData;
    ApiCacheDatabase helper;
    /**
     * The most recent entry is first. Titles stay unique because both update paths remove a
     * matching title before inserting at index 0.
     */
    ArrayList<JMHistory> history;
    ListView listView;
    private TextWatcher textWatcher;
    /**
     * Added only when history exists, and removed by ClearHistoryClickListener.
     */
    private TextView clearHistoryFooter;

    private void showSearchFragments() {

        BusListFragment busListFragment = new BusListFragment();
        BusStopListFragment busStopListFragment = new BusStopListFragment();
        // Two separate transactions place the bus list and the bus stop list into their own
        // containers, and replace drops anything already there.
        getChildFragmentManager().beginTransaction().replace(R.id.search_bus_fragment, busListFragment).commit();
        getChildFragmentManager().beginTransaction().replace(R.id.search_busstop_fragment, busStopListFragment).commit();

    }

    // keyType 1 = bus line ("number : name"), 2 = bus stop id, anything else = plain text
    void addToHistory(final String title, final int keyType) {


        // At most one entry with the same title is removed, then the loop stops, so no index is
        // skipped after the removal.
        for (int i = 0; i < history.size(); i++) {

            if (history.get(i).title.equals(title)) {
                history.remove(i);
                break;
            }

        }

        // The id is derived from keyType. For type 1, "302 : Name" gives "302". For type 2 the
        // title itself is the id, and any other type gets an empty id.
        history.add(0, new JMHistory(title, keyType, keyType == 1 ? title.split(" : ")[0] : keyType == 2 ? title : ""));

        // The whole list is serialized and saved under the search-history key for the current
        // user. The history adapter is not notified here.
        helper.saveRow(new DBRow("", userData.getUserId(), getString(R.string.api_get_local_search_history), new Gson().toJson(history), ""));

    }

    @com.squareup.otto.Subscribe
    public void onSearchHistoryUpdate(final OnSearchHistoryUpdate event) {

        // The null check covers events that arrive before onCreate has loaded the list, since
        // registration happens first.
        if (event != null && history != null) {

            for (int i = 0; i < history.size(); i++) {

                if (history.get(i).title.equals(event.searchtext.title)) {
                    history.remove(i);
                    break;
                }

            }

            // The posted entry already carries its own type and id, so it is stored as given, at
            // the front.
            history.add(0, event.searchtext);

            helper.saveRow(new DBRow("", userData.getUserId(), getString(R.string.api_get_local_search_history), new Gson().toJson(history), ""));

        }

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.trackScreen(getActivity(),"Arama Ekrani");

        // Registered before the history is loaded, which is why onSearchHistoryUpdate checks
        // history for null.
        SearchHistoryBusProvider.getInstance().register(this);
        helper = new ApiCacheDatabase(getActivity());
        userData = new UserData(getActivity());
        // A missing row means no saved history. A stored row is parsed from JSON through
        // SearchHistoryTypeToken.
        DBRow row = helper.getRow(getString(R.string.api_get_local_search_history), userData.getUserId());
        if (row == null) {
            history = new ArrayList<>();
        } else {
            history = new Gson().fromJson(row.json_string, new SearchHistoryTypeToken(this).getType());
        }

        // A single watcher, created once, is attached to the search box in onViewCreated.
        textWatcher = new SearchTextWatcher(this);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Reuses the fragment's existing view when it still has one instead of inflating the
        // layout again.
        return getView() == null ? inflater.inflate(R.layout.fragment_search_new, container, false) : getView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SearchHistoryBusProvider.getInstance().unregister(this);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        query = new AQuery(getActivity(), view);

        new CustomActionBar(getActivity(),getSupportActionBar()).setTitle(getString(R.string.ara));

        // Each new view gets a new adapter over the same history list.
        historyAdapter = new HistoryAdapter(getActivity(), history);

        // The child fragments are added only on the first view, so they are not added again when
        // the view is rebuilt.
        if (listView == null) {
            showSearchFragments();
        }
        listView = (ListView) getView().findViewById(R.id.lv_bus_info);
        clearHistoryFooter = new TextView(getActivity());
        clearHistoryFooter.setText(getString(R.string.arama_gecmisini_temizle));
        clearHistoryFooter.setGravity(Gravity.CENTER);
        clearHistoryFooter.setPadding(10, 10, 10, 10);

        clearHistoryFooter.setOnClickListener(new ClearHistoryClickListener(this));

        // The footer is added before setAdapter, which older Android versions require for header
        // and footer views.
        if (history.size() > 0) {
            listView.addFooterView(clearHistoryFooter);
        }
        listView.setTextFilterEnabled(true);
        listView.setAdapter(historyAdapter);
        // SearchTextWatcher later swaps in SearchTextHistoryClickListener, which dispatches taps
        // in the same way.
        listView.setOnItemClickListener(new SearchHistoryItemClickListener(this));

        EditText edtSearch = query.id(R.id.edt_search).getEditText();
        edtSearch.requestFocus();
        // From here on, each edit shows either the history or the result lists.
        edtSearch.addTextChangedListener(textWatcher);

        query.id(R.id.btn_search).clicked(new SearchButtonClickListener(this));

        // Touching the result area hides the keyboard without consuming the touch.
        query.id(R.id.search_container).getView().setOnTouchListener(new SearchTouchListener(this));

    }
}
