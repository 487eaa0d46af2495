/*
 * A search activity whose mode comes from the type extra. The button's onClick reads the trimmed
 * keyword. In drug mode it hands the keyword to the medicine results screen. Otherwise it runs a
 * ListLoadTask with this activity as the PageLoader, so list fetches doctors for the stored
 * keyword on a background thread and onLoaded replaces the rows the adapter shows. A tapped row
 * passes its map to the doctor screen.
 */
package com.zalnelix.phone.android.tangniaobing.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SimpleAdapter;

import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.activitys.BaseActivity;
import com.zalnelix.phone.android.tangniaobing.activitys.CommonMedicines_Second;
import com.zalnelix.phone.android.tangniaobing.activitys.Doctorinfo;
import com.zalnelix.phone.android.tangniaobing.utils.HealthApiClient;
import com.zalnelix.phone.android.tangniaobing.utils.ListLoadTask;
import com.zalnelix.phone.android.tangniaobing.utils.PageLoader;
import com.zalnelix.phone.android.tangniaobing.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The query screen of the "type" extra: "doctor" lists the doctors found by a typed keyword, a row
 * opening the doctor; "drug" opens the medicine results for a typed name.
 */
public class ListView extends BaseActivity implements View.OnClickListener, PageLoader,
        AdapterView.OnItemClickListener {
    /**
     * The SimpleAdapter's backing list. It is changed only on the UI thread in onLoaded, and the
     * adapter is notified afterwards.
     */
    private final ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
    private SimpleAdapter adapter;
    private EditText input;
    /**
     * Only the value drug is told apart; any other value, or none, gives doctor search.
     */
    private String type;
    /**
     * Set in onClick before the task starts; list reads it on the background thread.
     */
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hospital_list);
        initBackButton();
        type = getIntent().getStringExtra("type");
        setHeaderTitle("drug".equals(type) ? "药物查询" : "专家查询");
        input = (EditText) findViewById(R.id.hospital_search_input);
        findViewById(R.id.hospital_search_button).setOnClickListener(this);
        android.widget.ListView listView = (android.widget.ListView) findViewById(R.id.hospital_list_view);
        // Each row map's keys bind by position to the row layout's views, for example hdf_name to
        // R.id.doctorname.
        adapter = new SimpleAdapter(this, rows, R.layout.hospital_doctor_row,
                new String[] { "hdf_name", "hdf_zhicheng", "hdf_yyksname", "hdf_shanchang" },
                new int[] { R.id.doctorname, R.id.majait, R.id.doctortit, R.id.shaiclist });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        keyword = input.getText().toString().trim();
        // An empty or whitespace-only entry just moves focus back to the field.
        if (!StringUtil.isNotEmpty(keyword)) {
            input.requestFocus();
        } else if ("drug".equals(type)) {
            Intent intent = new Intent(this, CommonMedicines_Second.class);
            intent.putExtra("name", keyword);
            startActivity(intent);
        } else {
            // Always starts at offset 0, the first page of results.
            new ListLoadTask(keyword) {
                @Override
                public void onLoaded(ArrayList result) {
                    // Rows are replaced, not appended; a null result shows the empty view.
                    rows.clear();
                    if (result != null) {
                        rows.addAll(result);
                    }
                    adapter.notifyDataSetChanged();
                    findViewById(R.id.hospital_list_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }.createTask().execute(0, this);
        }
    }

    /** The doctors whose name, hospital, department or skill holds the keyword. */
    @Override
    public ArrayList list(int start, int limit) {
        // The limit argument is not passed on.
        return HealthApiClient.getInstance(this).getDoctors(keyword, start);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, Doctorinfo.class);
        // A HashMap is Serializable, which is how the row goes into the intent extra.
        intent.putExtra("data", rows.get(position));
        startActivity(intent);
    }
}
