/*
 * Seventeen String fields matched to JSON keys by name; values stay text even where numeric, so
 * any arithmetic on them must parse them first and handle null for absent keys.
 */
package com.zalnelix.phone.android.tangniaobing.beans;

/**
 * One element of the server's "content" array, as HealthApiClient reads it with Gson.
 */
public class HealthFoodBean {
  public String index_12_fat;
  public String index_12_ca;
  public String index_12_protein;
  public String index_12_fiber;
  public String index_phonest_mix_ID;
  public String index_12_ve;
  public String index_12_carbohydrate;
  public String index_12_vc;
  public String index_12_va;
  public String st_12_name;
  public String index_12_vb1;
  public String index_12_fe;
  public String index_12_energy;
  public String index_12_vb2;
  public String index_12_na;
  public String index_12_niacin;
  public String index_12_cholesterol;
}
