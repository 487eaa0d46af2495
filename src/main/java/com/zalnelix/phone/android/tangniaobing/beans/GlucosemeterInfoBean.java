/*
 * Eleven String fields, each filled from the JSON key of the same name; any key the answer omits
 * stays null, so readers must allow for it.
 */
package com.zalnelix.phone.android.tangniaobing.beans;

/**
 * One element of the server's "content" array, as HealthApiClient reads it with Gson.
 */
public class GlucosemeterInfoBean {
  public String index_20_factory;
  public String index_20_type;
  public String index_20_weight;
  public String index_20_dimension;
  public String index_20_measuretime;
  public String index_20_blood;
  public String index_20_storedata;
  public String index_20_limits;
  public String index_20_battery;
  public String index_20_others;
  public String index_20_picname;
}
