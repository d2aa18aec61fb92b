/*
 * Drives the settings screen opened from the More tab. Each change is checked both in the device's
 * UserData and in the settings the API replacement keeps, which saved reads by reflection. The
 * cases cover the two notification switches, a start-page choice that the next app start honours,
 * and a start page chosen as a guest that survives registration.
 */
package com.drarevo.eshot.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.drarevo.eshot.App;
import com.drarevo.eshot.EshotTestRunner;
import com.drarevo.eshot.MainActivity;
import com.drarevo.eshot.R;
import com.drarevo.eshot.models.user.UserData;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(EshotTestRunner.class)
public class SettingsTest {

    /**
     * Set by openSettings, which each case calls first.
     */
    private MainActivity main;

    private void openSettings() {
        App.server();
        main = new App().more(R.id.btn_settings);
    }

    /** The settings the API replacement keeps for this device's user. */
    private static JsonObject saved() throws Exception {
        // Reflection reads a users map keyed by user id, then that user's settings field, and
        // parses its string form as JSON. Renaming either field breaks these checks.
        Field users = App.server().getClass().getDeclaredField("users");
        users.setAccessible(true);
        Object user = ((Map<?, ?>) users.get(App.server())).get(new UserData(App.app()).getUserId());
        Field settings = user.getClass().getDeclaredField("settings");
        settings.setAccessible(true);
        return JsonParser.parseString(settings.get(user).toString()).getAsJsonObject();
    }

    private int image(int id) {
        // The switch state is read from the drawable resource the shadow reports the image was
        // created from.
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachSwitchTurnsItsNotificationsOffAndOnAgainOnTheApiAndTheDevice() throws Exception {
        openSettings();
        UserData userData = new UserData(App.app());
        assertEquals(R.drawable.btn_settings_switch_on, image(R.id.fav_notify));

        // row_fav turns only the favourites switch off. The device and the server both record
        // "close", and the general switch stays on.
        App.click(main.findViewById(R.id.row_fav));
        assertEquals(R.drawable.btn_settings_switch_off, image(R.id.fav_notify));
        assertEquals(R.drawable.btn_settings_switch_on, image(R.id.general_notify));
        assertEquals("close", userData.getFavNotify());
        assertEquals("close", saved().get("fav_notify_close").getAsString());
        assertEquals("open", saved().get("general_notify_close").getAsString());

        // Turning general off and then favourites back on leaves the two switches the other way
        // round, on both device and server.
        App.click(main.findViewById(R.id.row_genel));
        App.click(main.findViewById(R.id.row_fav));
        assertEquals(R.drawable.btn_settings_switch_on, image(R.id.fav_notify));
        assertEquals(R.drawable.btn_settings_switch_off, image(R.id.general_notify));
        assertEquals("open", userData.getFavNotify());
        assertEquals("close", userData.getGeneralNotify());
        assertEquals("open", saved().get("fav_notify_close").getAsString());
        assertEquals("close", saved().get("general_notify_close").getAsString());
    }

    @Test
    public void theChosenStartPageIsCheckedSavedShownAndOpenedOnTheNextStart() throws Exception {
        openSettings();
        App.click(main.findViewById(R.id.row_acilis));
        ListView list = main.findViewById(R.id.lv);
        // Row 1 is the smartcard page. Its check mark becomes visible, the device stores "1", and
        // the server stores the label "Akıllıkart".
        App.tapRow(list, 1);

        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.done).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.done).getVisibility());
        assertEquals("1", new UserData(App.app()).getOpenPage());
        assertEquals("Akıllıkart", saved().get("openpage").getAsString());

        main.onBackPressed();
        App.settle(300);
        assertEquals(App.app().getString(R.string.akilli_kart), App.field(main, R.id.text_starter));

        // A fresh start opens on tab 1 once it has settled.
        MainActivity next = (MainActivity) new App().open(new Intent(App.app(), MainActivity.class));
        App.settle(500);
        assertEquals(1, next.tabHost.getCurrentTab());
    }

    @Test
    public void theStartPageChosenAsAGuestStaysAfterRegistering() {
        openSettings();
        App.click(main.findViewById(R.id.row_acilis));
        App.tapRow(main.findViewById(R.id.lv), 2);
        assertEquals("2", new UserData(App.app()).getOpenPage());

        // Two back presses are needed before btn_create_profile is on screen.
        for (int i = 0; i < 2; i++) {
            main.onBackPressed();
            App.settle(300);
        }
        App.click(main.findViewById(R.id.btn_create_profile));
        App.click(main.findViewById(R.id.row_register));
        ((EditText) main.findViewById(R.id.editname)).setText("Ayşe");
        ((EditText) main.findViewById(R.id.editlastname)).setText("Yılmaz");
        ((EditText) main.findViewById(R.id.editmail)).setText("ayse" + System.nanoTime() + "@example.com");
        ((EditText) main.findViewById(R.id.editpass)).setText("gizli123");
        ((EditText) main.findViewById(R.id.editpassagain)).setText("gizli123");
        App.click(main.findViewById(R.id.btn_register));
        App.settle(1000);

        // Registration makes the user active, and the start page "2" chosen as a guest is kept.
        assertEquals("active", new UserData(App.app()).getState());
        assertEquals("2", new UserData(App.app()).getOpenPage());
    }
}
