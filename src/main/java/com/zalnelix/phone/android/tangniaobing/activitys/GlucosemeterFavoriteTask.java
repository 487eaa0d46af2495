/*
 * Saves the current glucose meter into favourites off the UI thread. onPreExecute shows a progress
 * dialog stored on the activity. doInBackground inserts the activity's data map. onPostExecute,
 * back on the UI thread, shows the outcome, fills the star icon on success and dismisses the
 * dialog.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zalnelix.phone.android.tangniaobing.activitys.R;

class GlucosemeterFavoriteTask extends AsyncTask<Void, Void, Boolean> {
    final GlucosemeterActivity activity;
    /**
     * Mirrors the value returned by doInBackground and starts as false.
     */
    Boolean result = Boolean.valueOf(false);

    GlucosemeterFavoriteTask(GlucosemeterActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... none) {
        this.result = Boolean.valueOf(this.activity.favoriteStore.insert(this.activity.data));

        return this.result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        if (result.booleanValue()) {
            Toast.makeText(this.activity, "收藏成功", Toast.LENGTH_SHORT).show();
            this.activity.favoriteButton.setImageResource(R.drawable.icon_common_star);
        } else {
            Toast.makeText(this.activity, "收藏失败", Toast.LENGTH_SHORT).show();
        }
        // Dismissal runs on success and on failure, so the dialog opened in onPreExecute is always
        // closed.
        this.activity.progressDialog.dismiss();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is stored on the activity rather than on the task.
        this.activity.progressDialog = ProgressDialog.show(this.activity, null, "正在为您收藏，请稍后…");
    }
}
