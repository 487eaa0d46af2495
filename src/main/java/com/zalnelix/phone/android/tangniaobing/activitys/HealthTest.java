/*
 * Shows a grid of six self-test entries, each cell displaying only an icon. Taps are handled by a
 * TestItemClickListener that receives this activity. The back key closes the screen.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.zalnelix.phone.android.tangniaobing.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthTest extends Activity {
    private GridView gridView = null;
	/**
	 * Parallel to testNames: index i of both arrays describes the same grid cell. The loop runs
	 * over imageIds.length, so testNames needs at least as many entries.
	 */
	int[] imageIds = new int[] { R.drawable.test_personality, R.drawable.test_compulsion, R.drawable.test_worry, R.drawable.test_face, R.drawable.test_memory, R.drawable.test_iq};
	String[] testNames = new String[] { "性格测试", "强迫症测试", "焦虑自测", "社交恐惧症测试", "记忆力测试", "智力测试"};
    String title;
    Intent intent = null;
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.more_tools);
        List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
        Map<String, Object> listItem;
        for(int i = 0; i < imageIds.length; i++) {
        listItem = new HashMap<String, Object>();
        listItem.put("image", imageIds[i]);
        listItem.put("name", testNames[i]);
        listItems.add(listItem);
        }
        // Only the "image" key is bound, to imageView1. The "name" value stays in each map without
        // being shown by the adapter.
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, listItems,
        R.layout.more_tools_cell,
        new String[]{ "image" },
        new int[]{ R.id.imageView1 });
        this.gridView = (GridView) this.findViewById(R.id.gridView1);
        this.gridView.setAdapter(simpleAdapter);
        this.gridView.setOnItemClickListener(new TestItemClickListener(this));
   }
    @Override
    protected void onDestroy() {
         super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	// Back finishes the activity directly. Because true is returned for every key code, no key
    	// press reaches the default Activity handling.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		finish();
    	}
    	// Consume the event so that it won't be propagated further
    		return true;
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
