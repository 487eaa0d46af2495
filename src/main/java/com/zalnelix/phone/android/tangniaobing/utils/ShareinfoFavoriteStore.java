/*
 * Keeps favourite shared cases in a SQLite table. The constructor opens the database and creates
 * the table if absent, with one text column per entry of columns plus dateline. save copies those
 * keys from a case map and stamps the time, and list pages the rows back newest first as maps with
 * the same keys. isFavorite and delete look rows up by title. columns is the single schema for
 * create, insert and read, so a key added there covers all three.
 */
package com.zalnelix.phone.android.tangniaobing.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Favourite shared cases in table_shareinfo_fav, keyed by title, with every field the case screen
 * shows so that it can be read offline.
 */
public class ShareinfoFavoriteStore implements PageLoader {

	public static final String tableName = "table_shareinfo_fav";

	private SQLiteDatabase database = null;

	/**
	 * Order matters: list reads cursor column j into key columns[j].
	 */
	private String[] columns = new String[]{
			"title", "one_cate_name", "two_cate_name", "time", "sex", "age", "period",
			"intro", "problems", "feeling", "suggestion", "source", "pid"
	};

	public ShareinfoFavoriteStore(Context context) {
		this.database = new DatabaseHelper(context).getWritableDatabase();
		// dateline is declared text, so save's millisecond long is stored as text and list sorts
		// it as text. Values of equal length, such as 13-digit millisecond times, still sort in
		// time order.
		StringBuilder sql = new StringBuilder("create table IF NOT EXISTS " + tableName + " (");
		for (String column : columns) {
			sql.append(column).append(" text,");
		}
		this.database.execSQL(sql.append("dateline text)").toString());
	}

	public static ShareinfoFavoriteStore create(Context context) {
		return new ShareinfoFavoriteStore(context);
	}

	/** The newest first. */
	public ArrayList list(int start, int limit) {
		ArrayList data = new ArrayList();
		Cursor cursor = this.database.query(tableName, columns, null, null, null, null,
				"dateline desc", start + "," + limit);
		while (cursor.moveToNext()) {
			HashMap item = new HashMap();
			for (int j = 0; j < columns.length; j++) {
				item.put(columns[j], cursor.getString(j));
			}
			data.add(item);
		}
		cursor.close();
		return data;
	}

	public boolean isFavorite(String title) {
		if (title == null) {
			return false;
		}
		// Only existence matters, so just the title column is fetched.
		Cursor cursor = this.database.query(tableName, new String[]{"title"}, "title = ?",
				new String[]{title}, null, null, null);
		boolean result = cursor.moveToFirst();
		cursor.close();
		return result;
	}

	/** False when the case is already a favourite or can't be written. */
	public boolean save(HashMap data) {
		// Duplicate titles are refused here, since the table itself has no unique key.
		if (isFavorite((String) data.get("title"))) {
			return false;
		}
		ContentValues values = new ContentValues();
		for (String column : columns) {
			// A key missing from data puts null in that column. A non-String value fails the cast
			// with a ClassCastException, which is not caught.
			values.put(column, (String) data.get(column));
		}
		// The insertion time, used only for ordering in list.
		values.put("dateline", System.currentTimeMillis());
		try {
			this.database.insertOrThrow(tableName, null, values);
			return true;
		} catch (SQLException e) {
			return false;
		}
	}

	public boolean delete(String title) {
		// True when at least one row had that title.
		return this.database.delete(tableName, "title = ?", new String[]{title}) > 0;
	}
}
