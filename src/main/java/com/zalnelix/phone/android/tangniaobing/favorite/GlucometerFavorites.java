/*
 * Keeps favorite glucose meter records in a local SQLite table, keyed for duplicates and deletion
 * by index_20_type rather than an id column. Construction opens a writable database and creates
 * the table on first use. insert checks exists first, then writes the known non-null fields plus a
 * dateline stamp, and list returns pages of maps newest first.
 */
package com.zalnelix.phone.android.tangniaobing.favorite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.zalnelix.phone.android.tangniaobing.utils.BaseDao;
import com.zalnelix.phone.android.tangniaobing.utils.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class GlucometerFavorites extends BaseDao{
	
	public static final String tableName = "table_glucosemeter_fav"; 

	private Context context = null;

	private DatabaseHelper helper = null;
	
	private SQLiteDatabase database = null;
	
	/**
	 * The column order here fixes the cursor index that list uses. dateline is in the table but
	 * not listed here, so insert writes it but list never returns it.
	 */
	private String[] columns = new String[]{
			"index_20_factory",
			"index_20_type",
			"index_20_weight",
			"index_20_dimension",
			"index_20_measuretime",
			"index_20_blood",
			"index_20_storedata",
			"index_20_limits",
			"index_20_battery",
			"index_20_others",
			"index_20_picname"
	};
	
	public GlucometerFavorites(Context context){
		this.context = context;
		this.helper = new DatabaseHelper(this.context);
		this.database = this.helper.getWritableDatabase();

		database.execSQL("create table IF NOT EXISTS " + tableName + " (" +
				"index_20_factory text," +
				"index_20_type text," +
				"index_20_weight text," +
				"index_20_dimension text," +
				"index_20_measuretime text," +
				"index_20_blood text," +
				"index_20_storedata text," +
				"index_20_limits text," +
				"index_20_battery text," +
				"index_20_others text," +
				"index_20_picname text," +
				"dateline text" +
				")");
	}
	
	public static GlucometerFavorites create(Context context){
		return new GlucometerFavorites(context);
	}

	@Override
	public ArrayList list(int start, int limit){
		ArrayList data = new ArrayList();
		Cursor cursor = this.database.query(tableName, columns, 
				null, null, null, null, "dateline desc", start + "," + limit);
		int size = cursor.getCount();
		for(int i = 0; i < size; i++){
			cursor.moveToPosition(i);
			HashMap item = new HashMap(5);
			for(int j = 0; j < columns.length; j++){
				item.put(columns[j], cursor.getString(j));
			}
			data.add(item);
		}
		cursor.close();
		
		return data;
	}

	@Override
	public void close(){
		super.close();
		this.helper.close();
	}

	@Override
	public boolean delete(String name){
		int result = this.database.delete(tableName, "index_20_type = ?", new String[]{
				name
		});
		// The row count maps to true for zero as well, so a type with no stored row still reports
		// true.
		return (result >= 0)?true:false;
	}

	@Override
	public boolean insert(HashMap data){
		boolean result = false;
		if(!this.exists((String)data.get("index_20_type"))){
			ContentValues values = new ContentValues();
			for(String column: this.columns){
				String value = (String)data.get(column);
				if (value!=null) {
					values.put(column, value);
				}
			}
			// currentTimeMillis is put as a Long into a text column; sorting by dateline desc as
			// text follows time order only while every stamp has the same number of digits.
			values.put("dateline", System.currentTimeMillis());
			try{
				// insertOrThrow reports failure as an SQLException, which is caught below and
				// leaves result false.
				this.database.insertOrThrow(tableName, null, values);
				result = true;
			}catch(SQLException e){
			}
		}

		return result;
	}

	@Override
	public boolean exists(String name){
		boolean result = false;
		// Null, empty or whitespace-only names are treated as absent without querying.
		if(name != null && !"".equals(name.trim())){
			Cursor cursor = database.query(tableName, columns, 
					"index_20_type = ?", new String[]{name}, null, null, null);
			result = cursor.moveToFirst();
			cursor.close();
		}
		return result;
	}
	
}
