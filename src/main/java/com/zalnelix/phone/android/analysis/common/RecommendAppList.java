/*
 * Lists the apps the server recommends, each row showing a name and a description. onCreate binds
 * the apps list to a SimpleAdapter right away. An AsyncTask then fetches the body off the UI
 * thread, load parses it into rows, and onPostExecute appends them on the UI thread and refreshes
 * the list. A click looks up the row's url by its position and opens it with ACTION_VIEW. The apps
 * list is both the adapter's data and the lookup for clicks, so it is changed only on the UI
 * thread.
 */
package com.zalnelix.phone.android.analysis.common;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.utils.HttpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The apps the app's server recommends; a row opens its download page.
 */
public class RecommendAppList extends ListActivity {
    /**
     * Each row has the keys name, description and url; the adapter shows only the first two.
     */
    final ArrayList<HashMap<String, String>> apps = new ArrayList<HashMap<String, String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recommend_app_list);
        ((TextView) findViewById(R.id.recommend_title)).setText("精品推荐");
        // The adapter holds this same list, so rows added later appear after notifyDataSetChanged.
        setListAdapter(new SimpleAdapter(this, apps, R.layout.recommend_app_row, new String[] { "name", "description" },
                new int[] { R.id.recommend_name, R.id.recommend_description }));
        new AsyncTask<Void, Void, ArrayList<HashMap<String, String>>>() {
            @Override
            protected ArrayList<HashMap<String, String>> doInBackground(Void... params) {
                // Runs on a worker thread. load never returns null, so onPostExecute can always
                // call addAll.
                return load(HttpUtil.request(getString(R.string.recommend_url)));
            }

            @Override
            protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                apps.addAll(result);
                ((SimpleAdapter) getListAdapter()).notifyDataSetChanged();
                ((TextView) getListView().getEmptyView()).setText(apps.isEmpty() ? "暂无推荐" : "");
            }
        }.execute();
    }

    /**
     * A body that is null, not JSON, or has no "content" array gives an empty list; rows parsed
     * before a bad entry are kept. Example: {"content":[{"name":"A"}]} gives one row with name "A"
     * and an empty description and url, because optString returns "" for a missing key.
     */
    static ArrayList<HashMap<String, String>> load(String body) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
        try {
            JSONArray content = new JSONObject(body).getJSONArray("content");
            for (int i = 0; i < content.length(); i++) {
                JSONObject app = content.getJSONObject(i);
                HashMap<String, String> row = new HashMap<String, String>();
                row.put("name", app.optString("name"));
                row.put("description", app.optString("description"));
                row.put("url", app.optString("url"));
                rows.add(row);
            }
        } catch (JSONException | NullPointerException e) {
        }
        return rows;
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // The position indexes apps directly because the adapter shows the same list in the same
        // order.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apps.get(position).get("url"))));
    }
}
