/*
 * Keeps a local SQLite table of content ids, adding one row per sendToDataBase call and returning
 * all of them as strings. The table is created the first time the database is opened, and a change
 * of DB_VERSION drops it, losing every stored row. Each method opens its own database handle and
 * closes it before it returns.
 */
package com.syleria.pmwelfareschemes.dataBaseHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class SqliteHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "LIKES_DATABASE.DB";
    private static final String TABLE_NAME = "Like_Table";
    private static final int DB_VERSION = 1;
    private static final String CONT_ID ="cont_id";
    private static final String COLUMN_ID ="id";

    public SqliteHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Ids are stored as TEXT, so the descending read sorts them as strings: '9' comes before '10'.
     */
    private static final String CREATE_TABLE = "create table " + TABLE_NAME + "(" +
            COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            CONT_ID + " TEXT " +
            " )";

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The upgrade path keeps no data; the table is recreated empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);

    }

    /**
     * The table has no unique constraint, so saving the same id twice stores two rows.
     */
    public void sendToDataBase(String datas) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(CONT_ID,datas);
        database.insert(TABLE_NAME, null, values);
        database.close();
    }

    public ArrayList<String> getLikesdataFromDb() {
        ArrayList<String> dataArrayList = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM " + TABLE_NAME + " ORDER BY "+CONT_ID+" DESC";

        Cursor cursor = database.rawQuery(selectQuery, null);
        // moveToFirst returns false on an empty table, so an empty list is returned without
        // reading any row.
        if (cursor.moveToFirst()) {
            do {
                // Only the id column is read; the autoincrement key is ignored.
                String list = cursor.getString(cursor.getColumnIndex(CONT_ID));

                dataArrayList.add(list);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return dataArrayList;
    }

}
