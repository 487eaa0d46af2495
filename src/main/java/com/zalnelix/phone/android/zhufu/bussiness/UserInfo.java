/*
 * One user's profile as Gson fills it from the server's JSON by matching keys to the public field
 * names; a missing key leaves an int at 0 and a string or array null. getSignBrief returns
 * signature, and tagCount is kept apart from the length of tags.
 */
package com.zalnelix.phone.android.zhufu.bussiness;

/**
 * A user of the share module as the server describes it (Gson bean).
 */
public class UserInfo {
    public String uid;
    public String username;
    /** 2 is female, anything else male. */
    public int gender;
    public String signature;
    public int attentionCount;
    public int fansCount;
    public int tagCount;
    public String[] tags;

    public String[] getTags() {
        return tags;
    }

    public String getUsername() {
        return username;
    }

    public String getSignBrief() {
        return signature;
    }

    public int getAttentionCount() {
        return attentionCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getTagCount() {
        return tagCount;
    }
}
