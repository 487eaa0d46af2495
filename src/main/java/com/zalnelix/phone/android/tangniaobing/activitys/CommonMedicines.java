/*
 * Lists common medicines. initViews shows the content layout and wires the back and clear buttons
 * to listener classes. It clears the search field, sets the header text and binds a SimpleAdapter
 * over medicines to the list. onCreate sets the layout, fetches the shared API client and sets
 * keyword to the search hint string. It runs initViews and only then starts
 * CommonMedicinesLoadTask with no arguments, so the views and adapter exist before the task
 * begins.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.utils.HealthApiClient;

import java.util.ArrayList;

public class CommonMedicines extends Activity  {
    HealthApiClient apiClient;

    /**
     * Each element is a map whose "name" and "count" entries are shown in a row. SimpleAdapter
     * keeps this list object, so its contents must change in place rather than by assigning a new
     * list.
     */
    ArrayList medicines = new ArrayList();
    SimpleAdapter adapter;
    private ListView listView;
    private ImageButton backButton;
    private TextView titleView;

    String keyword;

    /**
     * Same value that CommonMedicines_Second compares its "search" extra against when it picks the
     * medicine details URL.
     */
    private String categoryName = "MEDICINES";
    LinearLayout contentLayout;
    ViewGroup container;
    private ImageView clearButton;
    private TextView nameView;
    private TextView countView;
    AutoCompleteTextView searchInput;

    public void initViews(){
        this.contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        contentLayout.setVisibility(View.VISIBLE);
        container = (ViewGroup) findViewById(R.id.container);
        backButton = (ImageButton) findViewById(R.id.backButton);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new CommonMedicinesBackListener(this));

        searchInput = (AutoCompleteTextView) findViewById(R.id.keyword);
        searchInput.setText("");
        clearButton = (ImageView) findViewById(R.id.clearButton);
        clearButton.setOnClickListener(new CommonMedicinesClearListener(this));
        nameView = (TextView) findViewById(R.id.name);
        countView = (TextView) findViewById(R.id.count);
        titleView = (TextView) findViewById(R.id.headerTitle);
        titleView.setText("常用药物");
        // Keys and view ids pair by position: "name" goes to R.id.name and "count" to R.id.count
        // in item_medicine.
        adapter = new SimpleAdapter(
                this,
                medicines,
                R.layout.item_medicine,
                new String[] {"name", "count"},
                new int[] {R.id.name, R.id.count});
        listView = (ListView) findViewById(R.id.listView);
        // A transparent cache colour hint stops the list from flashing a solid background while it
        // scrolls.
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CommonMedicinesItemClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.common_medicines);
        apiClient = HealthApiClient.getInstance(CommonMedicines.this);
        // keyword starts as the search hint text rather than as empty.
        keyword = this.getString(R.string.searchHint);
        this.initViews();
        AsyncTask gt = new CommonMedicinesLoadTask(this);
        gt.execute(new String[0]);
    }
}
