/*
 * Lists the major point categories in a grid. On first view creation an empty list starts the
 * categories API call. checkResponse replaces the list with the parsed result and builds the grid,
 * whose cell taps open a PlacesFragment. A later view recreation on the same instance rebuilds the
 * grid from the kept list without calling the API again.
 */
package com.drarevo.eshot.major.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.drarevo.eshot.R;
import com.drarevo.eshot.lists.MajorCategoryAdapter;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.helpers.CustomActionBar;
import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.models.ESMajorCategory;
import com.drarevo.eshot.utils.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MajorCategoriesFragment extends BaseFragment{
    
    private MajorCategoryAdapter categoryAdapter;
    ArrayList<ESMajorCategory> categories;
    
    /**
     * Needs a view, because it looks up the grid in getView(); callers run it from onViewCreated
     * or after a response arrives.
     */
    private void setupGrid(){
        categoryAdapter = new MajorCategoryAdapter(getActivity(), categories);
        GridView gvCategories = (GridView)getView().findViewById(R.id.gv_major_categories);
        gvCategories.setAdapter(categoryAdapter);
        gvCategories.setOnItemClickListener(new CategoryItemClickListener(this));
    }
    
    private void loadCategories(){
        Map<String,Object> params = new HashMap<String, Object>();
        // The request has no parameters. The URL is the base URL plus the endpoint name, and
        // checkResponse matches that endpoint name as apiName.
        createApiCall(getString(R.string.base_url)+getString(R.string.api_get_categories), params).send();
    }
    
    @Override
    public boolean checkResponse(BaseObject responseObj,
            Map<String, Object> params, Map<String, Object> headers,
            String apiName) {
        // Responses for other endpoints and failed responses leave the grid untouched.
        if(apiName.equals(getString(R.string.api_get_categories))){
            if(responseObj.isStatus()){
                categories.clear();
                Gson gson = new Gson();
                // String.valueOf turns the categories JSON element back into JSON text for Gson.
                // The field then points at the new list, and setupGrid builds a new adapter over
                // it.
                categories = gson.fromJson(String.valueOf(responseObj.getData().get("categories")), new CategoryListType(this).getType());
                setupGrid();
            }
        }
        // True is returned whatever the status or endpoint.
        return true;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, not in onCreateView, so the list outlives the view and onViewCreated can
        // reuse it.
        categories = new ArrayList<ESMajorCategory>();
        AnalyticsTracker.trackScreen(getActivity(), "Onemli Noktalara Ulasim Ekrani");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_major_categories, container, false);
    }
    

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        query =  new AQuery(getActivity(), view);
       
        
        new CustomActionBar(getActivity(), getSupportActionBar())
        .setTitle(getString(R.string.onemli_noktalara_ulasim));  
        
        // An empty list covers the first visit and also an earlier load that returned no
        // categories, in which case the API is called again.
        if(categories.isEmpty()){
            loadCategories();
        }else{
            setupGrid();
        }
    }

    
}
