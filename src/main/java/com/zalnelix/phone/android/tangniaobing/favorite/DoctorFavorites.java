/*
 * Stores favorite doctor records in a local SQLite table, each row a map of text fields keyed by
 * the id column. The constructor opens a writable database and creates the table if it is absent.
 * insert skips ids that exists already finds and stamps a dateline, and list pages rows newest
 * first by that stamp. Call close when done, since every instance holds its own open helper.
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

public class DoctorFavorites extends BaseDao{
	
	public static final String tableName = "table_doctor_fav"; 

	private Context context = null;

	private DatabaseHelper helper = null;
	
	private SQLiteDatabase database = null;
	
	/**
	 * These are the columns that list reads and insert copies, in this order; list reads cursor
	 * index j as columns[j]. The table also has index_12_va, st_12_name and dateline, which are
	 * not listed here, so insert never fills the first two and list never returns any of them.
	 */
	private String[] columns = new String[]{
			"id",
			"hdf_name",
			"hdf_zhicheng",
			"hdf_jianjie",
			"hdf_shanchang",
			"hdf_yytese",
			"hdf_id_yy",
			"hdf_yyname",
			"hdf_yydianhua",
			"hdf_yyksname",
			"hdf_yyzenmezou",
			"hdf_id_yyks",
			"hdf_diqu",
	};
	
	public DoctorFavorites(Context context){
		this.context = context;
		this.helper = new DatabaseHelper(this.context);
		this.database = this.helper.getWritableDatabase();
		this.database.execSQL("create table IF NOT EXISTS " + tableName + " (" +
				"id text," +
				"hdf_name text," +
				"hdf_zhicheng text," +
				"hdf_jianjie text," +
				"hdf_shanchang text," +
				"hdf_yytese text," +
				"hdf_id_yy text," +
				"hdf_yyname text," +
				"index_12_va text," +
				"st_12_name text," +
				"hdf_yydianhua text," +
				"hdf_yyksname text," +
				"hdf_yyzenmezou text," +
				"hdf_id_yyks text," +
				"hdf_diqu text," +
				"dateline text" +
				")");
	}
	
	public static DoctorFavorites create(Context context){
		return new DoctorFavorites(context);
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
	public boolean delete(String id){
		int result = this.database.delete(tableName, "id = ?", new String[]{
				id
		});
		// Any count of zero or more gives true, so deleting an id with no matching row also
		// returns true.
		return (result >= 0)?true:false;
	}

	@Override
	public boolean insert(HashMap data){
		boolean result = false;
		// A null or blank id makes exists false, so such records are inserted without a duplicate
		// check; a non-String id throws ClassCastException.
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
		if(id != null && !"".equals(id.trim())){
			Cursor cursor = this.database.query(tableName, columns, 
					"id = ?", new String[]{id}, null, null, null);
			result = cursor.moveToFirst();
			cursor.close();
		}
		return result;
	}
	
}
