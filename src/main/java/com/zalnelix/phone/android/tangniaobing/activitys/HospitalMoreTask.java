/*
 * Loads the next page of nearby hospitals and appends it to the activity's list. onPreExecute
 * signals a load start only when rows are already shown. The background step stores the current
 * location on the activity and queries the service, using the list size as the offset, the
 * selected range and the coordinates. onPostExecute ends the loading state and either appends the
 * rows or, on an empty or placeholder page, tells the user there is nothing more; noticeCount
 * limits the placeholder toast to one showing.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.tangniaobing.favorite.MyLocation;

import java.util.ArrayList;
import java.util.HashMap;

class HospitalMoreTask extends AsyncTask<String, Integer, ArrayList<HashMap<String, String>>> {
    final HospitalSearchActivity activity;

    protected ArrayList<HashMap<String, String>> queryHospitalsPage(String... params) {
        // Reads the location on the worker thread and writes it into the activity's fields; if
        // getLocation() returned null, the call on it would throw here.
        this.activity.latitude = String.valueOf(MyLocation.getLocation().getLatitude());
        this.activity.longitude = "" + MyLocation.getLocation().getLongitude();
        // The offset is the number of rows already held, so with 20 rows loaded the next request
        // starts at 20; the range sent is ranges[selectedRange] as a string.
        return this.activity.hospitalService.getNearbyHospitals(this.activity.nearbyList.size(), String.valueOf(this.activity.ranges[this.activity.selectedRange]), this.activity.latitude, this.activity.longitude);
    }

    protected void showMoreResults(ArrayList<HashMap<String, String>> result) {
        this.activity.onLoadFinished();
        this.activity.loadingView.setVisibility(View.GONE);
        this.activity.onNearbyLoaded();
        /** 首先判断是否等于0，如果等于0，显示提示并其他影藏，大于0继续执行*/
        if (result == null || result.size() == 0) {
            /**判断是否已有数据，如果没有，提示无搜索结果，否则隐藏提示并提示全部加载完成*/
            if (this.activity.nearbyList.size() == 0) {
                Toast.makeText(this.activity, "无搜索结果", Toast.LENGTH_LONG).show();
            } else {
                this.activity.noResultView.setVisibility(View.GONE);
                Toast.makeText(this.activity, "全部加载完成", Toast.LENGTH_LONG).show();
            }
        } else if (result != null || result.size() != 0) {
            this.activity.noResultView.setVisibility(View.GONE);
            //检测返回的数据是不是有效数据，通过判断name的值是否为“null”
            if (result.get(0).get("name").equals("null")) {
                this.activity.loadingView.setVisibility(View.GONE);

                if (this.activity.nearbyList.size() == 0) {
                    if (this.activity.noticeCount == 0) {
                        Toast.makeText(this.activity, "无搜索结果", Toast.LENGTH_LONG).show();
                        this.activity.noticeCount = this.activity.noticeCount + 1;
                    }
                } else {
                    if (this.activity.noticeCount == 0) {
                        Toast.makeText(this.activity, "全部加载完成", Toast.LENGTH_LONG).show();
                        this.activity.noticeCount = this.activity.noticeCount + 1;
                    }
                }

            } else {

                Log.e(this.activity.tag, this.activity.nearbyList.size() + "A");
                // Appending instead of replacing keeps the earlier pages; nearbyLoading is reset
                // only on this path.
                this.activity.nearbyList.addAll(result);//在原有list上添加新值
                Log.e(this.activity.tag, this.activity.nearbyList.size() + "B");
                this.activity.nearbyAdapter.notifyDataSetChanged();
                this.activity.loadingView.setVisibility(View.GONE);
                this.activity.nearbyLoading = false;
            }
        }
    }

    @Override
    protected ArrayList<HashMap<String, String>> doInBackground(String... params) {
        return queryHospitalsPage(params);
    }

    @Override
    protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
        showMoreResults(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (this.activity.nearbyList.size() != 0) {
            this.activity.onLoadStart();
        }
    }

    HospitalMoreTask(HospitalSearchActivity activity) {
        this.activity = activity;
    }

}
