/*
 * Tests the profile screen and signing in, linking and signing out with Facebook, Twitter and
 * Google+. The SimpleFacebook, TwitterSocialNetwork and Plus classes used here offer signInAs and
 * clearAccount, so each test chooses which account a network returns. Before each test every
 * network's account is cleared, the Google+ bus is reset, and a guest opens the profile screen.
 * Results are read from the stored user data and from the row titles.
 */
package com.drarevo.eshot.account.social;

import static com.drarevo.eshot.App.tap;
import static com.drarevo.eshot.App.view;
import static com.drarevo.eshot.account.social.Steps.email;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.drarevo.eshot.App;
import com.drarevo.eshot.EshotTestRunner;
import com.drarevo.eshot.MainActivity;
import com.drarevo.eshot.R;
import com.drarevo.eshot.activities.Gplus;
import com.drarevo.eshot.holders.GooglePlusLoginBus;
import com.drarevo.eshot.models.user.UserData;
import com.github.gorbin.asne.twitter.TwitterSocialNetwork;
import com.google.android.gms.plus.Plus;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.entities.Profile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The profile screen and signing in, linking and out with the social networks (jobs 35, 39-42). */
@RunWith(EshotTestRunner.class)
public class ProfileFragmentTest {

    private final App app = new App();
    private MainActivity main;

    @Before
    public void guestOnTheProfileScreen() {
        App.server();
        // The network accounts are cleared so a sign-in from an earlier test is not returned to
        // this one.
        SimpleFacebook.clearAccount();
        TwitterSocialNetwork.clearAccount();
        Plus.clearAccount();
        // A new process's Google+ bus: profile screens that earlier tests left open stay on the old one.
        ReflectionHelpers.setStaticField(GooglePlusLoginBus.class, "instance", null);
        main = Steps.profile(app);
    }

    @After
    public void close() {
        app.close();
    }

    private String title(int id) {
        return ((TextView) view(main, id)).getText().toString();
    }

    /**
     * Birthday "03/15/1990" and gender "female" are expected to appear as 15.03.1990 and "Kadın"
     * on the edit screen.
     */
    private static Profile facebook(String id, String email) {
        return new Profile(id, "Ayşe Kaya", "Ayşe", "Kaya", "female", "03/15/1990", email, "İzmir");
    }

    @Test
    public void guestSeesTheSignInRowsAndAMemberTheNetworksLinkedToTheAccount() {
        assertTrue(App.text(main).contains("Misafir Kullanıcı\nÜye ol\nGiriş yap\nFacebook ile giriş yap\n"
                + "Twitter ile giriş yap\nGoogle ile giriş yap\n"));

        String email = email();
        Steps.register(main, email, "secret1");
        assertTrue(App.text(main).contains("Ali Veli\nE-posta adresini değiştir\nŞifre değiştir\nBilgilerimi düzenle\n"
                + "Facebook ile bağlan\nTwitter ile bağlan\nGoogle ile bağlan\nÇıkış yap\n"));
        // A member links Facebook with an account that has no address, so the member's own address
        // stays the account's.
        SimpleFacebook.signInAs(facebook("fb" + email, null));
        tap(main, R.id.row_fb);
        // Prefixing network ids with the fresh address keeps each test's accounts distinct on the
        // shared server.
        TwitterSocialNetwork.signInAs("tw" + email, "Ayşe K", "aysek", null, null);
        tap(main, R.id.row_tw);

        // Signed in again with e-mail, the account's linked networks are shown and cannot be linked twice.
        tap(main, R.id.row_logout);
        Steps.login(main, email, "secret1");
        // After signing in again, each linked row shows the network's name, with Twitter shown as
        // "@" plus the handle, and linked rows are disabled.
        assertEquals("Ayşe Kaya", title(R.id.title_fb));
        assertEquals("@aysek", title(R.id.title_tw));
        assertEquals("Google ile bağlan", title(R.id.title_gp));
        assertFalse(view(main, R.id.row_fb).isEnabled());
        assertFalse(view(main, R.id.row_tw).isEnabled());
        assertTrue(view(main, R.id.row_gp).isEnabled());
    }

