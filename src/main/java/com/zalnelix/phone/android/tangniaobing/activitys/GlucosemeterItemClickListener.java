/*
 * Turns a tap on the glucose meter list into one of two actions. A row with no data item behind it
 * starts another GlucoseInfoLoadTask for the owning activity. A data row logs an analytics event
 * and opens GlucosemeterActivity with that row's map.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.analysis.common.EventHook;
import com.zalnelix.phone.android.tangniaobing.utils.PreferenceUtil;

import java.util.HashMap;

class GlucosemeterItemClickListener implements AdapterView.OnItemClickListener 
{
  final GlucosemeterInfoActivity activity;
  GlucosemeterItemClickListener(GlucosemeterInfoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    HashMap item = (HashMap) parent.getItemAtPosition(position);
    // A null item means the tapped row carries no map, so the tap loads more rows instead of
    // opening a detail screen.
    if (item == null)
    {
      GlucoseInfoLoadTask taskLoader = new GlucoseInfoLoadTask(activity);
      taskLoader.execute(new String[0]);
    }
    else
    {
      Intent intent = new Intent(activity, GlucosemeterActivity.class);
      EventHook.getInstance(activity).sendEventMsg("血糖仪-血糖仪列表-血糖仪详情", PreferenceUtil.getString(activity, "login_userid", ""), (String) item.get("index_20_type"));
      intent.putExtra("data", item);
      activity.startActivity(intent);
    }
  }
}
