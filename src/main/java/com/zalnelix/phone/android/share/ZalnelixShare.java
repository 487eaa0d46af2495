/*
 * Paged list screen for shared posts. BaseActivity's onCreate calls createContentView, which
 * builds the list, its footer and the adapter over rows. This class's onCreate then reads the
 * filters from the intent, may look up a last-known location, and starts the first page. Each
 * loadMore gives a ListLoadTask the current row count with this screen as the PageLoader, and list
 * forwards that start and limit, with every filter, to Weibo.getShares. Loaded rows are appended,
 * and the footer text shows whether more may follow.
 */
package com.zalnelix.phone.android.share;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.utils.ListLoadTask;
import com.zalnelix.phone.android.tangniaobing.utils.PageLoader;
import com.zalnelix.phone.android.zhufu.UserInfoActivity;
import com.zalnelix.phone.android.zhufu.Weibo;

import java.util.ArrayList;
import java.util.Map;

/**
 * A list of shared items from the server. Extras: type (0 latest, 1 hottest, 2 nearby, 8
 * shopping, or SHARE_USERINFO for the items of username and uid), name (the category), and
 * isChild, which hides the title bar inside a tab. The footer loads the next page; a row's author
 * opens that user's profile.
 */
public class ZalnelixShare extends BaseActivity implements PageLoader {
    public static final int SHARE_USERINFO = 4;

    /**
     * Filters are read in onCreate and all of them go to Weibo.getShares in list, so they must be
     * set before the first load.
     */
    protected int type = 0;
    protected String name = null;
    protected String username = null;
    protected String uid = null;
    protected Location location = null;

    protected View searchBar = null;
    protected TextView moreView = null;
    /**
     * Each row is a map keyed title, username, content and time for the row views, plus uid for
     * the author click.
     */
    protected ArrayList rows = new ArrayList();
    protected SimpleAdapter adapter = null;
    /**
     * True while a page is being loaded; loadMore ignores calls until onLoaded clears it.
     */
    protected boolean loading = false;

    @Override
    public View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.news_share_list, null);
        searchBar = view.findViewById(R.id.news_search_bar);
        ListView list = (ListView) view.findViewById(R.id.news_share_list);
        moreView = (TextView) getLayoutInflater().inflate(R.layout.news_share_more, null);
        moreView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                loadMore();
            }
        });
        // The footer is added before setAdapter, which ListView requires for footers on older
        // platform releases.
        list.addFooterView(moreView);
        adapter = new SimpleAdapter(this, rows, R.layout.news_share_row,
                new String[] { "title", "username", "content", "time" },
                new int[] { R.id.news_row_title, R.id.news_row_author, R.id.news_row_content, R.id.news_row_time }) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // SimpleAdapter binds the four text fields first; then a new author listener is
                // attached, because a recycled row still holds the listener for its previous item.
                View row = super.getView(position, convertView, parent);
                final Map item = (Map) getItem(position);
                row.findViewById(R.id.news_row_author).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent intent = new Intent(ZalnelixShare.this, UserInfoActivity.class);
                        intent.putExtra("uid", (String) item.get("uid"));
                        intent.putExtra("username", (String) item.get("username"));
                        startActivity(intent);
                    }
                });
                return row;
            }
        };
        list.setAdapter(adapter);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        name = intent.getStringExtra("name");
        username = intent.getStringExtra("username");
        uid = intent.getStringExtra("uid");
        // Inside a tab the title bar is hidden and no back button is set up.
        if (intent.getBooleanExtra("isChild", false)) {
            titleBar.setVisibility(View.GONE);
        } else {
            enableLeftButton(R.drawable.share_back, null);
        }
        // For SHARE_USERINFO the title is the user name followed by a string resource; otherwise
        // it is the category name, which may be null.
        setTitle(type == SHARE_USERINFO ? username + getString(R.string.news_user_items) : name);
        if (type == 2) {
            LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // Only enabled providers are asked. The first one with a cached fix wins and later
            // ones are skipped; location stays null if none has a fix.
            for (String provider : manager.getProviders(true)) {
                if (location == null) {
                    location = manager.getLastKnownLocation(provider);
                }
            }
        }
        loadMore();
    }

    /** Loads the page after the rows already shown; the footer tells when there are no more. */
    protected void loadMore() {
        if (loading) {
            return;
        }
        loading = true;
        moreView.setText(R.string.news_loading);
        // The task gets the category name; execute then passes the offset, which is the number of
        // rows shown so far, together with this screen as the PageLoader.
        new ListLoadTask(name) {
            @Override
            public void onLoaded(ArrayList result) {
                loading = false;
                // On null, rows stay as they were and loading is already cleared, so tapping the
                // footer retries the same offset.
                if (result != null) {
                    rows.addAll(result);
                }
                adapter.notifyDataSetChanged();
                // Only a full page suggests more: fewer than PAGE_SIZE rows, none included, shows
                // the no-more text.
                moreView.setText(result != null && result.size() == PAGE_SIZE ? R.string.news_more : R.string.news_no_more);
            }
        }.createTask().execute(rows.size(), this);
    }

    public ArrayList list(int start, int limit) {
        return Weibo.getShares(type, name, uid, username, location, start, limit);
    }
}
