/*
 * Builds each cell of one page of Home's grid menu from an entry name. The name selects an icon
 * through the static ICONS table and becomes the cell's label. A single BadgeView is kept for the
 * whole adapter and moved to whichever cell currently shows the news entry, so the badge object
 * outlives the cells it sits in.
 */
package com.zalnelix.phone.android.tangniaobing.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.views.BadgeView;

import java.util.HashMap;
import java.util.List;

/**
 * The cells of one page of Home's menu, over that page's own list of entry names, so a reordered
 * list shows at once. The 健康资讯 cell carries the news badge as its tag; other cells have none.
 */
public class DateAdapter extends BaseAdapter {
    static final String NEWS = "健康资讯";
    /**
     * Maps each name to its drawable; a name missing from the table gets a cell with the layout's
     * default icon.
     */
    private static final HashMap<String, Integer> ICONS = new HashMap<String, Integer>();

    static {
        ICONS.put("医院查询", R.drawable.menu_hospital);
        ICONS.put("专家查询", R.drawable.menu_doctor);
        ICONS.put("药物查询", R.drawable.menu_drug);
        ICONS.put("更多", R.drawable.menu_more);
        ICONS.put("我的收藏", R.drawable.menu_favorite);
        ICONS.put("健康工具", R.drawable.menu_tools);
        ICONS.put("健康食品", R.drawable.menu_food);
        ICONS.put("血糖仪", R.drawable.menu_glucometer);
        ICONS.put("风险评估", R.drawable.menu_risk);
        ICONS.put("常用药物", R.drawable.menu_medicine);
        ICONS.put("病例分享", R.drawable.menu_share);
        ICONS.put("健康测试", R.drawable.menu_test);
        ICONS.put(NEWS, R.drawable.menu_news);
        ICONS.put("意见反馈", R.drawable.menu_feedback);
    }

    private final Context context;
    private final List<String> items;
    private BadgeView newsBadge;

    public DateAdapter(Context context, List<String> items) {
        this.context = context;
        // Kept as given, not copied, so changes to the list show after notifyDataSetChanged.
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the list order, not the entry.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call and convertView is ignored, so no cell is ever
        // reused and none needs its icon or badge reset.
        View cell = LayoutInflater.from(context).inflate(R.layout.home_cell, parent, false);
        String name = items.get(position);
        Integer icon = ICONS.get(name);
        if (icon != null) {
            ((ImageView) cell.findViewById(R.id.home_cell_icon)).setImageResource(icon);
        }
        ((TextView) cell.findViewById(R.id.home_cell_name)).setText(name);
        if (NEWS.equals(name)) {
            // A view can have only one parent, so the single badge is detached from its old cell
            // before being added to the new one; without that, addView would throw.
            if (newsBadge == null) {
                newsBadge = new BadgeView(context);
            } else if (newsBadge.getParent() != null) {
                ((ViewGroup) newsBadge.getParent()).removeView(newsBadge);
            }
            ((FrameLayout) cell.findViewById(R.id.home_cell_frame)).addView(newsBadge,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                            android.view.Gravity.TOP | android.view.Gravity.RIGHT));
            // The tag lets callers reach the badge from the cell in order to update it.
            cell.setTag(newsBadge);
        }
        return cell;
    }
}
