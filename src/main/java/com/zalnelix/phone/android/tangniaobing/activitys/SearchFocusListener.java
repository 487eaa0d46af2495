/*
 * Opens the suggestion drop-down of the home search box as soon as the box gains focus; losing
 * focus does nothing.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;

/**
 * 搜索文本框焦点变换处理。
 * <br/>
 */
class SearchFocusListener implements View.OnFocusChangeListener {

    final Home home;

    SearchFocusListener(Home home) {
        this.home = home;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && v != null) {
            home.searchInput.showDropDown();
        }
    }

}
