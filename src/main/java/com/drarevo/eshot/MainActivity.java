/*
 * Hosts the app's four-tab screen, where each tab is a TabRootFragment told its index through the
 * tab_fragment argument. onCreate sends users without a stored user id to SetupActivity and reads
 * the type, type_id and message extras set by GcmIntentService. It shows the Hint screen once,
 * builds the tabs, and picks the starting tab from the notification type or the saved open page.
 * Tab colors and indicator views are set here at start and by TabChangeListener on every change.
 * Back presses and activity results go to fragments first.
 */
package com.drarevo.eshot;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.sromku.simple.fb.SimpleFacebook;
import com.drarevo.eshot.activities.Hint;
import com.drarevo.eshot.activities.SetupActivity;
import com.drarevo.eshot.base.BackStackFragment;
import com.drarevo.eshot.base.BaseActivity;
import com.drarevo.eshot.fragments.TabRootFragment;
import com.drarevo.eshot.helpers.Fonts;
import com.drarevo.eshot.models.user.UserData;

public class MainActivity extends BaseActivity {
	/**
	 * Public so TabChangeListener can read the current tab and recolor the tab widgets.
	 */
	public FragmentTabHost tabHost;
	private SimpleFacebook socialHelper;
	private UserData userData;	
	private String type;
	private String typeId;
	private String message;
	
