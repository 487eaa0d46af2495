/*
 * Click handler that closes the health tools screen by finishing the HealthTools activity it was
 * built with.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;

/**
 * 健康工具关闭。
 * <br/>
 */
class ToolsCloseListener implements View.OnClickListener {

    final HealthTools healthTools;

    ToolsCloseListener(HealthTools healthTools) {
        this.healthTools = healthTools;
    }

    @Override
    public void onClick(View v) {
        healthTools.finish();
    }

}
