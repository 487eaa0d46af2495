/*
 * A name with its count, the count held as text.
 */
package com.zalnelix.phone.android.tangniaobing.beans;

/**
 * One element of the server's "content" array, as HealthApiClient reads it with Gson.
 */
public class HealthFoodlistBean {
  public String name;
  public String count;
}
