package com.drarevo.eshot.fragments2;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.drarevo.eshot.R;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.events.EventBusProvider;
import com.drarevo.eshot.helpers.CustomActionBar;
import com.drarevo.eshot.listeners.OnAdressUpdate;
import com.drarevo.eshot.utils.AnalyticsTracker;

/**
 * Stop search by address; district, neighborhood, street and door number are chosen in order, each
 * pick using the id of the level above.
 */
public class AddressSearchFragment extends BaseFragment {

    /**
     * An empty string means that level has not been chosen yet.
     */
    String districtId = "";
    String neighborhoodId = "";
    String streetId = "";
    String doorNumberId = "";

    // Result of one address picker step; choosing a level resets the levels below it
    @com.b.a.l
    public void onAddressUpdate(OnAdressUpdate e) {
        // Request code "1" is the district result; the rows below it are reset and only the
        // neighborhood row becomes visible.
        if (e.requestCode.equals("1") && e.resultCode == Activity.RESULT_OK) {
            query.a(R.id.title_ilce).a(e.data.getStringExtra("name"));
            query.a(R.id.title_semt).a(getString(R.string.mahalle_semt_seciniz));
            query.a(R.id.title_sokak).a(getString(R.string.sokak_seciniz));
            query.a(R.id.title_kapi).a(getString(R.string.kapi_numarasi_seciniz));
            query.a(R.id.row_semt).a(true);
            query.a(R.id.row_sokak).a(false);
            query.a(R.id.row_kapi).a(false);
            districtId = e.data.getStringExtra("id");
            neighborhoodId = "";
            streetId = "";
            doorNumberId = "";
        }

        else if (e.requestCode.equals("2") && e.resultCode == Activity.RESULT_OK) {
            query.a(R.id.title_semt).a(e.data.getStringExtra("name"));
            query.a(R.id.title_sokak).a(getString(R.string.sokak_seciniz));
            query.a(R.id.title_kapi).a(getString(R.string.kapi_numarasi_seciniz));
            query.a(R.id.row_semt).a(true);
            query.a(R.id.row_sokak).a(true);
            query.a(R.id.row_kapi).a(false);
            neighborhoodId = e.data.getStringExtra("id");
            streetId = "";
            doorNumberId = "";
        }

        else if (e.requestCode.equals("3") && e.resultCode == Activity.RESULT_OK) {
            query.a(R.id.title_sokak).a(e.data.getStringExtra("name"));
            query.a(R.id.title_kapi).a(getString(R.string.kapi_numarasi_seciniz));
            query.a(R.id.row_semt).a(true);
            query.a(R.id.row_sokak).a(true);
            query.a(R.id.row_kapi).a(true);
            streetId = e.data.getStringExtra("id");
            doorNumberId = "";
        }

        else if (e.requestCode.equals("4") && e.resultCode == Activity.RESULT_OK) {
            // The door number is the last level, so nothing below it needs resetting.
            query.a(R.id.title_kapi).a(e.data.getStringExtra("name"));
            doorNumberId = e.data.getStringExtra("id");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy keeps picker results arriving
        // while the fragment is alive, even with no view.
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
        // Only the district row is visible at first; each pick reveals the next one.
        query.a(R.id.row_semt).a(false);
        query.a(R.id.row_sokak).a(false);
        query.a(R.id.row_kapi).a(false);

        query.a(R.id.row_ilce).a(new DistrictPickListener(this));
        query.a(R.id.row_semt).a(new NeighborhoodPickListener(this));
        query.a(R.id.row_sokak).a(new StreetPickListener(this));
        query.a(R.id.row_kapi).a(new DoorNumberPickListener(this));
        query.a(R.id.btn_search_drk).a(new SearchClickListener(this));
    }

}
