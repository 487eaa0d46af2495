/*
 * Builds request URLs for a health service, fetches each response body through HttpUtil.request
 * and turns it into lists of HashMaps keyed by field name. A typical request reads a URL template
 * from string resources through the stored Context, URL-encodes each argument as UTF-8 (null
 * becomes ""), fills the template's {n} placeholders with MessageFormat, and fetches the result.
 * The parsing methods then read the body as a JSON object, take its "content" array, and have Gson
 * map that array onto a bean array, producing one map per element. A null or "noresult" body, or a
 * body without a "content" array, makes them return null, while an empty array gives an empty
 * list. Some endpoints answer with a bare "0" or "null" body, which becomes a one-entry list whose
 * name is the string "null".
 */
package com.zalnelix.phone.android.tangniaobing.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.beans.AllHospitalBean;
import com.zalnelix.phone.android.tangniaobing.beans.DoctorInfoBean;
import com.zalnelix.phone.android.tangniaobing.beans.GlucosemeterBean;
import com.zalnelix.phone.android.tangniaobing.beans.GlucosemeterInfoBean;
import com.zalnelix.phone.android.tangniaobing.beans.HealthFoodBean;
import com.zalnelix.phone.android.tangniaobing.beans.HealthFoodlistBean;
import com.zalnelix.phone.android.tangniaobing.beans.HospitalInfoBean;
import com.zalnelix.phone.android.tangniaobing.beans.Hospital_Province;
import com.zalnelix.phone.android.tangniaobing.beans.InfoBean;
import com.zalnelix.phone.android.tangniaobing.beans.Medicines;
import com.zalnelix.phone.android.tangniaobing.beans.Medicines_Second;
import com.zalnelix.phone.android.tangniaobing.beans.ShareinfoUserBean;
import com.zalnelix.phone.android.tangniaobing.beans.UserInfoBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 健康领域API客户端。用来包装各种URL，向服务器请求响应信息，并且负责解析响应。
 */

public class HealthApiClient {

  private static HealthApiClient instance = null;

  /**
   * Tag for the Log.w progress messages written at the start of several requests and in
   * getHospitalDetail.
   */
  private String logTag = "TangniaobingReques";

  /**
   * Supplies every URL template through getString(R.string...); a client keeps the Context it was
   * built with for as long as it is used.
   */
  private Context context = null;

  /**
   * Private, so clients are obtained only through getInstance.
   */
  private HealthApiClient(Context context) {
    super();
    this.context = context;
  }

  // 实例不会被缓存，每次调用都会新建
  public static HealthApiClient getInstance(Context cxt) {

    if (instance == null) {
      return new HealthApiClient(cxt);
    }
    return instance;
  }

  /**
   * Returns the raw response body rather than parsed data: the template's only placeholder {0}
   * gets the encoded keyword, and the category argument does not reach the URL. For example,
   * keyword "a b" is sent as "a+b", because URLEncoder turns a space into '+'.
   */
  public String queryValue(String category, String keyword) {
    String strUrl = context.getString(R.string.try_s_1);
    // UTF-8 is a charset every Java platform must support, so this catch is not expected to run;
    // if it did, the unformatted template would be requested as is.
    try {
      if (keyword == null)
        keyword = "";
      else
        keyword = URLEncoder.encode(keyword, "UTF-8");

      // MessageFormat treats single quotes in the template as quoting; encoded values cannot add
      // any, since URLEncoder turns ' into %27.
      strUrl = MessageFormat.format(strUrl, keyword);

    } catch (UnsupportedEncodingException e1) {
      e1.printStackTrace();
    }
    String strResult = HttpUtil.request(strUrl.toString());

    // The marker is compared after trim, so a "noresult" body followed by a newline or spaces
    // still counts as no result, and null is returned instead of the marker text.
    if (strResult == null || strResult.trim().equals("noresult")) {
      return null;
    }
    return strResult;
  }

  /**
   * Like queryValue, but with three placeholders: {0} category, {1} id and {2} keyword, each
   * encoded on its own; the body is returned unparsed.
   */
  public String queryText(String category, String id, String keyword) {
    String strUrl = context.getString(R.string.health_article);
    try {
      if (category == null)
        category = "";
      else
        category = URLEncoder.encode(category, "UTF-8");

      if (id == null)
        id = "";
      else
        id = URLEncoder.encode(id, "UTF-8");
      if (keyword == null)
        keyword = "";
      else
        keyword = URLEncoder.encode(keyword, "UTF-8");

      strUrl = MessageFormat.format(strUrl, category, id, keyword);

    } catch (UnsupportedEncodingException e1) {
      e1.printStackTrace();
    }
    String strResult = HttpUtil.request(strUrl.toString());

    if (strResult == null || strResult.trim().equals("noresult")) {
      return null;
    }
    return strResult;
  }

