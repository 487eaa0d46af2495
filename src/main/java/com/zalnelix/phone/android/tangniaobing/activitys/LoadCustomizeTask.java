/*
 * Fetches the user's customizations for the current info id in the background and applies them on
 * the UI thread. A null or empty result closes the loading dialog and shows the error view. A
 * first row named "null" means the user has none, so every item checkbox is cleared and all three
 * dialogs are closed. Otherwise the list is stored and updateCustomizeState refreshes the screen.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.os.AsyncTask;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

class LoadCustomizeTask extends AsyncTask<String, Integer, ArrayList<HashMap<String, String>>> {
	final InfoActivity activity;

	LoadCustomizeTask(InfoActivity activity) {
		this.activity = activity;
	}

	protected ArrayList<HashMap<String, String>> loadCustomize(
			String... params) {
		return this.activity.infoService.getUserList(
				this.activity.userId, this.activity.infoId);
	}

	protected void showCustomize(ArrayList<HashMap<String, String>> result) {
		/** 首先判断是否等于0，如果等于0，显示提示并其他影藏，大于0继续执行**/
		if (result == null || result.size() == 0) {
			this.activity.loadingDialog.dismiss();
			this.activity.errorView.setVisibility(View.VISIBLE);
		} else if (result != null || result.size() != 0) {
    /** 判断此消息是否是定制为关闭 **/
    if (result.get(0).get("name").equals("null")) {
        this.activity.loadingDialog.dismiss();
        Toast.makeText(this.activity, "您尚无定制信息", Toast.LENGTH_LONG).show();
        // Each checkbox is found by the item id set as its tag; if one were missing,
        // findViewWithTag would return null and the setChecked call would throw.
        for (int i = 0; i < this.activity.infoList.size(); i++) {
            ((CheckBox) this.activity.contentView.findViewWithTag(
                    this.activity.infoList.get(i).get("id")))
                    .setChecked(false);
        }
        this.activity.loadingDialog.dismiss();
        this.activity.cancelDialog.dismiss();
        this.activity.addDialog.dismiss();
    } else {
        this.activity.customizeList = result;
        this.activity.updateCustomizeState();
    }
}
}

@Override
protected ArrayList<HashMap<String, String>> doInBackground(String... args) {
    return loadCustomize(args);
}

@Override
protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
    showCustomize(result);
}
}
