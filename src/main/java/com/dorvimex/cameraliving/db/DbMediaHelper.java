/*
 * Creates the SQLite database that stores one row per media file. The table has an autoincrement
 * id and a unique filePath, and it stores sizes and times as text.
 */
package com.dorvimex.cameraliving.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbMediaHelper extends SQLiteOpenHelper {
    /**
     * Passes a null CursorFactory, so queries return the default SQLite cursors.
     */
    public DbMediaHelper(Context context, String name, int version) {
        super(context, name, null, version);
        this.context = context;
    }

    public static final String tab_name = "pgcfly_mymedia_db";
    /**
     * Because filePath is unique, two rows can never share a path. MediaDao relies on this to
     * address rows by path in every update and delete, and replace uses it to overwrite a row.
     * Sizes, times and Sid are text columns, so callers convert them to and from numbers.
     */
    private static final String CREATE_Tab = "create table " + tab_name + " ("
            + "id integer primary key autoincrement, "
            + "filePath text unique, "
            + "fileName text, "
            + "currentSize text, "
            + "totalSize text, "
            + "statusCode integer, "
            + "modifyLastTime text, "
            + "catelogType integer, "
            + "catelogName text, "
            + "nullTips text, "
            + "uploadPath text,"
            + "Sid text"
            + ")";

    private Context context;

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_Tab);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Runs the same create statement as onCreate, whatever oldVersion and newVersion are.
        sqLiteDatabase.execSQL(CREATE_Tab);
    }
}