    @Test
    public void guestSignsInWithFacebookAndGetsTheFacebookProfile() {
        String email = email();
        SimpleFacebook.signInAs(facebook("fb" + email, email));
        tap(main, R.id.row_fb);

        UserData user = new UserData(main);
        assertEquals("active", user.getState());
        assertEquals(email, user.getEmail());
        assertEquals("Ayşe Kaya", title(R.id.txt_name));
        assertEquals("Ayşe Kaya", title(R.id.title_fb));
        tap(main, R.id.row_gender);
        assertTrue(App.text(main).contains("Ayşe\nKaya\nTelefon\nİzmir\n15.03.1990\nKadın\n"));
    }

    @Test
    public void facebookSignInThatFailsIsShownAndLeavesTheGuest() {
        // No account was set with signInAs, so the Facebook sign-in fails.
        tap(main, R.id.row_fb);

        assertTrue(App.dialog().contains("Facebook ile bağlantı kurulamadı."));
        assertEquals("guest", new UserData(main).getState());
    }

    @Test
    public void twitterAccountWithoutEmailSignsInWithTheEmailTheUserTypes() {
        String email = email();
        // This Twitter account has no address, so a dialog asks for one. The first press with the
        // field empty is refused with a toast.
        TwitterSocialNetwork.signInAs("tw" + email, "Ayşe K", "aysek", null, null);
        tap(main, R.id.row_tw);
        assertTrue(App.dialog().contains("Giriş yap"));
        App.press("Giriş yap");
        assertEquals("Lütfen geçerli bir e-posta adresi giriniz.", ShadowToast.getTextOfLatestToast());
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edt_email)).setText(email);
        App.press("Giriş yap");

        UserData user = new UserData(main);
        assertEquals("active", user.getState());
        assertEquals(email, user.getEmail());
        assertEquals("@aysek", title(R.id.title_tw));
    }

    @Test
    public void twitterAfterLogoutSignsInTheAccountNowGiven() {
        // Each email() call gives a new address, so the second Twitter account is a different user
        // that replaces the first after logout.
        TwitterSocialNetwork.signInAs("twa" + email(), "Ayşe K", "aysek", email(), null);
        tap(main, R.id.row_tw);
        tap(main, R.id.row_logout);
        TwitterSocialNetwork.signInAs("twb" + email(), "Mehmet", "mehmet", email(), null);
        tap(main, R.id.row_tw);

        assertEquals("@mehmet", title(R.id.title_tw));
    }

    @Test
    public void guestSignsInWithGooglePlus() {
        String email = email();
        Plus.signInAs("gp" + email, "Ayşe Kaya", email, null);
        tap(main, R.id.row_gp);
        // The Google+ sign-in goes through the Gplus activity, which throughStarted opens and
        // which must be that class.
        assertTrue(Steps.throughStarted(app) instanceof Gplus);

        UserData user = new UserData(main);
        assertEquals("active", user.getState());
        assertEquals(email, user.getEmail());
        assertEquals("Ayşe Kaya", title(R.id.title_gp));
    }

    @Test
    public void googlePlusWithoutAnAccountStaysSignedOut() {
        tap(main, R.id.row_gp);
        Activity gplus = app.openStarted();
        assertTrue(App.text(gplus).contains("Oturum açılmadı"));
        // Finishing Gplus without an account returns to the profile screen with the user still a
        // guest.
        gplus.finish();
        Steps.throughStarted(app);

        assertEquals("guest", new UserData(main).getState());
    }

    @Test
    public void logoutMakesTheMemberAGuestWithNoFavourites() {
        Steps.register(main, email(), "secret1");
        // The favourite is stored on the server for this member, so it shows on tab 0 until
        // logout.
        App.post(main.getString(R.string.api_post_bus_fav), "user_id", new UserData(main).getUserId(),
                "bus_id", "202");
        App.tab(main, 0);
        assertTrue(App.text(main).contains("Havalimanı - Cumhuriyet Meydanı"));
        App.tab(main, 3);
        tap(main, R.id.row_logout);

        assertEquals("guest", new UserData(main).getState());
        assertTrue(App.text(main).contains("Misafir Kullanıcı\nÜye ol\nGiriş yap\nFacebook ile giriş yap\n"));
        App.tab(main, 0);
        assertFalse(App.text(main).contains("Havalimanı - Cumhuriyet Meydanı"));
    }
}
