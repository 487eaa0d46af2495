/*
 * The constructor opens the writable database through DatabaseHelper once and creates both tables
 * if they are missing, so every method can use db directly. Reminder rows are written from a
 * nine-value array mapped onto ALARM_COLUMNS by position. Dose rows are written from a three-value
 * array. Reads return open Cursors, and close releases the helper.
 */
package com.zalnelix.phone.android.plugin.medication.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalnelix.phone.android.tangniaobing.utils.DatabaseHelper;

/**
 * The medication reminders in the app's database: a reminder table and a table of one row per
 * dose time, which points at its reminder by alarm_id.
 */
public class AlarmDatabase {
	private static final String ALARM_TABLE = "med_alarm";
	private static final String COUNT_TABLE = "med_alarm_count";
	/**
	 * This order is the order of the arrays passed to insertAlarm and updateWhere: values[i] goes
	 * to column i.
	 */
	private static final String[] ALARM_COLUMNS = {"times", "repeats", "isopens", "kinds", "med",
			"dosis", "user", "count", "med_id"};
	private final DatabaseHelper helper;
	private final SQLiteDatabase db;

	public AlarmDatabase(Context context) {
		helper = new DatabaseHelper(context);
		db = helper.getWritableDatabase();
		db.execSQL("CREATE TABLE IF NOT EXISTS " + ALARM_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " times TEXT, repeats TEXT, isopens TEXT, kinds TEXT, med TEXT, dosis TEXT, user TEXT,"
				+ " count TEXT, med_id TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + COUNT_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " alarm_id TEXT, time TEXT, count_index TEXT)");
	}

	private ContentValues alarmValues(String[] values) {
		ContentValues cv = new ContentValues();
		// Only nine entries are read, so a shorter array throws ArrayIndexOutOfBoundsException and
		// any extra entries are ignored.
		for (int i = 0; i < ALARM_COLUMNS.length; i++) {
			cv.put(ALARM_COLUMNS[i], values[i]);
		}
		return cv;
	}

	/** Adds a dose row (alarm id, time, dose index); returns its id. */
	public long insertCount(String[] values) {
		ContentValues cv = new ContentValues();
		cv.put("alarm_id", values[0]);
		cv.put("time", values[1]);
		cv.put("count_index", values[2]);
		// SQLiteDatabase.insert returns -1 when the row cannot be written.
		return db.insert(COUNT_TABLE, null, cv);
	}

	/** Adds a reminder (times, repeats, isopens, kinds, med, dosis, user, count, med_id); returns its id. */
	public long insertAlarm(String[] values) {
		return db.insert(ALARM_TABLE, null, alarmValues(values));
	}

	public void updateWhere(String id, String[] values) {
		// An id that matches no row updates nothing, and no error is raised.
		db.update(ALARM_TABLE, alarmValues(values), "_id=?", new String[]{id});
	}

	public Cursor queryAlarm(String id) {
		return db.query(ALARM_TABLE, null, "_id=?", new String[]{id}, null, null, null);
	}

	public Cursor queryAllAlarms() {
		// All reminders come back in _id order. AUTOINCREMENT ids only grow, so this is the order
		// they were added in.
		return db.query(ALARM_TABLE, null, null, null, null, null, "_id");
	}

	public Cursor queryCounts(String alarmId) {
		return db.query(COUNT_TABLE, null, "alarm_id=?", new String[]{alarmId}, null, null, "_id");
	}

	/** Deletes one dose row. */
	public void deleteCount(String id) {
		db.delete(COUNT_TABLE, "_id=?", new String[]{id});
	}

	/** Deletes one reminder; its dose rows stay for AlarmCancelTask to read. */
	public void deleteWhere(String id) {
		db.delete(ALARM_TABLE, "_id=?", new String[]{id});
	}

	public void close() {
		helper.close();
	}
}
