/*
 * Shows a paged list of shared case records. onCreate gets the API client and the saved user id,
 * builds the list with a tap-to-load footer, binds a SimpleAdapter over the shared items list,
 * then starts ShareSecondLoadTask. The scroll, item-click and share listeners all receive this
 * activity, and the first two also get the footer's progress bar. Through the activity they can
 * reach items, adapter and pageNumber, and switch the footer with showLoading and showLoadMore.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.utils.HealthApiClient;
import com.zalnelix.phone.android.tangniaobing.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ShareSecondActivity extends BaseActivity {
    LinearLayout topLayout;
    private LinearLayout footerView;
    ViewGroup contentContainer = null;
    private ListView listView = null;
    SimpleAdapter adapter;
    /**
     * Backing rows for the adapter, each map keyed by the column names in initAdapter. The adapter
     * holds this same list object, so assigning a new list to the field would leave the adapter
     * showing the old one.
     */
    ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
    HealthApiClient dataHelper;
    public String shareTitle = null;
    public String userId = null;
    /**
     * Page counter that starts at 0; nothing in this class changes it.
     */
    public int pageNumber = 0;

    public void initViews() {
        setHeaderTitle("病例分享");
        initBackButton();

        Button share = (Button) findViewById(R.id.share_button);
        share.setVisibility(View.VISIBLE);
        share.setOnClickListener(new ShareInfoClickListener(this));

        topLayout = (LinearLayout) (findViewById(R.id.layout_top));
        topLayout.setVisibility(View.VISIBLE);

        contentContainer = (ViewGroup) this.findViewById(R.id.layout_list);
        listView = (ListView) findViewById(R.id.list_items);
        listView.setCacheColorHint(Color.TRANSPARENT);

        // The footer holds a spinner and two labels that are found later by tag, so showLoadMore
        // and showLoading can switch them without keeping field references.
        footerView = new LinearLayout(this);
        footerView.setBackgroundResource(R.drawable.list_selector_background);
        footerView.setTag("footer");
        footerView.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerView.setGravity(Gravity.CENTER);

        TextView tipView1 = new TextView(this);
        tipView1.setVisibility(View.VISIBLE);
        tipView1.setTag("loadmore");
        tipView1.setText("加载更多");
        tipView1.setGravity(Gravity.CENTER);
        tipView1.setTextColor(Color.BLACK);
        tipView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tipView1.setPadding(10, 20, 10, 20);

        // tipView2 is not hidden here, so until showLoadMore or showLoading runs, the spinner and
        // both labels are visible together.
        TextView tipView2 = new TextView(this);
        tipView2.setTag("loading");
        tipView2.setText(R.string.list_loading_tip_text);
        tipView2.setGravity(Gravity.CENTER);
        tipView2.setTextColor(Color.BLACK);
        tipView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tipView2.setPadding(10, 20, 10, 20);

        ProgressBar progressBar = new ProgressBar(this);
        progressBar.setTag("loadingbar");
        progressBar.setLayoutParams(new AbsListView.LayoutParams(36, 36));
        footerView.addView(progressBar);
        footerView.addView(tipView1);
        footerView.addView(tipView2);

        // The footer is added before initAdapter calls setAdapter, the order older ListView
        // versions require for footers. Passing true makes the footer selectable, so taps on it
        // reach the item-click listener.
        listView.addFooterView(footerView, null, true);

        listView.setOnScrollListener(new ShareScrollListener(this, progressBar));
        listView.setOnItemClickListener(new ShareItemClickListener(this, progressBar));
    }

    public void initAdapter() {
        // Columns map to view ids by position: "title" fills list_item_txt_title, "one_cate_name"
        // fills list_item_txt_keshi, and so on until "period" fills list_item_txt_period. Both
        // arrays must keep the same length and order.
        final String[] columns = new String[]{"title", "one_cate_name", "two_cate_name",
                "time", "sex", "age", "period"};
        final int[] columnItems = new int[]{R.id.list_item_txt_title, R.id.list_item_txt_keshi,
                R.id.list_item_txt_bingzhong, R.id.list_item_txt_time,
                R.id.list_item_txt_sex, R.id.list_item_txt_age, R.id.list_item_txt_period };

        adapter = new ShareItemAdapter(this,
                this, items, R.layout.list_item_share, columns, columnItems);

        this.listView.setAdapter(adapter);
    }

    protected void showLoadMore() {
        footerView.findViewWithTag("loading").setVisibility(View.GONE);
        footerView.findViewWithTag("loadingbar").setVisibility(View.GONE);
        footerView.findViewWithTag("loadmore").setVisibility(View.VISIBLE);
    }

    protected void showLoading() {
        footerView.findViewWithTag("loading").setVisibility(View.VISIBLE);
        footerView.findViewWithTag("loadingbar").setVisibility(View.VISIBLE);
        footerView.findViewWithTag("loadmore").setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_share_index);

        // userId falls back to an empty string when no login is saved.
        dataHelper = HealthApiClient.getInstance(this);
        userId = PreferenceUtil.getString(this, "login_userid", "");

        // initViews must run first because initAdapter uses the listView it looks up.
        initViews();
        initAdapter();

        final ShareSecondLoadTask taskLoader = new ShareSecondLoadTask(this);
        taskLoader.execute(new String[0]);
    }
}
