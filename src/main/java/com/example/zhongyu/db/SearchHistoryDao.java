/*
 * Stores and reads search keywords in t_search_history, keyed by user and type. A single shared
 * instance, built on the first getInstance call with the application context, owns one
 * AppDatabaseHelper. Every method is synchronized on that instance. Each one opens the database,
 * does its work, and closes both the cursor and the database before returning.
 */
package com.example.zhongyu.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDao {
    private static SearchHistoryDao instance;
    private static AppDatabaseHelper dbHelper;
    private SearchHistoryDao() {}
    public static synchronized SearchHistoryDao getInstance(Context context) {
        if (instance == null) {
            instance = new SearchHistoryDao();
            // Taking the application context keeps the helper from holding the caller's Activity.
            // Later calls reuse this helper and ignore their context argument.
            dbHelper = new AppDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }


    //新增
    public synchronized void saveHistory(String userID, String keyWords, String type) {
        // Null or empty keywords are dropped without touching the database.
        if (TextUtils.isEmpty(keyWords)) {
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.query("t_search_history", null, "userID = ? and keyWords = ? and type = ?",
                new String[]{userID, keyWords, type}, null, null, null);
        ContentValues values = new ContentValues();
        values.put("keyWords", keyWords);
        values.put("type", type);
        values.put("userID", userID);
        // A matching row is rewritten with the same values instead of being inserted again. Saving
        // a keyword twice therefore still leaves one row for that user and type.
        if (cursor.getCount() > 0) {
            db.update("t_search_history", values, "userID = ? and keyWords = ? and type = ?", new String[]{userID, keyWords, type});
        } else {
            db.insert("t_search_history", null, values);
        }
        cursor.close();
        db.close();
    }

    //删除
    public synchronized void deleteHistory(String userID, String type) {
        SQLiteDatabase dbDelete = dbHelper.getReadableDatabase();
        Cursor cursor1 = dbDelete.query("t_search_history", null, "userID=? and type = ?", new String[]{userID,type}, null, null, null);
        if (cursor1.getCount() > 0) {
            dbDelete.delete("t_search_history", "userID=? and type = ?", new String[]{userID, ""+type});
        }
        cursor1.close();
        dbDelete.close();
    }

    //查询
    public synchronized List<String> getHistoryList(String userID, String type) {
        SQLiteDatabase dbQuery = dbHelper.getReadableDatabase();
        Cursor cursor2 = dbQuery.query("t_search_history", null, "userID=? and type = ?", new String[]{userID,type}, null, null, null);

        List<String> keyList = new ArrayList<>();
        if (cursor2.getCount() > 0) {
            // Rows come back in the query's natural order with no sort applied. An empty result
            // gives an empty list, never null.
            while (cursor2.moveToNext()) {
                keyList.add(cursor2.getString(cursor2.getColumnIndex("keyWords")));
            }
        }
        cursor2.close();
        dbQuery.close();
        return keyList;
    }
}
