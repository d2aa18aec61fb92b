/*
 * Shows the user profile and signs users up, or links their accounts, through Facebook, Twitter
 * and Google Plus. onCreate loads UserData, onCreateView finds or creates the shared social
 * network manager, and onViewCreated draws the views and wires every row's click listener. The
 * three social login callbacks each build a parameter map of device, location and token data. Each
 * one then posts it to the link endpoint for an active user, or to the social register endpoint
 * otherwise, and falls back to an email prompt when no address is available. checkResponse
 * dispatches replies by endpoint name, stores the returned user in UserData, posts favourites and
 * smart cards on three event buses and refreshes the views.
 */
package com.drarevo.eshot.account.social;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.github.gorbin.asne.core.SocialNetwork;
import com.github.gorbin.asne.core.SocialNetworkManager;
import com.github.gorbin.asne.core.listener.OnLoginCompleteListener;
import com.github.gorbin.asne.core.listener.OnRequestSocialPersonCompleteListener;
import com.github.gorbin.asne.core.persons.SocialPerson;
import com.github.gorbin.asne.twitter.TwitterPerson;
import com.github.gorbin.asne.twitter.TwitterSocialNetwork;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.google.gson.Gson;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnProfileListener;
import com.drarevo.eshot.R;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.holders.FavStopsBusProvider;
import com.drarevo.eshot.holders.EventBusProvider;
import com.drarevo.eshot.holders.SmartCardBus;
import com.drarevo.eshot.holders.GooglePlusLoginBus;
import com.drarevo.eshot.helpers.CustomActionBar;
import com.drarevo.eshot.helpers.DateUtils;
import com.drarevo.eshot.listeners.OnFavBusStopsUpdate;
import com.drarevo.eshot.listeners.OnFavBusesUpdate;
import com.drarevo.eshot.listeners.OnGooglePlusLoginListener;
import com.drarevo.eshot.listeners.OnSmartCardUpdate;
import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.models.GooglePlusUser;
import com.drarevo.eshot.models.MSetup;
import com.drarevo.eshot.models.user.ESRegister;
import com.drarevo.eshot.models.user.UserData;
import com.drarevo.eshot.utils.AnalyticsTracker;
import com.drarevo.eshot.utils.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * <p/>
 * Profile Fragment
 */
