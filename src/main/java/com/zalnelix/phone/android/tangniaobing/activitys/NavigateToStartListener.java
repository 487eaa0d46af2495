/*
 * Click handler on the evaluation screen that opens StartActivity and finishes EvaluateActivity,
 * so that screen leaves the back stack.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.view.View;

class NavigateToStartListener implements View.OnClickListener
{
    final EvaluateActivity activity;

    NavigateToStartListener(EvaluateActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        Intent intent = new Intent(this.activity, StartActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
