package com.drarevo.eshot.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.drarevo.eshot.EshotTestRunner;
import com.drarevo.eshot.R;
import com.drarevo.eshot.models.DBRow;
import com.drarevo.eshot.models.user.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(EshotTestRunner.class)
public class ApiCacheDatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ApiCacheDatabase cache = new ApiCacheDatabase(context);
    private final String user = new UserData(context).getUserId();

    private void save(String key, String json, long time) {
        cache.saveRow(new DBRow("", user, key, json, "" + time));
    }

    @Test
    public void savingTheSameUserAndKeyAgainOverwritesTheRow() {
        save("api/get_about_us", "{\"v\":1}", new Date().getTime());
        save("api/get_about_us", "{\"v\":2}", new Date().getTime());

        assertEquals("{\"v\":2}", cache.getRow("api/get_about_us", user).json_string);
        assertEquals("{\"v\":2}", cache.getCachedJson(context, "api/get_about_us"));
        assertNull(cache.getRow("api/get_about_us", "another user"));
    }

    @Test
    public void onlyTheAllLinesAndAllStopsEntriesExpireAfterSixHours() {
        long sevenHoursAgo = new Date().getTime() - 7 * 3600 * 1000L;
        String allBuses = context.getString(R.string.api_get_all_buses);
        String allStops = context.getString(R.string.api_get_all_busstops);
        save(allBuses, "{}", sevenHoursAgo);
        save(allStops, "{}", sevenHoursAgo);
        save("api/get_announcements", "{}", sevenHoursAgo);

        assertNull(cache.getCachedJson(context, allBuses));
        assertNull(cache.getCachedJson(context, allStops));
        assertEquals("{}", cache.getCachedJson(context, "api/get_announcements"));

        save(allBuses, "{\"fresh\":true}", new Date().getTime() - 5 * 3600 * 1000L);
        assertEquals("{\"fresh\":true}", cache.getCachedJson(context, allBuses));
    }
}
