/*
 * Runs two panels switched by the tab buttons: a region list of provinces with their cities, and a
 * nearby list paged through HospitalMoreTask. The loading is done by helper tasks and listeners in
 * this package, which read and update the package-private lists, adapters and flags directly, then
 * call back onLoadStart, onLoadFinished and onNearbyLoaded. Nearby loading needs a location from
 * MyLocation, which onCreate turns on; until a fix exists, loadNearby only shows a toast. The
 * range spinner picks an entry of ranges, and changing it restarts the nearby list.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.SimpleExpandableListAdapter;
import android.widget.Spinner;

import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.favorite.MyLocation;
import com.zalnelix.phone.android.tangniaobing.utils.HealthApiClient;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Hospital search: provinces that open into their cities with counts, a search by name, and the
 * hospitals near the device within the chosen range, which the map button shows on a map.
 */
public class HospitalSearchActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    String tag = "HospitalSearchActivity";

    HealthApiClient hospitalService;
    /**
     * One map per province row, with keys "name" and "count" for the adapter.
     */
    ArrayList<HashMap<String, Object>> groupList = new ArrayList<HashMap<String, Object>>();
    /**
     * childList.get(i) holds the rows under groupList.get(i), so the two lists must stay the same
     * length.
     */
    ArrayList<ArrayList<HashMap<String, Object>>> childList = new ArrayList<ArrayList<HashMap<String, Object>>>();
    SimpleExpandableListAdapter groupAdapter;
    String childItemName;
    boolean groupLoading = true;

    ArrayList<HashMap<String, String>> nearbyList = new ArrayList<HashMap<String, String>>();
    SimpleAdapter nearbyAdapter;
    boolean nearbyLoading = false;
    int noticeCount = 0;
    /** The nearby ranges in kilometres, as the range spinner lists them. */
    double[] ranges = { 1, 3, 5, 10 };
    /**
     * Index into ranges, so 2 means 5 km. It must equal the spinner's starting selection.
     */
    int selectedRange = 2;
    String latitude;
    String longitude;

    EditText searchInput;
    ExpandableListView resultList;
    View emptyHint;
    View loadingView;
    View noResultView;
    private View regionPanel;
    private View nearbyPanel;
    private Spinner rangeSpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hospital_search);
        initBackButton();
        setHeaderTitle("医院查询");
        hospitalService = HealthApiClient.getInstance(this);
        childItemName = getString(R.string.hospital_loading);
        searchInput = (EditText) findViewById(R.id.hospital_search_input);
        findViewById(R.id.hospital_search_button).setOnClickListener(new HospitalSearchButtonListener(this));
        findViewById(R.id.hospital_map_button).setOnClickListener(new HospitalAroundMapListener(this));
        findViewById(R.id.hospital_tab_region).setOnClickListener(this);
        findViewById(R.id.hospital_tab_nearby).setOnClickListener(this);
        regionPanel = findViewById(R.id.hospital_region_panel);
        nearbyPanel = findViewById(R.id.hospital_nearby_panel);
        emptyHint = findViewById(R.id.hospital_empty_hint);
        loadingView = findViewById(R.id.hospital_loading_view);
        noResultView = findViewById(R.id.hospital_no_result);

        resultList = (ExpandableListView) findViewById(R.id.hospital_region_list);
        // Groups and children use the same "name" and "count" keys and two-line platform layouts.
        groupAdapter = new SimpleExpandableListAdapter(this, groupList, android.R.layout.simple_expandable_list_item_2,
                new String[] { "name", "count" }, new int[] { android.R.id.text1, android.R.id.text2 },
                childList, android.R.layout.simple_list_item_2,
                new String[] { "name", "count" }, new int[] { android.R.id.text1, android.R.id.text2 });
        resultList.setAdapter(groupAdapter);
        resultList.setOnGroupClickListener(new HospitalGroupClickListener(this));
        resultList.setOnChildClickListener(new HospitalChildClickListener(this));

        rangeSpinner = (Spinner) findViewById(R.id.hospital_range);
        rangeSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.hospital_ranges)));
        // Set before the listener is attached and equal to selectedRange, so the selection event
        // the spinner fires on layout finds position == selectedRange and starts no load.
        rangeSpinner.setSelection(selectedRange);
        rangeSpinner.setOnItemSelectedListener(this);
        ListView nearbyListView = (ListView) findViewById(R.id.hospital_nearby_list);
        nearbyAdapter = new SimpleAdapter(this, nearbyList, R.layout.hospital_list_row,
                new String[] { "name", "dengji", "address" },
                new int[] { R.id.hospital_row_name, R.id.hospital_row_tese, R.id.hospital_row_address });
        nearbyListView.setAdapter(nearbyAdapter);
        nearbyListView.setOnItemClickListener(this);
        nearbyListView.setOnScrollListener(this);

        // Location is turned on here so a fix may exist by the time the nearby tab is opened.
        MyLocation.getInstance(this).enableLocation();
        new ProvinceListLoadTask(this).execute();
    }

    /** A later page starts loading. */
    void onLoadStart() {
        loadingView.setVisibility(View.VISIBLE);
    }

    void onLoadFinished() {
        loadingView.setVisibility(View.GONE);
    }

    /** A nearby page came back: the range may change again. */
    void onNearbyLoaded() {
        rangeSpinner.setEnabled(true);
    }

    /** Loads the next page of nearby hospitals once the device's location is known. */
    void loadNearby() {
        // Without a location no request is made and nearbyLoading stays false, so the next tab
        // click, scroll or range change tries again.
        if (MyLocation.getLocation() == null) {
            showToast("请耐心等待定位...");
            return;
        }
        nearbyLoading = true;
        // The spinner stays disabled until onNearbyLoaded, so the range cannot change while a page
        // is in flight.
        rangeSpinner.setEnabled(false);
        new HospitalMoreTask(this).execute();
    }

    @Override
    public void onClick(View v) {
        // Both tab buttons share this handler; any view other than the nearby tab shows the region
        // panel.
        boolean nearby = v.getId() == R.id.hospital_tab_nearby;
        regionPanel.setVisibility(nearby ? View.GONE : View.VISIBLE);
        nearbyPanel.setVisibility(nearby ? View.VISIBLE : View.GONE);
        // The first nearby load happens on the first visit to the tab; later visits keep the list
        // already loaded.
        if (nearby && nearbyList.size() == 0 && !nearbyLoading) {
            loadNearby();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Picking the current range again does nothing. A new range empties the list and restarts
        // paging from the first page; choosing index 3, for example, means 10 km.
        if (position != selectedRange) {
            selectedRange = position;
            nearbyList.clear();
            nearbyAdapter.notifyDataSetChanged();
            noticeCount = 0;
            loadNearby();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, HospitalDetails.class);
        // Positions map straight into nearbyList, since this list has no header or footer.
        intent.putExtra("data", nearbyList.get(position));
        startActivity(intent);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount > 0 leaves the first load to the tab click. After that, reaching the last
        // row requests the next page when none is running.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && !nearbyLoading) {
            loadNearby();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
