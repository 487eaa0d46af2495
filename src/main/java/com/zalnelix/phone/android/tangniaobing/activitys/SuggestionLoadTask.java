/*
 * Loads related search keywords for the home search box. The background step builds the API URL
 * from the typed text, reads the response from CacheManager or over HTTP, and turns its JSON array
 * into display strings. The UI step puts these into the suggestion list, refreshes the adapter,
 * opens the dropdown and swaps the progress spinner back to the search icon.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.os.AsyncTask;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import com.zalnelix.phone.android.plugin.globalsearch.util.HttpUtil;
import com.zalnelix.phone.android.plugin.globalsearch.util.LogUtil;
import com.zalnelix.phone.android.plugin.globalsearch.util.StringUtil;
import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.utils.CacheManager;

@SuppressWarnings("unchecked")
class SuggestionLoadTask extends AsyncTask<String, Void, ArrayList> {

	final Home home;

	SuggestionLoadTask(Home home) {
		this.home = home;
	}

	protected ArrayList fetchSuggestions(String... params) {
		String url = home.getString(R.string.plugin_globalSearch_related_keywords_api_url);

		try {
			// params[0] is URL-encoded into {0} of the template. UTF-8 is always supported in
			// Java, so the catch does not fire in practice.
			url = MessageFormat.format(url,
					URLEncoder.encode(params[0], "UTF-8"));

			LogUtil.d("get relative keyword url:" + url);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		String returnStr;

		// The full URL is the cache key. A response is fetched and stored only when the cache has
		// nothing for that key, so repeated keywords skip the network.
		if (CacheManager.getInstance().get(url) == null) {

			returnStr = HttpUtil.get(url);

			CacheManager.getInstance().put(url, returnStr);

		} else {
			returnStr = (String) CacheManager.getInstance().get(url);
		}

		ArrayList<String> tmp = new ArrayList<String>();

		// Each element such as {"n":"abc","s":"12"} becomes "abc (约12条纪录)". A parse error keeps
		// the items already added, and a response that StringUtil treats as empty gives an empty
		// list.
		if (StringUtil.isNotEmpty(returnStr, true)) {
			try {
				JSONArray jsonArr = new JSONArray(returnStr);
				for (int i = 0; i < jsonArr.length(); i++) {
					tmp.add(jsonArr.getJSONObject(i).getString("n")
							+ " (约"
							+ jsonArr.getJSONObject(i).getString("s")
							+ "条纪录)");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return tmp;
	}

	protected void updateSuggestions(ArrayList result) {
		home.suggestions.clear();
		home.suggestions.addAll(result);
		home.searchInput.setAdapter(home.suggestionAdapter);
		home.suggestionAdapter.notifyDataSetChanged();
		home.searchInput.showDropDown();
		home.searchIcon.setVisibility(View.VISIBLE);
		home.searchProgress.setVisibility(View.GONE);
		super.onPostExecute(result);
	}

	@Override
	protected ArrayList doInBackground(String... params) {
		return fetchSuggestions(params);
	}

	@Override
	protected void onPostExecute(ArrayList result) {
		updateSuggestions(result);
	}

}
