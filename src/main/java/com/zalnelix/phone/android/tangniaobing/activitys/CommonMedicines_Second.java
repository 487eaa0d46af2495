/*
 * Shows the second-level result list for one medicine or drug name taken from the intent. onCreate
 * reads "name", "search" and "count". It builds the detail URL from one of two string resources
 * plus the URL-encoded name. It then runs initList, then initFooter, then starts
 * MedicinesDetailLoadTask. initFooter must follow initList because it adds the footer to listView
 * and attaches the listeners to it. The footer holds a progress bar and two texts, and
 * showLoadMore and showLoading switch between the load-more and loading states by looking those
 * children up by tag.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.adapters.GlucoseInfoAdapter;
import com.zalnelix.phone.android.tangniaobing.utils.HealthApiClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class CommonMedicines_Second extends Activity  {
    HealthApiClient apiClient;

    /**
     * Backing list for GlucoseInfoAdapter; rows come from the maps held here.
     */
    ArrayList dataList = new ArrayList();
    SimpleAdapter adapter;
    private ListView listView;
    private ImageButton backButton;
    private TextView titleView;
    private ArrayList resultList;
    String url;
    String name;
    /**
     * Parsed from the "count" extra; stays 0 when the extra is missing or empty.
     */
    private int totalCount;

    /**
     * Starts true, so the first load assumes there may be more pages.
     */
    boolean hasMorePages = true;
    private LinearLayout footerView;
    /**
     * Defaults to empty, so the equals check in onCreate never sees null.
     */
    private String searchKeyword = "";
    private String searchLabel;
    LinearLayout contentLayout;
    ViewGroup container;
    public void initList(){
        titleView = (TextView) findViewById(R.id.headerTitle);
        titleView.setText(name);
        // Keys map to views by position: "img" to layout_item, "st_11_mername" to category_1,
        // "st_11_comname" to category_2, and "st_11_factory" to category_3.
        adapter = new GlucoseInfoAdapter(this, dataList,R.layout.item_drugs,
                new String[]{"img", "st_11_mername", "st_11_comname", "st_11_factory"}, new int[]{R.id.layout_item, R.id.category_1, R.id.category_2, R.id.category_3});
        listView = (ListView) findViewById(R.id.listView);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setAdapter(adapter);
    }
    public void initFooter(){
        backButton = (ImageButton) findViewById(R.id.backButton);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new MedicinesDetailBackListener(this));
        this.contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        contentLayout.setVisibility(View.VISIBLE);
        container = (ViewGroup) findViewById(R.id.container);
        // The footer is a default LinearLayout, so its progress bar and texts sit side by side,
        // centred.
        footerView = new LinearLayout(this);
        footerView.setBackgroundResource(R.drawable.vg_more_selector);
        footerView.setTag("footer");
        footerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerView.setGravity(Gravity.CENTER);
        TextView loadMoreText = new TextView(this);
        loadMoreText.setVisibility(View.VISIBLE);
        // Tags are how showLoadMore and showLoading find these children later, so they must stay
        // in step with those methods.
        loadMoreText.setTag("loadmore");
        loadMoreText.setText("加载更多");
        loadMoreText.setGravity(Gravity.CENTER);
        loadMoreText.setTextColor(android.graphics.Color.BLACK);
        loadMoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        loadMoreText.setPadding(10, 20, 10, 20);
        TextView loadingText = new TextView(this);
        loadingText.setTag("loading");
        loadingText.setText(R.string.common_loading);
        loadingText.setGravity(Gravity.CENTER);
        loadingText.setTextColor(android.graphics.Color.BLACK);
        loadingText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        loadingText.setPadding(10, 20, 10, 20);
        // Initially the bar and the load-more text are visible and only the loading text is
        // hidden, until showLoadMore or showLoading is called.
        loadingText.setVisibility(View.GONE);

        ProgressBar loadingBar = new ProgressBar(this);
        loadingBar.setTag("loadingbar");
        loadingBar.setLayoutParams(new AbsListView.LayoutParams(36, 36));

        footerView.addView(loadingBar);
        footerView.addView(loadMoreText);
        footerView.addView(loadingText);
        // The footer is added as selectable, so taps on it also reach the item click listener.
        listView.addFooterView(footerView, null, true);
        // Both listeners get the progress bar directly as well as the activity.
        listView.setOnScrollListener(new MedicinesDetailScrollListener(this, loadingBar));
        listView.setOnItemClickListener(new MedicinesDetailItemClickListener(this, loadingBar));
    }
    /**
     * Shows only the load-more text, hiding the loading text and the bar; showLoading is its exact
     * inverse.
     */
    protected void showLoadMore() {
        View loading = footerView.findViewWithTag("loading");
        loading.setVisibility(View.GONE);
        View loadingbar = footerView.findViewWithTag("loadingbar");
        loadingbar.setVisibility(View.GONE);
        View loadmore = footerView.findViewWithTag("loadmore");
        loadmore.setVisibility(View.VISIBLE);
    }

    protected void showLoading() {
        View loading = footerView.findViewWithTag("loading");
        loading.setVisibility(View.VISIBLE);
        View loadingbar = footerView.findViewWithTag("loadingbar");
        loadingbar.setVisibility(View.VISIBLE);
        View loadmore = footerView.findViewWithTag("loadmore");
        loadmore.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.common_result);
        Intent intent =getIntent();
        name = intent.getStringExtra("name");
        // A "search" extra that is present replaces the empty default.
        if ((intent.getStringExtra("search"))!=null && (intent.getStringExtra("search")!="")){
            searchKeyword = intent.getStringExtra("search");
        }
        if ((intent.getStringExtra("count"))!=null && !intent.getStringExtra("count").equals("")){
            // A non-numeric "count" makes parseInt throw and stops onCreate.
            totalCount = Integer.parseInt(intent.getStringExtra("count"));
        }

        String nameEncode = "";
        // With a null name nameEncode stays empty and the URL is just the resource prefix.
        // Otherwise a name such as "a b" is encoded as "a+b".
        try {
            if(name != null)
                nameEncode = java.net.URLEncoder.encode(name, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Only the exact value "MEDICINES" selects medicineDetailsUrl; any other keyword,
        // including empty, selects drugsDetailsUrl.
        if(searchKeyword.equals("MEDICINES")){
            url = this.getString(R.string.medicineDetailsUrl) +nameEncode;
        }else{
            url = this.getString(R.string.drugsDetailsUrl) +nameEncode;
        }

        apiClient = HealthApiClient.getInstance(CommonMedicines_Second.this);
        this.initList();
        this.initFooter();
        AsyncTask gt = new MedicinesDetailLoadTask(this);
        gt.execute(new String[0]);
    }
}
