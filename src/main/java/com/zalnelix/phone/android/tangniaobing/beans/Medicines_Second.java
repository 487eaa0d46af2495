/*
 * Eleven String fields; Gson fills each from the JSON key of identical name and leaves it null
 * when the key is absent.
 */
package com.zalnelix.phone.android.tangniaobing.beans;

/**
 * One element of the server's "content" array, as HealthApiClient reads it with Gson.
 */
public class Medicines_Second {
  public String index_11_picname;
  public String id;
  public String st_11_comname;
  public String st_11_mername;
  public String st_11_factory;
  public String st_11_storage;
  public String st_11_validity;
  public String st_11_type;
  public String st_11_taboo;
  public String st_11_usage;
  public String st_11_meal;
}
