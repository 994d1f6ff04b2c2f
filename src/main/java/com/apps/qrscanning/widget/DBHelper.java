/*
 * Keeps a history of scan results in the SQLite table QRInfo, one row per distinct content, with
 * its format, date and image text. insertQRSacnResult puts each scan in as a new row. getData
 * returns all rows newest-first by walking the cursor backwards. ClearData removes all rows and
 * DeleteRecord removes the rows that match a content.
 */
package com.apps.qrscanning.widget;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.apps.qrscanning.model.QRModel;

import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {
    /**
     * Raising this version makes onUpgrade drop and recreate the table, which loses all saved
     * history.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "QRScan_Result";
    private static final String TABLE_NAME = "QRInfo";
    private static final String KEY_ID = "id";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_DATE = "date";
    private static final String KEY_IMAGE = "image";
    private static final String KEY_FORMAT = "format";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // content is UNIQUE; insertQRSacnResult removes an older row with the same content first.
        sqLiteDatabase.execSQL("CREATE TABLE " + TABLE_NAME + "(" + KEY_ID
                + " INTEGER PRIMARY KEY," + KEY_CONTENT + " TEXT UNIQUE," + KEY_DATE
                + " TEXT," + KEY_IMAGE + " TEXT," + KEY_FORMAT
                + " TEXT" + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Drop older table if existed
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        // Create tables again
        onCreate(sqLiteDatabase);
    }

    /**
     * Returns true even when insert reports -1 or an exception is caught; failures are only
     * logged. Deleting first gives a rescanned content a fresh row id, which moves it to the front
     * of getData.
     */
    public boolean insertQRSacnResult(String content,String format, String date, String image) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_CONTENT, content);
        values.put(KEY_DATE, date);
        values.put(KEY_FORMAT, format);
        values.put(KEY_IMAGE, image);
        try {
            DeleteIFExist(content, db);
            long id = db.insert(TABLE_NAME, null, values);
            if (id > -1) {
                Log.e("database", "Inserterd");
            } else {
                Log.e("database", "failed");
            }
        } catch (Exception E) {
            E.printStackTrace();
        }
        return true;
    }

    /**
     * Removes every row but keeps the table.
     */
    public void ClearData() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, null, null);
    }

    public void DeleteRecord(String content) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The content is bound as an argument, so any text, quotes included, is matched literally.
        db.delete(TABLE_NAME, KEY_CONTENT + "=?", new String[]{content});
    }

    public void DeleteIFExist(String content, SQLiteDatabase db) {
        // A null content never matches a row
        if (content == null) {
            return;
        }

        // The query only decides whether the delete runs; the cursor is closed afterwards either
        // way.
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where " + KEY_CONTENT + "=?", new String[]{content});

        if (cursor != null && cursor.getCount() > 0) {
            db.delete(TABLE_NAME, KEY_CONTENT + "=?", new String[]{content});
        }
        cursor.close();
    }

    public ArrayList<QRModel> getData() {
        ArrayList<QRModel> qrModels = new ArrayList<>();
        try {

            Cursor cursor = getReadableDatabase().rawQuery(
                    "select * from " + TABLE_NAME, null);

            // Starting at the last row and stepping back until before the first reverses the
            // cursor order: rows A, B, C come out as C, B, A.
            if (cursor.getCount() > 0) {
                cursor.moveToLast();
                while (!(cursor.isBeforeFirst())) {
                    QRModel model = new QRModel();
                    model.setQr_content(cursor.getString(cursor.getColumnIndex(KEY_CONTENT)));
                    model.setQr_format(cursor.getString(cursor.getColumnIndex(KEY_FORMAT)));
                    model.setQr_date(cursor.getString(cursor.getColumnIndex(KEY_DATE)));
                    model.setQr_image(cursor.getString(cursor.getColumnIndex(KEY_IMAGE)));
                    qrModels.add(model);
                    cursor.moveToPrevious();
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return qrModels;
    }
}
