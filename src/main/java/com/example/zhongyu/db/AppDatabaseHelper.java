/*
 * Creates and migrates the app's SQLite database lian.db at schema version 2. A fresh install runs
 * onCreate, which builds the version-1 tables and then replays the upgrade steps from 1 to 2. New
 * and upgraded databases therefore end up with the same tables.
 */
package com.example.zhongyu.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenvirix.hhsoftsdkkit.utils.LogUtils;

public class AppDatabaseHelper extends SQLiteOpenHelper {
    public AppDatabaseHelper(Context context) {
        super(context, "lian.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table t_resuamable_upload ( id integer primary key autoincrement, user_id text," +
                "title text , is_sync text, video_duration text,add_time text,spare_first text, spare_second text, spare_third text)");
        db.execSQL("create table t_resuamable_upload_file ( id integer primary key autoincrement, task_id text , " +
                "local_file_path text , oss_save_file_path text,is_upload text,spare_first text, spare_second text, spare_third text)");

        db.execSQL("create table t_search_history(id integer primary key autoincrement,  userID integer,  type integer, keyWords text )");
        // Without this call a fresh database would lack t_usertrain_history, since only onUpgrade
        // creates it.
        onUpgrade(db, 1, 2);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.log("db11","onUpgrade==oldVersion=="+oldVersion+",newVersion=="+newVersion);

        // Runs one step for each version crossed; for example, going from 1 to 2 runs only case 1.
        // A new version needs the number in the constructor raised and a matching case added here.
        for (int i = oldVersion; i < newVersion; i++) {
            switch (i) {
                case 1:
                    db.execSQL("create table t_usertrain_history(id integer primary key autoincrement,  sectionId text,  timeType text,  usertraininfo text)");
                    LogUtils.log("db22","onUpgrade==oldVersion=="+oldVersion+",newVersion=="+newVersion);
                    break;
            }
        }

    }


}
