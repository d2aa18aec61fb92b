/*
 * Collects the settings for a bus alarm (stop, days, check interval, start and end times) and
 * sends them to the set-bus-alarm API. Stop and day choices come back from pushed child screens
 * through AlarmBusstopEventBus and AlarmDaysEventBus, which the fragment subscribes to from
 * onCreate until onDestroy. The picker dialogs write times and interval straight into its
 * package-private fields. onViewCreated redraws the form from those fields, and saveAlarm reads
 * them to build the request. A successful response pops the form off the parent back stack.
 */
package com.drarevo.eshot.busalarm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.squareup.otto.Subscribe;
import com.google.gson.Gson;
import com.drarevo.eshot.R;
import com.drarevo.eshot.utils.AnalyticsTracker;
import com.drarevo.eshot.base.BackStackFragment;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.holders.AlarmBusstopEventBus;
import com.drarevo.eshot.holders.AlarmDaysEventBus;
import com.drarevo.eshot.helpers.AlarmScheduler;
import com.drarevo.eshot.helpers.ApiCacheDatabase;
import com.drarevo.eshot.helpers.CustomActionBar;
import com.drarevo.eshot.listeners.OnAlarmBusstopUpdate;
import com.drarevo.eshot.listeners.OnAlarmDaysUpdate;
import com.drarevo.eshot.models.AlarmDays;
import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.models.businfo.ESBusInfo;
import com.drarevo.eshot.models.user.UserData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BusAlarmFragment extends BaseFragment {

    ESBusInfo busInfo;
    String busId;
    String busstopId;
    private String busstopTitle;
    /**
     * The day rows, shared by reference with AlarmDaysFragment; their checked flags are the
     * selected days.
     */
    ArrayList<AlarmDays> alarmDays;
    ArrayList<String> selectedDayValues;

    /**
     * Interval as text, 3 to 10 from the interval picker; it is null until one is chosen.
     */
    String intervalMinutes;

    /**
     * The hour is two digits and the minute is one of 00, 15, 30 or 45, set by the start and end
     * picker dialogs; each stays null until picked.
     */
    String startHour;
    String startMinute;
    String endHour;
    String endMinute;
    private AlarmScheduler alarmScheduler;
    private ApiCacheDatabase helper;
    private UserData userData;

    /**
     * busId is the line number from busInfo.title.HatNo; busInfo later also supplies the stop list
     * and the line title.
     */
    public static BusAlarmFragment newInstance(ESBusInfo busInfo) {

        BusAlarmFragment fragment = new BusAlarmFragment();
        fragment.busInfo = busInfo;
        fragment.busId = busInfo.title.HatNo;
        return fragment;

    }

    /**
     * Joins the short_title of checked days with commas in list order; for example, checking A and
     * C out of A, B, C gives A,C. It returns an empty string when none is checked, and callers use
     * that as the nothing-selected test.
     */
    private String daysToText(ArrayList<AlarmDays> days) {
        String text = "";

        for (AlarmDays alarmDay : days) {
            if (alarmDay.checked)
                text = text.equals("") ? alarmDay.short_title : text + "," + alarmDay.short_title;
        }
        return text;
    }

    /**
     * Expects a stop to have been chosen, since busstopId and busstopTitle are trimmed here.
     */
    final void saveAlarm() {
        Map<String, Object> params = new HashMap<>();

        params.put("bus_id", busId.trim());
        params.put("bus_title", busInfo.title.HatAdi.trim());
        params.put("busstop_id", busstopId.trim());
        params.put("busstop_title", busstopTitle.trim());
        params.put("timediffer", intervalMinutes);
        // Times are sent as HH:MM:SS with seconds fixed at 00; for example, start hour 07 and
        // minute 45 gives 07:45:00.
        params.put("checktime_start", startHour + ":" + startMinute + ":" + "00");
        params.put("checktime_last", endHour + ":" + endMinute + ":" + "00");
        // The checked day values, as the screen shows them, are sent as a JSON array string.
        params.put("days_array", new Gson().toJson(collectDayValues()).toString());

        createApiCall(getString(R.string.base_url) + getString(R.string.api_set_bus_alarm), params).send();
    }

    /**
     * Reads the alarmDays field rather than a parameter, so it follows whichever list was last
     * assigned there. It returns the value of each checked day in list order, or an empty list if
     * none is checked.
     */
    private ArrayList<String> collectDayValues() {
        ArrayList<String> days = new ArrayList<>();
        for (AlarmDays alarmDay : alarmDays) {
            if (alarmDay.checked)
                days.add(alarmDay.value);
        }

        return days;
    }

    /**
     * Only the set-alarm call is handled here. Success closes the form, and failure re-enables the
     * button wired to SetAlarmClickListener so another attempt can be made.
     */
    @Override
    public boolean checkResponse(BaseObject baseObject, Map<String, Object> params, Map<String, Object> headers, String url) {
        if (url.equals(getString(R.string.api_set_bus_alarm))) {
            if (baseObject.isStatus()) {
                ((BackStackFragment) getParentFragment()).popFragment();
            } else {
                query.id(R.id.btn_search_drk).enabled(true);
            }
        }
        return false;
    }

    /**
     * Otto calls this for each OnAlarmBusstopUpdate posted while the fragment is registered; a
     * null stop leaves the current choice as it was.
     */
    @Subscribe
    public void onAlarmBusstopUpdate(OnAlarmBusstopUpdate update) {
        if (update.mBusstop != null) {
            busstopId = update.mBusstop.busstop_id;
            busstopTitle = update.mBusstop.title;
            query.id(R.id.title_bas).text(update.mBusstop.title);
        }
    }

    @Subscribe
    public void onAlarmDaysUpdate(OnAlarmDaysUpdate update) {
        if (update.days != null) {
            // Assigned before collectDayValues runs, because that method reads the field. When
            // nothing is checked, the row shows the day-selection prompt instead of an empty
            // label.
            alarmDays = update.days;
            query.id(R.id.title_ilce).text(daysToText(update.days).equals("") ? getString(R.string.gun_seciniz) : daysToText(update.days));
            selectedDayValues = collectDayValues();
            query.id(R.id.done2).visible();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        alarmScheduler = new AlarmScheduler(getActivity());
        helper = new ApiCacheDatabase(getActivity());
        userData = new UserData(getActivity());

        // Registering in onCreate rather than with the view keeps updates arriving while a child
        // screen covers this one; onDestroy unregisters from both buses.
        AlarmBusstopEventBus.getInstance().register(this);
        AlarmDaysEventBus.getInstance().register(this);

        AnalyticsTracker.trackScreen(getActivity(), "Otobus Alarm Kur Ekrani");

        // Starts from the day list AlarmDays builds; its checked flags decide which days are shown
        // and sent.
        AlarmDays days = new AlarmDays(getActivity());
        alarmDays = days.getDays();

        selectedDayValues = collectDayValues();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bus_alarm, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AlarmBusstopEventBus.getInstance().unregister(this);
        AlarmDaysEventBus.getInstance().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        query = new AQuery(getActivity(), view);

        new CustomActionBar(getActivity(), getSupportActionBar()).setTitle(getString(R.string.alarm_kur));

        // Each block writes back a choice already held in the fields, so a rebuilt view shows what
        // was picked before; a null or empty field leaves the layout's default.
        if (busstopTitle != null) {
            query.id(R.id.title_bas).text(busstopTitle);
            query.id(R.id.done).visible();
        }
        if (!daysToText(alarmDays).equals("")) {
            query.id(R.id.title_ilce).text(daysToText(alarmDays));
            query.id(R.id.done2).visible();
        }
        if (intervalMinutes != null) {
            query.id(R.id.title_aralik).text(intervalMinutes + getString(R.string.dk));
            query.id(R.id.done3).visible();
        }
        if (startHour != null) {
            query.id(R.id.title_baslangic).text(startHour + ":" + startMinute);
        }
        if (endHour != null) {
            query.id(R.id.title_bitis).text(endHour + ":" + endMinute);
        }

        // Each listener keeps a reference to this fragment and stores its result in the fields
        // above.
        query.id(R.id.row_bas).clicked(new BusStopRowClickListener(this));
        query.id(R.id.title_baslangic).clicked(new StartTimeRowListener(this));
        query.id(R.id.title_bitis).clicked(new EndTimeRowListener(this));
        query.id(R.id.row_aralik).clicked(new IntervalRowListener(this));
        query.id(R.id.row_ilce).clicked(new DaysRowListener(this));
        query.id(R.id.btn_search_drk).clicked(new SetAlarmClickListener(this));
    }


}
