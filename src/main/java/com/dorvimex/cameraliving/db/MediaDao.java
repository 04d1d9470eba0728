/*
 * Reads and writes FlyMedia rows in the file-upload table, keyed by filePath. Each public method
 * opens its own database handle, performs one statement or loop, and closes the handle before
 * returning, so no connection stays open between calls. Numeric fields are written as decimal
 * strings and parsed back in loadAll, with fixed defaults when a column is empty.
 */
package com.dorvimex.cameraliving.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorvimex.cameraliving.beans.FlyMedia;
import com.dorvimex.cameraliving.beans.UploadTaskItem;
import com.dorvimex.cameraliving.util.LLog;

import java.util.ArrayList;
import java.util.List;

public class MediaDao {

    private DbMediaHelper dbMediaHelper;
    /**
     * The database file name passed to the helper. A different name would open a separate, empty
     * database.
     */
    private String NAME_ = "fly_media";
    /**
     * The schema version given to SQLiteOpenHelper. Raising it triggers onUpgrade on existing
     * installs.
     */
    private int version = 1;

    public MediaDao(Context context) {
        dbMediaHelper = new DbMediaHelper(context, NAME_, version);
    }

    /**
     * Returns the number of rows deleted, which is 0 or 1 because filePath is unique.
     */
    public int delete(String filepath) {
        SQLiteDatabase sqLiteDatabase = dbMediaHelper.getWritableDatabase();
        int deleteResult = sqLiteDatabase.delete(DbMediaHelper.tab_name, "filePath=?", new String[]{filepath});
        sqLiteDatabase.close();
        return deleteResult;
    }

    /**
     * Uses replace rather than insert. A row that already has the same filePath is deleted and a
     * new row with a new id is written, so columns not put here end up null. Returns the new row
     * id, or -1 on error.
     */
    public long insert(FlyMedia flyMedia) {
        SQLiteDatabase sqLiteDatabase = dbMediaHelper.getWritableDatabase();
        ContentValues cValue = new ContentValues();
        cValue.put("filePath", flyMedia.getFilePath());
        cValue.put("fileName", flyMedia.getFileName());
        cValue.put("currentSize", flyMedia.getCurrentSize() + "");
        cValue.put("totalSize", flyMedia.getTotalSize() + "");
        cValue.put("statusCode", flyMedia.getStatusCode());
        cValue.put("modifyLastTime", flyMedia.getModifyLastTime() + "");
        cValue.put("catelogName", flyMedia.getCatelogName());
        cValue.put("catelogType", flyMedia.getCatelogType());
        cValue.put("nullTips", flyMedia.getNullTips());
        cValue.put("uploadPath", flyMedia.getUploadPath());
        // Sid is stored as text. A long value of 42 becomes the string "42", and loadAll parses it
        // back.
        cValue.put("Sid", flyMedia.getSid() + "");
        LLog.error("dao=insert==" + flyMedia.getFileName());
        long insertResult = sqLiteDatabase.replace(DbMediaHelper.tab_name, null, cValue);
        sqLiteDatabase.close();
        return insertResult;
    }

    /**
     * Fills only the six columns an UploadTaskItem provides. catelogType, catelogName, nullTips,
     * uploadPath and Sid stay null in rows built from it.
     */
    private ContentValues getContentValues(UploadTaskItem item) {
        ContentValues cValue = new ContentValues();
        cValue.put("filePath", item.getFilePath());
        cValue.put("fileName", item.getFileName());
        cValue.put("currentSize", item.getCurrentSize() + "");
        cValue.put("totalSize", item.getTotalSize() + "");
        cValue.put("statusCode", item.getStatusCode());
        cValue.put("modifyLastTime", item.getModifyLastTime() + "");
        return cValue;
    }

    /**
     * Does nothing for a null or empty list. Each item uses insert, which returns -1 without
     * throwing when a row with that filePath already exists, so duplicates are skipped quietly.
     */
    public void insertTask(List<UploadTaskItem> uploadTaskItemList) {
        if (uploadTaskItemList != null && uploadTaskItemList.size() != 0) {
            SQLiteDatabase sqLiteDatabase = dbMediaHelper.getWritableDatabase();
            for (UploadTaskItem item : uploadTaskItemList) {
                sqLiteDatabase.insert(DbMediaHelper.tab_name, null, getContentValues(item));
            }
            sqLiteDatabase.close();
        }
    }

    /**
     * Returns the count of rows whose filePath matched. A result of 0 means no such row exists.
     */
    public int updateFileName(String filePath, String fileName) {
        SQLiteDatabase sqLiteDatabase = dbMediaHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("fileName", fileName);
        int updateResult = sqLiteDatabase.update(DbMediaHelper.tab_name, contentValues, "filePath=?", new String[]{filePath});
        sqLiteDatabase.close();
        return updateResult;
    }

