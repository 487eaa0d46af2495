/*
 * Saves the current ShareinfoDetail article as a favorite off the UI thread. onPreExecute shows a
 * progress dialog, doInBackground saves the data through helper and then the images, and
 * onPostExecute shows the outcome, switches the heart icon on success and closes the dialog.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zalnelix.phone.android.tangniaobing.R;

//收藏請求
class ShareinfoFavoriteTask extends AsyncTask<Void, Void, Boolean> {
    Boolean result = false;
    final ShareinfoDetail detail;

    ShareinfoFavoriteTask(ShareinfoDetail detail) {
        this.detail = detail;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Because of &&, saveImages runs only after helper.save succeeds; a failed save skips the
        // images and yields false.
        result = (detail.helper.save(detail.data) && detail.saveImages());
        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        if (result){
            Toast.makeText(detail, "\u6536\u85cf\u6210\u529f", Toast.LENGTH_SHORT).show();
            detail.favIcon.setImageResource(R.drawable.title_heart);
            
        }else{
            Toast.makeText(detail, "\u6536\u85cf\u5931\u8d25", Toast.LENGTH_SHORT).show();
        }
        // Dismissal comes after both branches, so the dialog from onPreExecute closes whatever the
        // outcome.
        detail.progressDialog.dismiss();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        detail.progressDialog = ProgressDialog.show(detail, null, "\u6b63\u5728\u4e3a\u60a8\u6536\u85cf\uff0c\u8bf7\u7a0d\u540e\u2026");
    }
}
