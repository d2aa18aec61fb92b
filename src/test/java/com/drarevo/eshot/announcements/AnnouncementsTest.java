/*
 * Tests the announcements list and its detail page, reached from the More tab. The detail HTML is
 * read from the shadow of the WebView, taking the data of its last loadDataWithBaseURL call. The
 * helpers share main, the MainActivity currently shown, and recreate() replaces it. After each
 * test, close() destroys what the App opened.
 */
package com.drarevo.eshot.announcements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.drarevo.eshot.App;
import com.drarevo.eshot.EshotTestRunner;
import com.drarevo.eshot.MainActivity;
import com.drarevo.eshot.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(EshotTestRunner.class)
public class AnnouncementsTest {

    private final App app = new App();
    private MainActivity main;

    /** Destroys what the test opened, so no screen it rebuilt stays on the buses for later tests. */
    @After
    public void close() {
        app.close();
    }

    private void openAnnouncements() {
        App.server();
        main = app.more(R.id.btn_announcements);
    }

    /** The HTML the detail page on top shows. */
    private String shown() {
        // Reads the data of the last loadDataWithBaseURL call, which is the HTML the detail page
        // put in the WebView.
        return shadowOf((WebView) main.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
    }

    /** Taps the row and returns the HTML the detail page shows. */
    private String open(int row) {
        App.tapRow(main.findViewById(R.id.lv_announcement), row);
        // Checks that the detail page is on top before its WebView is read.
        assertTrue(App.screen(main) instanceof AnnouncementDetailFragment);
        return shown();
    }

    @Test
    public void theMoreTabListsTheAnnouncementsAndATapShowsOnesText() {
        openAnnouncements();
        // The three titles in list order; startsWith leaves any later rows unchecked.
        assertTrue(App.text(main).startsWith("202 hattında güzergah değişikliği\nAkıllı kart dolum noktaları genişliyor\n"
                + "33 hattına engelli erişimli araçlar\n"));

        assertEquals("<p>Kentkart dolum bayilerimize 8 yeni nokta eklendi. Size en yakın bayiyi Yakınımdakiler"
                + " ekranında görebilirsiniz.</p>", open(1));
    }

    @Test
    public void backFromAnAnnouncementShowsTheListAgainAndItsRowsOpenTheirOwnText() {
        openAnnouncements();
        open(1);
        main.onBackPressed();
        App.settle(300);

        assertTrue(App.text(main).startsWith("202 hattında güzergah değişikliği\n"));
        // Row 2 shows its own HTML, not the HTML of row 1 opened before.
        assertEquals("<p>33 hattında sefer yapan tüm araçlar engelli erişimine uygun hale getirildi.</p>", open(2));
    }

    @Test
    public void anAnnouncementTheSystemRebuildsShowsItsTextAgain() {
        openAnnouncements();
        String text = open(1);
        // main must be replaced by the rebuilt activity, because shown() reads its WebView.
        main = (MainActivity) app.recreate();

        assertTrue(App.screen(main) instanceof AnnouncementDetailFragment);
        assertEquals(text, shown());
    }
}
