/*
 * Runs the email login screen: a tap validates the fields, a device token is fetched, then
 * requestLogin posts the credentials, location and device details. When the login endpoint answers
 * with success, checkResponse cancels locally scheduled alarms, copies the returned profile and
 * settings into UserData, pops this screen off the parent back stack and posts the user's
 * favorites on three event buses. The query field must be bound in onViewCreated before
 * validateInput or requestLogin reads the text fields.
 */
package com.drarevo.eshot.account.social;

import android.location.Location;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarevo.eshot.R;
import com.drarevo.eshot.base.BackStackFragment;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.holders.FavStopsBusProvider;
import com.drarevo.eshot.holders.EventBusProvider;
import com.drarevo.eshot.holders.SmartCardBus;
import com.drarevo.eshot.helpers.AlarmScheduler;
import com.drarevo.eshot.helpers.ApiCacheDatabase;
import com.drarevo.eshot.helpers.CustomActionBar;
import com.drarevo.eshot.listeners.OnFavBusStopsUpdate;
import com.drarevo.eshot.listeners.OnFavBusesUpdate;
import com.drarevo.eshot.listeners.OnSmartCardUpdate;
import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.models.DBRow;
import com.drarevo.eshot.models.YKAlarm;
import com.drarevo.eshot.models.user.ESRegister;
import com.drarevo.eshot.models.user.UserData;
import com.drarevo.eshot.utils.AnalyticsTracker;
import com.drarevo.eshot.utils.DeviceInfo;
import com.drarevo.eshot.utils.MessagePresenter;

