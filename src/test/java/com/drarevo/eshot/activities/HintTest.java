/*
 * Tests the hint pages at two entry points: opened from the More tab's help button, and started
 * once by MainActivity on a first run. The first test opens Hint from the intent the main screen
 * started, pages through the ViewPager and checks that the action bar title follows the page. It
 * then closes the pages with the right-hand action bar text. The second test clears the
 * hint-viewed flag in UserData and opens MainActivity twice, expecting Hint to be started only the
 * first time.
 */
package com.drarevo.eshot.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.drarevo.eshot.App;
import com.drarevo.eshot.EshotTestRunner;
import com.drarevo.eshot.MainActivity;
import com.drarevo.eshot.R;
import com.drarevo.eshot.models.user.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 3: the hint pages, once on the first run and again from the More tab's help button. */
@RunWith(EshotTestRunner.class)
public class HintTest {

    @Test
    public void helpButtonOpensTheHintPagesWhosePagingChangesTheTitleUntilClosed() {
        App.server();
        App app = new App();
        app.more(R.id.btn_help);
        // The cast fails the test if the activity the help button started is not Hint.
        Hint hint = (Hint) app.openStarted();
        assertEquals(hint.getString(R.string.hint1_title), App.field(hint, R.id.ab_title));
        assertTrue(App.text(hint).contains(hint.getString(R.string.hint1)));

        ViewPager pager = hint.findViewById(R.id.pager);
        // Seven pages; the page index does not follow the resource numbering: index 2 carries
        // hint6 and index 6 carries hint7.
        assertEquals(7, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        // Lets the page change and its title update run before the title is read.
        App.settle(300);
        assertEquals(hint.getString(R.string.hint6_title), App.field(hint, R.id.ab_title));
        assertTrue(App.text(hint).contains(hint.getString(R.string.hint6)));
        pager.setCurrentItem(6);
        App.settle(300);
        assertEquals(hint.getString(R.string.hint7_title), App.field(hint, R.id.ab_title));

        App.click(hint.findViewById(R.id.txt_ab_right));
        // A tap on the right-hand action bar text is the way out, and it finishes the activity.
        assertTrue(hint.isFinishing());
    }

    @Test
    public void firstRunShowsTheHintPagesOnlyOnce() {
        App.server();
        App app = new App();
        app.guest();
        // Cleared after app.guest(), so the next open of MainActivity treats the run as the first
        // one.
        new UserData(App.app()).setHintViewed(false);

        app.open(new Intent(App.app(), MainActivity.class));
        // The first intent MainActivity started must name Hint.
        assertEquals(Hint.class.getName(), App.started().get(0).getComponent().getClassName());
        assertTrue(new UserData(App.app()).isHintViewed());
        app.open(new Intent(App.app(), MainActivity.class));
        // The flag saved by the first open keeps the second open from starting anything.
        assertTrue(App.started().isEmpty());
    }
}
