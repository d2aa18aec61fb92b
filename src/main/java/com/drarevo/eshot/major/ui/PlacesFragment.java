/*
 * Searches places within one category. forCategory sets the category, and the search button reads
 * the keyword and calls searchPlaces. checkResponse parses the places result and replaces the list
 * adapter. A row tap hands the chosen place to MajorResultsFragment. The list view is filled only
 * after a successful search response.
 */
package com.drarevo.eshot.major.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.drarevo.eshot.R;
import com.drarevo.eshot.adapter.PlacesAdapter;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.helpers.ApiCacheDatabase;
import com.drarevo.eshot.helpers.CustomActionBar;
import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.models.ESPlaces;
import com.drarevo.eshot.models.user.UserData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PlacesFragment extends BaseFragment{
    private ApiCacheDatabase helper;

    private UserData userData;
    
    private ListView placesList;
    private PlacesAdapter placesAdapter;
    
    /**
     * Held only in this field, not in the arguments, so it is set only on instances created
     * through forCategory.
     */
    private String category;
    /**
     * PlacesItemClickListener indexes this list by row position, so it must be the list the
     * current adapter shows.
     */
    ArrayList<ESPlaces> places;
    
    public static PlacesFragment forCategory(String category){
        PlacesFragment fragment = new PlacesFragment();
        fragment.category = category;
        return fragment;
    }

    final void searchPlaces(String keyword){
        Map<String,Object> params = new HashMap<String, Object>();
        params.put("category", category);
        params.put("title", keyword);

        // The endpoint name passed here is the apiName that checkResponse compares against.
        createApiCall(getString(R.string.base_url)+getString(R.string.api_get_places), params).send();
    }
    
    @Override
    public boolean checkResponse(BaseObject responseObj,
            Map<String, Object> params, Map<String, Object> headers,
            String apiName) {
        if(apiName.equals(getString(R.string.api_get_places))){
            if(responseObj.isStatus()){
                Gson gson = new Gson();
                // The data must contain places as a JSON array, because getAsJsonArray throws
                // IllegalStateException for any other element type.
                places = gson.fromJson(
                        String.valueOf(responseObj.getData().get("places").getAsJsonArray()), 
                        new PlacesListType(this).getType());
                // Each successful search replaces both the list and the adapter, so row positions
                // always refer to the latest results.
                placesAdapter = new PlacesAdapter(getActivity(), places);
                placesList = (ListView)getView().findViewById(R.id.lv_bus_info);
                placesList.setAdapter(placesAdapter);
                placesList.setOnItemClickListener(new PlacesItemClickListener(this));
            }
        }
        // A false status leaves the previous results on screen.
        return responseObj.isStatus();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        helper = new ApiCacheDatabase(getActivity());
        userData = new UserData(getActivity());
        // Empty until the first successful search response replaces it.
        places = new ArrayList<ESPlaces>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_major, container, false);
    }
    
    @Override
    public void onViewCreated(View view,
            Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        query = new AQuery(getActivity(), view);
        
        new CustomActionBar(getActivity(), getSupportActionBar())
        .setTitle(category);
        
        // Searching is the only way results appear; nothing is loaded when the view is created.
        query.id(R.id.btn_search).clicked(new SearchClickListener(this));
    }
    
    
}
