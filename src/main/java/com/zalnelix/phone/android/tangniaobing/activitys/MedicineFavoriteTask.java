/*
 * Adds the current medicine to the favourites as a three-step AsyncTask. onPreExecute stores a
 * progress dialog on the activity, doInBackground inserts medicineData, and onPostExecute reports
 * the result, switches the icon on success and dismisses that same dialog.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zalnelix.phone.android.tangniaobing.R;

/**
 * Inserts the shown medicine into favoriteStore off the UI thread, behind a progress dialog.
 */
class MedicineFavoriteTask extends AsyncTask<Void, Void, Boolean> {
    final MedicinesDetails activity;

    MedicineFavoriteTask(MedicinesDetails activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        this.activity.progressDialog = ProgressDialog.show(this.activity, null, "正在为您收藏，请稍后…");
    }

    @Override
    protected Boolean doInBackground(Void... none) {
        // Boolean.valueOf never returns null, so the unboxing in onPostExecute always has a value.
        return Boolean.valueOf(this.activity.favoriteStore.insert(this.activity.medicineData));
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (result.booleanValue()) {
            Toast.makeText(this.activity, "收藏成功", Toast.LENGTH_SHORT).show();
            this.activity.favoriteIcon.setImageResource(R.drawable.icon_common_star);
        } else {
            Toast.makeText(this.activity, "收藏失败", Toast.LENGTH_SHORT).show();
        }
        this.activity.progressDialog.dismiss();
    }
}