  /**
   * Requests the health_news_list template, which has no placeholders, and reduces each content
   * element to an id/name pair.
   */
  public ArrayList getInfoList() {
    ArrayList data = null;

    // No MessageFormat pass here, so the template text is requested exactly as stored, quotes
    // included.
    String strUrl = context.getString(R.string.health_news_list);
    String strResult = HttpUtil.request(strUrl.toString());

    if (strResult == null || strResult.trim().equals("noresult")) {
      return data;
    }
    JSONObject resultJSON = null;
    String strJSONArray = null;
    // If the body is not a JSON object, or lacks a "content" array, getJSONArray throws, and
    // strJSONArray stays null.
    try {
      resultJSON = new JSONObject(strResult);
      // The array is serialised back to text so that Gson can read it straight into a typed bean
      // array.
      strJSONArray = resultJSON.getJSONArray("content").toString();
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Either null means the parse failed; null is returned then, which callers can tell apart from
    // an empty list meaning an empty content array.
    if (resultJSON == null || strJSONArray == null)
      return null;
    Gson gson = new Gson();
    data = new ArrayList();
    // An empty content array [] skips the loop and yields an empty, non-null list.
    InfoBean[] infoBeanArray = gson.fromJson(strJSONArray, InfoBean[].class);
    for (int i = 0; i < infoBeanArray.length; i++) {
      HashMap map = new HashMap();
      map.put("id", infoBeanArray[i].id);
      map.put("name", infoBeanArray[i].name);
      data.add(map);
    }
    return data;
  }

  /**
   * s is appended to the end of the template without URL encoding, so a value with spaces or
   * non-ASCII characters must already be encoded by the caller; null is treated as "", which
   * requests the bare template. Each content element becomes an id/name pair.
   */
  public ArrayList getInfoByKeyword(String s) {
    ArrayList data = null;

    String url = context.getString(R.string.info_by_keyword);
    if (s == null)
      s = "";
    url = url + s;

    String strResult = HttpUtil.request(url.toString());

    if (strResult == null || strResult.trim().equals("noresult")) {
      return data;
    }
    JSONObject resultJSON = null;
    String strJSONArray = null;
    try {
      resultJSON = new JSONObject(strResult);
      strJSONArray = resultJSON.getJSONArray("content").toString();
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (resultJSON == null || strJSONArray == null)
      return null;
    Gson gson = new Gson();
    data = new ArrayList();
    InfoBean[] infoBeanArray = gson.fromJson(strJSONArray, InfoBean[].class);
    for (int i = 0; i < infoBeanArray.length; i++) {
      HashMap map = new HashMap();
      map.put("id", infoBeanArray[i].id);
      map.put("name", infoBeanArray[i].name);
      data.add(map);
    }
    return data;
  }

  /**
   * Maps each content element to its name and count, as getProvinceHospitalCounts does, but the
   * hospitalProvince template takes no argument.
   */
  public ArrayList getProvinceList() {
    ArrayList data = null;

    Log.w(logTag, "开始请求");

    String strUrl = context.getString(R.string.hospitalProvince);

    String strResult = HttpUtil.request(strUrl.toString());

    if (strResult == null || strResult.trim().equals("noresult")) {
      return data;
    }
    JSONObject resultJSON = null;
    String strJSONArray = null;
    try {
      resultJSON = new JSONObject(strResult);
      strJSONArray = resultJSON.getJSONArray("content").toString();
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (resultJSON == null || strJSONArray == null)
      return null;
    Gson gson = new Gson();
    data = new ArrayList();

    // Hospital_Province elements carry a name and a count; the count is stored without conversion.
    Hospital_Province[] infoBeanArray = gson.fromJson(strJSONArray, Hospital_Province[].class);
    for (int i = 0; i < infoBeanArray.length; i++) {
      HashMap map = new HashMap();
      map.put("name", infoBeanArray[i].name);
      map.put("count", infoBeanArray[i].count);
      data.add(map);
    }
    return data;
  }

  /**
   * Fills {0} city, {1} mode and {2} start. Each entry holds display-ready tese and address text
   * with Chinese label prefixes, plus the raw name, both id fields and the picture name.
   */
  public ArrayList getHospitalsByCity(String city, String mode, int start) {
    ArrayList data = null;

    Log.w(logTag, "开始请求");

    String sUrl = context.getString(R.string.hospitalByCity);
    // The start goes in as a String because MessageFormat would format an Integer with
    // grouping separators, turning 1000 into "1,000" in the URL.
    String sStart = Integer.toString(start);

    try {
      if (city == null)
        city = "";
      else
        city = URLEncoder.encode(city, "UTF-8");
      if (mode == null)
        mode = "";
      else
        mode = URLEncoder.encode(mode, "UTF-8");
      // Integer.toString yields only digits and possibly a leading '-', which URLEncoder leaves
      // unchanged, so start -5 is sent as "-5" and 40 as "40".
      if (sStart == null)
        sStart = "";
      else
        sStart = URLEncoder.encode(sStart, "UTF-8");

      sUrl = MessageFormat.format(sUrl, city, mode, sStart);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    String strResult = HttpUtil.request(sUrl.toString());

    if (strResult == null || strResult.trim().equals("noresult")) {
      return data;
    }

    JSONObject resultJSON = null;
    String strJSONArray = null;
    try {
      resultJSON = new JSONObject(strResult);
      strJSONArray = resultJSON.getJSONArray("content").toString();
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (resultJSON == null || strJSONArray == null)
      return null;

    Gson gson = new Gson();
    data = new ArrayList();

    AllHospitalBean[] infoBeanArray = gson.fromJson(strJSONArray, AllHospitalBean[].class);
    for (int i = 0; i < infoBeanArray.length; i++) {
      HashMap map = new HashMap();
      map.put("id", infoBeanArray[i].id);
      // String concatenation turns a null field into the text "null", so a missing level shows as
      // 等级：null instead of failing.
      map.put("tese", "等级：" + infoBeanArray[i].hdf_ks_yy_tese);
      map.put("address", "地址：" + infoBeanArray[i].hdf_ks_yy_dizhi);
      map.put("name", infoBeanArray[i].hdf_ks_yy_name);
      map.put("hdf_ks_yyid", infoBeanArray[i].hdf_ks_yyid);
      map.put("picname_hospital_s", infoBeanArray[i].picname_hospital_s);

      data.add(map);
    }
    return data;

  }

  /**
   * Fills {0} start, {1} mode, {2} x and {3} y, each URL-encoded. Every entry carries labelled
   * city, district, level and address text, the raw name, both ids, the picture name and the
   * coordinates, split into latitude and longitude.
   */
  public ArrayList getNearbyHospitals(int start, String mode, String x, String y) {
    ArrayList data = null;

    Log.w(logTag, "开始请求");

    String sUrl = context.getString(R.string.nearesthospital);

    String sStart = Integer.toString(start);

    try {
      if (sStart == null)
        sStart = "";
      else
        sStart = URLEncoder.encode(sStart, "UTF-8");
      if (mode == null)
        mode = "";
      else
        mode = URLEncoder.encode(mode, "UTF-8");
      if (x == null)
        x = "";
      else
        x = URLEncoder.encode(x, "UTF-8");
      if (y == null)
        y = "";
      else
        y = URLEncoder.encode(y, "UTF-8");

      sUrl = MessageFormat.format(sUrl, sStart, mode, x, y);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    String strResult = HttpUtil.request(sUrl.toString());

    if (strResult == null || strResult.trim().equals("noresult")) {
      return data;
    }
    // Reached only after the null check above, so equals is never called on null; unlike the
    // noresult test there is no trim, so only a body that is exactly "0" gives the placeholder
    // entry.
    if (strResult.equals("0")) {
      data = new ArrayList();

      // A single map whose name is the string "null" stands for "no hospitals found", so callers
      // test name rather than list size.
      HashMap map = new HashMap();
      map.put("name", "null");
      data.add(map);

    } else {
      JSONObject resultJSON = null;
      String strJSONArray = null;
      try {
        resultJSON = new JSONObject(strResult);
        strJSONArray = resultJSON.getJSONArray("content").toString();
      } catch (JSONException e) {
        e.printStackTrace();
      }
      if (resultJSON == null || strJSONArray == null)
        return null;

      Gson gson = new Gson();
      data = new ArrayList();

      AllHospitalBean[] infoBeanArray = gson.fromJson(strJSONArray, AllHospitalBean[].class);
      for (int i = 0; i < infoBeanArray.length; i++) {
        HashMap map = new HashMap();
        map.put("id", infoBeanArray[i].id);

        map.put("diqu", "城市:" + infoBeanArray[i].hdf_ks_yy_diqu);
        map.put("fendiqu", "地区:" + infoBeanArray[i].hdf_ks_yy_fendiqu);
        map.put("dengji", "等级:" + infoBeanArray[i].hdf_ks_yy_tese);
        map.put("address", "地址:" + infoBeanArray[i].hdf_ks_yy_dizhi);
        map.put("name", infoBeanArray[i].hdf_ks_yy_name);
        map.put("picname_hospital_s", infoBeanArray[i].picname_hospital_s);
        map.put("hdf_ks_yyid", infoBeanArray[i].hdf_ks_yyid);
        // coords is logged and stored whole, then split at commas, with part 0 as latitude and
        // part 1 as longitude: "39.9,116.4" yields latitude "39.9" and longitude "116.4". The + ""
        // leaves each String unchanged.
        map.put("coords", infoBeanArray[i].coords);
        Log.i("经纬度", infoBeanArray[i].coords);
        map.put("latitude", infoBeanArray[i].coords.split(",")[0] + "");
        map.put("longitude", infoBeanArray[i].coords.split(",")[1] + "");
        // This second put under the address key replaces the 地址:-prefixed text set above, so
        // nearby entries carry the bare address.
        map.put("address", infoBeanArray[i].hdf_ks_yy_dizhi);
        data.add(map);
      }
    }
    return data;

  }

  /**
   * 获取所有医院
   */
  public ArrayList getHospitalList(int start, String rows) {
    // rows is a caller-supplied String, encoded and sent as given, and start goes as its decimal
    // digits. As in getNearbyHospitals, an exact "0" body gives the one-entry placeholder list,
    // and other bodies give entries with 等级/地址-labelled text.
    ArrayList data = null;

    Log.w(logTag, "开始请求");

    String sUrl = context.getString(R.string.allHospitals);

    String sStart = Integer.toString(start);

    try {
      if (sStart == null)
        sStart = "";
      else
        sStart = URLEncoder.encode(sStart, "UTF-8");
      if (rows == null)
        rows = "";
      else
        rows = URLEncoder.encode(rows, "UTF-8");

      // rows fills placeholder {0} and start fills {1}, the reverse of the parameter order.
      sUrl = MessageFormat.format(sUrl, rows, sStart);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    String strResult = HttpUtil.request(sUrl.toString());

    if (strResult == null || strResult.trim().equals("noresult")) {
      return data;
    }
    if (strResult.equals("0")) {
      data = new ArrayList();

      HashMap map = new HashMap();
      map.put("name", "null");
      data.add(map);

    } else {
      JSONObject resultJSON = null;
      String strJSONArray = null;
      try {
        resultJSON = new JSONObject(strResult);
        strJSONArray = resultJSON.getJSONArray("content").toString();
      } catch (JSONException e) {
        e.printStackTrace();
      }
      if (resultJSON == null || strJSONArray == null)
        return null;

      Gson gson = new Gson();
      data = new ArrayList();

      AllHospitalBean[] infoBeanArray = gson.fromJson(strJSONArray, AllHospitalBean[].class);
      for (int i = 0; i < infoBeanArray.length; i++) {
        HashMap map = new HashMap();
        map.put("id", infoBeanArray[i].id);
        map.put("tese", "等级：" + infoBeanArray[i].hdf_ks_yy_tese);
        map.put("address", "地址：" + infoBeanArray[i].hdf_ks_yy_dizhi);
        map.put("name", infoBeanArray[i].hdf_ks_yy_name);
        map.put("picname_hospital_s", infoBeanArray[i].picname_hospital_s);
        map.put("hdf_ks_yyid", infoBeanArray[i].hdf_ks_yyid);
        // Each entry's picture name is written to the error log as well as the map.
        Log.e("searchwer", infoBeanArray[i].picname_hospital_s);
        data.add(map);
      }
    }

    return data;

  }

  /**
   * Fills {0} with the encoded s, or with "" when s is null, and reduces each content element to a
   * name/count pair.
   */
  public ArrayList getProvinceHospitalCounts(String s) {
    ArrayList datas = null;
    Log.w(logTag, "开始请求");
    String url = context.getString(R.string.provincehospitalcounts);

    try {
      if (s == null)
        url = MessageFormat.format(url, "");
      else {
        s = URLEncoder.encode(s, "UTF-8");
        url = MessageFormat.format(url, s);
      }
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    String strResult = HttpUtil.request(url.toString());

    if (strResult == null || strResult.trim().equals("noresult")) {
      return datas;
    }
    JSONObject resultJSON = null;
    String strJSONArray = null;
    try {
      resultJSON = new JSONObject(strResult);
      strJSONArray = resultJSON.getJSONArray("content").toString();
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (resultJSON == null || strJSONArray == null)
      return null;
    Gson gson = new Gson();
    datas = new ArrayList();

    Hospital_Province[] dataArray = gson.fromJson(strJSONArray, Hospital_Province[].class);
    for (int i = 0; i < dataArray.length; i++) {
      HashMap data = new HashMap();
      data.put("name", dataArray[i].name);
      data.put("count", dataArray[i].count);
      datas.add(data);
    }
    return datas;
  }

  /**
   * Takes the complete URL from the caller and sends it without encoding or placeholders; each
   * Medicines element becomes a name/count pair.
   */
  public ArrayList getMedicineCategories(String url) {
    ArrayList data = null;

    String strResult = HttpUtil.request(url.toString());

    if (strResult == null || strResult.trim().equals("noresult")) {
      return data;
    }
    JSONObject resultJSON = null;
    String strJSONArray = null;
    try {
      resultJSON = new JSONObject(strResult);
      strJSONArray = resultJSON.getJSONArray("content").toString();
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (resultJSON == null || strJSONArray == null)
      return null;
    Gson gson = new Gson();
    data = new ArrayList();

    Medicines[] infoBeanArray = gson.fromJson(strJSONArray, Medicines[].class);

    for (int i = 0; i < infoBeanArray.length; i++) {
      HashMap map = new HashMap();
      map.put("name", infoBeanArray[i].name);
      map.put("count", infoBeanArray[i].count);
      data.add(map);
    }
    return data;
  }

  /**
   * Requests the healthfoodlist template with no placeholders; each element becomes a name/count
   * pair.
   */
  public ArrayList getHealthFoodCategories() {
    ArrayList data = null;
    String url = context.getString(R.string.healthfoodlist);

    String strResult = HttpUtil.request(url.toString());
    if (strResult == null || strResult.trim().equals("noresult")) {
      return data;
    }
    JSONObject resultJSON = null;
    String strJSONArray = null;
    try {
      resultJSON = new JSONObject(strResult);
      strJSONArray = resultJSON.getJSONArray("content").toString();
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (resultJSON == null || strJSONArray == null)
      return null;
    Gson gson = new Gson();
    data = new ArrayList();

    HealthFoodlistBean[] infoBeanArray = gson.fromJson(strJSONArray, HealthFoodlistBean[].class);

    for (int i = 0; i < infoBeanArray.length; i++) {
      HashMap map = new HashMap();
      map.put("name", infoBeanArray[i].name);
      map.put("count", infoBeanArray[i].count);
      data.add(map);
    }
    return data;

  }

  /**
   * Fills {0} start and {1} name. Each food becomes a map of its nutrient fields plus st_12_name
   * and index_phonest_mix_ID, stored under the bean's own field names with no relabelling or
   * conversion.
   */
  public ArrayList getHealthFoodsByPage(int start, String name) {
    ArrayList data = null;

    Log.w(logTag, "开始请求");

    String url = context.getString(R.string.healthfoodbypage);
    String sStart = Integer.toString(start);

    try {
      if (sStart == null)
        sStart = "";
      else
        sStart = URLEncoder.encode(sStart, "UTF-8");
      if (name == null)
        name = "";
      else
        name = URLEncoder.encode(name, "UTF-8");

      url = MessageFormat.format(url, sStart, name);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    String strResult = HttpUtil.request(url.toString());

    if (strResult == null || strResult.trim().equals("noresult")) {
      return data;
    }
    JSONObject resultJSON = null;
    String strJSONArray = null;
    try {
      resultJSON = new JSONObject(strResult);
      strJSONArray = resultJSON.getJSONArray("content").toString();
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (resultJSON == null || strJSONArray == null)
      return null;
    Gson gson = new Gson();
    data = new ArrayList();

    // Maps the same fields in the same way as getHealthFoods, so screens can take entries from
    // either method.
    HealthFoodBean[] infoBeanArray = gson.fromJson(strJSONArray, HealthFoodBean[].class);
    for (int i = 0; i < infoBeanArray.length; i++) {

      HashMap map = new HashMap();
      map.put("index_12_fat", infoBeanArray[i].index_12_fat);
      map.put("index_12_ca", infoBeanArray[i].index_12_ca);
      map.put("index_12_protein", infoBeanArray[i].index_12_protein);
      map.put("index_12_fiber", infoBeanArray[i].index_12_fiber);

      map.put("index_phonest_mix_ID", infoBeanArray[i].index_phonest_mix_ID);

      map.put("index_12_ve", infoBeanArray[i].index_12_ve);
      map.put("index_12_carbohydrate", infoBeanArray[i].index_12_carbohydrate);
      map.put("index_12_vc", infoBeanArray[i].index_12_vc);
      map.put("index_12_va", infoBeanArray[i].index_12_va);

      map.put("st_12_name", infoBeanArray[i].st_12_name);
      map.put("index_12_vb1", infoBeanArray[i].index_12_vb1);
      map.put("index_12_fe", infoBeanArray[i].index_12_fe);
      map.put("index_12_energy", infoBeanArray[i].index_12_energy);
      map.put("index_12_vb2", infoBeanArray[i].index_12_vb2);

      map.put("index_12_na", infoBeanArray[i].index_12_na);
      map.put("index_12_niacin", infoBeanArray[i].index_12_niacin);

      map.put("index_12_cholesterol", infoBeanArray[i].index_12_cholesterol);
      data.add(map);
    }
    return data;
  }

  /**
   * Builds the same map per food as getHealthFoodsByPage, but from the healthfoods template keyed
   * by category.
   */
  public ArrayList getHealthFoods(String category, int start) {
    ArrayList data = null;

    Log.w(logTag, "开始请求");

    String url = context.getString(R.string.healthfoods);
    String sStart = Integer.toString(start);

    try {
      if (category == null)
        category = "";
      else
        category = URLEncoder.encode(category, "UTF-8");
      if (sStart == null)
        sStart = "";
      else
        sStart = URLEncoder.encode(sStart, "UTF-8");

      // The start fills {0} and category fills {1}, the reverse of the parameter order.
      url = MessageFormat.format(url, sStart, category);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    String strResult = HttpUtil.request(url.toString());

    if (strResult == null || strResult.trim().equals("noresult")) {
      return data;
    }
    JSONObject resultJSON = null;
    String strJSONArray = null;
    try {
      resultJSON = new JSONObject(strResult);
      strJSONArray = resultJSON.getJSONArray("content").toString();
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (resultJSON == null || strJSONArray == null)
      return null;
    Gson gson = new Gson();
    data = new ArrayList();

    HealthFoodBean[] infoBeanArray = gson.fromJson(strJSONArray, HealthFoodBean[].class);
    for (int i = 0; i < infoBeanArray.length; i++) {
      HashMap map = new HashMap();
      map.put("index_12_fat", infoBeanArray[i].index_12_fat);
      map.put("index_12_ca", infoBeanArray[i].index_12_ca);
      map.put("index_12_protein", infoBeanArray[i].index_12_protein);
      map.put("index_12_fiber", infoBeanArray[i].index_12_fiber);

      map.put("index_phonest_mix_ID", infoBeanArray[i].index_phonest_mix_ID);

      map.put("index_12_ve", infoBeanArray[i].index_12_ve);
      map.put("index_12_carbohydrate", infoBeanArray[i].index_12_carbohydrate);
      map.put("index_12_vc", infoBeanArray[i].index_12_vc);
      map.put("index_12_va", infoBeanArray[i].index_12_va);

      map.put("st_12_name", infoBeanArray[i].st_12_name);
      map.put("index_12_vb1", infoBeanArray[i].index_12_vb1);
      map.put("index_12_fe", infoBeanArray[i].index_12_fe);
      map.put("index_12_energy", infoBeanArray[i].index_12_energy);
      map.put("index_12_vb2", infoBeanArray[i].index_12_vb2);

      map.put("index_12_na", infoBeanArray[i].index_12_na);
      map.put("index_12_niacin", infoBeanArray[i].index_12_niacin);

      map.put("index_12_cholesterol", infoBeanArray[i].index_12_cholesterol);
      data.add(map);
    }
    return data;
  }

  /**
   * Requests the glucometerlist template with no placeholders; each GlucosemeterBean element
   * becomes a name/count pair.
   */
  public ArrayList getGlucometerCategories() {
    ArrayList data = null;
    Log.w(logTag, "开始请求");

    String url = context.getString(R.string.glucometerlist);

    String strResult = HttpUtil.request(url.toString());
    if (strResult == null || strResult.trim().equals("noresult")) {
      return data;
    }
    JSONObject resultJSON = null;
    String strJSONArray = null;
    try {
      resultJSON = new JSONObject(strResult);
      strJSONArray = resultJSON.getJSONArray("content").toString();
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (resultJSON == null || strJSONArray == null)
      return null;
    Gson gson = new Gson();
    data = new ArrayList();
    GlucosemeterBean[] infoBeanArray = gson.fromJson(strJSONArray, GlucosemeterBean[].class);

    for (int i = 0; i < infoBeanArray.length; i++) {
      HashMap map = new HashMap();
      map.put("name", infoBeanArray[i].name);
      map.put("count", infoBeanArray[i].count);
      data.add(map);
    }
    return data;

  }

  /**
   * Fills {0} factory and {1} start. String.valueOf(int) produces the same text as
   * Integer.toString. Each meter's fields are copied under their bean names, with an extra img
   * entry.
   */
  public ArrayList getGlucometers(String factory, int start) {
    ArrayList data = null;

    Log.w(logTag, "开始请求");

    String sStart = String.valueOf(start);
    String sUrl = context.getString(R.string.glucometer_4);
    try {
      if (factory == null)
        factory = "";
      else
        factory = URLEncoder.encode(factory, "UTF-8");
      if (sStart == null)
        sStart = "";
      else
        sStart = URLEncoder.encode(sStart, "UTF-8");

      // Here the keyword fills {0} and the start fills {1}, the opposite of getHealthFoods.
      sUrl = MessageFormat.format(sUrl, factory, sStart);

    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    String strResult = HttpUtil.request(sUrl.toString());

    if (strResult == null || strResult.trim().equals("noresult")) {
      return data;
    }
    JSONObject resultJSON = null;
    String strJSONArray = null;
    try {
      resultJSON = new JSONObject(strResult);
      strJSONArray = resultJSON.getJSONArray("content").toString();
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (resultJSON == null || strJSONArray == null)
      return null;

    Gson gson = new Gson();
    data = new ArrayList();

    GlucosemeterInfoBean[] infoBeanArray = gson.fromJson(strJSONArray, GlucosemeterInfoBean[].class);

    for (int i = 0; i < infoBeanArray.length; i++) {
      HashMap map = new HashMap();
      map.put("index_20_factory", infoBeanArray[i].index_20_factory);
      map.put("index_20_type", infoBeanArray[i].index_20_type);
      map.put("index_20_weight", infoBeanArray[i].index_20_weight);
      map.put("index_20_dimension", infoBeanArray[i].index_20_dimension);

      map.put("index_20_measuretime", infoBeanArray[i].index_20_measuretime);
      map.put("index_20_blood", infoBeanArray[i].index_20_blood);
      map.put("index_20_storedata", infoBeanArray[i].index_20_storedata);
      map.put("index_20_limits", infoBeanArray[i].index_20_limits);

      map.put("index_20_battery", infoBeanArray[i].index_20_battery);
      map.put("index_20_others", infoBeanArray[i].index_20_others);
      map.put("index_20_picname", infoBeanArray[i].index_20_picname);
      // img is the image base with the picture name and ".jpg" appended, so picname "abc" gives a
      // URL ending in abc.jpg, and a null picname gives one ending in null.jpg.
      map.put("img", "http://image.example/image/glucometer_pic/" + infoBeanArray[i].index_20_picname + ".jpg");
      data.add(map);
    }

    return data;
  }

  /**
   * Fills {0} user and {1} id, and reduces each UserInfoBean element to id, pre_id and name.
   */
  public ArrayList getUserList(String user, String id) {
    ArrayList data = null;
    String strUrl = context.getString(R.string.user_info);
    try {
      if (user == null)
        user = "";
      else
        user = URLEncoder.encode(user, "UTF-8");
      if (id == null)
        id = "";
      else
        id = URLEncoder.encode(id, "UTF-8");

      strUrl = MessageFormat.format(strUrl, user, id);

    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    String strResult = HttpUtil.request(strUrl.toString());
    // This test comes before the null check, and "null".equals(null) is false, so a null body
    // falls through to the null return below. Only an exact "null" text becomes the placeholder
    // list.
    if ("null".equals(strResult)) {
      data = new ArrayList();
      HashMap map = new HashMap();
      map.put("name", "null");
      data.add(map);
    } else {

      if (strResult == null || strResult.trim().equals("noresult")) {
        return data;
      }

      JSONObject resultJSON = null;
      String strJSONArray = null;
      try {
        resultJSON = new JSONObject(strResult);
        strJSONArray = resultJSON.getJSONArray("content").toString();
      } catch (JSONException e) {
        e.printStackTrace();
      }
      if (resultJSON == null || strJSONArray == null)
        return null;
      Gson gson = new Gson();
      data = new ArrayList();
      UserInfoBean[] infoBeanArray = gson.fromJson(strJSONArray, UserInfoBean[].class);

      for (int i = 0; i < infoBeanArray.length; i++) {
        HashMap map = new HashMap();
        map.put("id", infoBeanArray[i].id);
        map.put("pre_id", infoBeanArray[i].pre_id);
        map.put("name", infoBeanArray[i].name);
        data.add(map);
      }
    }
    return data;

  }

  /**
   * 添加定制：用户 user 在分类 id 下定制信息 item。服务器返回 "0" 表示成功，"-1" 表示失败。
   */
  public String addCustomize(String user, String item, String id) {
    // formatUrl fills {0} user, {1} item and {2} id in that order. The body is returned without
    // trimming or checks, so callers compare it with "0" and "-1" themselves, and a null body is
    // passed on as null.
    return HttpUtil.request(formatUrl(R.string.customize_add, user, item, id));
  }

  /**
   * 取消定制：cid 是定制记录的 id（不是信息 id）。服务器返回 "0" 表示成功，"-1" 表示失败。
   */
  public String cancelCustomize(String user, String cid) {
    // formatUrl fills {0} user and {1} cid; the body is returned unchanged, as in addCustomize.
    return HttpUtil.request(formatUrl(R.string.customize_cancel, user, cid));
  }

  /** The URL template with each value URL-encoded (null as "") in its placeholder. */
  private String formatUrl(int template, String... values) {
    String strUrl = context.getString(template);
    try {
      // Encoding writes back into the values array, so a caller passing an explicit String[] sees
      // its elements replaced; the varargs calls in this class create a fresh array each time. For
      // example, ("u 1", null) becomes ("u+1", "") and fills {0} and {1}.
      for (int i = 0; i < values.length; i++) {
        values[i] = values[i] == null ? "" : URLEncoder.encode(values[i], "UTF-8");
      }
      // The Object[] cast makes the array itself the argument list, so each element fills one
      // placeholder in order. An exception from encode skips this line, leaving the raw template
      // as the result.
      strUrl = MessageFormat.format(strUrl, (Object[]) values);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return strUrl;
  }

  /**
   * 获取单个医院详细信息
   * 
   * @param id
   *                医院id
   * @return 医院详细信息
   */
  public HashMap getHospitalDetail(String id) {
    // Fills {0} with the encoded id. A new map is built for each content element and assigned to
    // data, so the result is the last element's map. With an empty content array, data stays null
    // and null is returned.
    HashMap<String, Object> data = null;
    String url = context.getString(R.string.detailOfHospital);

    try {
      if (id == null)
        id = "";
      else
        id = URLEncoder.encode(id, "UTF-8");

      url = MessageFormat.format(url, id);
    } catch (UnsupportedEncodingException e1) {
      e1.printStackTrace();
    }
    Log.e("asdfasdff1", url);
    String strResult = HttpUtil.request(url.toString());

    if (strResult == null || strResult.trim().equals("noresult")) {
      return data;
    }
    ArrayList list = new ArrayList();
    JSONObject resultJSON = null;
    String strJSONArray = null;
    try {
      resultJSON = new JSONObject(strResult);
      strJSONArray = resultJSON.getJSONArray("content").toString();
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (resultJSON == null || strJSONArray == null)
      return null;

    Gson gson = new Gson();

    HospitalInfoBean[] infoBeanArray = gson.fromJson(strJSONArray, HospitalInfoBean[].class);
    for (int i = 0; i < infoBeanArray.length; i++) {
      data = new HashMap();
      data.put("id", infoBeanArray[i].id);
      data.put("hdf_ks_yyid", infoBeanArray[i].hdf_ks_yyid);
      // diqu and fendiqu are stored under short keys, and the other fields under the bean's names;
      // the route text passes through StringUtil.formatText.
      data.put("diqu", infoBeanArray[i].hdf_ks_yy_diqu);
      data.put("fendiqu", infoBeanArray[i].hdf_ks_yy_fendiqu);
      data.put("hdf_ks_yy_dianhua", infoBeanArray[i].hdf_ks_yy_dianhua);
      data.put("hdf_ks_yy_dizhi", infoBeanArray[i].hdf_ks_yy_dizhi);
      data.put("hdf_ks_yy_tese", infoBeanArray[i].hdf_ks_yy_tese);
      data.put("hdf_ks_yy_zenmezou", StringUtil.formatText(infoBeanArray[i].hdf_ks_yy_zenmezou));
      data.put("hdf_ks_yy_name", infoBeanArray[i].hdf_ks_yy_name);
      data.put("desc_hospital_s", infoBeanArray[i].desc_hospital_s);
      Log.w(logTag, infoBeanArray[i].hdf_ks_yy_name);
      list.add(data);
    }
    return data;
  }

  /**
   * 获取医生列表
   */
  public ArrayList getDoctors(String keyword, int start) {
    // Fills {0} keyword and {1} start; the finished URL is written to the error log before the
    // request.
    ArrayList data = null;
    String strUrl = context.getString(R.string.doctors);
    String sStart = Integer.toString(start);
    try {
      if (keyword == null)
        keyword = "";
      else
        keyword = URLEncoder.encode(keyword, "UTF-8");
      if (sStart == null)
        sStart = "";
      else
        sStart = URLEncoder.encode(sStart, "UTF-8");
      strUrl = MessageFormat.format(strUrl, keyword, sStart);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    Log.e("yisheng", strUrl);
    
    //返回数据(content)是一个JSONArray数组
    String strResult = HttpUtil.request(strUrl.toString());

    if (strResult == null || strResult.trim().equals("noresult")) {
      return data;
    }
    JSONObject resultJSON = null;
    String strJSONArray = null;
    try {
      resultJSON = new JSONObject(strResult);
      strJSONArray = resultJSON.getJSONArray("content").toString();
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (resultJSON == null || strJSONArray == null)
      return null;
    Gson gson = new Gson();
    data = new ArrayList();

    DoctorInfoBean[] infoBeanArray = gson.fromJson(strJSONArray, DoctorInfoBean[].class);

    for (int i = 0; i < infoBeanArray.length; i++) {
      HashMap map = new HashMap();
      map.put("id", infoBeanArray[i].id);
      map.put("hdf_name", infoBeanArray[i].hdf_name);
      map.put("hdf_zhicheng", infoBeanArray[i].hdf_zhicheng);

      map.put("hdf_jianjie", StringUtil.formatText(infoBeanArray[i].hdf_jianjie));

      // hdf_shanchang is left out of the map when it is null or "0", so callers see a missing key
      // rather than either value.
      if (infoBeanArray[i].hdf_shanchang != null && !"0".equals(infoBeanArray[i].hdf_shanchang)) {
        map.put("hdf_shanchang", infoBeanArray[i].hdf_shanchang);
      }

      map.put("hdf_yytese", infoBeanArray[i].hdf_yytese);
      map.put("hdf_id_yy", infoBeanArray[i].hdf_id_yy);
      map.put("hdf_yyname", infoBeanArray[i].hdf_yyname);
      map.put("hdf_yydianhua", infoBeanArray[i].hdf_yydianhua);
      map.put("hdf_yyksname", infoBeanArray[i].hdf_yyksname);
      // Only the profile and route text pass through StringUtil.formatText; restoreNewlines is not
      // applied in this list, unlike getDoctorDetail.
      map.put("hdf_yyzenmezou", StringUtil.formatText(infoBeanArray[i].hdf_yyzenmezou));
      map.put("hdf_id_yyks", infoBeanArray[i].hdf_id_yyks);
      map.put("hdf_diqu", infoBeanArray[i].hdf_diqu);
      data.add(map);
    }

    return data;

  }

  /**
   * 获取分享到的所有内容,或者根据关键字获取所有内容
   * 
   * @param keyword
   *                关键字
   */
  public ArrayList getShareInfos(String keyword, int start) {
    // A non-empty keyword selects the shareinfo_by_keyword template, with {0} keyword and {1}
    // start; a null or "" keyword selects shareinfolist, with start alone in {0}.
    ArrayList data = null;
    String sStart = String.valueOf(start);
    String strUrl;
    // 根据关键字查询
    if ((keyword != null) && (!keyword.equals(""))) {
      strUrl = context.getString(R.string.shareinfo_by_keyword);
      try {
        if (keyword == null)
          keyword = "";
        else
          keyword = URLEncoder.encode(keyword, "UTF-8");
        if (sStart == null)
          sStart = "";
        else
          sStart = URLEncoder.encode(sStart, "UTF-8");
        strUrl = MessageFormat.format(strUrl, keyword, sStart);
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    } else
    // 获取所有分享信息
    {
      strUrl = context.getString(R.string.shareinfolist);
      try {
        if (sStart == null)
          sStart = "";
        else
          sStart = URLEncoder.encode(sStart, "UTF-8");
        strUrl = MessageFormat.format(strUrl, sStart);
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    }

    String strResult = HttpUtil.request(strUrl.toString());

    if (strResult == null || strResult.trim().equals("noresult")) {
      return data;
    }
    JSONObject resultJSON = null;
    String strJSONArray = null;
    try {
      resultJSON = new JSONObject(strResult);
      strJSONArray = resultJSON.getJSONArray("content").toString();
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (resultJSON == null || strJSONArray == null)
      return null;
    Gson gson = new Gson();
    data = new ArrayList();

    ShareinfoUserBean[] infoBeanArray = gson.fromJson(strJSONArray, ShareinfoUserBean[].class);

    for (int i = 0; i < infoBeanArray.length; i++) {
      HashMap map = new HashMap();

      map.put("title", infoBeanArray[i].title);
      map.put("sex", infoBeanArray[i].sex);
      map.put("age", infoBeanArray[i].age);
      map.put("period", infoBeanArray[i].period);
      // The long free-text fields pass through restoreNewlines, so escaped \n sequences in the
      // JSON text appear as line breaks; the short fields are stored as they arrive.
      map.put("intro", restoreNewlines(infoBeanArray[i].intro));
      map.put("problems", restoreNewlines(infoBeanArray[i].problems));
      map.put("feeling", restoreNewlines(infoBeanArray[i].feeling));
      map.put("suggestion", restoreNewlines(infoBeanArray[i].suggestion));
      map.put("source", restoreNewlines(infoBeanArray[i].source));
      map.put("pid", infoBeanArray[i].pid);

      map.put("two_cate_name", infoBeanArray[i].two_cate_name);
      map.put("one_cate_name", infoBeanArray[i].one_cate_name);

      // time is read as seconds, and appending "000" as text multiplies it by 1000 to give
      // milliseconds: 1400000000 becomes 1400000000000. A time whose text is not a number makes
      // parseLong throw a NumberFormatException.
      Long long_time = Long.parseLong(infoBeanArray[i].time + "" + "000");

      // Calendar uses the device's default time zone and counts months from 0, hence the +1 below.
      // The parts are not zero-padded, so month 3 appears as "3", not "03".
      Calendar c = Calendar.getInstance();
      c.setTimeInMillis(long_time);
      String mYear = String.valueOf(c.get(Calendar.YEAR));
      String mMonth = String.valueOf(c.get(Calendar.MONTH) + 1);
      String mDay = String.valueOf(c.get(Calendar.DATE));
      String rTime = mYear + "年" + mMonth + "月" + mDay + "日";

      map.put("time", rTime);
      data.add(map);
    }
    return data;

  }

  public String getShareCount() {
    // Asks for zero rows, so only the numFound total in the JSON object is read.
    String url = "http://phone.example/share.php?mod=query&appid=APP_ID&type=1&start=0&rows=0";
    String strResult = HttpUtil.request(url.toString());
    String count = null;
    JSONObject resultJSON = null;

    // A null or noresult body, or JSON without numFound, leaves count null; the parse error is
    // dropped without logging.
    if (strResult != null && !strResult.trim().equals("noresult")) {
      try {
        resultJSON = new JSONObject(strResult);
        count = resultJSON.getString("numFound");
      } catch (JSONException e) {

      }
    }
    return count;
  }

  public ArrayList getInfoListByKeyword(String s) {
    // The info list by its id: the same call and entries (id, name) as getInfoByKeyword.
    return getInfoByKeyword(s);
  }

  /**
   * 病例分享的分类（一级）
   */
  public ArrayList getShareGroups() {
    // The template has no placeholders; formatUrl receives an empty array, so the text only passes
    // through MessageFormat, which still interprets any quotes in it.
    return getShareCategories(R.string.share_groups);
  }

  /**
   * 用户定制的病例分享分类（一级）；用户没有定制时，返回一个 name 为 "null" 的占位项
   */
  public ArrayList getUserShareGroups(String user) {
    // formatUrl fills {0} with the encoded user.
    return getShareCategories(R.string.share_user_groups, user);
  }

  /**
   * 病例分享分类 group 下的子分类
   */
  public ArrayList getShareChildren(String group) {
    // formatUrl fills {0} with the encoded group.
    return getShareCategories(R.string.share_children, group);
  }

  /**
   * 用户在病例分享分类 group 下定制的子分类
   */
  public ArrayList getUserShareChildren(String user, String group) {
    // formatUrl fills {0} user and {1} group, in that order.
    return getShareCategories(R.string.share_user_children, user, group);
  }

  /**
   * The id and name of each element, as getUserList reads them: a body of exactly "null" gives the
   * one-entry placeholder list, a null or "noresult" body null.
   */
  private ArrayList getShareCategories(int template, String... values) {
    ArrayList data = null;
    String strResult = HttpUtil.request(formatUrl(template, values));
    if ("null".equals(strResult)) {
      data = new ArrayList();
      HashMap map = new HashMap();
      map.put("name", "null");
      data.add(map);
      // Returns straight after building the placeholder, so a "null" body never reaches the JSON
      // parsing below.
      return data;
    }
    if (strResult == null || strResult.trim().equals("noresult")) {
      return data;
    }
    JSONObject resultJSON = null;
    String strJSONArray = null;
    try {
      resultJSON = new JSONObject(strResult);
      strJSONArray = resultJSON.getJSONArray("content").toString();
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (resultJSON == null || strJSONArray == null)
      return null;
    Gson gson = new Gson();
    data = new ArrayList();
    // Read as InfoBean, so only id and name are taken from each category element, whatever else
    // the element holds.
    InfoBean[] infoBeanArray = gson.fromJson(strJSONArray, InfoBean[].class);
    for (int i = 0; i < infoBeanArray.length; i++) {
      HashMap map = new HashMap();
      map.put("id", infoBeanArray[i].id);
      map.put("name", infoBeanArray[i].name);
      data.add(map);
    }
    return data;
  }

  /**
   * 根据id获取医生详情
   * 
   * @param id
   *                医生id
   */
  public HashMap getDoctorDetail(String id) {
    // id is appended to the template without URL encoding; null becomes "". As in
    // getHospitalDetail, data is replaced for each element, so the last doctor's map is returned,
    // or null when content is empty.
    HashMap data = null;
    String url = context.getString(R.string.doctor_by_id);
    if (id == null)
      id = "";

    url = url + id;
    String strResult = HttpUtil.request(url.toString());

    if (strResult == null || strResult.trim().equals("noresult")) {
      return data;
    }

    JSONObject resultJSON = null;
    String strJSONArray = null;
    try {
      resultJSON = new JSONObject(strResult);
      strJSONArray = resultJSON.getJSONArray("content").toString();
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (resultJSON == null || strJSONArray == null)
      return null;

    Gson gson = new Gson();

    DoctorInfoBean[] infoBeanArray = gson.fromJson(strJSONArray, DoctorInfoBean[].class);
    for (int i = 0; i < infoBeanArray.length; i++) {
      data = new HashMap();
      data.put("id", infoBeanArray[i].id);
      data.put("hdf_name", infoBeanArray[i].hdf_name);
      data.put("hdf_zhicheng", infoBeanArray[i].hdf_zhicheng);
      data.put("hdf_jianjie", restoreNewlines(StringUtil.formatText(infoBeanArray[i].hdf_jianjie)));
      // Unlike getDoctors, hdf_shanchang is always stored here, even when it is null or "0". The
      // long text fields pass through restoreNewlines, after formatText where it applies.
      data.put("hdf_shanchang", restoreNewlines(infoBeanArray[i].hdf_shanchang));
      data.put("hdf_yytese", restoreNewlines(infoBeanArray[i].hdf_yytese));
      data.put("hdf_id_yy", infoBeanArray[i].hdf_id_yy);
      data.put("hdf_yyname", infoBeanArray[i].hdf_yyname);
      data.put("hdf_yydianhua", infoBeanArray[i].hdf_yydianhua);
      data.put("hdf_yyksname", infoBeanArray[i].hdf_yyksname);
      data.put("hdf_yyzenmezou", restoreNewlines(StringUtil.formatText(infoBeanArray[i].hdf_yyzenmezou)));
      data.put("hdf_id_yyks", infoBeanArray[i].hdf_id_yyks);
      data.put("hdf_diqu", infoBeanArray[i].hdf_diqu);
    }
    return data;
  }

  public ArrayList getMedicineList(int start, String str) {
    ArrayList data = null;

    // str must already carry a query string, because the paging parameters are appended with "&".
    // start is sent unchanged, and rows is fixed at 10.
    String sUrl = str + "&start=" + start + "&rows=" + 10;
    // For example, str "q?c=1" and start 20 give "q?c=1&start=20&rows=10"; the URL is logged
    // before the request.
    Log.i("kkkkkkkkk", sUrl);
    String strResult = HttpUtil.request(sUrl.toString());

    if (strResult == null || strResult.trim().equals("noresult")) {
      return data;
    }
    JSONObject resultJSON = null;
    String strJSONArray = null;
    try {
      resultJSON = new JSONObject(strResult);
      strJSONArray = resultJSON.getJSONArray("content").toString();
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (resultJSON == null || strJSONArray == null)
      return null;
    Gson gson = new Gson();
    data = new ArrayList();

    Medicines_Second[] infoBeanArray = gson.fromJson(strJSONArray, Medicines_Second[].class);
    for (int i = 0; i < infoBeanArray.length; i++) {
      HashMap map = new HashMap();
      // img joins the image base, index_11_picname and ".jpg". comname, mername and factory are
      // stored twice: bare under short keys, and with Chinese labels under the st_11_ keys.
      map.put("img", "http://image.example/image/tnb_pics/" + infoBeanArray[i].index_11_picname + ".jpg");
      map.put("id", infoBeanArray[i].id);
      map.put("comname", infoBeanArray[i].st_11_comname);
      map.put("mername", infoBeanArray[i].st_11_mername);
      map.put("factory", infoBeanArray[i].st_11_factory);
      map.put("st_11_comname", "通用名 : " + infoBeanArray[i].st_11_comname);

      map.put("st_11_mername", "名称：" + infoBeanArray[i].st_11_mername);
      map.put("st_11_factory", "生产厂家：" + infoBeanArray[i].st_11_factory);
      map.put("st_11_storage", infoBeanArray[i].st_11_storage);
      map.put("st_11_validity", infoBeanArray[i].st_11_validity);
      map.put("st_11_type", infoBeanArray[i].st_11_type);
      map.put("st_11_taboo", infoBeanArray[i].st_11_taboo);
      map.put("st_11_usage", infoBeanArray[i].st_11_usage);
      map.put("st_11_meal", infoBeanArray[i].st_11_meal);
      map.put("index_11_picname", infoBeanArray[i].index_11_picname);

      data.add(map);
    }
    return data;
  }

  /**
   * 把转义的换行符"\\n"还原为真正的换行
   */
  public String restoreNewlines(String r) {
    // A null argument gives null, so bean fields can be passed through without checking them
    // first.
    if (r == null) {
      return null;
    }

    // Every occurrence of the two characters backslash and n becomes a real newline, so "x\\ny"
    // becomes two lines; other escapes such as \t are left as they are.
    return r.replace("\\n", "\n");
  }
}
