/*
 * Builds share text from the medicine_share_text template and the medicine's mername, and passes
 * it to ShareHelper along with the tapped view's id, which selects the target.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;

import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.utils.ShareCallback;
import com.zalnelix.phone.android.tangniaobing.utils.ShareHelper;

import java.text.MessageFormat;

/** Shares the medicine's name, through the app that the tapped icon names. */
class MedicinesDetailsShareListener implements View.OnClickListener {
    final MedicinesDetails activity;
    com.umeng.api.sns.n shareHandler;

    MedicinesDetailsShareListener(MedicinesDetails activity) {
        this.activity = activity;
        // Made once per listener and reused for every share from this screen.
        this.shareHandler = new ShareCallback(activity);
    }

    @Override
    public void onClick(View v) {
        // MessageFormat puts mername in place of the template's first argument.
        String content = MessageFormat.format(this.activity.getString(R.string.medicine_share_text),
                this.activity.medicineData.get("mername"));
        ShareHelper.share(v.getContext(), v.getId(), content, null, this.shareHandler);
    }
}