public class ProfileFragment extends BaseFragment implements OnLoginCompleteListener,
        OnRequestSocialPersonCompleteListener, SocialNetworkManager.OnInitializationCompleteListener {

    /**
     * Created in onCreate and read by nearly every method; its state string drives most branches,
     * with "active" selecting the linked-account layout and link endpoint.
     */
    UserData userData;
    /**
     * Assigned only in connectNetwork, to the network whose login just succeeded.
     */
    private SocialNetwork socialNetwork;
    /**
     * Static and shared: it holds the manager found on, or attached to, the current activity;
     * every instance of this fragment overwrites it, and clears it in onDestroy.
     */
    public static SocialNetworkManager socialManager;
    /**
     * Taken from SimpleFacebook.getInstance() in onCreate and used on logout to end a live
     * Facebook session.
     */
    SimpleFacebook facebookSession;
    /**
     * Both Facebook callbacks are created once per fragment instance and keep a reference to it.
     */
    OnLoginListener facebookSessionCallback = new FacebookLoginCallback(this);
    OnProfileListener facebookRequestCallback = new FacebookGraphCallback(this);


    /**
     * Called from onLoginSuccess with the reported network id; socialManager must still be set by
     * onCreateView, because onDestroy nulls it and the lookup would then throw.
     */
    void connectNetwork(int networkID) {
        // Stores the requested network and registers this fragment for its person results before
        // requesting them with requestCurrentPerson().
        socialNetwork = socialManager.getSocialNetwork(networkID);
        socialNetwork.setOnRequestCurrentPersonCompleteListener(this);
        socialNetwork.requestCurrentPerson();
    }


    @Override
    public void onSocialNetworkManagerInitialized() {
        // Registered only when onCreateView creates a new manager; it attaches this fragment as
        // the login listener of each network that finished initializing.
        for (SocialNetwork network : socialManager.getInitializedSocialNetworks()) {
            network.setOnLoginCompleteListener(this);
        }
    }

    @Override
    public void onLoginSuccess(int id) {
        connectNetwork(id);
    }

    @Override
    public void onError(int id, String requestID, String errorMessage, Object data) {
        // Shown for errors from any network id or request, with the raw message appended.
        Toast.makeText(getActivity(), "ERROR: " + errorMessage, Toast.LENGTH_LONG).show();
    }

    private GoogleApiClient buildGoogleClient() {
        // Requests the Plus API and the Plus login scope; checkResponse uses it only in the logout
        // branch, to clear the default account and revoke access.
        return new GoogleApiClient.Builder(getActivity()).addApi(Plus.API,
                Plus.PlusOptions.builder().build()).addScope(Plus.SCOPE_PLUS_LOGIN).build();
    }

    /**
     * Parses the reply data as MSetup, keeps the server's user id and state, and sets the name to
     * the guest and user strings. It then empties favourites and cards on all three buses; unlike
     * the guest branch of checkResponse, it leaves gender untouched.
     */
    void applyGuestSetup(BaseObject responseObj, String token) {
        Gson gson = new Gson();
        MSetup setup = gson.fromJson(String.valueOf(responseObj.getData()), MSetup.class);

        userData.setUserId(setup.user.getUser_id());
        userData.setState(setup.user.getState());
        userData.setFirstname(getString(R.string.guest));
        userData.setLastname(getString(R.string.user));

        // Apply and notify new settings.
        EventBusProvider.getInstance().post(
                new OnFavBusesUpdate(new ArrayList<>()));
        FavStopsBusProvider.getInstance().post(
                new OnFavBusStopsUpdate(new ArrayList<>()));
        SmartCardBus.getInstance().post(
                new OnSmartCardUpdate(new ArrayList<>()));

        // Update views after notifying the emptied favourites and cards.
        updateViews();
    }


    @Override
    public void onRequestSocialPersonSuccess(int id, SocialPerson socialPerson) {
        // Every successful person request goes to TwitterPersonPrompt, whatever network id it came
        // from; the id is not checked.
        new TwitterPersonPrompt(this, getActivity(), socialPerson);
    }


    /*
    Social Network Callbacks
     */
    public void onFacebookLogin(Profile user, String Token) {
        // The map is either sent at once or handed to SocialEmailPrompt, so every key the server
        // expects must be in it before the state check.
        Map<String, Object> params = new HashMap<>();

        // Uses the last known fix; with none, lat and lng hold the string "0", otherwise Double
        // values, so the map carries mixed types.
        Location lastLocation = io.nlopez.smartlocation.SmartLocation.with(getActivity()).location().oneFix().getLastLocation();
        params.put("lat", lastLocation == null ? "0" : lastLocation.getLatitude());
        params.put("lng", lastLocation == null ? "0" : lastLocation.getLongitude());
        params.put("deviceId", DeviceInfo.getAndroidId(getActivity()));
        params.put("device", DeviceInfo.getDeviceName());
        params.put("token_type", getString(R.string.token_type));
        params.put("osType", DeviceInfo.getOsType());
        params.put("osVersion", DeviceInfo.getOsVersion());
        params.put("app_version", DeviceInfo.getAppVersion(getActivity()));
        params.put("token", Token);
        params.put("firstname", user.getFirstName());
        params.put("lastname", user.getLastName());
        params.put("environment", "android");

        params.put("auth_type", "facebook");
        params.put("auth_id", user.getId());
        params.put("gender", user.getGender());

        // The whole profile's toString() goes along as meta, next to the separately extracted
        // fields.
        params.put("meta", user.toString());

        // getState() must not return null here, since equals is called on it; an active user only
        // links the account and sends no email or birthdate.
        if (userData.getState().equals("active")) {
            // This is check for already logged in user, so user is linking a facebook account to
            // current user.
            params.put("auth_name", user.getName());

            createApiCall(getString(R.string.base_url) + getString(R.string.api_post_link_social_account), params)
                    .send();
        } else {
            // This is check for details for registration of an unauthorized/guest user.
            params.put("facebook_name", user.getName());

            // Any failure reading the location, such as a missing location object, sends an empty
            // location instead.
            try {
                params.put("location", user.getLocation().getName());
            } catch (Exception ex) {
                params.put("location", "");
            }

            // Only full dates pass: "03/25/1990" (10 chars) becomes "25/03/1990" because
            // replaceFirst swaps just the first two number groups, while a year-less "03/25" (5
            // chars) sends no birthdate.
            if (user.getBirthday().length() > 8) {
                DateUtils utils = new DateUtils();
                // Facebook gives MM/dd/yyyy, so month and day change places before the reorder.
                params.put("birthdate", utils.reorderDateParts(user.getBirthday().replaceFirst("(\\d+)/(\\d+)", "$2/$1"), "/", "-"));
            }

            // A null email throws inside this try and lands in the catch, so a null email and the
            // literal string "null" both end at SocialEmailPrompt.
            try {
                // Register directly when an email is available, otherwise prompt for one.
                if (!user.getEmail().equals("null")) {
                    params.put("email", user.getEmail());
                    params.put("input_type", "social");

                    String apiName = "";
                    if (userData.getState().equals("active")) {
                        apiName = getString(R.string.api_post_link_social_account);
                    } else {
                        apiName = getString(R.string.api_post_register_social);
                    }

                    createApiCall(getString(R.string.base_url) + apiName, params)
                            .send();
                } else {
                    // No email came from Facebook, so ask the user for one.
                    new SocialEmailPrompt(this, getActivity(), params);
                }
            } catch (Exception ex) {
                // Receives the same map, so the prompt can add the email before anything is sent.
                new SocialEmailPrompt(this, getActivity(), params);
            }
        }
    }

    /**
     * Mirrors onFacebookLogin but sends no lastname, gender, location or birthdate, and uses the
     * screen name both as auth_name when linking and as twitter_name when registering.
     */
    public void onTwitterLogin(TwitterPerson user, String Token) {
        DeviceInfo info = new DeviceInfo();
        Map<String, Object> params = new HashMap<>();

        Location lastLocation = io.nlopez.smartlocation.SmartLocation.with(getActivity()).location().oneFix().getLastLocation();
        params.put("lat", lastLocation == null ? "0" : lastLocation.getLatitude());
        params.put("lng", lastLocation == null ? "0" : lastLocation.getLongitude());
        params.put("deviceId", info.getAndroidId(getActivity()));
        params.put("device", info.getDeviceName());
        params.put("token_type", getString(R.string.token_type));
        params.put("osType", info.getOsType());
        params.put("osVersion", info.getOsVersion());
        params.put("app_version", info.getAppVersion(getActivity()));
        params.put("token", Token);
        params.put("firstname", user.name);
        params.put("environment", "android");
        params.put("auth_type", "twitter");
        params.put("auth_id", user.id);
        params.put("meta", user.toString());


        if (userData.getState().equals("active")) {
            // This is checked for already logged in user, so user is linking a twitter account
            // to current user.
            params.put("auth_name", user.screenName);

            createApiCall(getString(R.string.base_url) + getString(R.string.api_post_link_social_account), params)
                    .send();
        } else {
            // This is check for details for registration of an unauthorized/guest user.
            params.put("twitter_name", user.screenName);

            try {
                // Register directly when an email is available, otherwise prompt for one.
                if (!user.email.equals("null")) {
                    params.put("email", user.email);
                    params.put("input_type", "social");

                    String apiName = "";
                    if (userData.getState().equals("active")) {
                        apiName = getString(R.string.api_post_link_social_account);
                    } else {
                        apiName = getString(R.string.api_post_register_social);
                    }

                    createApiCall(getString(R.string.base_url) + apiName, params)
                            .send();
                } else {
                    // No email came from Twitter, so ask the user for one.
                    new SocialEmailPrompt(this, getActivity(), params);
                }
            } catch (Exception ex) {
                new SocialEmailPrompt(this, getActivity(), params);
            }
        }
    }


    /**
     * GooglePlus authorization was passed successfully.
     * Use this to register passed user info to App Server
     *
     * @param user  User info
     * @param email Email address, or null when it is not available.
     * @param Token Access token for future operations
     */
    public void onGooglePlusAuth(GooglePlusUser user, String email, String Token) {

        // Unlike the Facebook and Twitter paths, the email arrives as a separate argument and is
        // tested against null, not the string "null".
        DeviceInfo info = new DeviceInfo();
        Map<String, Object> params = new HashMap<>();

        // These parameters must be put for both Register and Link API to App Server
        params.put("deviceId", info.getAndroidId(getActivity()));
        params.put("device", info.getDeviceName());
        params.put("token_type", getString(R.string.token_type));
        params.put("osType", info.getOsType());
        params.put("osVersion", info.getOsVersion());
        params.put("app_version", info.getAppVersion(getActivity()));
        params.put("token", Token);
        params.put("firstname", user.name);
        params.put("environment", "android");
        params.put("auth_id", user.id);
        params.put("auth_type", "google");

        Location lastLocation = io.nlopez.smartlocation.SmartLocation.with(getActivity()).location().oneFix().getLastLocation();
        params.put("lat", lastLocation == null ? "0" : lastLocation.getLatitude());
        params.put("lng", lastLocation == null ? "0" : lastLocation.getLongitude());
        // meta holds the GooglePlusUser object itself rather than its toString() as in the other
        // two logins.
        params.put("meta", user);

        if (userData.getState().equals("active")) {
            // This is checked for already logged in user, so user is linking a google account
            // to current user.
            params.put("auth_name", user.name);

            createApiCall(getString(R.string.base_url) + getString(R.string.api_post_link_social_account), params)
                    .send();
        } else {
            // This is check for details for registration of an unauthorized/guest user.
            params.put("google_name", user.name);

            try {
                // Register directly when an email is available, otherwise prompt for one.
                if (email != null) {
                    params.put("email", email);
                    params.put("input_type", "social");

                    String apiName = "";
                    if (userData.getState().equals("active")) {
                        apiName = getString(R.string.api_post_link_social_account);
                    } else {
                        apiName = getString(R.string.api_post_register_social);
                    }

                    createApiCall(getString(R.string.base_url) + apiName, params)
                            .send();
                } else {
                    // No email came from Google, so ask the user for one.
                    new SocialEmailPrompt(this, getActivity(), params);
                }
            } catch (Exception ex) {
                new SocialEmailPrompt(this, getActivity(), params);
            }
        }
    }

    /**
     * Posts the logout request to the backend.
     *
     * @param token Access token
     */
    public void postLogout(String token) {
        // Sends the OS type as environment, where the login calls send the literal "android".
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("token_type", getString(R.string.token_type));

        params.put("environment", DeviceInfo.getOsType());
        params.put("deviceId", DeviceInfo.getAndroidId(getActivity()));
        params.put("device", DeviceInfo.getDeviceName());
        params.put("osType", DeviceInfo.getOsType());
        params.put("osVersion", DeviceInfo.getOsVersion());
        params.put("app_version", DeviceInfo.getAppVersion(getActivity()));

        createApiCall(getString(R.string.base_url) + getString(R.string.api_post_logout), params)
                .send();
    }


    /**
     * Matches the reply against four endpoint names; any other name changes nothing, and the
     * result is always responseObj.isStatus().
     */
    @Override
    public boolean checkResponse(BaseObject responseObj, Map<String, Object> requestData,
                                 Map<String, Object> callbackData, String itemName) {

        if (itemName.equals(getString(R.string.api_post_register_social))) {
            if (responseObj.isStatus()) {

                Gson gson = new Gson();
                // Register replies carry the user, settings and three favourite lists; the user
                // fields below replace the stored profile field by field.
                ESRegister setup = gson.fromJson(String.valueOf(responseObj.getData()), ESRegister.class);

                userData.setGeneralNotify(setup.settings.general_notify_close);
                userData.setFavNotify(setup.settings.fav_notify_close);
                // The server sends the opening page by name; pageCodeFor turns it into the stored
                // code, for example "Akıllıkart" into "1".
                userData.setOpenPage(this.pageCodeFor(setup.settings.openpage));
                userData.setState(setup.user.getState());
                userData.setEmail(setup.user.getEmail());
                userData.setUserId(setup.user.getUser_id());
                userData.setGender(setup.user.getGender());
                userData.setGoogleId(setup.user.getGoogle_id());
                userData.setFacebookId(setup.user.getFacebook_id());
                userData.setTwitterId(setup.user.getTwitter_id());
                userData.setGPUsername(setup.user.getGoogle_name());
                userData.setTWUsername(setup.user.getTwitter_name());
                userData.setFBUsername(setup.user.getFacebook_name());
                userData.setFirstname(setup.user.getFirstname());
                userData.setLastname(setup.user.getLastname());
                userData.setAdres(setup.user.getAddress());
                userData.setPhone(setup.user.getPhonenumber());
                userData.setBirthdate(setup.user.getBirthdate());

                // Refreshes the layout for the new state before the buses are notified.
                updateViews();

                // A missing list is replaced by an empty one, so each bus receives a list and old
                // favourites are cleared.
                if (setup.bus_fav != null) {
                    EventBusProvider.getInstance().post(new OnFavBusesUpdate(setup.bus_fav));
                } else {
                    EventBusProvider.getInstance().post(
                            new OnFavBusesUpdate(new ArrayList<>()));
                }

                if (setup.busstop_fav != null) {
                    FavStopsBusProvider.getInstance().post(
                            new OnFavBusStopsUpdate(setup.busstop_fav));
                } else {
                    FavStopsBusProvider.getInstance().post(
                            new OnFavBusStopsUpdate(new ArrayList<>()));
                }

                if (setup.kentkart_fav != null) {
                    SmartCardBus.getInstance().post(
                            new OnSmartCardUpdate(setup.kentkart_fav));
                } else {
                    SmartCardBus.getInstance().post(
                            new OnSmartCardUpdate(new ArrayList<>()));
                }

                // Update views again after notifying BusStops, BusFavs and SmartCards.
                updateViews();
            }
        }
        else if (itemName.equals(getString(R.string.api_post_link_social_account))) {
            if (responseObj.isStatus()) {
                Gson gson = new Gson();
                ESRegister setup = gson.fromJson(String.valueOf(responseObj.getData()), ESRegister.class);

                // Linking updates only user fields; notification settings, opening page and
                // favourites stay as they were.
                userData.setState(setup.user.getState());
                userData.setEmail(setup.user.getEmail());
                userData.setUserId(setup.user.getUser_id());
                userData.setGender(setup.user.getGender());
                userData.setTWUsername(setup.user.getTwitter_name());
                userData.setGPUsername(setup.user.getGoogle_name());
                userData.setFBUsername(setup.user.getFacebook_name());
                userData.setGoogleId(setup.user.getGoogle_id());
                userData.setFacebookId(setup.user.getFacebook_id());
                userData.setTwitterId(setup.user.getTwitter_id());
                userData.setAdres(setup.user.getAddress());
                userData.setPhone(setup.user.getPhonenumber());
                userData.setBirthdate(setup.user.getBirthdate());
                userData.setFirstname(setup.user.getFirstname());
                userData.setLastname(setup.user.getLastname());

                updateViews();
            }
        }
        else if (itemName.equals(getString(R.string.api_post_logout))) {

            if (responseObj.isStatus()) {

                new SocialObjectPrompt(this, getActivity(), responseObj);

                // Each sign-out step swallows its own exception, so a failure in one network does
                // not stop the others or the local clearing below.
                try {
                    if (this.facebookSession.isLogin()) {
                        this.facebookSession.logout(new EmptyCallback(this));
                    }
                } catch (Exception ex) {

                }

                try {
                    // Throws and is skipped if socialManager was already cleared by onDestroy or
                    // holds no Twitter network.
                    SocialNetwork twitterNetwork = socialManager.getSocialNetwork(TwitterSocialNetwork.ID);
                    if(twitterNetwork.isConnected()) {
                        twitterNetwork.logout();
                    }
                } catch (Exception ex) {

                }

                // Clears social ids and names and personal details, but keeps state, user id,
                // email and name; this branch does not call updateViews.
                userData.setTWUsername("");
                userData.setGPUsername("");
                userData.setFBUsername("");
                userData.setFacebookId("");
                userData.setTwitterId("");
                userData.setGoogleId("");
                userData.setGender("");
                userData.setAdres("");
                userData.setPhone("");
                userData.setBirthdate("");

                try {
                    // Remove google plus connection.

                    GoogleApiClient client = buildGoogleClient();
                    client.connect();
                    Plus.AccountApi.clearDefaultAccount(client);
                    Plus.AccountApi.revokeAccessAndDisconnect(client);
                } catch (Exception ex) {
                    // Do nothing.
                }

            }
        } else if (itemName.equals(getString(R.string.api_post_register_guest))) {
            // Same steps as applyGuestSetup, plus clearing the stored gender.
            if (responseObj.isStatus()) {

                Gson gson = new Gson();
                MSetup setup = gson.fromJson(String.valueOf(responseObj.getData()), MSetup.class);

                userData.setUserId(setup.user.getUser_id());
                userData.setState(setup.user.getState());
                userData.setFirstname(getString(R.string.guest));
                userData.setLastname(getString(R.string.user));
                userData.setGender("");

                // Apply and notify new settings.
                EventBusProvider.getInstance().post(
                        new OnFavBusesUpdate(new ArrayList<>()));
                FavStopsBusProvider.getInstance().post(
                        new OnFavBusStopsUpdate(new ArrayList<>()));
                SmartCardBus.getInstance().post(
                        new OnSmartCardUpdate(new ArrayList<>()));

                updateViews();
            }
        }
        return responseObj.isStatus();
    }

    /**
     * Builds fields for getting details on 'first place' level information
     * from Facebook's Graph Request API.
     *
     * @return the built field properties
     */
    public Profile.Properties buildFacebookFields() {
        // These fields feed onFacebookLogin's getters; when the account shares no email, the
        // registration path falls back to the email prompt.
        return new Profile.Properties.Builder()
                .add("id")
                .add("first_name")
                .add("last_name")
                .add("gender")
                .add("birthday")
                .add("name")
                .add("email")
                .add("location")
                .build();
    }


    /**
     * OnCreate event for fragment
     *
     * @param savedInstanceState saved state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // userData must exist before onCreateView and onViewCreated, because updateViews reads its
        // state.
        super.onCreate(savedInstanceState);

        userData = new UserData(getActivity());

        if (userData.getState().equals("active")) {
            AnalyticsTracker.trackScreen(getActivity(), "Profil Ekrani");
        } else {
            AnalyticsTracker.trackScreen(getActivity(), "Konuk Kullanici Profil Ekrani");
        }

        this.facebookSession = SimpleFacebook.getInstance();

        // Subscribe to Google Plus login results.
        GooglePlusLoginBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unsubscribe from Google Plus login results.
        GooglePlusLoginBus.getInstance().unregister(this);
        // Clears the static manager for all instances, so a later lookup must wait for
        // onCreateView to assign it again.
        socialManager = null;
    }

    @com.squareup.otto.Subscribe
    public void onGooglePlusLogin(OnGooglePlusLoginListener googleData) {
        // Events without a profile are ignored; only complete sign-ins reach the token prompt.
        if (googleData.profile != null) {
            new GooglePlusTokenPrompt(this, getActivity(), googleData);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Key and secret are read on every call but used only when a new manager has to be
        // created.
        final String consumerKey = getActivity().getString(R.string.twitter_consumer_key);
        final String consumerSecret = getActivity().getString(R.string.twitter_consumer_secret);

        // Reuse the social network manager already attached to the activity, if any.
        socialManager = (SocialNetworkManager)
                getActivity().getSupportFragmentManager().findFragmentByTag("SocialIntegrationMain.SOCIAL_NETWORK_TAG");
        // No manager under that tag yet: build one with a Twitter network and attach it to the
        // activity under the same tag, so later views reuse it.
        if (socialManager == null) {
            socialManager = new SocialNetworkManager();
            TwitterSocialNetwork twitter = new TwitterSocialNetwork(this,
                    consumerKey, consumerSecret, "oauth://ESHOT");
            socialManager.addSocialNetwork(twitter);
            getActivity().getSupportFragmentManager().beginTransaction().add(socialManager, "SocialIntegrationMain.SOCIAL_NETWORK_TAG").commit();
            // commit() only schedules the transaction, so setting the listener right after it
            // still comes before the manager is attached.
            socialManager.setOnInitializationCompleteListener(this);
        } else if (!socialManager.getInitializedSocialNetworks().isEmpty()) {
            //Initiate every network from social manager
            for (SocialNetwork network : socialManager.getInitializedSocialNetworks()) {
                network.setOnLoginCompleteListener(this);
            }
        }

        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    private void updateViews() {
        if (userData.getState().equals("active")) {
            query.id(R.id.logo).gone();
            query.id(R.id.relative_guest).gone();

            query.id(R.id.rl_logout).visible();
            query.id(R.id.relative_profile).visible();
            query.id(R.id.txt_name).text(userData.getFirstname().equals(getString(R.string.guest)) ?
                    userData.getTwitterId().equals("") ?
                            userData.getFirstname() + " " + userData.getLastname() :
                            "@" + userData.getTwitterId()
                    : userData.getFirstname() + " " + userData.getLastname());

        } else {
            query.id(R.id.relative_profile).gone();
            query.id(R.id.logo).visible();
            query.id(R.id.rl_logout).gone();
            query.id(R.id.relative_guest).visible();
            query.id(R.id.txt_name).text(userData.getFirstname() + " " + userData.getLastname());
        }


        // Only "guest" selects the sign-in texts; any other state picks connect texts or stored
        // names, and the Google row checks the stored username rather than the Google id.
        query.id(R.id.title_fb).text(userData.getState().equals("guest") ?
                getString(R.string.facebook_ile_giris_yap)
                :
                userData.getFacebookId().equals("") ?
                        getString(R.string.facebook_ile_baglan)
                        :
                        userData.getFBUsername()
        );
        query.id(R.id.title_tw).text(userData.getState().equals("guest") ?
                getString(R.string.twitter_ile_giris_yap)
                :
                userData.getTwitterId().equals("") ?
                        getString(R.string.twitter_ile_baglan)
                        :
                        "@" + userData.getTWUsername()
        );
        query.id(R.id.title_gp).text(userData.getState().equals("guest") ?
                getString(R.string.google_ile_giris_yap)
                :
                userData.getGPUsername().equals("") ?
                        getString(R.string.google_ile_baglan)
                        :
                        userData.getGPUsername()
        );

        // For an active user, each row whose account id is already stored is disabled.
        if (userData.getState().equals("active")) {
            // Disable the segment if user already got that connection on.
            if (!userData.getFacebookId().equals("")) {
                query.id(R.id.row_fb).enabled(false);
            }

            if (!userData.getTwitterId().equals("")) {
                query.id(R.id.row_tw).enabled(false);
            }

            if (!userData.getGoogleId().equals("")) {
                query.id(R.id.row_gp).enabled(false);
            }
        }
    }


    /**
     * Maps an opening page name to its page code.
     *
     * @param activeName name of the opening page
     * @return page code, "0" when the name is unknown
     */
    private String pageCodeFor(String activeName) {
        // Starts at "0", so an unknown name keeps that default.
        String code = "0";

        // Switching on a null String throws, so null is turned into "" and ends with code "0".
        switch (activeName == null ? "" : activeName) {
            case "Favorilerim":
                code = "0";
                break;
            case "Yakınımdakiler":
                code = "2";
                break;
            case "Akıllıkart":
                code = "1";
                break;
            case "Fazlası":
                code = "3";
                break;
        }

        return code;
    }


    /**
     * On View Created event for fragment
     *
     * @param view               created view
     * @param savedInstanceState saved state
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // query must be set before updateViews, which reads and writes the views through it.
        query = new AQuery(getActivity(), view);

        CustomActionBar header = new CustomActionBar(getActivity(), getSupportActionBar());
        header.setTitle(getString(R.string.profil));


        updateViews();

        // Each listener is built with this fragment, so clicks act on this instance's data.
        query.id(R.id.row_register).clicked(new OpenRegisterClickListener(this));

        query.id(R.id.row_login).clicked(new OpenLoginClickListener(this));

        query.id(R.id.row_mail).clicked(new OpenChangeMailClickListener(this));
        query.id(R.id.row_pass).clicked(new OpenChangePasswordClickListener(this));
        query.id(R.id.row_gender).clicked(new OpenEditProfileClickListener(this));

        query.id(R.id.row_fb).clicked(new FacebookLoginClickListener(this));
        query.id(R.id.row_tw).clicked(new TwitterLoginClickListener(this));
        query.id(R.id.row_gp).clicked(new GooglePlusLoginClickListener(this));

        query.id(R.id.row_logout).clicked(new LogoutClickListener(this));
    }
}
