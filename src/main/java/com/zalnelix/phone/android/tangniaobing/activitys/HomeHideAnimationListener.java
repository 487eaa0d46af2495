/*
 * Removes the home hint view once its animation ends; GONE, unlike INVISIBLE, also frees the space
 * the view took in the layout, and start and repeat events do nothing.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;
import android.view.animation.Animation;

/**
 * 首页动画
 * <br/>
 * 动画结束后隐藏提示视图。
 */
class HomeHideAnimationListener implements Animation.AnimationListener {

    final Home home;

    HomeHideAnimationListener(Home home) {
        this.home = home;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        home.hintView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

}
