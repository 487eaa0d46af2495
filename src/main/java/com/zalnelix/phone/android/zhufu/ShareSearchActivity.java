/*
 * A search screen on top of ZalnelixShare's paged list. The search button stores the trimmed
 * keyword, clears the rows and calls loadMore. list answers page requests with Weibo.searchShares
 * for the current keyword.
 */
package com.zalnelix.phone.android.zhufu;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zalnelix.phone.android.share.ZalnelixShare;

import java.util.ArrayList;

/**
 * Search: the items whose title or text holds the typed word, a page at a time.
 */
public class ShareSearchActivity extends ZalnelixShare {
    /**
     * list reads it for each page, so later pages use the keyword of the last search.
     */
    String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.news_search);
        searchBar.setVisibility(View.VISIBLE);
        findViewById(R.id.news_search_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                keyword = ((EditText) findViewById(R.id.news_search_text)).getText().toString().trim();
                // The old results are dropped before the new search's rows are loaded.
                rows.clear();
                loadMore();
            }
        });
    }

    @Override
    public ArrayList list(int start, int limit) {
        return Weibo.searchShares(keyword, start, limit);
    }
}
