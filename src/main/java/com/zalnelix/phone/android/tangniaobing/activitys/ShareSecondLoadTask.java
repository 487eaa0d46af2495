/*
 * Loads a page of shared cases for shareTitle from dataHelper and appends it to items. pageNumber
 * counts the pages already loaded and advances only when rows arrive, so an empty answer leaves it
 * where it was.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.os.AsyncTask;
import android.widget.ListView;

import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.utils.ListLoadTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads the next ten shared cases, the first ten included, and appends them to the list. When no
 * more come, the footer is taken off with its spinner still shown, so the list asks for no more.
 */
class ShareSecondLoadTask extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
	final ShareSecondActivity activity;

	ShareSecondLoadTask(ShareSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.showLoading();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected ArrayList<HashMap<String, String>> doInBackground(String... params) {
		// The offset is pageNumber * PAGE_SIZE: after two pages it is 2 * PAGE_SIZE, so rows
		// already shown are skipped.
		return activity.dataHelper.getShareInfos(activity.shareTitle, activity.pageNumber * ListLoadTask.PAGE_SIZE);
	}

	@Override
	protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
		if (result == null || result.size() == 0) {
			ListView listView = (ListView) activity.findViewById(R.id.list_items);
			// The footer is found by its "footer" tag; returning here skips showLoadMore.
			listView.removeFooterView(listView.findViewWithTag("footer"));
			return;
		}
		activity.items.addAll(result);
		activity.pageNumber++;
		activity.adapter.notifyDataSetChanged();
		// Reached only when rows arrived.
		activity.showLoadMore();
	}
}
