/*
 * Reloads search suggestions on every edit of the home search box: it cancels the previous load
 * before the text changes and starts a new one after the change.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 搜索文本框监听处理。
 * <br/>
 */
class SearchTextWatcher implements TextWatcher {

    final Home home;

    SearchTextWatcher(Home home) {
        this.home = home;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An AsyncTask runs only once, so each edit needs a new instance, and that instance
        // receives the full current text.
        home.suggestTask = new SuggestionLoadTask(home);
        home.suggestTask.execute(home.searchInput
                .getText().toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        if (home.suggestTask != null
                && !home.suggestTask.isCancelled()) {
            home.suggestTask.cancel(true);
        }
        // Replaces the search icon with the progress indicator while suggestions load.
        home.searchIcon.setVisibility(View.GONE);
        home.searchProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

}
