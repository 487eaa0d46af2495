/*
 * Chains home screen animations: when the animation it listens to ends, it starts the shared
 * fade-in animation on home.animatedView, and it ignores start and repeat events.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.animation.Animation;

/**
 * 首页动画
 * <br/>
 * 开始显示动画。
 */
class HomeFadeInListener implements Animation.AnimationListener {

    final Home home;

    HomeFadeInListener(Home home) {
        this.home = home;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        home.animatedView.startAnimation(home.fadeInAnimation);
    }

}
