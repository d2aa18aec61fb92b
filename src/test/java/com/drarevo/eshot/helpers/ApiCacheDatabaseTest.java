/*
 * Checks the API response cache that getCachedJson and saveRow share. Rows are keyed by user and
 * API key, so saving the same pair twice keeps only the latest JSON. getCachedJson drops the
 * all-lines and all-stops entries once they are older than six hours, while the announcements key
 * still returns its seven-hour-old copy. Lookups and saves must close every cursor they open. The
 * save helper writes rows for the device's user, with the timestamp stored as a millisecond
 * string, which is what the age checks compare against.
 */
package com.drarevo.eshot.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import com.drarevo.eshot.EshotTestRunner;
import com.drarevo.eshot.R;
import com.drarevo.eshot.models.DBRow;
import com.drarevo.eshot.models.user.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(EshotTestRunner.class)
public class ApiCacheDatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ApiCacheDatabase cache = new ApiCacheDatabase(context);
    /**
     * This is the row owner for save. getCachedJson takes only a context and key, so it must
     * resolve this same user itself for its assertions to match these rows.
     */
    private final String user = new UserData(context).getUserId();

    private void save(String key, String json, long time) {
        // The first DBRow field is left empty; as the overwrite case shows, rows are told apart by
        // user and key.
        cache.saveRow(new DBRow("", user, key, json, "" + time));
    }

    @Test
    public void savingTheSameUserAndKeyAgainOverwritesTheRow() {
        save("api/get_about_us", "{\"v\":1}", new Date().getTime());
        save("api/get_about_us", "{\"v\":2}", new Date().getTime());

        assertEquals("{\"v\":2}", cache.getRow("api/get_about_us", user).json_string);
        assertEquals("{\"v\":2}", cache.getCachedJson(context, "api/get_about_us"));
        // A different user id finds nothing, so the key alone never selects a row.
        assertNull(cache.getRow("api/get_about_us", "another user"));
    }

    @Test
    public void onlyTheAllLinesAndAllStopsEntriesExpireAfterSixHours() {
        // This is seven hours in milliseconds (25,200,000), one hour past the six-hour limit.
        long sevenHoursAgo = new Date().getTime() - 7 * 3600 * 1000L;
        String allBuses = context.getString(R.string.api_get_all_buses);
        String allStops = context.getString(R.string.api_get_all_busstops);
        save(allBuses, "{}", sevenHoursAgo);
        save(allStops, "{}", sevenHoursAgo);
        save("api/get_announcements", "{}", sevenHoursAgo);

        assertNull(cache.getCachedJson(context, allBuses));
        assertNull(cache.getCachedJson(context, allStops));
        assertEquals("{}", cache.getCachedJson(context, "api/get_announcements"));

        // Five hours old is inside the limit, so once resaved the same key is served again.
        save(allBuses, "{\"fresh\":true}", new Date().getTime() - 5 * 3600 * 1000L);
        assertEquals("{\"fresh\":true}", cache.getCachedJson(context, allBuses));
    }

    @Test
    public void lookingUpAndSavingRowsClosesEveryCursorOpened() {
        save("api/get_about_us", "{\"v\":1}", new Date().getTime());
        final List<Cursor> cursors = new ArrayList<>();
        // Opens the cache's own database file with a cursor factory that records every cursor it
        // creates, so each can be checked for closing afterwards.
        final SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("drarevoDBESHOT").getPath(),
                new SQLiteDatabase.CursorFactory() {
                    @Override
                    public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String table, SQLiteQuery query) {
                        cursors.add(new SQLiteCursor(driver, table, query));
                        return cursors.get(cursors.size() - 1);
                    }
                }, SQLiteDatabase.OPEN_READWRITE);
        // The overridden getReadableDatabase routes the cache through the recording connection;
        // both the lookup and saveRow are counted, so both go through this method.
        ApiCacheDatabase watched = new ApiCacheDatabase(context) {
            @Override
            public SQLiteDatabase getReadableDatabase() {
                return db;
            }
        };

        assertEquals("{\"v\":1}", watched.getCachedJson(context, "api/get_about_us"));
        watched.saveRow(new DBRow("", user, "api/get_about_us", "{\"v\":2}", "" + new Date().getTime()));
        // Three cursors come from the lookup and the save together; adding or dropping a query in
        // either changes this count.
        assertEquals(3, cursors.size());
        for (Cursor cursor : cursors)
            assertTrue(cursor.isClosed());
        // Closes the extra connection so the database file is not left open for later tests.
        db.close();
    }
}
