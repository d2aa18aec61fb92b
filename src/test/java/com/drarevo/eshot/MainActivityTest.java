/*
 * Tests the main screen's four tabs, from the splash launch through tab switching, Back and
 * re-tapping the selected tab. assertSelected checks the current tab index and also every tab's
 * background colour and indicator visibility, so a tab change must restyle all four. Screens are
 * pushed inside a tab by clicking and are checked by fragment class after Back or a tab touch.
 */
package com.drarevo.eshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.drarevo.eshot.account.social.LoginFragment;
import com.drarevo.eshot.account.social.ProfileFragment;
import com.drarevo.eshot.activities.SplashActivity;
import com.drarevo.eshot.fragments2.MoreFragment;
import com.drarevo.eshot.models.user.UserData;
import com.drarevo.eshot.search.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 1: the splash, the four-tab main screen, its tab bar, Back and tapping the selected tab. */
@RunWith(EshotTestRunner.class)
public class MainActivityTest {

    /**
     * Indexed by tab position 0 to 3. The order must match the tabs because assertSelected reads
     * INDICATORS[i] for tab i.
     */
    private static final int[] INDICATORS = {R.id.indicator_fav, R.id.indicator_sc, R.id.indicator_near,
            R.id.indicator_more};

    /** The selected tab is red with its indicator shown; every other tab is dark blue, indicator hidden. */
    private static void assertSelected(MainActivity main, int selected) {
        assertEquals(selected, main.tabHost.getCurrentTab());
        for (int i = 0; i < 4; i++) {
            // Each tab widget child's background must be a ColorDrawable, or the cast below fails.
            int colour = main.getResources().getColor(i == selected ? R.color.m_red : R.color.m_darkblue);
            assertEquals("tab " + i, colour,
                    ((ColorDrawable) main.tabHost.getTabWidget().getChildAt(i).getBackground()).getColor());
            // Hidden indicators are expected to be INVISIBLE rather than GONE.
            assertEquals("indicator " + i, i == selected ? View.VISIBLE : View.INVISIBLE,
                    main.findViewById(INDICATORS[i]).getVisibility());
        }
    }

    @Test
    public void splashOpensTheMainScreenOnTheSavedStartPageAndTheTabBarFollowsTheTab() {
        App.server();
        App app = new App();
        app.guest();
        // The start page is saved as "3" before the launch, so the main screen should open on tab
        // 3.
        new UserData(App.app()).setOpenPage("3");

        // The package's launch intent resolves to the manifest's launcher activity, which here is
        // SplashActivity.
        SplashActivity splash = (SplashActivity) app.open(
                App.app().getPackageManager().getLaunchIntentForPackage(App.app().getPackageName()));
        // The 2500 passed to settle covers the splash's wait before it finishes and starts the
        // main screen.
        App.settle(2500);
        assertTrue(splash.isFinishing());
        MainActivity main = (MainActivity) app.openStarted();
        assertSelected(main, 3);
        assertTrue(App.screen(main) instanceof MoreFragment);
        assertTrue(App.text(main).contains(main.getString(R.string.fazlasi)));

        App.tab(main, 1);
        assertSelected(main, 1);
        // Written fully qualified because both the smartcard and favorites2 packages have a
        // FavoritesFragment.
        assertTrue(App.screen(main) instanceof com.drarevo.eshot.smartcard.FavoritesFragment);
        App.tab(main, 0);
        assertSelected(main, 0);
    }

    @Test
    public void backPopsTheTabsOwnScreensBeforeLeaving() {
        App.server();
        MainActivity main = new App().more(R.id.btn_create_profile);
        App.click(main.findViewById(R.id.row_login));
        assertTrue(App.screen(main) instanceof LoginFragment);

        // Each Back pops one screen off the current tab, going Login, then Profile, then More.
        // Only when the tab is on its first screen does Back finish the activity.
        main.onBackPressed();
        App.settle(300);
        assertTrue(App.screen(main) instanceof ProfileFragment);
        main.onBackPressed();
        App.settle(300);
        assertTrue(App.screen(main) instanceof MoreFragment);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void tappingTheSelectedTabAgainGoesBackToItsFirstScreen() {
        App.server();
        MainActivity main = new App().guest();
        App.click(main.findViewById(R.id.edt_search));
        assertTrue(App.screen(main) instanceof SearchFragment);
        // Touching the already selected tab 0 while search is open resets it to its first screen,
        // the favourites.
        App.touch(main.tabHost.getTabWidget().getChildAt(0));
        assertTrue(App.screen(main) instanceof com.drarevo.eshot.favorites2.FavoritesFragment);

        App.touch(main.tabHost.getTabWidget().getChildAt(3));
        App.click(main.findViewById(R.id.btn_create_profile));
        App.click(main.findViewById(R.id.row_login));
        // Re-touching tab 3 while login sits two screens deep jumps straight back to More, not one
        // step back.
        App.touch(main.tabHost.getTabWidget().getChildAt(3));
        assertSelected(main, 3);
        assertTrue(App.screen(main) instanceof MoreFragment);
        // With the tab's stack reset, a single Back leaves the app.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
