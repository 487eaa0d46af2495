/*
 * Click handler on the no-checkout evaluation screen that opens StartActivity and finishes that
 * screen, removing it from the back stack.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.view.View;

class NoCheckoutNavigateListener implements View.OnClickListener
{
    final EvaluateNoCheckoutActivity activity;

    NoCheckoutNavigateListener(EvaluateNoCheckoutActivity activity)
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
