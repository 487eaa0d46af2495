/*
 * Presents eight health tools as an icon grid titled "健康工具", using the more_tools layout that
 * HealthTest also uses. onCreate sets the title and reveals the close button with a
 * ToolsCloseListener. It then builds one map per tool and binds the icons through a SimpleAdapter,
 * and cell taps go to ToolsItemClickListener. Both listeners receive this activity.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthTools extends Activity {
    private GridView gridView = null;
    private String title;
    private TextView titleView;
    private ImageButton backButton;
	/**
	 * toolNames and toolIcons are parallel by index. The loop length comes from toolIcons, so
	 * toolNames must have at least as many entries.
	 */
	String[] toolNames = new String[] { "心跳测试", "计步器", "用药提醒","预约提醒","体重测试","色盲测试","听力测试","视力测试"};
	int[] toolIcons = new int[] { R.drawable.tool_heart, R.drawable.tool_step, R.drawable.tool_remind,R.drawable.tool_appoint, R.drawable.tool_weight, R.drawable.tool_blindness,R.drawable.tool_listen, R.drawable.tool_visionstest};
	Intent intent = null;
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.more_tools);
         titleView = (TextView) findViewById(R.id.cntTitText);
         titleView.setText("健康工具");
         backButton = (ImageButton) findViewById(R.id.btnClose);
         // The close button is explicitly shown and wired here; HealthTest uses the same layout
         // without touching this button.
         backButton.setVisibility(View.VISIBLE);
       backButton.setOnClickListener(new ToolsCloseListener(this));
        List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
        Map<String, Object> listItem;
        for(int i = 0; i < toolIcons.length; i++) {
        listItem = new HashMap<String, Object>();
        listItem.put("image", toolIcons[i]);
        listItem.put("name", toolNames[i]);
        listItems.add(listItem);
        }
       // Only the icon is bound, to imageView1. Each map's "name" is kept but not displayed by the
       // adapter.
       SimpleAdapter simpleAdapter = new SimpleAdapter(this, listItems,
        R.layout.more_tools_cell,
        new String[]{ "image" },
        new int[]{ R.id.imageView1 });
       this.gridView = (GridView) this.findViewById(R.id.gridView1);
       // Grid cells use tools_grid_selector as their press and selection highlight.
       this.gridView.setSelector(R.drawable.tools_grid_selector);
       this.gridView.setAdapter(simpleAdapter);
       this.gridView.setOnItemClickListener(new ToolsItemClickListener(this));
   }
    @Override
    protected void onDestroy() {
         super.onDestroy();
    }
    @Override
    protected void onPause() {
       super.onPause();
       com.b.a.a.a(this);
    }
    @Override
    protected void onResume() {
       super.onResume();
      com.b.a.a.b(this);
    }
    @Override
    protected void onStop() {
       super.onStop();
    }
}
