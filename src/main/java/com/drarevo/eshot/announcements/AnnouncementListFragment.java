/*
 * Fetches the announcement list from the server and shows it in a ListView, where tapping a row
 * opens the detail screen. onViewCreated either sends the request or, if the list already holds
 * items, rebuilds the list view at once. checkResponse parses the reply into announcements and
 * calls setupList, whose adapter and item click listener both index that same field by position.
 */
package com.drarevo.eshot.announcements;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.drarevo.eshot.R;
import com.drarevo.eshot.lists.AnnouncementAdapter;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.helpers.CustomActionBar;
import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.models.ESAnnouncements;
import com.drarevo.eshot.utils.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AnnouncementListFragment extends BaseFragment {

    /**
     * Package-visible so the item click listener can read the tapped entry; checkResponse replaces
     * the list object, so nothing should keep the old reference.
     */
    ArrayList<ESAnnouncements> announcements;

    private AnnouncementAdapter adapter;
    private ListView listView;

    public AnnouncementListFragment() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        announcements = new ArrayList<>();
        AnalyticsTracker.trackScreen(getActivity(), "Duyurular Ekrani");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_announcements, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        query = new AQuery(getActivity(), view);
        new CustomActionBar(getActivity(), getSupportActionBar()).setTitle(getString(R.string.duyurular));

        // An empty list means nothing has been loaded for this fragment instance yet, so a view
        // rebuilt later reuses the loaded items without a new request. A reply with zero items
        // also leaves it empty, so the next view creation asks again.
        if(announcements.isEmpty()) {
            loadAnnouncements();
        } else {
            setupList();
        }
    }

    private void setupList() {
        adapter = new AnnouncementAdapter(getActivity(), announcements);
        listView = (ListView) getView().findViewById(R.id.lv_announcement);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AnnouncementItemClickListener(this));
    }

    private void loadAnnouncements() {
        Map<String, Object> params = new HashMap<String, Object>();
        createApiCall(getString(R.string.base_url) + getString(R.string.api_get_announcements), params).send();
    }

    @Override
    public boolean checkResponse(BaseObject response, Map<String, Object> parameters, Map<String, Object> headers, String apiName) {

        // Only a reply whose apiName equals the path string alone is handled. A false status
        // returns true and leaves the list as it was, and any other name also returns true.
        if(apiName.equals(getString(R.string.api_get_announcements))) {
            if(!response.isStatus()) {
                return true;
            }
            announcements.clear();
            announcements = new Gson().fromJson(String.valueOf(response.getData().get("announcements")), new AnnouncementListTypeToken(this).getType());
            setupList();
            return true;
        }
        return true;
    }
}
