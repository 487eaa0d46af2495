/*
 * Background loader for the food list that fetches the next batch of entries and appends it to the
 * activity's list on the UI thread. The mode, search or category, comes from the activity's type
 * field and the name from its foodName field. The offset is the number of items already shown, so
 * each run continues where the previous one stopped, and the three lifecycle callbacks switch the
 * list, loading and progress views around the fetch.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 饮食类别搜索任务
 * <p/>
 * Activity: {@link HealthFoodListActivy}
 * <p/>
 * 该Task实现了两条线路：搜索和食物获取
 *
 */
class FoodSearchTask extends AsyncTask<String, Void, ArrayList<HashMap<String, Object>>> {

    final HealthFoodListActivy activity;


    FoodSearchTask(HealthFoodListActivy activity) {
        this.activity = activity;
    }

    /**
     * A type other than "search" or "food" yields null, which showFoods treats like an empty
     * batch; the two helper calls take offset and name in opposite order.
     */
    protected ArrayList<HashMap<String, Object>> loadFoods(String... params) {
        if (activity.type.equals("search")) {
            return activity.dataHelper.getHealthFoodsByPage(activity.items.size(),
                    activity.foodName);
        } else if (activity.type.equals("food")) {
            return activity.dataHelper.getHealthFoods(activity.foodName,
                    activity.items.size());
        }
        return null;
    }

    protected void showFoods(ArrayList<HashMap<String, Object>> foods) {

        activity.showLoadMore();
        activity.listContainer.setVisibility(View.GONE);
        if (foods == null || foods.size() == 0) {
            // 表示所有记录都已加载
            // 此时如果activity.items.size != 0, 则表示数据已经全部显示完
            if (activity.items.size() == 0) { // 如果原始数据为空, 则显示[无数据]
                activity.progressContainer.setVisibility(View.VISIBLE);
            } else {
                activity.progressContainer.setVisibility(View.GONE);
                Toast.makeText(activity,
                        "全部加载完成", Toast.LENGTH_LONG)
                        .show();
            }
        } else {
            activity.progressContainer.setVisibility(View.GONE);
            if (foods == null || foods.size() == 0) {

            } else {
                // Appending to items and notifying the adapter grows the list, and the next run's
                // offset goes up by foods.size().
                activity.items.addAll(foods);
                activity.page = 0;
                activity.adapter.notifyDataSetChanged();
                activity.listContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected ArrayList<HashMap<String, Object>> doInBackground(
            String... params) {
        return loadFoods(params);
    }

    @Override
    protected void onPostExecute(ArrayList<HashMap<String, Object>> result) {
        showFoods(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // An empty list shows the first-load container; later runs show the activity's loading
        // indicator instead.
        if (activity.items.size() == 0) {
            activity.listContainer.setVisibility(View.VISIBLE);
        } else {
            activity.showLoading();
        }
    }


}
