/*
 * Thirteen String fields filled by Gson from keys of the same name; time too is kept as text, and
 * absent keys leave null.
 */
package com.zalnelix.phone.android.tangniaobing.beans;

/**
 * One element of the server's "content" array, as HealthApiClient reads it with Gson.
 */
public class ShareinfoUserBean {
  public String title;
  public String sex;
  public String age;
  public String period;
  public String intro;
  public String problems;
  public String feeling;
  public String suggestion;
  public String source;
  public String pid;
  public String two_cate_name;
  public String one_cate_name;
  public String time;
}
