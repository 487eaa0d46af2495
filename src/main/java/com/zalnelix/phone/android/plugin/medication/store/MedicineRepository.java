/*
 * Gives the medication plugin one shared access point to two stores: alarm and count records kept
 * through AlarmDatabase, and medicine search and detail data fetched over HTTP as JSON. Each
 * database method opens a new AlarmDatabase, runs one query or change, closes any cursor and then
 * the database, and returns plain objects built from column positions. The network methods fetch a
 * body with the shared HttpClient, take only its "content" array and map that with Gson, returning
 * null when any step fails.
 */
package com.zalnelix.phone.android.plugin.medication.store;

import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;
import com.zalnelix.phone.android.plugin.medication.bean.AlarmInfo;
import com.zalnelix.phone.android.plugin.medication.bean.CountBean;
import com.zalnelix.phone.android.plugin.medication.bean.MedInfo;
import com.zalnelix.phone.android.plugin.medication.bean.Medicine;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MedicineRepository {
    /**
     * Created on the first getInstance call and reused after that; the context passed at that
     * moment is the one every later database call uses.
     */
    private static MedicineRepository instance = null;
    private Context context = null;
    private HttpClient httpClient = null;
    
    private MedicineRepository(Context context){
        this.context = context;
        httpClient= HttpClient.getInstance();
    }
    
    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static MedicineRepository getInstance(Context context){
        if(instance == null){
            instance = new MedicineRepository(context);
        }
        return instance;
    }
    
    // Looks up a resource id in the host package's R class by reflection; 0 if not found
    public int getResourceId(Context context, String rName, String name)
    {
        int rID = 0;
        try
        {
            String packageName = context.getPackageName();

            // Nested R classes are named with '$', so for rName "layout" this loads the host
            // package's R$layout class.
            Class<?> r = Class.forName(packageName + ".R$" + rName);
            Field fd = r.getField(name);

            // Field.get ignores its argument for a static field, so this reads the R constant,
            // whose string form is parsed back to an int; any failure falls through to the catch
            // and leaves rID as it was.
            rID = Integer.parseInt(fd.get(fd.getName()).toString());
        }
        catch (Exception ex)
        {
        }
        return rID;
    }
    
    public long insertCount(String[] str){
        // A new AlarmDatabase is opened for each call and closed before returning, so no
        // connection stays open between calls.
        AlarmDatabase db = new AlarmDatabase(this.context);
        long tmpid = db.insertCount(str);
        db.close();
        return tmpid;
    }
    
    public AlarmInfo getAlarm(String id) {
        AlarmInfo alarmInfo = null;
        AlarmDatabase db = new AlarmDatabase(this.context);
        Cursor cursor = db.queryAlarm(id);
        int count = cursor.getCount();

        // Each matching row overwrites alarmInfo, so with several rows the last one is returned
        // and with none the result stays null. Columns 0 to 9 go to the AlarmInfo constructor by
        // position, so the query's column order must match it.
        for (int i = 0; i < count; i++) {
            cursor.moveToPosition(i);

            alarmInfo = new AlarmInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2), 
                    cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), 
                    cursor.getString(7), cursor.getString(8), cursor.getString(9));
        }
        cursor.close();
        db.close();
        return alarmInfo;
    }
    
    public ArrayList getAllAlarms(){
        ArrayList<HashMap> all = new ArrayList<HashMap>();
        AlarmDatabase db = new AlarmDatabase(this.context);
        Cursor cursor = db.queryAllAlarms();
        int count = cursor.getCount();

        for (int i = 0; i < count; i++) {
            cursor.moveToPosition(i);
            
            AlarmInfo alarm = new AlarmInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2), 
                    cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), 
                    cursor.getString(7), cursor.getString(8), cursor.getString(9));
            
            // Each alarm is wrapped in its own map under the key "alarmInfo", giving a list of
            // one-entry maps in cursor order; no rows gives an empty list.
            HashMap map = new HashMap();
            map.put("alarmInfo", alarm);
            
            all.add(map);
        }
        
        cursor.close();
        db.close();
        
        return all;
    }
    
    public void updateAlarmWhere(String id,String[] values){
        AlarmDatabase db = new AlarmDatabase(this.context);
        db.updateWhere(id,values);
        db.close();
    }

    public long insertAlarm(String[] str){
        AlarmDatabase db = new AlarmDatabase(this.context);
        long tmpid = db.insertAlarm(str);
        db.close();
        return tmpid;
    }
    
    public ArrayList getAlarmCounts(String alarmId){
        ArrayList<CountBean>  tmp = new ArrayList();
        
        AlarmDatabase db = new AlarmDatabase(this.context);
        Cursor cursor = db.queryCounts(alarmId);
        
        int count = cursor.getCount();
        
        for (int i = 0; i < count; i++) {
            cursor.moveToPosition(i);
            // Four columns, by position, make one CountBean; the list keeps cursor order and is
            // empty when the alarm has no counts.
            CountBean totalInfo = new CountBean(cursor.getString(0), cursor.getString(1), 
                cursor.getString(2), cursor.getString(3));
            tmp.add(totalInfo);
        }
        
        cursor.close();
        db.close();
        return tmp;
    }
    
    public void deleteCount(String id) {
        AlarmDatabase db = new AlarmDatabase(this.context);
        db.deleteCount(id);
        db.close();
    }
    
    public void deleteAlarmsWhere(String where) {
        AlarmDatabase db = new AlarmDatabase(this.context);
        db.deleteWhere(where);
        db.close();
    }

    public Medicine[] searchMedicines(String medicine) {
        // The name is appended to the query string exactly as given.
        String url = "http://api.example/yaodian.php?mod=remend&action=medicine_list&name="+medicine;
        
        String result = this.httpClient.getContent(url);
        // Null is returned when there is no response, when the body is not a JSON object, or when
        // it has no "content" array.
        if (result != null) {
            JSONObject json = null;
            try {
                json = new JSONObject(result);
            } catch (JSONException e) {
                return null;
            }
            JSONArray jsTemp = null;
            
            try {
               jsTemp = json.getJSONArray("content");
            } catch (JSONException e) {
                return null;
            }

            result = jsTemp.toString();
        } else {
            return null;
        }
        
        // Only the content array is handed to Gson, which fills each Medicine by field name.
        return new Gson().fromJson(result, Medicine[].class);
        
    }
    
    public HashMap getMedicineDetail(String medicine){
        String url = "http://api.example/yaodian.php?mod=remend&action=remend_medicine_detail&medicine_id="+medicine;
        
        String result = this.httpClient.getContent(url);
        // Stays null for a missing response or bad JSON, so callers must tell null apart from an
        // empty map.
        HashMap map = null;
        
        if (result != null) {
            JSONObject json = null;
            try {
                json = new JSONObject(result);
            } catch (JSONException e) {
                return map;
            }
            JSONArray jsTemp = null;

            try {
                jsTemp = json.getJSONArray("content");
            } catch (JSONException e) {
                return map;
            }

            result = jsTemp.toString();
        } else {
            return map;
        }

        MedInfo[] searchMedicines = new Gson().fromJson(result, MedInfo[].class);
        
        map = new HashMap();
        // Every element writes the same fourteen keys, so later elements overwrite earlier ones:
        // with two entries the map holds only the second entry's values, and an empty content
        // array yields an empty, non-null map.
        for (int i = 0; i < searchMedicines.length; i++) {
            map.put("m_tongyongming", searchMedicines[i].m_tongyongming);
            map.put("m_buliang", searchMedicines[i].m_buliang);
            map.put("m_elements", searchMedicines[i].m_elements);
            map.put("m_factoryinfo", searchMedicines[i].m_factoryinfo);
            map.put("m_form", searchMedicines[i].m_form);
            map.put("m_guige", searchMedicines[i].m_guige);
            map.put("m_jinji", searchMedicines[i].m_jinji);
            map.put("m_usage", searchMedicines[i].m_usage);
            map.put("m_usagedesc", searchMedicines[i].m_usagedesc);   
            map.put("m_xianghuzuoyong", searchMedicines[i].m_xianghuzuoyong);
            map.put("m_yaoli", searchMedicines[i].m_yaoli);
            map.put("m_zhucang", searchMedicines[i].m_zhucang);
            map.put("m_zhuyi", searchMedicines[i].m_zhuyi);     
            map.put("m_usagetype_1", searchMedicines[i].m_usagetype_1);
        }
       
        return map;
    }
}