import io.nlopez.smartlocation.SmartLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LoginFragment extends BaseFragment {

    /**
     * Created in onCreate from the activity; a successful login response is written into it field
     * by field.
     */
    private UserData userData;
    /**
     * Last parsed login response; private, and read only inside checkResponse.
     */
    private ESRegister loginResponse;
    /**
     * Alarms read from the local cache for the stored user; entries are dropped as their alarms
     * are cancelled.
     */
    private ArrayList<YKAlarm> localAlarms;



    @SuppressWarnings("unchecked")
    final void requestLogin(final String token) {
        // Uses the last known location; when there is none, lat and lng are sent as the string "0"
        // instead of a number.
        Location lastLocation = SmartLocation.with(getActivity()).location().oneFix().getLastLocation();

        Map<String, Object> params = new HashMap<>();
        params.put("lat", lastLocation == null ? "0" : lastLocation.getLatitude());
        params.put("lng", lastLocation == null ? "0" : lastLocation.getLongitude());
        params.put("environment", DeviceInfo.getOsType());
        params.put("deviceId", DeviceInfo.getAndroidId(getActivity()));
        params.put("device", DeviceInfo.getDeviceName());
        params.put("token_type", getString(R.string.token_type));
        // The token comes from LoginRequestCallback and is empty when the fetch failed.
        params.put("token", token);
        // Email and password are trimmed the same way validateInput trims them, so the values sent
        // are the ones that passed validation.
        params.put("email", query.id(R.id.editmail).getEditText().getText().toString().trim());
        params.put("password", query.id(R.id.editpass).getEditText().getText().toString().trim());
        // The reply arrives in checkResponse, which picks it out by the login endpoint string.
        createApiCall
                (getString(R.string.base_url) + getString(R.string.api_post_login), params).send();
    }

    final boolean validateInput() {
        String mail = query.id(R.id.editmail).getEditText().getText().toString().trim();
        String pass = query.id(R.id.editpass).getEditText().getText().toString().trim();
        boolean result = true;

        if (!Patterns.EMAIL_ADDRESS.matcher(mail).matches() || mail.length() < 5) {
            new MessagePresenter().showMessage(getActivity(), getString(R.string.validate_email), de.keyboardsurfer.android.widget.crouton.Style.ALERT);
            result = false;
        } else if (pass.length() < 6 || pass.length() > 20) {
            new MessagePresenter().showMessage(getActivity(), getString(R.string.validate_pass), de.keyboardsurfer.android.widget.crouton.Style.ALERT);
            result = false;
        }

        return result;
    }

    // Maps an open page label to its settings code
    private String toOpenPageCode(String value) {
        // Null is replaced before the switch, since switching on a null String throws; null and
        // any label not listed both map to "0".
        switch (value == null ? "" : value) {
            // These codes match the ones OpenPageItemClickListener assigns to the same labels and
            // the ones SettingsFragment turns back into titles.
            case "Favorilerim":
                return "0";
            case "Yakınımdakiler":
                return "2";
            case "Akıllıkart":
                return "1";
            case "Fazlası":
                return "3";
        }
        return "0";
    }

    @SuppressWarnings("unchecked")
    private void syncLocalAlarms() {
        ApiCacheDatabase dbHelper = new ApiCacheDatabase(getActivity());

        // Reads the cached alarm list keyed by the user id already stored in UserData.
        DBRow row = dbHelper.getRow(getString(R.string.api_get_local_alarm), new UserData(getActivity()).getUserId());
        // With no cached row the list is empty and the loop below does nothing.
        if (row == null) {
            localAlarms = new ArrayList<>();
        } else {
            localAlarms = new Gson().fromJson(row.json_string, new TypeToken<ArrayList<YKAlarm>>() {
            }.getType());
            ArrayList<YKAlarm> temp = new Gson().fromJson(row.json_string, new TypeToken<ArrayList<YKAlarm>>() {
            }.getType());
        }

        // Cancels each cached alarm; a cancelled entry is removed and i is stepped back so the
        // element that shifts into its slot is not skipped. With [A, B] and A cancelled, A is
        // removed at 0, i returns to 0 and B is checked next. Entries whose cancel returns false
        // stay in the list.
        for (int i = 0; i < localAlarms.size(); i++) {

            boolean cancelled = new AlarmScheduler(getActivity()).cancelAlarm(localAlarms.get(i).bus_id,
                    localAlarms.get(i).busstop_id, localAlarms.get(i).busstop_name);
            if (cancelled) {
                localAlarms.remove(i);
                i--;
                // The cache row is rewritten after every removal, so it holds only the alarms not
                // yet cancelled.
                new ApiCacheDatabase(getActivity()).saveRow(new DBRow("",
                        new UserData(getActivity()).getUserId(),
                        getString(R.string.api_get_local_alarm),
                        new Gson().toJson(localAlarms), ""));
            }
        }
    }

    @Override
    public boolean checkResponse(final BaseObject response, final Map<String, Object> params, Map<String, Object> source, String assertion) {
        // Only the login reply is handled here; any other assertion just returns the status.
        if (assertion.equals(getString(R.string.api_post_login))) {
            if (response.isStatus()) {
                // Runs before the profile is copied, so it still sees the user id stored before
                // this login.
                syncLocalAlarms();



                // The data is turned back into a JSON string and parsed into ESRegister.
                loginResponse = new Gson().fromJson(String.valueOf(response.getData()), ESRegister.class);

                // Settings and profile fields are copied one by one; the open page arrives as a
                // label and is stored as its code.
                userData.setGeneralNotify(loginResponse.settings.general_notify_close);
                userData.setFavNotify(loginResponse.settings.fav_notify_close);
                userData.setFirstname(loginResponse.user.getFirstname());
                userData.setLastname(loginResponse.user.getLastname());
                userData.setOpenPage(toOpenPageCode(loginResponse.settings.openpage));
                userData.setState(loginResponse.user.getState());
                userData.setEmail(loginResponse.user.getEmail());
                userData.setUserId(loginResponse.user.getUser_id());
                userData.setGoogleId(loginResponse.user.getGoogle_id());
                userData.setFacebookId(loginResponse.user.getFacebook_id());
                userData.setGender(loginResponse.user.getGender());
                userData.setTwitterId(loginResponse.user.getTwitter_id());
                userData.setTWUsername(loginResponse.user.getTwitter_name());
                userData.setGPUsername(loginResponse.user.getGoogle_name());
                userData.setFBUsername(loginResponse.user.getFacebook_name());
                userData.setAdres(loginResponse.user.getAddress());
                userData.setPhone(loginResponse.user.getPhonenumber());
                userData.setBirthdate(loginResponse.user.getBirthdate());


                ((BackStackFragment) getParentFragment()).popFragment();



                // Null favorite lists are replaced by empty lists, so each of the three buses
                // receives exactly one update on every successful login.
                if (loginResponse.bus_fav != null) {
                    EventBusProvider.getInstance().post(new OnFavBusesUpdate(loginResponse.bus_fav));
                } else {
                    EventBusProvider.getInstance().post(new OnFavBusesUpdate(new ArrayList<>()));
                }
                if (loginResponse.busstop_fav != null) {
                    FavStopsBusProvider.getInstance().post(new OnFavBusStopsUpdate(loginResponse.busstop_fav));
                } else {
                    FavStopsBusProvider.getInstance().post(new OnFavBusStopsUpdate(new ArrayList<>()));
                }

                if (loginResponse.kentkart_fav != null) {
                    SmartCardBus.getInstance().post(new OnSmartCardUpdate(loginResponse.kentkart_fav));
                } else {
                    SmartCardBus.getInstance().post(new OnSmartCardUpdate(new ArrayList<>()));
                }


            }
        }
        // Whatever endpoint replied, the result is the response status.
        return response.isStatus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before any reply reaches checkResponse, which writes into it.
        userData = new UserData(getActivity());

        AnalyticsTracker.trackScreen(getActivity(), "Giris Yap Ekrani");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binds query to this view; validateInput and requestLogin read the text fields through
        // it.
        query = new AQuery(getActivity(), view);
        new CustomActionBar(getActivity(), getSupportActionBar()).setTitle(getString(R.string.giris_yap));


        query.id(R.id.btn_login).clicked(new LoginClickListener(this));
        query.id(R.id.btn_forgot_pass).clicked(new ForgotPasswordClickListener(this));
    }
}
