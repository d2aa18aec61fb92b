/*
 * Sets an alarm for one smart card. The card alias comes from the fragment arguments, and two rows
 * open pickers that fill checkTime and checkLimit. The submit button sends both values with the
 * alias to the alarm endpoint, but only once both are set. A successful reply shows a popup whose
 * confirm pops this screen off its parent's back stack. The row dialogs write through query, so
 * onViewCreated assigns it before attaching any listener.
 */
package com.drarevo.eshot.smartcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drarevo.eshot.R;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.helpers.CustomActionBar;
import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.holders.SmartCardAlarmBus;
import com.drarevo.eshot.utils.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

public class AlarmFragment extends BaseFragment {
    private String alias;

    /**
     * Creating the screen this way is required, because onCreate reads alias from the arguments
     * bundle set here.
     */
    public static AlarmFragment newInstance(String alias) {
        final AlarmFragment f = new AlarmFragment();
        final Bundle args = new Bundle();
        args.putString("alias", alias);
        f.setArguments(args);
        return f;
    }

    /**
     * Both stay null until the matching picker confirms: TimeRowDialog stores a string such as
     * 08:30:00 and LimitRowDialog one such as 15.
     */
    String checkTime;
    String checkLimit;

    /**
     * Reached only after AlarmSubmitListener has checked that both values are non-null; the reply
     * arrives in checkResponse.
     */
    public void submitAlarm() {
        final Map<String, Object> params = new HashMap<>();
        params.put("checktime", checkTime);
        params.put("checklimit", checkLimit);
        params.put("alias", alias);
        createApiCall(getString(R.string.base_url) + getString(R.string.api_set_kk_alarm), params).send();
    }

    @Override
    public boolean checkResponse(BaseObject response, Map<String, Object> params, Map<String, Object> headers, String url) {
        // A failed status shows no popup here; the status is returned either way.
        if (response.isStatus()) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                    .setContentText(response.getMessage())
                    .setTitleText("")
                    .setConfirmText(getString(R.string.popup_tamam))
                    .setConfirmClickListener(new AlarmResultCallback(this)
                    ).show();
        }
        return response.isStatus();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alias = getArguments().getString("alias");
        SmartCardAlarmBus.getInstance().register(this);
        AnalyticsTracker.trackScreen(getActivity(), "Akilli Kart Alarm Kur Ekrani");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_smartcard_alarm, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        query = new com.androidquery.AQuery(getActivity(), view);
        new CustomActionBar(getActivity(), getSupportActionBar()).setTitle(getString(R.string.alarm_kur));
        query.id(R.id.row_ilce).clicked(new TimeRowClickListener(this));
        query.id(R.id.row_kapi).clicked(new LimitRowClickListener(this));
        query.id(R.id.btn_search_drk).clicked(new AlarmSubmitListener(this));
    }
}
