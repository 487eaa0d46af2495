package com.zalnelix.phone.android.plugin.globalsearch.adapter;

import android.app.Activity;

import com.zalnelix.phone.android.tangniaobing.utils.ShareCallback;

/**
 * Despite its name, the share-result callback of the detail screens, as ShareCallback.
 */
public class GlobalSearchAdapter extends ShareCallback {
    public GlobalSearchAdapter(Activity activity) {
        super(activity);
    }
}
