/*
 * Pages through a hospital list with ListLoadTask, which calls back into list for each page of
 * rows. onCreate picks the query from the extras according to the flag and starts the first page.
 * onScroll asks for the next page when the last row shows. The loading and hasMore flags keep
 * requests to one at a time and stop them after a short page. A tapped row opens HospitalDetails
 * with the row map as its "data" extra.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.utils.HealthApiClient;
import com.zalnelix.phone.android.tangniaobing.utils.ListLoadTask;
import com.zalnelix.phone.android.tangniaobing.utils.PageLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Hospitals ten at a time: with flag "list" those of the city in the "data" extra, with flag
 * "search" those whose name holds the "name" extra. A row opens its details.
 */
public class HospitalList extends BaseActivity implements PageLoader, AdapterView.OnItemClickListener,
        AbsListView.OnScrollListener {
    private final ArrayList<HashMap<String, String>> hospitals = new ArrayList<HashMap<String, String>>();
    private SimpleAdapter adapter;
    private String flag;
    private String query;
    private View footer;
    /**
     * True while a page request runs; onScroll checks it so no second request starts.
     */
    private boolean loading = false;
    /**
     * Becomes false after a page shorter than PAGE_SIZE or a failed load, which ends paging.
     */
    private boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hospital_list);
        initBackButton();
        flag = getIntent().getStringExtra("flag");
        // Any flag other than "list" takes the "name" extra, which covers "search".
        if ("list".equals(flag)) {
            query = (String) ((HashMap) getIntent().getSerializableExtra("data")).get("city");
        } else {
            query = getIntent().getStringExtra("name");
        }
        setHeaderTitle(query);
        findViewById(R.id.hospital_search_row).setVisibility(View.GONE);
        ListView listView = (ListView) findViewById(R.id.hospital_list_view);
        footer = getLayoutInflater().inflate(R.layout.hospital_list_footer, null);
        // Not selectable, so a tap on the footer never reaches onItemClick and positions index
        // hospitals directly.
        listView.addFooterView(footer, null, false);
        adapter = new SimpleAdapter(this, hospitals, R.layout.hospital_list_row,
                new String[] { "name", "tese", "address" },
                new int[] { R.id.hospital_row_name, R.id.hospital_row_tese, R.id.hospital_row_address });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        loadPage();
    }

    private void loadPage() {
        loading = true;
        footer.setVisibility(View.VISIBLE);
        // hospitals.size() is passed as the first execute argument, the index of the next row:
        // after two full pages of ten it is 20.
        new ListLoadTask(query) {
            @Override
            public void onLoaded(ArrayList result) {
                loading = false;
                footer.setVisibility(View.GONE);
                // Only a full page keeps paging on: with ten per page, ten rows ask for more,
                // while seven rows or a null result stop it.
                hasMore = result != null && result.size() == PAGE_SIZE;
                if (result != null) {
                    hospitals.addAll(result);
                    adapter.notifyDataSetChanged();
                }
                // Shown only when no row has come back at all, including after a failed first
                // load.
                findViewById(R.id.hospital_list_empty).setVisibility(hospitals.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }.createTask().execute(hospitals.size(), this);
    }

    /** A page of the city's hospitals, or of those found by name; the flag is the server's mode. */
    @Override
    public ArrayList list(int start, int limit) {
        return HealthApiClient.getInstance(this).getHospitalsByCity(query, flag, start);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, HospitalDetails.class);
        intent.putExtra("data", hospitals.get(position));
        startActivity(intent);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The size check stops a trigger while the list is empty but the footer still counts. With
        // 10 rows plus the footer, total is 11, and reaching the end fires the next load.
        if (hasMore && !loading && hospitals.size() > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadPage();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
