/*
 * Reads reservation data from two sources: hospital, doctor and department lists fetched over
 * HTTP, whose JSON "content" array Gson maps onto bean arrays, and alarm records kept in a local
 * AlarmDatabase. getInstance keeps one static instance built from the first Context passed in.
 * That context supplies the string resources holding the list URLs and the package name for
 * reflective resource lookup. Each list fetcher resolves its URL resource, fetches, then parses.
 * Each alarm method opens its own AlarmDatabase and closes it before returning.
 */
package com.zalnelix.phone.android.plugin.reservation.data;

import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;
import com.zalnelix.phone.android.plugin.reservation.bean.AlarmInfo;
import com.zalnelix.phone.android.plugin.reservation.bean.Department;
import com.zalnelix.phone.android.plugin.reservation.bean.Doctor;
import com.zalnelix.phone.android.plugin.reservation.bean.DoctorInfo;
import com.zalnelix.phone.android.plugin.reservation.bean.Hospital;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 挂号领域数据访问
 */
public class ReservationRepository {

    private Context context;
    /**
     * Created lazily by getInstance; every later call returns this object and ignores the Context
     * it is given.
     */
    private static ReservationRepository instance = null;
    private HttpClient remoteClient = null;
    private HashMap cache = null;

    private ReservationRepository(Context context) {
        this.context = context;

        //webservice连接初始化
        remoteClient = HttpClient.getInstance();
    }

    public static ReservationRepository getInstance(Context context) {
        if (null == instance) {
            instance = new ReservationRepository(context);
        }
        return instance;
    }

    /**
     * Static, so it needs no instance. It returns one map of doctor fields under the keys below,
     * or null when the fetch gives null, the text trimmed is "noresult", the JSON has no content
     * array, or that array is empty. When the array holds several entries, each is converted but
     * only the map built for the last one is returned.
     */
    static public HashMap getDoctorDetail(String url) {
        HashMap doctorinfo = null;
        String buf = ApiUtil.fetchDoctorDetail(url.toString());
        if (buf == null || buf.trim().equals("noresult")) {
        } else {
            ArrayList<HashMap> doctorInfos = new ArrayList<HashMap>();
            JSONObject jsonObj = null;
            String nameStr = null;
            try {
                // A parse failure only prints the stack trace; nameStr stays null and the method
                // falls through to return null.
                jsonObj = new JSONObject(buf);
                nameStr = jsonObj.getJSONArray("content").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObj != null && nameStr != null) {
                DoctorInfo infos[] = new Gson().fromJson(nameStr, DoctorInfo[].class);
                for (int i = 0; i < infos.length; i++) {
                    // The map keys are the names callers read, not the DoctorInfo field names, so
                    // renaming a key changes what callers see.
                    HashMap<String, String> pmap = new HashMap<String, String>();
                    pmap.put("name", infos[i].name);
                    pmap.put("zhicheng", infos[i].title);
                    pmap.put("jianjie", infos[i].intro);
                    pmap.put("shanchang", infos[i].specialty);
                    pmap.put("hospital", infos[i].hospital);
                    pmap.put("dianhua", infos[i].phone);
                    pmap.put("zenmezou", infos[i].route);
                    pmap.put("keshi", infos[i].department);
                    pmap.put("dizhi", infos[i].address);
                    doctorInfos.add(pmap);
                    doctorinfo = pmap;
                }
            }
        }

        return doctorinfo;
    }

    //----------------------------------------------------------------------
    public int getResourceId(String itemtype, String name) {
        // Returns the int value of the constant name in the R$<itemtype> nested class; for example
        // "string" and "hospital_list" read R$string.hospital_list. Any failure, such as an
        // unknown class or field, is swallowed and yields 0.
        int id = 0;
        try {
            // The R$<itemtype> nested class is looked up by name under the package of this
            // repository's context, e.g. "R$string"; whichever screen starts first gives it.
            Class rClass = Class.forName(context.getPackageName() + ".R$" + itemtype);
            Field field = rClass.getField(name);
            // For a static field the object argument to get is ignored; the value is converted to
            // int through its string form.
            id = Integer.parseInt(field.get(field.getName()).toString());

        } catch (Exception e) {

        }
        return id;
    }


    /**
     * 插入alarm
     */
    public long insertAlarm(String[] alarmFieldValues) {
        // Returns whatever AlarmDatabase.insert returns for the given column values; the database
        // is closed right after.
        AlarmDatabase alarmDB = new AlarmDatabase(context);
        long ret = alarmDB.insert(alarmFieldValues);
        alarmDB.close();
        return ret;
    }

