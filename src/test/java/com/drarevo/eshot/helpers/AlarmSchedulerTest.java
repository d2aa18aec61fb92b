/*
 * Tests that logging in cancels the scheduled local alarms. It registers an account through
 * App.post, caches a two-entry local alarm list under the guest's id, and sets an AlarmManager
 * alarm for the first entry only. It then logs in through the profile screens and expects an
 * active user, no scheduled alarms, and a cached list holding only the entry that had no alarm. It
 * also checks that the alarm intent resolves to NotificationReceiver.
 */
package com.drarevo.eshot.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import com.drarevo.eshot.App;
import com.drarevo.eshot.EshotTestRunner;
import com.drarevo.eshot.MainActivity;
import com.drarevo.eshot.NotificationReceiver;
import com.drarevo.eshot.R;
import com.drarevo.eshot.models.DBRow;
import com.drarevo.eshot.models.user.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** Job 5: the local alarm broadcasts AlarmScheduler builds, found and cancelled when logging in. */
@RunWith(EshotTestRunner.class)
public class AlarmSchedulerTest {

    @Test
    public void loggingInCancelsTheScheduledLocalAlarmsAndKeepsTheOthersListed() throws Exception {
        App.server();
        MainActivity main = new App().guest();
        Context c = App.app();
        // A member account made on the API replacement beforehand, as the register screen would.
        assertTrue(App.post(c.getString(R.string.api_post_register), "email", "alarm.user@example.com",
                "password", "secret1", "firstname", "Ayşe", "lastname", "Kaya").contains("\"status\":true"));
        String guest = new UserData(c).getUserId();
        // The row is stored under the local-alarm API key and the guest's id, with two entries:
        // 302 at stop 10004 and 90 at stop 10003.
        new ApiCacheDatabase(c).saveRow(new DBRow(null, guest, c.getString(R.string.api_get_local_alarm),
                "[{\"bus_id\":\"302\",\"busstop_id\":\"10004\",\"busstop_name\":\"Basmane\"},"
                        + "{\"bus_id\":\"90\",\"busstop_id\":\"10003\",\"busstop_name\":\"Alsancak Gar\"}]", ""));
        AlarmScheduler scheduler = new AlarmScheduler(c);
        AlarmManager alarms = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
        // The request code comes from parseAlarmId, so hasAlarm can find this PendingIntent again;
        // the alarm is set 600000 ms, ten minutes, ahead, and only for 302/10004, which is why
        // hasAlarm is true for it and false for 90/10003.
        alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 600000, PendingIntent.getBroadcast(c,
                scheduler.parseAlarmId("302", "10004"), scheduler.createAlarmIntent("302", "10004", "Basmane"), 0));
        assertTrue(scheduler.hasAlarm("302", "10004", "Basmane"));
        assertFalse(scheduler.hasAlarm("90", "10003", "Alsancak Gar"));
        List<ResolveInfo> receivers = c.getPackageManager().queryBroadcastReceivers(
                scheduler.createAlarmIntent("302", "10004", "Basmane"), 0);
        // The first receiver resolved for the alarm intent is NotificationReceiver, so a firing
        // alarm reaches it.
        assertEquals(NotificationReceiver.class.getName(), receivers.get(0).activityInfo.name);

        // No stored token, as after a failed fetch: the login fetches a fresh one.
        new UserData(c).set_device_token("");
        App.tab(main, 3);
        App.click(main.findViewById(R.id.btn_create_profile));
        App.click(main.findViewById(R.id.row_login));
        ((EditText) main.findViewById(R.id.editmail)).setText("alarm.user@example.com");
        ((EditText) main.findViewById(R.id.editpass)).setText("secret1");
        App.click(main.findViewById(R.id.btn_login));

        assertEquals("active", new UserData(c).getState());
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        assertFalse("the cancelled alarm is no longer set", scheduler.hasAlarm("302", "10004", "Basmane"));
        // The cached row is rewritten without the 302 entry: the key order differs from the stored
        // JSON, so the remaining entry was re-serialised rather than left as stored.
        assertEquals("[{\"busstop_id\":\"10003\",\"busstop_name\":\"Alsancak Gar\",\"bus_id\":\"90\"}]",
                new ApiCacheDatabase(c).getRow(c.getString(R.string.api_get_local_alarm), guest).json_string);
    }
}
