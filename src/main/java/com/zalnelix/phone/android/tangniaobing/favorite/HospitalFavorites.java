/*
 * Saves favorite hospital records in a local SQLite table whose key for lookup and removal is
 * hdf_ks_yy_name, not the id column. The constructor opens a writable database through
 * DatabaseHelper and creates the table if it does not exist. insert checks exists by name, and
 * list pages rows ordered by the dateline stamps that insert writes. close calls BaseDao's close
 * and then closes the helper.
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

public class HospitalFavorites extends BaseDao{
	
	public static final String tableName = "table_hospital_fav"; 

	private Context context = null;

	private DatabaseHelper helper = null;
	
	private SQLiteDatabase database = null;
	
	private String[] columns = new String[]{
			"id",
			"hdf_ks_yyid",
			"diqu",
			"fendiqu",
			"hdf_ks_yy_dianhua",
			"hdf_ks_yy_dizhi",
			"hdf_ks_yy_tese",
			"hdf_ks_yy_zenmezou",
			"hdf_ks_yy_name",
			"desc_hospital_s"
	};
	
	public HospitalFavorites(Context context){
		this.context = context;
		this.helper = new DatabaseHelper(this.context);
		this.database = this.helper.getWritableDatabase();
		// This runs on every construction; IF NOT EXISTS makes repeated runs a no-op once the
		// table exists, so later schema changes here do not alter an existing table.
		this.database.execSQL("create table IF NOT EXISTS " + tableName + " (" +
				"id text," +
				"hdf_ks_yyid text," +
				"diqu text," +
				"fendiqu text," +
				"hdf_ks_yy_dianhua text," +
				"hdf_ks_yy_dizhi text," +
				"hdf_ks_yy_tese text," +
				"hdf_ks_yy_zenmezou text," +
				"hdf_ks_yy_name text," +
				"desc_hospital_s text," +
				"dateline text" +
				")");
	}
	
	public static HospitalFavorites create(Context context){
		return new HospitalFavorites(context);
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
		int result = this.database.delete(tableName, "hdf_ks_yy_name = ?", new String[]{
				name
		});
		// This is true for every non-negative count, including when no hospital had that name.
		return (result >= 0)?true:false;
	}

	@Override
	public boolean insert(HashMap data){
		boolean result = false;
		// Two hospitals with different ids but the same name count as duplicates, since only the
		// name is checked.
		if(!this.exists((String)data.get("hdf_ks_yy_name"))){
			ContentValues values = new ContentValues();
			for(String column: this.columns){
				String value = (String)data.get(column);
				if (value!=null) {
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
			// The selected columns matter only for moveToFirst; the cursor is closed right after
			// without reading any values.
			Cursor cursor = this.database.query(tableName, this.columns, 
					"hdf_ks_yy_name = ?", new String[]{name}, null, null, null);
			result = cursor.moveToFirst();
			cursor.close();
		}
		return result;
	}
	
}
