/*
 * Keeps one cached JSON string per user and API method in a single SQLite table, along with the
 * time it was stored. saveRow inserts or overwrites the row for a user and method pair, and getRow
 * reads it back. getCachedJson returns the string unless it is a bus or bus stop list older than
 * six hours, and deleteRow removes the pair's rows.
 */
package com.drarevo.eshot.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.drarevo.eshot.R;
import com.drarevo.eshot.models.DBRow;
import com.drarevo.eshot.models.user.UserData;

import java.util.Date;

/**
 * Database that stores cached API responses.
 */
public class ApiCacheDatabase extends SQLiteOpenHelper{

    private static final int VERSION = 1;
    private static final String DB_NAME = "drarevoDBESHOT";
    private static final String TABLE_NAME = "json_data";
    private static final String ID = "id";
    private static final String USER_ID = "user_id";
    /**
     * Despite its name, this column holds the API method name that DBRow carries as method_name.
     */
    private static final String DATE = "method_date";
    private static final String JSON = "json_string";
    /**
     * Holds milliseconds since the epoch as text; getCachedJson parses it with Long.parseLong, so
     * for the bus and bus stop lists any other format throws.
     */
    private static final String UPDATED_DATE = "update_date";

    public ApiCacheDatabase(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" +
                ID + " INTEGER PRIMARY KEY," +
                USER_ID + " TEXT," +
                DATE + " TEXT," +
                JSON + " TEXT," +
                UPDATED_DATE + " TEXT" +
                ")";
        sqLiteDatabase.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) { }

    /**
     * Looks up the row by user and method name and returns the first match as a DBRow, or null
     * when none matches; the cursor is closed either way.
     */
    public DBRow getRow(String date, String userId){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[] {ID, USER_ID, DATE, JSON, UPDATED_DATE}, USER_ID + " = ? AND " + DATE + " = ?", new String[]{ userId, date }, null, null, null, null);
        DBRow dbRow = null;

        if (cursor != null && cursor.moveToFirst())
            dbRow = new DBRow(String.valueOf(cursor.getInt(0)), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4));
        if (cursor != null)
            cursor.close();

        return dbRow;
    }

    public String getCachedJson(final Context context, String methodDate){
        DBRow dbRow = (getRow(methodDate, new UserData(context).getUserId()) != null) ? getRow(methodDate, new UserData(context).getUserId()) : null;
        String returnValue = null;

        // cached bus and bus stop lists expire after six hours
        if (dbRow != null){
            if (dbRow.method_name.equals(context.getString(R.string.api_get_all_buses)) || dbRow.method_name.equals(context.getString(R.string.api_get_all_busstops))){
                long updateDate = Long.parseLong(dbRow.updated);
                long currentDate = new Date().getTime();

                // 21600000 ms is six hours: a row stored at 1000 and read at 21601001 gives
                // 21600001, so null is returned as if nothing were cached.
                if (Long.valueOf(currentDate - updateDate) > 21600000L)
                    returnValue = null;
                else
                    returnValue = dbRow.json_string;
            } else
                returnValue = dbRow.json_string;

        } else
            returnValue = null;

        return returnValue;
    }

    public void saveRow(DBRow dbRow){
        SQLiteDatabase db = this.getWritableDatabase();

        // Update-or-insert keyed on the user and method pair, so saving the same pair twice
        // overwrites the row rather than adding a second one.
        if (getRow(dbRow.method_name, dbRow.user_id) != null){
            ContentValues values = new ContentValues();
            values.put(USER_ID, dbRow.user_id);
            values.put(DATE, dbRow.method_name);
            values.put(JSON, dbRow.json_string);
            values.put(UPDATED_DATE, dbRow.updated);
            db.update(TABLE_NAME, values, (USER_ID + " = ? AND " + DATE + " = ?"), new String[]{String.valueOf(dbRow.user_id), dbRow.method_name});
        } else {
            ContentValues values = new ContentValues();
            values.put(USER_ID, dbRow.user_id);
            values.put(DATE, dbRow.method_name);
            values.put(JSON, dbRow.json_string);
            values.put(UPDATED_DATE, dbRow.updated);
            db.insert(TABLE_NAME, null, values);
        }
        db.close();
    }

    /**
     * Deletes every row whose method name and user both match, then closes the connection.
     */
    public void deleteRow(DBRow dbRow){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(this.TABLE_NAME, DATE + " = ? AND " + USER_ID + " = ?", new String[]{ dbRow.method_name, dbRow.user_id });
        db.close();
    }

}
