/*
 * Owns reservation.db at version 1 through SQLiteOpenHelper, which calls onCreate to build
 * res_alarm the first time the database is opened. Writes map a twelve-value array onto COLUMNS by
 * position. Reads return Cursors over all columns, with _id first.
 */
package com.zalnelix.phone.android.plugin.reservation.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 预约提醒的本地表：_id 之后的十二列与 AlarmSet.commit 传入的数组顺序一致，
 * ReservationRepository 按位置 0 到 12 读取。
 */
public class AlarmDatabase extends SQLiteOpenHelper {
	private static final String TABLE = "res_alarm";
	private static final String[] COLUMNS = { "alarm_time", "alarm_date",
			"is_open", "hospital", "departments", "doctor", "type", "cases",
			"note", "hospital_id", "doctor_id", "department_id" };

	public AlarmDatabase(Context context) {
		super(context, "reservation.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder sql = new StringBuilder("CREATE TABLE " + TABLE
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT");
		// Every column is TEXT, so dates, times and ids are stored and compared as strings.
		for (String column : COLUMNS) {
			sql.append(", ").append(column).append(" TEXT");
		}
		db.execSQL(sql.append(")").toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	private ContentValues toValues(String[] fieldValues) {
		ContentValues values = new ContentValues();
		// Only twelve entries are read, so a shorter array throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < COLUMNS.length; i++) {
			values.put(COLUMNS[i], fieldValues[i]);
		}
		return values;
	}

	public long insert(String[] fieldValues) {
		return getWritableDatabase().insert(TABLE, null, toValues(fieldValues));
	}

	public Cursor query(String id) {
		return getReadableDatabase().query(TABLE, null, "_id = ?",
				new String[] { id }, null, null, null);
	}

	public Cursor queryAll() {
		// Ordered by _id, so reminders come back in the order they were added.
		return getReadableDatabase().query(TABLE, null, null, null, null, null,
				"_id");
	}

	public void update(String id, String[] fieldValues) {
		getWritableDatabase().update(TABLE, toValues(fieldValues), "_id = ?",
				new String[] { id });
	}

	public void delete(String id) {
		getWritableDatabase().delete(TABLE, "_id = ?", new String[] { id });
	}
}
