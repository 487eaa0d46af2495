/*
 * Holds one record as nine String fields; Gson sets each from the JSON key of the same name, and a
 * key the answer lacks leaves its field null.
 */
package com.zalnelix.phone.android.tangniaobing.beans;

/**
 * One element of the server's "content" array, as HealthApiClient reads it with Gson.
 */
public class AllHospitalBean {
  public String id;
  public String hdf_ks_yy_tese;
  public String hdf_ks_yy_dizhi;
  public String hdf_ks_yy_name;
  public String hdf_ks_yyid;
  public String picname_hospital_s;
  public String hdf_ks_yy_diqu;
  public String hdf_ks_yy_fendiqu;
  public String coords;
}
