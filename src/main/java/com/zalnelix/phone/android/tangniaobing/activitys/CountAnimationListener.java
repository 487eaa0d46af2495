/*
 * Animation listener for the home screen counter: when a counter animation finishes, it shows the
 * next number in home.countText and plays the presenting animation on that text.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zalnelix.phone.android.tangniaobing.R;

/**
 * 动画处理监听。
 * <br/>
 */
class CountAnimationListener implements Animation.AnimationListener {

    final Home home;

    private final int index;

    CountAnimationListener(Home home, int index) {
        this.home = home;
        this.index = index;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * 动画结束，显示下一个序号。
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // Shows the one-based successor of the stored index, so an index of 2 displays "3"; adding
        // the empty string turns the sum into text.
        home.countText.setText((this.index + 1 + ""));
        Animation presentAnimation = AnimationUtils.loadAnimation(home.activity,
                R.anim.count_show_present);
        home.countText.startAnimation(presentAnimation);
    }


}
