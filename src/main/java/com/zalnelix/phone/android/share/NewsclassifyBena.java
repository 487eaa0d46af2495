/*
 * Plain data holder whose fields, count included, are all kept as strings.
 */
package com.zalnelix.phone.android.share;

/**
 * A news category as the server lists it.
 */
public class NewsclassifyBena {
    public String id;
    public String name;
    public String count;
}
