/*
 * Click handler that opens the recommended apps list from the home screen by starting
 * RecommendAppList as a new activity with no extras.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.view.View;

import com.zalnelix.phone.android.analysis.common.RecommendAppList;

/**
 * 推荐应用按钮监听。
 * <br/>
 */
class RecommendAppsListener implements View.OnClickListener {

    final Home home;

    RecommendAppsListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(home,
                RecommendAppList.class);
        home.startActivity(intent);
    }

}
