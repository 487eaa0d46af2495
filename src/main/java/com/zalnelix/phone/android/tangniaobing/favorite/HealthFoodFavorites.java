/*
 * Persists favorite health food entries and their nutrient fields in a local SQLite table, using
 * st_12_name as the key for duplicate checks and deletion. Each instance opens a writable database
 * and creates the table if it is missing. insert adds a row only when exists finds no row with
 * that name, list returns newest-first pages of column-to-value maps, and close releases the
 * helper.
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

public class HealthFoodFavorites extends BaseDao{
	
	public static final String tableName = "table_healthfood_fav"; 

	private Context context = null;

	private DatabaseHelper helper = null;
	
	private SQLiteDatabase database = null;
	
	/**
	 * All values are read back with getString, so nutrient values come out as strings. This order
	 * must match the cursor indexes that list uses.
	 */
	private String[] columns = new String[]{
			"index_12_fat",
			"index_12_ca",
			"index_12_protein",
			"index_12_fiber",
			"index_phonest_mix_ID",
			"index_12_ve",
			"index_12_carbohydrate",
			"index_12_vc",
			"index_12_va",
			"st_12_name",
			"index_12_vb1",
			"index_12_fe",
			"index_12_energy",
			"index_12_vb2",
			"index_12_na",
			"index_12_niacin",
			"index_12_cholesterol"
	};
	
	public HealthFoodFavorites(Context context){
		this.context = context;
		this.helper = new DatabaseHelper(this.context);
		this.database = this.helper.getWritableDatabase();

		database.execSQL("create table IF NOT EXISTS " + tableName + " (" +
				"index_12_fat text," +
				"index_12_ca text," +
				"index_12_protein text," +
				"index_12_fiber text," +
				"index_phonest_mix_ID text," +
				"index_12_ve text," +
				"index_12_carbohydrate text," +
				"index_12_vc text," +
				"index_12_va text," +
				"st_12_name text," +
				"index_12_vb1 text," +
				"index_12_fe text," +
				"index_12_energy text," +
				"index_12_vb2 text," +
				"index_12_na text," +
				"index_12_niacin text," +
				"index_12_cholesterol text," +
				"dateline text" +
				")");
	}
	
	public static HealthFoodFavorites create(Context context){
		return new HealthFoodFavorites(context);
	}

	@Override
	public ArrayList list(int start, int limit){
		ArrayList data = new ArrayList();
		Cursor cursor = this.database.query(tableName, columns, 
				null, null, null, null, "dateline desc", start + "," + limit);
		int size = cursor.getCount();
		for(int i = 0; i < size; i++){
			cursor.moveToPosition(i);
			// list builds one map per row with every listed column as a key; a column never
			// written comes back as a null value.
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
		int result = this.database.delete(tableName, "st_12_name = ?", new String[]{
				name
		});
		// delete's row count maps to true for zero as well as for any rows removed.
		return (result >= 0)?true:false;
	}

	@Override
	public boolean insert(HashMap data){
		boolean result = false;
		// Rows are only added for a name not yet stored, so a second insert with the same
		// non-blank name returns false and changes nothing.
		if(!this.exists((String)data.get("st_12_name"))){
			ContentValues values = new ContentValues();
			for(String column: this.columns){
				String value = (String)data.get(column);
				if (value!=null) {
					// Null fields are skipped, so their columns stay NULL rather than receiving an
					// empty string.
					values.put(column, value);
				}
			}
			values.put("dateline", System.currentTimeMillis());
			try{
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
		if(name != null && !"".equals(name.trim())){
			Cursor cursor = database.query(tableName, columns, 
					"st_12_name = ?", new String[]{name}, null, null, null);
			result = cursor.moveToFirst();
			cursor.close();
		}
		return result;
	}
	
}
