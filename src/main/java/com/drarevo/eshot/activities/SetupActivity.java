/*
 * Runs first-time setup, where a guest picks favourite buses and bus stops. onCreate builds the
 * lists and bottom bar, then a token fetch leads to registerGuest. The register reply fills the
 * lists and attaches the adapters and click listeners, so searches and taps have data only after
 * that reply. The all lists hold every item and the filtered lists back the adapters. The chosen
 * favourites are posted buses first, then stops, before MainActivity opens, and checkResponse
 * reacts to each reply by its key.
 */
package com.drarevo.eshot.activities;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import com.google.gson.Gson;
import com.drarevo.eshot.MainActivity;
import com.drarevo.eshot.R;
import com.drarevo.eshot.adapter.BusListAdapter;
import com.drarevo.eshot.adapters.BusStopListAdapter;
import com.drarevo.eshot.base.BaseActivity;
import com.drarevo.eshot.helpers.ApiCacheDatabase;
import com.drarevo.eshot.helpers.CustomActionBar;
import com.drarevo.eshot.helpers.Fonts;
import com.drarevo.eshot.helpers.Side;
import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.models.DBRow;
import com.drarevo.eshot.models.ESBus;
import com.drarevo.eshot.models.ESFavBus;
import com.drarevo.eshot.models.ESFavBusStop;
import com.drarevo.eshot.models.JMBusStop;
import com.drarevo.eshot.models.MSetup;
import com.drarevo.eshot.models.user.UserData;
import com.drarevo.eshot.utils.DeviceInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SetupActivity extends BaseActivity {

  /**
   * Returns the position of the first stop in allBusStops with the same busstop_id, or 0 when none
   * matches or the list is empty.
   */
  int indexOfBusStop(JMBusStop bs){
    int result = 0;
    for(int i = 0; i < allBusStops.size(); i++)
      if(allBusStops.get(i).busstop_id.equals(bs.busstop_id)) {
        result = i;
        break;
      }
    return result;
  }

  BusListAdapter busAdapter;
  BusStopListAdapter busStopAdapter;

  ArrayList<ESFavBus> favBuses;
  ArrayList<ESFavBusStop> favBusStops;

  ArrayList<ESBus> allBuses;
  ArrayList<ESBus> filteredBuses;

  ArrayList<JMBusStop> allBusStops;
  ArrayList<JMBusStop> filteredBusStops;

  private CustomActionBar bottomBar;
  private UserData user;

  /**
   * Sends the guest registration with location, device details and the push token. The reply is
   * handled in checkResponse under the api_post_register_guest key.
   */
  void registerGuest(String token){
    Map<String, Object> params = new HashMap<>();
    // Uses the last known fix only. With no fix both coordinates are sent as the string "0",
    // otherwise as doubles.
    Location l = io.nlopez.smartlocation.SmartLocation.with(this).location().oneFix().getLastLocation();
    params.put("lat", l == null ? "0" : l.getLatitude() );
    params.put("lng", l == null ? "0" : l.getLongitude() );
    params.put("environment", DeviceInfo.getOsType());
    params.put("deviceId", DeviceInfo.getAndroidId(this));
    params.put("device", DeviceInfo.getDeviceName());
    params.put("token_type", getString(R.string.token_type));
    params.put("token", token);

    createApiCall( getString(R.string.base_url) + getString(R.string.api_post_register_guest), params).send();
  }

  private void initTitleTabs() {
    query.id(R.id.title_section1).clicked(new BusSectionClickListener(this));
    query.id(R.id.title_section2).clicked(new BusStopSectionClickListener(this));
  }

  private void initBottomBar(){
    bottomBar = new SetupActionListener(this, this, getSupportActionBar())
      .showLogo()
      .setLabel(Side.RIGHT, getString(R.string.atla));
  }

  private void initLists(){
    query = new com.androidquery.AQuery(this);
    user = new UserData(this);

    favBuses = new ArrayList<>();
    favBusStops = new ArrayList<>();
    allBuses = new ArrayList<>();
    filteredBuses = new ArrayList<>();
    allBusStops = new ArrayList<>();
    filteredBusStops = new ArrayList<>();
  }

  /**
   * Sends the chosen buses as one JSON array string. Its reply leads checkResponse either to post
   * the stops or to finish setup.
   */
  final void postFavBuses() {
    Gson gson = new Gson();
    Map<String, Object> params = new HashMap<>();
    params.put("bus_array", gson.toJson(favBuses).toString());
    createApiCall(getString(R.string.base_url) + getString(R.string.api_post_bus_fav_first), params).send();
  }

  private void postFavBusStops(){
    Gson gson = new Gson();
    Map<String, Object> params = new HashMap<>();
    params.put("busstop_array", gson.toJson(favBusStops).toString());
    createApiCall(getString(R.string.base_url) + getString(R.string.api_post_bus_stop_fav_first), params).send();
  }

  /**
   * Dispatches each reply by the endpoint key that was called. A register reply is handled only on
   * success and otherwise falls through to return its status. The two favourite posts always
   * return true and move on whether or not they succeeded, caching only successful data.
   */
  @Override
  public boolean checkResponse(BaseObject response, Map<String, Object> params,
                               Map<String, Object> out, String key) {
    if (key.equals(getString(R.string.api_post_register_guest)) && response.isStatus()){
      MSetup setup = new Gson().fromJson(String.valueOf(response.getData()), MSetup.class);
      user.setUserId(setup.user.getUser_id());
      user.setState(setup.user.getState());
      allBuses.addAll(setup.buses);
      filteredBuses.addAll(setup.buses);
      allBusStops.addAll(setup.busstops);
      busAdapter = new BusListAdapter(this, filteredBuses);
      // Only allBusStops is filled above, so the stop list stays empty until a search fills
      // filteredBusStops.
      busStopAdapter = new BusStopListAdapter(this, filteredBusStops);
      query.id(R.id.lv_bus_setup)
          .adapter(busAdapter)
          .getListView()
          .setOnItemClickListener(new BusItemClickListener(this));
      query.id(R.id.lv_busstop_setup)
          .adapter(busStopAdapter)
          .getListView()
          .setOnItemClickListener(new SetupBusStopClickListener(this));
    }
    else if(key.equals(getString(R.string.api_post_bus_fav_first))) {
      if(response.isStatus()){
        ApiCacheDatabase db = new ApiCacheDatabase(this);
        // Stores the reply in the local cache under the user id and endpoint key, stamped with the
        // current time in milliseconds.
        db.saveRow(new DBRow(null, user.getUserId(), key, response.getData().toString(),
            String.valueOf(new Date().getTime())));
        db.close();
      }
      // For example, with 2 buses and 1 stop chosen, this reply triggers the stop post and that
      // reply opens MainActivity. With no stops chosen, MainActivity opens now.
      if(!favBusStops.isEmpty())
        postFavBusStops();
      else {
        finish();
        startActivity(new Intent(this, MainActivity.class));
      }
      return true;
    }
    else if(key.equals(getString(R.string.api_post_bus_stop_fav_first))) {
      if(response.isStatus()){
        ApiCacheDatabase db = new ApiCacheDatabase(this);
        db.saveRow(new DBRow(null, user.getUserId(), key, response.getData().toString(),
            String.valueOf(new Date().getTime())));
        db.close();
      }
      finish();
      startActivity(new Intent(this, MainActivity.class));
      return true;
    }

    return response.isStatus();
  }

  public void bindBusSearch(){
    query.id(R.id.edt_search_s1)
        .typeface(Fonts.getSemiBoldFont(this))
        .getEditText()
        .addTextChangedListener(new SetupBusSearchWatcher(this));
  }
  public void bindBusStopSearch(){
    query.id(R.id.edt_search_s2)
        .typeface(Fonts.getSemiBoldFont(this))
        .getEditText()
        .addTextChangedListener(new SetupBusStopSearchWatcher(this));
  }
  /**
   * Switches the right label between atla and devam_et, returning true when at least one bus or
   * stop is a favourite.
   */
  public boolean updateNextButton(){
    boolean result;
    if(favBuses.size() == 0 && favBusStops.size()== 0) {
      bottomBar.setLabelText(Side.RIGHT, getString(R.string.atla));
      result = false;
    }
    else {
      bottomBar.setLabelText(Side.RIGHT, getString(R.string.devam_et));
      result = true;
    }
    return result;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_setup);
    initLists();
    initBottomBar();
    // The fetcher is created and not kept. Registration, and so all list data, follows from its
    // onTokenReady callback.
    new GuestRegistrationCallback(this, this);
    bindBusSearch();
    bindBusStopSearch();
    initTitleTabs();
  }



}
