/*
 * Tests push handling end to end against the shared test server. Each test calls App.server() and
 * registers a guest first, so pushes arrive for a registered device. push() simulates a GCM
 * delivery to the app's receiver, checks that it forwarded the message to GcmIntentService, runs
 * that service by hand and returns notification id 1. tap() fires that notification and opens the
 * activity it starts. The push's type and type_id extras decide which tab and screen the tests
 * expect.
 */
package com.drarevo.eshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.drarevo.eshot.busalarm.BusInfoFragment;
import com.drarevo.eshot.busstop.BusStopInfoFragment;
import com.drarevo.eshot.favorites2.FavoritesFragment;
import com.drarevo.eshot.models.user.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Job 4: the device token sent with the guest registration; pushes, their notification and where it leads. */
@RunWith(EshotTestRunner.class)
public class GcmIntentServiceTest {

    /**
     * push() reads the posted notification from this manager's shadow.
     */
    private static NotificationManager notifications() {
        return (NotificationManager) App.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** GCM delivers a message to the app's receiver, which hands it to the service; returns the notification. */
    private static Notification push(String messageType, String message, String type, String typeId) {
        // Action, category and package all name the app, so the broadcast reaches its own
        // receiver. message_type separates regular messages from others such as
        // "deleted_messages", which the last test expects to produce no notification.
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(App.app().getPackageName())
                .setPackage(App.app().getPackageName())
                .putExtra("message_type", messageType).putExtra("message", message).putExtra("from", "1");
        // The type extras are added only when type is non-null, so passing null sends an untyped
        // push.
        if (type != null)
            intent.putExtra("type", type).putExtra("type_id", typeId);
        App.app().sendBroadcast(intent);
        // The receiver has to run before the forwarded service intent can be read, so the test
        // settles first.
        App.settle(100);
        // getNextStartedService returns null when nothing was started, so a receiver that forwards
        // nothing fails on the next line.
        Intent started = shadowOf(App.app()).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
        // The service is built with the forwarded intent and handleIntent is called directly, so
        // the notification is posted before push() returns.
        Robolectric.buildIntentService(GcmIntentService.class, started).create().handleIntent();
        // This is null when the service posted nothing, which is what the deleted_messages case
        // asserts.
        return shadowOf(notifications()).getNotification(1);
    }

    /** Taps the notification and opens what it starts. */
    private static Activity tap(App app, Notification notification) throws Exception {
        // Checking the title here means every tap also verifies the fixed notification title.
        assertEquals("ESHOT", shadowOf(notification).getContentTitle());
        // Sending the PendingIntent records the started activity, which openStarted then opens.
        notification.contentIntent.send();
        return app.openStarted();
    }

    @Test
    public void guestRegistrationSendsTheDeviceTokenAndPosition() {
        App.server();
        // A GPS fix is simulated before guest() so the registration can send a position. The
        // server is expected to store it as the strings "38.4189" and "27.1287".
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(38.4189);
        here.setLongitude(27.1287);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) App.app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        new App().guest();

        UserData user = new UserData(App.app());
        // The server's record for this device is looked up by the user id stored on the device.
        Map<String, String> device = App.server().guestDevice(user.getUserId());
        // The token itself is the failure message, so a wrong prefix shows the whole token.
        assertTrue(user.get_device_token(), user.get_device_token().startsWith("APA91b"));
        assertEquals(user.get_device_token(), device.get("token"));
        assertEquals("38.4189", device.get("lat"));
        assertEquals("27.1287", device.get("lng"));
    }

    @Test
    public void smartCardPushOpensTheCardsBalanceOnTheSmartCardTab() throws Exception {
        App.server();
        App app = new App();
        app.guest();
        Notification notification = push("gcm", "Kartınızın bakiyesi azaldı.", "kk", "12345678901");
        assertEquals("Kartınızın bakiyesi azaldı.", shadowOf(notification).getContentText());

        MainActivity main = (MainActivity) tap(app, notification);
        // Index 1 is the tab the test name calls the smart card tab. The "kk" type with a card
        // number leads there.
        assertEquals(1, main.tabHost.getCurrentTab());
        Dialog balance = ShadowDialog.getLatestDialog();
        assertTrue(balance.isShowing());
        // The balance comes from the test server's data for card 12345678901 and is shown with a
        // decimal comma and the lira sign.
        assertEquals("23,50 ₺", ((TextView) balance.findViewById(R.id.txt_balance)).getText().toString());
        assertEquals("12345678901", ((TextView) balance.findViewById(R.id.txt_cardNumber)).getText().toString());
    }

    @Test
    public void lineAndStopPushesOpenTheLineOrStopOverTheFavourites() throws Exception {
        App.server();
        App app = new App();
        app.guest();
        MainActivity main = (MainActivity) tap(app, push("gcm", "302 hattında değişiklik", "bus", "302"));
        assertEquals(0, main.tabHost.getCurrentTab());
        assertTrue(App.screen(main) instanceof BusInfoFragment);
        assertTrue(App.text(main).contains("302 : Otogar - Konak"));
        // Back pops the line screen and leaves the favourites beneath it. The 300 passed to settle
        // lets that transition finish before the check.
        main.onBackPressed();
        App.settle(300);
        assertTrue(App.screen(main) instanceof FavoritesFragment);

        // The second push reuses the same app. The new notification again has id 1, so push()
        // returns it.
        main = (MainActivity) tap(app, push("gcm", "Basmane durağı taşındı", "busstop", "10004"));
        assertEquals(0, main.tabHost.getCurrentTab());
        assertTrue(App.screen(main) instanceof BusStopInfoFragment);
        assertTrue(App.text(main).contains("Basmane"));
    }

    @Test
    public void generalOrUntypedPushShowsItsMessageOnTheMessageScreen() throws Exception {
        App.server();
        App app = new App();
        app.guest();
        // A "general" push with an empty type_id and a push with no type both lead to
        // PushNotificationActivity showing the message text.
        Activity screen = tap(app, push("gcm", "Yarın seferler bayram tarifesine göre yapılacaktır.", "general", ""));
        assertTrue(screen instanceof PushNotificationActivity);
        assertTrue(App.text(screen).contains("Yarın seferler bayram tarifesine göre yapılacaktır."));

        screen = tap(app, push("gcm", "Yeni sürüm yayında.", null, null));
        assertTrue(screen instanceof PushNotificationActivity);
        assertTrue(App.text(screen).contains("Yeni sürüm yayında."));
    }

    @Test
    public void onlyRegularMessagesNotifyAndAnUnknownTypeOpensTheMainScreen() throws Exception {
        App.server();
        App app = new App();
        app.guest();
        // A non-regular message_type posts no notification, so push() returns null here.
        assertNull(push("deleted_messages", "2 mesaj silindi", null, null));

        MainActivity main = (MainActivity) tap(app, push("gcm", "Anket", "survey", "7"));
        // For an unknown type such as "survey", the main screen opens on the saved start page,
        // which is stored as a string and parsed to compare with the tab index.
        assertEquals(Integer.parseInt(new UserData(App.app()).getOpenPage()), main.tabHost.getCurrentTab());
    }
}
