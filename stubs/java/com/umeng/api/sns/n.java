package com.umeng.api.sns;

/**
 * Stand-in for the share SDK's callback type (the SDK is not served by any registry). The app's
 * ShareHelper tells it how a share went.
 */
public interface n {
    /** target names the app or channel; started is false when nothing could take the share. */
    void onShareResult(String target, boolean started);
}