    // 成功
    public int updateSuccess(FlyMedia flyMedia) {
        // Also saves uploadPath along with the status and time. The progress columns keep their
        // last values.
        SQLiteDatabase sqLiteDatabase = dbMediaHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("statusCode", flyMedia.getStatusCode());
        contentValues.put("modifyLastTime", flyMedia.getModifyLastTime() + "");
        contentValues.put("uploadPath", flyMedia.getUploadPath());
        int updateResult = sqLiteDatabase.update(DbMediaHelper.tab_name, contentValues, "filePath=?", new String[]{flyMedia.getFilePath()});
        sqLiteDatabase.close();
        return updateResult;
    }

    // 失败
    public int updateFail(FlyMedia flyMedia) {
        // Writes only status and time, so currentSize and totalSize keep whatever progress was
        // saved last.
        SQLiteDatabase sqLiteDatabase = dbMediaHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("statusCode", flyMedia.getStatusCode());
        contentValues.put("modifyLastTime", flyMedia.getModifyLastTime() + "");
        int updateResult = sqLiteDatabase.update(DbMediaHelper.tab_name, contentValues, "filePath=?", new String[]{flyMedia.getFilePath()});
        sqLiteDatabase.close();
        return updateResult;
    }

    // 进度
    public int updateProgress(FlyMedia flyMedia) {
        // Writes the sizes together with the status and time, so a single update records both the
        // state and the progress.
        SQLiteDatabase sqLiteDatabase = dbMediaHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("statusCode", flyMedia.getStatusCode());
        contentValues.put("modifyLastTime", flyMedia.getModifyLastTime() + "");
        contentValues.put("currentSize", flyMedia.getCurrentSize() + "");
        contentValues.put("totalSize", flyMedia.getTotalSize() + "");
        int updateResult = sqLiteDatabase.update(DbMediaHelper.tab_name, contentValues, "filePath=?", new String[]{flyMedia.getFilePath()});
        sqLiteDatabase.close();
        return updateResult;
    }

    /**
     * Delegates to updateFail, so it writes the same two columns: statusCode and modifyLastTime.
     */
    public int updatestart(FlyMedia flyMedia) {
        return updateFail(flyMedia);
    }

    //加载全部
    public List<FlyMedia> loadAll() {
        // Returns null, not an empty list, when the table has no rows, so callers must check for
        // null. Empty text columns get defaults: currentSize 0, totalSize 100, modifyLastTime 0
        // and Sid -1000.
        SQLiteDatabase readableDatabase = dbMediaHelper.getReadableDatabase();
        Cursor cursor = readableDatabase.query(DbMediaHelper.tab_name, null, null, null, null, null, null);
        if (null == cursor) {
            return null;
        }

        List<FlyMedia> flyMedias = null;

        if (cursor.moveToFirst()) {
            flyMedias = new ArrayList<>();
            do {
                FlyMedia item = new FlyMedia();
                item.setFilePath(cursor.getString(cursor.getColumnIndex("filePath")));
                item.setFileName(cursor.getString(cursor.getColumnIndex("fileName")));
                item.setCatelogName(cursor.getString(cursor.getColumnIndex("catelogName")));
                item.setNullTips(cursor.getString(cursor.getColumnIndex("nullTips")));
                item.setUploadPath(cursor.getString(cursor.getColumnIndex("uploadPath")));
                // A stored "2048" becomes 2048L. Text that is not a number makes Long.parseLong
                // throw, and the cursor is then left open.
                String cu = cursor.getString(cursor.getColumnIndex("currentSize"));
                if (TextUtils.isEmpty(cu)) {
                    item.setCurrentSize(0l);
                } else {
                    item.setCurrentSize(Long.parseLong(cu));
                }
                String to = cursor.getString(cursor.getColumnIndex("totalSize"));
                if (TextUtils.isEmpty(to)) {
                    // The default of 100 applies only when the stored text is null or empty.
                    item.setTotalSize(100l);
                } else {
                    item.setTotalSize(Long.parseLong(to));
                }
                String time = cursor.getString(cursor.getColumnIndex("modifyLastTime"));
                if (TextUtils.isEmpty(time)) {
                    item.setModifyLastTime(0l);
                } else {
                    item.setModifyLastTime(Long.parseLong(time));
                }

                String sid = cursor.getString(cursor.getColumnIndex("Sid"));
                if (TextUtils.isEmpty(sid)) {
                    // A row inserted through insertTask has no Sid, so it loads with -1000.
                    item.setSid(-1000l);
                } else {
                    item.setSid(Long.parseLong(sid));
                }

                item.setStatusCode(cursor.getInt(cursor.getColumnIndex("statusCode")));
                item.setCatelogType(cursor.getInt(cursor.getColumnIndex("catelogType")));
                LLog.error("dao=loadAll==" + item.getFileName());
                flyMedias.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        readableDatabase.close();
        return flyMedias;
    }

    /**
     * Closes the helper's cached database. The methods above already close their own handles after
     * each call.
     */
    public void close() {
        dbMediaHelper.close();
    }

}