	/**
	 * Builds one tab's indicator view from R.layout.tab_indicator, setting the label in the
	 * semi-bold font and the icon resource.
	 */
	private View createTabIndicator(String label, int resIcon) {
		View tabIndicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator, null,
				false);
		TextView tv = (TextView) tabIndicator.findViewById(R.id.tab_label);
		tv.setText(label);
		tv.setTypeface(Fonts.getSemiBoldFont(this));
		ImageView iv = (ImageView) tabIndicator.findViewById(R.id.tab_icon);
		iv.setImageResource(resIcon);
		return tabIndicator;
	}
		
	/**
	 * Valid positions are 0 to 3. The chosen tab's indicator gets visible() and the others get
	 * invisible(). Any other value leaves all indicators unchanged.
	 */
	void updateTabIndicators(int tabPos){
		if(tabPos == 0){
			query.id(R.id.indicator_fav).visible();
			query.id(R.id.indicator_sc).invisible();
			query.id(R.id.indicator_near).invisible();
			query.id(R.id.indicator_more).invisible();
		} else if(tabPos == 1){
			query.id(R.id.indicator_fav).invisible();
			query.id(R.id.indicator_sc).visible();
			query.id(R.id.indicator_near).invisible();
			query.id(R.id.indicator_more).invisible();	
		} else if(tabPos == 2){
			query.id(R.id.indicator_fav).invisible();
			query.id(R.id.indicator_sc).invisible();
			query.id(R.id.indicator_near).visible();
			query.id(R.id.indicator_more).invisible();	
		} else if(tabPos == 3){
			query.id(R.id.indicator_fav).invisible();
			query.id(R.id.indicator_sc).invisible();
			query.id(R.id.indicator_near).invisible();
			query.id(R.id.indicator_more).visible();			
		}
	}
	
	/**
	 * Every tab gets its index, but a push target goes only to the tab that shows it: kk to tab 1,
	 * bus and busstop to tab 0. For example, type "busstop" gives tab 0 {tab_fragment=0, type,
	 * type_id}, while tabs 1 to 3 get only their index. Type general adds nothing anywhere.
	 */
	private Bundle createTabArguments(int tabIndex){
		Bundle args = new Bundle();
		args.putInt("tab_fragment", tabIndex);
		if(type!=null){
			if(type.equals("kk") && tabIndex==1){
				args.putString("type", type);	
				args.putString("type_id", typeId);
			}else if((type.equals("bus")||type.equals("busstop")) && tabIndex==0){
				args.putString("type", type);	
				args.putString("type_id", typeId);
			}	
		}
		return args;
	}
	
	/**
	 * Without extras, type, typeId and message stay null, which makes onCreate open the saved
	 * page.
	 */
	private void readIntentExtras(){
		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			type = extras.getString("type");	
			typeId = extras.getString("type_id");	
			message = extras.getString("message");
		}
	}
	
	/**
	 * An empty user id sends the user to SetupActivity. finish() does not return from onCreate, so
	 * the remaining setup still runs for this closing instance.
	 */
	private void ensureUserLoggedIn(){		
		if(userData.getUserId().equals("")){
			finish();
			Intent setup = new Intent(this, SetupActivity.class);
			startActivity(setup);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Facebook handles the result first, then the fragment tagged with that literal string if
		// present, then the superclass.
		socialHelper.onActivityResult(this, requestCode, resultCode, data);		
		Fragment fragment = this.getSupportFragmentManager().findFragmentByTag("SocialIntegrationMain.SOCIAL_NETWORK_TAG");
		if (fragment!=null)
			fragment.onActivityResult(requestCode, resultCode, data);
	    super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		// The current tab's root fragment can consume the press; otherwise, or on any exception,
		// the default back behavior runs.
		try {
			Fragment fr = getSupportFragmentManager().findFragmentByTag(
					tabHost.getCurrentTabTag());
			if (fr != null && fr instanceof BackStackFragment) {
				if (((BackStackFragment) fr).handleBackPressed()) {
					return;
				}
			}
		} catch (Exception e) {			
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		socialHelper = SimpleFacebook.getInstance(this);
		getSupportActionBar().hide();
				
		/** instantiate aquery **/
		query = new AQuery(this);
				
		/** object user data **/
		userData = new UserData(getApplicationContext());
		
		/** go to setup if the user is not logged in **/
		ensureUserLoggedIn();
		
		/** check & read intent extras **/
		readIntentExtras();
		
		/** set up tab bar **/
		setContentView(R.layout.activity_main);
		
		/** show hint view once **/
	
		if(userData.isHintViewed() == false)
		{
			// The flag is saved right after starting Hint, so the hint is shown only once even if
			// the user leaves it early.
			Intent intent=new Intent(this,Hint.class);
			startActivity(intent);
			userData.setHintViewed(true);
		}
	
		/** initialize tab bar **/
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);

		/** initialize tab bar **/
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		tabHost.getTabWidget().setDividerDrawable(null);

		/** initialize tabs **/
		TabHost.TabSpec tabSpec1 = tabHost.newTabSpec("tab1")
				.setIndicator(createTabIndicator(getString(R.string.favorilerim), R.drawable.icon_tabbar_search));
		// The tags tab1 to tab4 are the fragment tags onBackPressed looks up through
		// getCurrentTabTag.
		tabHost.addTab(tabSpec1, TabRootFragment.class, createTabArguments(0));
		
		/** initialize tab 2 **/
		TabHost.TabSpec tabSpec2 = tabHost.newTabSpec("tab2")
				.setIndicator(createTabIndicator(getString(R.string.akilli_kart), R.drawable.icon_tabbar_card));
		tabHost.addTab(tabSpec2, TabRootFragment.class, createTabArguments(1));
		
		/** initialize tab 3 **/
		TabHost.TabSpec tabSpec3 = tabHost.newTabSpec("tab3")
				.setIndicator(createTabIndicator(getString(R.string.yakinimdakiler), R.drawable.icon_tabbar_close));
		tabHost.addTab(tabSpec3, TabRootFragment.class, createTabArguments(2));
		
		/** initialize tab 4 **/
		TabHost.TabSpec tabSpec4 = tabHost.newTabSpec("tab4")
				.setIndicator(createTabIndicator(getString(R.string.fazlasi), R.drawable.icon_tabbar_more));
		tabHost.addTab(tabSpec4, TabRootFragment.class, createTabArguments(3));
				
		/** initiate tabs **/
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			// Every tab starts dark blue; the selected one is turned red after the starting tab is
			// chosen.
			tabHost.getTabWidget()
					.getChildAt(i)
					.setBackgroundColor(getResources().getColor(R.color.m_darkblue));
		}
		
		// A kk push opens tab 1 and any other non-null type opens tab 0. Without a type the saved
		// page is used; getOpenPage() must hold a number, so "2" opens tab 2.
		if(type!=null){
			if(type.equals("kk")){
				updateTabIndicators(1);
				tabHost.setCurrentTab(1);
			}else{
				updateTabIndicators(0);
				tabHost.setCurrentTab(0);
			}			
		}else{
			updateTabIndicators(Integer.parseInt(userData.getOpenPage()));
			tabHost.setCurrentTab(Integer.parseInt(userData.getOpenPage()));
		}
		
		/** initiate tab bar colors **/
		tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(getResources().getColor(R.color.m_red));

		/** change tab regarding tabbar clicks */
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
	}		
	
	@Override
	public void onResume(){
		super.onResume();
		// The helper is fetched again with this activity each time it resumes.
		socialHelper = SimpleFacebook.getInstance(this);
	}
}
