/*
 * Records favorite medicines in a local SQLite table keyed by id for duplicate checks and
 * deletion. Each instance opens a writable database and creates the table if it is absent, and
 * close should be called to release it. insert adds a row with a dateline stamp only for an id not
 * yet stored. list turns newest-first pages into maps from column name to string value.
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

public class MedicineFavorites extends BaseDao{
	
	public static final String tableName = "table_meicine_fav"; 

	private Context context = null;

	private DatabaseHelper helper = null;
	
	private SQLiteDatabase database = null;
	
	/**
	 * The plain name fields and their st_11_ counterparts are separate columns; insert copies
	 * whichever ones the caller's map contains.
	 */
	private String[] columns = new String[]{
			"id",
			"comname",
			"mername",
			"factory",
			"st_11_comname",
			"st_11_mername",
			"st_11_factory",
			"st_11_storage",
			"st_11_validity",
			"st_11_type",
			"st_11_taboo",
			"st_11_usage",
			"st_11_meal",
			"index_11_picname"
	};
	
	public MedicineFavorites(Context context){
		this.context = context;
		this.helper = new DatabaseHelper(this.context);
		this.database = this.helper.getWritableDatabase();
		this.database.execSQL("create table IF NOT EXISTS " + tableName + " (" +
				"id text," +
				"comname text," +
				"mername text," +
				"factory text," +
				"st_11_comname text," +
				"st_11_mername text," +
				"st_11_factory text," +
				"st_11_storage text," +
				"st_11_validity text," +
				"st_11_type text," +
				"st_11_taboo text," +
				"st_11_usage text," +
				"st_11_meal text," +
				"index_11_picname text," +
				"dateline text" +
				")");
	}
	
	public static MedicineFavorites create(Context context){
		return new MedicineFavorites(context);
	}

	@Override
	public ArrayList list(int start, int limit){
		ArrayList data = new ArrayList();
		Cursor cursor = this.database.query(tableName, columns, 
				null, null, null, null, "dateline desc", start + "," + limit);
		// size is at most limit, because the query's limit clause caps the page.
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
	public boolean delete(String id){
		int result = this.database.delete(tableName, "id = ?", new String[]{
				id
		});
		return (result >= 0)?true:false;
	}

	@Override
	public boolean insert(HashMap data){
		boolean result = false;
		// The id must be a String in the map; any other type throws ClassCastException before the
		// existence check.
		if(!this.exists((String)data.get("id"))){
			ContentValues values = new ContentValues();
			for(String column: this.columns){
				String value = (String)data.get(column);
				if (value!=null) {
					values.put(column, value);
				}
			}
			values.put("dateline", System.currentTimeMillis());
			try{
				// result turns true only once insertOrThrow returns; an SQLException is swallowed
				// and the method returns false.
				this.database.insertOrThrow(tableName, null, values);
				result = true;
			}catch(SQLException e){
			}
		}

		return result;
	}

	@Override
	public boolean exists(String id){
		boolean result = false;
		// A blank id short-circuits to false, so such records pass insert's duplicate check every
		// time.
		if(id != null && !"".equals(id.trim())){
			Cursor cursor = this.database.query(tableName, columns, 
					"id = ?", new String[]{id}, null, null, null);
			result = cursor.moveToFirst();
			cursor.close();
		}
		return result;
	}
	
}
