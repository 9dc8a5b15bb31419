/*
 * Opens the SQLite database named by VeriTabani at schema version 2 and creates tables ARKTABLE
 * and REKLAM on first use.
 */
package com.quarirel.diziizle;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Veritabani extends SQLiteOpenHelper{

    static final String VeriTabani = "ARKADASLISTEM";
    static final int version = 2;

    public Veritabani(Context context)
    {
        super(context, VeriTabani, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL(
        "CREATE TABLE ARKTABLE (id INTEGER PRIMARY KEY AUTOINCREMENT , title TEXT, note TEXT, date TEXT);");
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS REKLAM (id INTEGER PRIMARY KEY AUTOINCREMENT,title TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Only ARKTABLE is dropped, so its rows are lost on upgrade while REKLAM survives. The IF
        // NOT EXISTS in onCreate lets REKLAM's create pass when the table is already there.
        db.execSQL("DROP TABLE IF EXISTS ARKTABLE");
        onCreate(db);

    }

}
