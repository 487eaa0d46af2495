/*
 * Shares a text about the current glucose meter when a share icon is clicked.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;

import com.zalnelix.phone.android.tangniaobing.activitys.R;
import com.zalnelix.phone.android.tangniaobing.utils.ShareCallback;
import com.zalnelix.phone.android.tangniaobing.utils.ShareHelper;

import java.text.MessageFormat;

class GlucosemeterShareListener implements View.OnClickListener {
    final GlucosemeterActivity activity;
    com.umeng.api.sns.n shareHandler;

    GlucosemeterShareListener(GlucosemeterActivity activity) {
        this.activity = activity;
        // One callback instance is created per listener and reused for every share from it.
        this.shareHandler = new ShareCallback(activity);
    }

    @Override
    public void onClick(View v) {
        // MessageFormat fills the resource text's placeholder with the device's "index_20_type"
        // value.
        String content = MessageFormat.format(this.activity.getString(R.string.glucosemeter_share_text), new Object[]{this.activity.data.get("index_20_type")});
        // The clicked view's id is passed along so ShareHelper knows which share icon was tapped.
        ShareHelper.share(v.getContext(), v.getId(), content, null, this.shareHandler);
    }
}
