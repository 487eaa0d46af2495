/*
 * Entry screen for risk evaluation, showing a two-cell grid menu with a test item and a history
 * item. onCreate sets the title and back button, builds one map per icon with the matching name,
 * and binds the maps to the grid through a SimpleAdapter. Item clicks go to
 * RiskEvaluationItemClickListener, and the lifecycle hooks forward this activity to com.b.a.a.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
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

/**
 * 风险评估
 */
public class RiskEvaluation extends Activity {
    private GridView gridView = null;
    // 存储要绑定到gridview显示的信息图标
    int[] iconIds = new int[] { R.drawable.feed_icon_newup, R.drawable.navbar_1_select};
    private TextView titleText;
    private ImageButton backButton;
    // 存储信息标题
    String[] itemNames = new String[] { "风险测试", "历史记录"};

    private String title;
    Intent intent = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.risk_evaluation);
        // 设置title内容
        titleText = (TextView) this.findViewById(R.id.risk_title);
        titleText.setText("风险评估");
        // 设置返回按钮
        backButton = (ImageButton) this.findViewById(R.id.risk_back_button);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new RiskEvaluationCloseClickListener(this));

        // 创建要绑定到gridview的信息列表
        List<Map<String, Object>> menuList = new ArrayList<Map<String, Object>>();
        // 迭代生成信息列表
        for (int i = 0; i < iconIds.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            // The adapter binds only the "image" key to grid_cell_image. The "name" entry stays in
            // each map but is not shown by the adapter.
            map.put("image", iconIds[i]);
            map.put("name", itemNames[i]);
            menuList.add(map);
        }
        // 使用simpleadapter把信息绑定到gridview
        SimpleAdapter adapter = new SimpleAdapter(this, menuList,
                R.layout.risk_grid_cell,
                new String[] { "image" },
                new int[] { R.id.grid_cell_image });
        gridView = (GridView) findViewById(R.id.risk_grid);
        // The selector drawable gives grid cells their pressed and focused highlight.
        gridView.setSelector(R.drawable.grid_item_selector);

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new RiskEvaluationItemClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        // Back is consumed here; every other key goes on to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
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
