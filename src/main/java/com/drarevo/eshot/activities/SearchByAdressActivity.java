/*
 * Loads one level of an address hierarchy from the server and shows it in a list with a search
 * field. onCreate reads the "type" and "no" extras and starts one API call through createApiCall;
 * the base class then hands the reply to checkResponse. checkResponse parses the list stored under
 * the key for that type into both items and suggestionItems, then attaches the adapter and
 * AdressItemClickListener. The adapter displays suggestionItems, while items keeps the full reply
 * for the AdressSearchWatcher bound to the search field.
 */
package com.drarevo.eshot.activities;

import android.os.Bundle;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarevo.eshot.R;
import com.drarevo.eshot.adapter.AddressSearchAdapter;
import com.drarevo.eshot.base.BaseActivity;
import com.drarevo.eshot.helpers.CustomActionBar;
import com.drarevo.eshot.helpers.Fonts;
import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.models.ESAdressSearch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Drill-down address search. Type "1" lists counties, "2" districts of county "no", "3" streets of
 * district "no", "4" door numbers of street "no". The picked row goes back on the event bus with
 * the type as its request code.
 */
public class SearchByAdressActivity extends BaseActivity {

	AddressSearchAdapter resultsAdapter;
	/**
	 * Filled from separate fromJson calls, so the two lists hold separate objects with equal
	 * content.
	 */
	ArrayList<ESAdressSearch> items, suggestionItems;
	/**
	 * Only "1" to "4" start a load; any other value loads nothing, and a missing extra makes the
	 * equals calls in onCreate throw.
	 */
	String type;
	/**
	 * Parent id from the "no" extra, sent as county_id, district_id or street_id; it stays unset
	 * for type "1".
	 */
	String selectedId;
	
	private void loadCounties(){
		// Counties need no parameters, so the map stays empty.
		Map<String,Object> params = new HashMap<String, Object>();

		createApiCall(
				getString(R.string.base_url)+getString(R.string.api_get_counties),
				params).send();
	}
	
	private void loadDistricts(){
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("county_id",selectedId);

		createApiCall(
				getString(R.string.base_url)+getString(R.string.api_get_districst),
				params).send();
	}
	
	private void loadStreets(){
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("district_id",selectedId);

		createApiCall(
				getString(R.string.base_url)+getString(R.string.api_get_streets),
				params).send();
	}
	
	private void loadDoorNumbers(){
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("street_id",selectedId);

		createApiCall(
				getString(R.string.base_url)+getString(R.string.api_get_door_numbers),
				params).send();
	}

	@Override
	public boolean checkResponse(BaseObject response, Map<String, Object> params, Map<String, Object> header, String url) {
		// When status is false, neither the lists nor the list view are touched.
		boolean status = response.isStatus();
		if(status){
			Gson gson = new Gson();
			if(type.equals("1")){
				// A missing key gives String.valueOf(null), which is "null", and Gson parses that
				// to null, so this check skips the copy instead of adding nothing or throwing.
				if (gson.fromJson(String.valueOf(response.getData().get("counties")), new TypeToken<ArrayList<ESAdressSearch>>() {}.getType()) != null) {
					// addAll appends, so a second successful reply would add its rows to the ones
					// already shown.
					items.addAll((ArrayList<ESAdressSearch>)gson.fromJson(String.valueOf(response.getData().get("counties")), new TypeToken<ArrayList<ESAdressSearch>>() {}.getType()));
					suggestionItems.addAll((ArrayList<ESAdressSearch>)gson.fromJson(String.valueOf(response.getData().get("counties")), new TypeToken<ArrayList<ESAdressSearch>>() {}.getType()));
				}
			}else if(type.equals("2")){
				if (gson.fromJson(String.valueOf(response.getData().get("districts")), new TypeToken<ArrayList<ESAdressSearch>>() {}.getType()) != null) {
					items.addAll((ArrayList<ESAdressSearch>)gson.fromJson(String.valueOf(response.getData().get("districts")), new TypeToken<ArrayList<ESAdressSearch>>() {}.getType()));
					suggestionItems.addAll((ArrayList<ESAdressSearch>)gson.fromJson(String.valueOf(response.getData().get("districts")), new TypeToken<ArrayList<ESAdressSearch>>() {}.getType()));
				}
			}else if(type.equals("3")){
				if (gson.fromJson(String.valueOf(response.getData().get("streets")), new TypeToken<ArrayList<ESAdressSearch>>() {}.getType()) != null) {
					items.addAll((ArrayList<ESAdressSearch>)gson.fromJson(String.valueOf(response.getData().get("streets")), new TypeToken<ArrayList<ESAdressSearch>>() {}.getType()));
					suggestionItems.addAll((ArrayList<ESAdressSearch>)gson.fromJson(String.valueOf(response.getData().get("streets")), new TypeToken<ArrayList<ESAdressSearch>>() {}.getType()));
				}
			}else if(type.equals("4")){
				if (gson.fromJson(String.valueOf(response.getData().get("doornumbers")), new TypeToken<ArrayList<ESAdressSearch>>() {}.getType()) != null) {
					items.addAll((ArrayList<ESAdressSearch>)gson.fromJson(String.valueOf(response.getData().get("doornumbers")), new TypeToken<ArrayList<ESAdressSearch>>() {}.getType()));
					suggestionItems.addAll((ArrayList<ESAdressSearch>)gson.fromJson(String.valueOf(response.getData().get("doornumbers")), new TypeToken<ArrayList<ESAdressSearch>>() {}.getType()));
				}
			}

			
			// The adapter and click listener are attached after every successful reply, even when
			// no list was parsed.
			query.id(R.id.lv_bus_info).adapter(resultsAdapter).getListView().setOnItemClickListener(new AdressItemClickListener(this));
		}
		return status;
	}
	
	public void bindSearchField(){
		query.id(R.id.edt_search).typeface(Fonts.getSemiBoldFont(this)).getEditText().addTextChangedListener(new AdressSearchWatcher(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_search_adress);

		new CustomActionBar(SearchByAdressActivity.this, getSupportActionBar()).showLogo();

		// query must be set before the load starts, because checkResponse and bindSearchField use
		// it.
		query = new AQuery(this);
		items = new ArrayList<ESAdressSearch>();
		suggestionItems = new ArrayList<ESAdressSearch>();
		// The adapter is bound to suggestionItems, not items, so the rows shown are the ones in
		// suggestionItems.
		resultsAdapter = new AddressSearchAdapter(this, suggestionItems);
		
		type = getIntent().getStringExtra("type");
		
		if(type.equals("1")){
			loadCounties();
		}else if(type.equals("2")){
			selectedId = getIntent().getStringExtra("no");
			loadDistricts();
		}else if(type.equals("3")){
			selectedId = getIntent().getStringExtra("no");
			loadStreets();
		}else if(type.equals("4")){
			selectedId = getIntent().getStringExtra("no");
			loadDoorNumbers();
		}
		
		bindSearchField();
	}
}
