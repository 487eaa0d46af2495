/*
 * Thirteen String fields filled by name from JSON keys; renaming a field breaks its mapping, and
 * numbers in the answer arrive as their text.
 */
package com.zalnelix.phone.android.tangniaobing.beans;

/**
 * One element of the server's "content" array, as HealthApiClient reads it with Gson.
 */
public class DoctorInfoBean {
  public String id;
  public String hdf_name;
  public String hdf_zhicheng;
  public String hdf_jianjie;
  public String hdf_shanchang;
  public String hdf_yytese;
  public String hdf_id_yy;
  public String hdf_yyname;
  public String hdf_yydianhua;
  public String hdf_yyksname;
  public String hdf_yyzenmezou;
  public String hdf_id_yyks;
  public String hdf_diqu;
}
