/*
 * Opens a separate SQLite file, temp.db, at version 1. When the file is first created, it makes a
 * single records table with an auto-incrementing integer id and a name column of up to 200
 * characters.
 */
package com.wellaren.dblibrary.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TempDbHelper extends SQLiteOpenHelper
{
    private static String DATABASE_NAME = "temp.db";
    private static Integer DATABASE_VERSION = 1;

    public TempDbHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL("create table records(id integer primary key autoincrement,name varchar(200))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {

    }

}
