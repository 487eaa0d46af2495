/*
 * Lists the "my favourites" categories from two parallel string-array resources. onCreate sets the
 * layout, header and back button before initList, which needs the inflated listView. initList puts
 * one map per description into items, binds the "desc" key to the myfavItem text view through a
 * SimpleAdapter, and hands row taps to MyfavItemClickListener.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.zalnelix.phone.android.tangniaobing.activitys.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MyfavIndexActivity extends BaseActivity {
    private ListView listView;
    private SimpleAdapter adapter;

    private String[] descriptions;
    private String[] values;

    private ArrayList items = new ArrayList();

    /**
     * 初始化数据
     */
    private void initList() {

        listView = (ListView) findViewById(R.id.listView);

        String[] desString = getResources().getStringArray(R.array.myfav_item_desc_list);
        String[] valString = getResources().getStringArray(R.array.myfav_item_value_list);

        descriptions = new String[desString.length];
        // values is sized from descriptions, so the value array resource must have at least as
        // many entries as the description array.
        values = new String[descriptions.length];

        // Example: three descriptions give three maps in items and three rows in the list.
        for (int i = 0; i < descriptions.length; i++) {
            descriptions[i] = desString[i];
            values[i] = valString[i];
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("desc", descriptions[i]);
            items.add(map);
        }

        adapter = new SimpleAdapter(this,
                items,
                R.layout.myfavitem,
                new String[] {"desc"},
                new int[] {R.id.myfavItem});

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MyfavItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myfavindex);
        setHeaderTitle("我的收藏");
        initBackButton();
        initList();
    }

}