    /**
     * 根据id获取alarm
     */
    public AlarmInfo getAlarm(String id) {
        // Returns an AlarmInfo for the rows matching id, or null when the query finds none; if
        // several rows match, each pass replaces task_item, so only the last row is kept.
        AlarmDatabase alarmDB = new AlarmDatabase(context);
        Cursor cursor = alarmDB.query(id);
        int count = cursor.getCount();
        AlarmInfo task_item = null;
        for (int i = 0; i < count; i++) {
            cursor.moveToPosition(i);
            task_item = new AlarmInfo();
            // Indexes 0 to 12 must follow the column order of the cursor AlarmDatabase returns; a
            // change there shifts every field read here and in getAllAlarms.
            task_item.id = cursor.getString(0);
            task_item.alarm_time = cursor.getString(1);
            task_item.alarm_date = cursor.getString(2);
            task_item.is_open = cursor.getString(3);
            task_item.hospital = cursor.getString(4);
            task_item.departments = cursor.getString(5);
            task_item.doctor = cursor.getString(6);
            task_item.type = cursor.getString(7);
            task_item.cases = cursor.getString(8);
            task_item.note = cursor.getString(9);
            task_item.hospital_id = cursor.getString(10);
            task_item.doctor_id = cursor.getString(11);
            task_item.department_id = cursor.getString(12);
        }

        cursor.close();
        alarmDB.close();
        return task_item;
    }

    /**
     * Returns one HashMap per stored alarm, each holding its AlarmInfo under the key "alarmInfo",
     * in cursor order; an empty table gives an empty list rather than null.
     */
    public ArrayList getAllAlarms() {
        ArrayList alarms = new ArrayList();
        AlarmDatabase alarmDB = new AlarmDatabase(context);
        Cursor cursor = alarmDB.queryAll();
        int count = cursor.getCount();
        for (int i = 0; i < count; i++) {
            cursor.moveToPosition(i);
            AlarmInfo item = new AlarmInfo();
            item.id = cursor.getString(0);
            item.alarm_time = cursor.getString(1);
            item.alarm_date = cursor.getString(2);
            item.is_open = cursor.getString(3);
            item.hospital = cursor.getString(4);
            item.departments = cursor.getString(5);
            item.doctor = cursor.getString(6);
            item.type = cursor.getString(7);
            item.cases = cursor.getString(8);
            item.note = cursor.getString(9);
            item.hospital_id = cursor.getString(10);
            item.doctor_id = cursor.getString(11);
            item.department_id = cursor.getString(12);
            HashMap map = new HashMap();
            map.put("alarmInfo", item);
            alarms.add(map);
        }
        cursor.close();
        alarmDB.close();
        return alarms;
    }

    /**
     * 更新alarm
     */
    public void updateAlarm(String id, String[] alarmFieldValues) {
        // A fresh AlarmDatabase is opened for this single update and closed at once, so no
        // connection stays open between calls.
        AlarmDatabase alarmDB = new AlarmDatabase(context);
        alarmDB.update(id, alarmFieldValues);
        alarmDB.close();
    }

    /**
     * 删除alarm
     */
    public void deleteAlarm(String id) {
        AlarmDatabase alarmDB = new AlarmDatabase(context);
        alarmDB.delete(id);
        alarmDB.close();
    }

    //----------------------------------------------------------------------
    public Hospital[] getHospitals(String fields) {
        // Appends fields to the hospital_list string resource with no separator or encoding,
        // fetches that URL, and maps the response's content array onto Hospital objects.
        Hospital[] hospitals = null;
        String url = context.getString(getResourceId("string", "hospital_list"));
        url += fields;
        String result = remoteClient.fetch(url);

        if (result != null) {
            String hosList = null;
            try {
                JSONObject root = new JSONObject(result);
                hosList = root.getJSONArray("content").toString();

            } catch (JSONException e) {
                // Returning here skips Gson, so a response without a content array yields null
                // instead of an exception.
                return hospitals;
            }

            Gson gson = new Gson();
            // An empty content array gives an empty array, while a null fetch result gives null,
            // so callers can tell the two apart.
            hospitals = gson.fromJson(hosList, Hospital[].class);
        }

        return hospitals;
    }

    //----------------------------------------------------------------------
    public Doctor[] getDoctors(String fields) {
        // Follows the same steps as getHospitals, using the doctor_list resource and the Doctor
        // type; null means no response or no content array.
        Doctor[] doctor = null;
        String url = context.getString(getResourceId("string", "doctor_list"));
        url += fields;
        String result = remoteClient.fetch(url);

        if (result != null) {
            String docList = null;
            try {
                JSONObject root = new JSONObject(result);
                docList = root.getJSONArray("content").toString();

            } catch (JSONException e) {
                return doctor;
            }

            Gson gson = new Gson();
            doctor = gson.fromJson(docList, Doctor[].class);
        }

        return doctor;
    }

    //----------------------------------------------------------------------
    public Department[] getDepartments(String fields) {
        // Follows the same steps as getHospitals, using the department_list resource and the
        // Department type; null means no response or no content array.
        Department[] departments = null;
        String url = context.getString(getResourceId("string", "department_list"));
        url += fields;
        String result = remoteClient.fetch(url);

        if (result != null) {
            String depList = null;
            try {
                JSONObject root = new JSONObject(result);
                depList = root.getJSONArray("content").toString();

            } catch (JSONException e) {
                return departments;
            }

            Gson gson = new Gson();
            departments = gson.fromJson(depList, Department[].class);
        }

        return departments;
    }
}
