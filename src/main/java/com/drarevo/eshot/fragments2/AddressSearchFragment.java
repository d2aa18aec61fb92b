/*
 * Collects a four-level address choice of district, neighborhood, street and door number, then
 * searches by the chosen door number. Each row's click listener opens SearchByAdressActivity with
 * the id of the level above it. The picked result comes back as an OnAdressUpdate event on the
 * Otto bus, and onAddressUpdate uses it to store the id, fill that row's title and enable only the
 * next row. The four id fields are shared with the listeners, which read them to build their
 * requests, and SearchClickListener reads doorNumberId.
 */
package com.drarevo.eshot.fragments2;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.drarevo.eshot.R;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.holders.EventBusProvider;
import com.drarevo.eshot.helpers.CustomActionBar;
import com.drarevo.eshot.listeners.OnAdressUpdate;
import com.drarevo.eshot.utils.AnalyticsTracker;

public class AddressSearchFragment extends BaseFragment {

    /**
     * An empty string means not chosen yet; the listeners send these values as the "no" extra, and
     * SearchClickListener compares doorNumberId with "".
     */
    String districtId = "";
    String neighborhoodId = "";
    String streetId = "";
    String doorNumberId = "";

    // Result of one address picker step; choosing a level resets the levels below it
    @com.squareup.otto.Subscribe
    public void onAddressUpdate(OnAdressUpdate e) {
        // An event with any resultCode other than RESULT_OK, or with an unknown requestCode,
        // changes nothing.
        if (e.requestCode.equals("1") && e.resultCode == Activity.RESULT_OK) {
            query.id(R.id.title_ilce).text(e.data.getStringExtra("name"));
            query.id(R.id.title_semt).text(getString(R.string.mahalle_semt_seciniz));
            query.id(R.id.title_sokak).text(getString(R.string.sokak_seciniz));
            query.id(R.id.title_kapi).text(getString(R.string.kapi_numarasi_seciniz));
            // row_semt is enabled so the neighborhood can be picked right away, while the street
            // and door rows wait for their parent level.
            query.id(R.id.row_semt).enabled(true);
            query.id(R.id.row_sokak).enabled(false);
            query.id(R.id.row_kapi).enabled(false);
            districtId = e.data.getStringExtra("id");
            neighborhoodId = "";
            streetId = "";
            doorNumberId = "";
        }

        else if (e.requestCode.equals("2") && e.resultCode == Activity.RESULT_OK) {
            query.id(R.id.title_semt).text(e.data.getStringExtra("name"));
            query.id(R.id.title_sokak).text(getString(R.string.sokak_seciniz));
            query.id(R.id.title_kapi).text(getString(R.string.kapi_numarasi_seciniz));
            query.id(R.id.row_semt).enabled(true);
            query.id(R.id.row_sokak).enabled(true);
            query.id(R.id.row_kapi).enabled(false);
            neighborhoodId = e.data.getStringExtra("id");
            streetId = "";
            doorNumberId = "";
        }

        else if (e.requestCode.equals("3") && e.resultCode == Activity.RESULT_OK) {
            query.id(R.id.title_sokak).text(e.data.getStringExtra("name"));
            query.id(R.id.title_kapi).text(getString(R.string.kapi_numarasi_seciniz));
            query.id(R.id.row_semt).enabled(true);
            query.id(R.id.row_sokak).enabled(true);
            query.id(R.id.row_kapi).enabled(true);
            streetId = e.data.getStringExtra("id");
            doorNumberId = "";
        }

        else if (e.requestCode.equals("4") && e.resultCode == Activity.RESULT_OK) {
            // Picking a door number resets nothing, since it is the last level.
            query.id(R.id.title_kapi).text(e.data.getStringExtra("name"));
            doorNumberId = e.data.getStringExtra("id");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events are received across view
        // recreation for as long as the fragment exists.
        EventBusProvider.getInstance().register(this);
        AnalyticsTracker.trackScreen(getActivity(), "Adrese Gore Durak Arama Ekrani");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_adress_search, container, false);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusProvider.getInstance().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        query = new AQuery(getActivity(), view);
        new CustomActionBar(getActivity(), getSupportActionBar()).setTitle(getString(R.string.adrese_gore_durak_arama));
        // Until a district is picked, only the district row and the search button respond to
        // clicks.
        query.id(R.id.row_semt).enabled(false);
        query.id(R.id.row_sokak).enabled(false);
        query.id(R.id.row_kapi).enabled(false);

        query.id(R.id.row_ilce).clicked(new DistrictPickListener(this));
        query.id(R.id.row_semt).clicked(new NeighborhoodPickListener(this));
        query.id(R.id.row_sokak).clicked(new StreetPickListener(this));
        query.id(R.id.row_kapi).clicked(new DoorNumberPickListener(this));
        query.id(R.id.btn_search_drk).clicked(new SearchClickListener(this));
    }

}
