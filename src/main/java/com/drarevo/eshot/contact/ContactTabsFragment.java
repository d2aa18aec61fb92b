/*
 * Hosts a two-page ViewPager, whose pages come from TabPagerAdapter on the child fragment manager,
 * and two tab buttons above it. selectTab styles the buttons and indicators. It is reached from
 * setupViews, from the page listener on a swipe, and from the two tab touch listeners, which also
 * move the pager. setupViews creates query before it calls selectTab(0), because selectTab works
 * through query.
 */
package com.drarevo.eshot.contact;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.drarevo.eshot.R;
import com.drarevo.eshot.lists.TabPagerAdapter;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.helpers.CustomActionBar;
import com.drarevo.eshot.helpers.Fonts;

/**
 * Two tabs: position 0 is the feedback form, position 1 the feedback query.
 */
public class ContactTabsFragment extends BaseFragment {

    /**
     * Package-visible so the tab touch listeners can call setCurrentItem on it.
     */
    ViewPager pager;
    private TabPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_contact, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new CustomActionBar(getActivity(), getSupportActionBar()).showLogo().reset();
        setupViews();
    }

    private void setupViews() {
        query = new AQuery(getActivity(), getView());
        // Runs before the pager is set up, so the first tab is styled before any page event
        // arrives.
        selectTab(0);
        pager = (ViewPager) getView().findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
        pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        pager.setOnPageChangeListener(new ContactPageChangeListener(this));
        // With two pages, a limit of one keeps both pages alive, so switching tabs does not
        // rebuild the other form.
        pager.setOffscreenPageLimit(1);
        query.id(R.id.btn_bus).typeface(Fonts.getSemiBoldFont(getActivity())).getButton().setOnTouchListener(new FeedbackTabTouchListener(this));
        query.id(R.id.btn_stop).typeface(Fonts.getSemiBoldFont(getActivity())).getButton().setOnTouchListener(new FeedbackQueryTabTouchListener(this));
    }

    private void updateIndicators(int selected) {
        // Indicators look inverted: tab 0 makes indicator_bus take invisible() and indicator_stop
        // take visible().
        if (selected == 0) {
            query.id(R.id.indicator_stop).visible();
            query.id(R.id.indicator_bus).invisible();
        } else {
            query.id(R.id.indicator_stop).invisible();
            query.id(R.id.indicator_bus).visible();
        }
    }

    /**
     * Any value other than 0 styles the indicators like tab 1, while the switch changes the
     * buttons only for 0 and 1.
     */
    final void selectTab(int selected) {

        updateIndicators(selected);

        switch (selected) {
            case 0: {
                // The selected button is disabled and held pressed so it reads as active; a
                // disabled view passes no touches to its OnTouchListener, so touching the current
                // tab does nothing.
                query.id(R.id.btn_bus).enabled(false).getButton().setPressed(true);
                query.id(R.id.btn_stop).enabled(true).getButton().setPressed(false);
            }
            break;
            case 1: {
                query.id(R.id.btn_bus).enabled(true).getButton().setPressed(false);
                query.id(R.id.btn_stop).enabled(false).getButton().setPressed(true);
            }
            break;
        }
    }
}
