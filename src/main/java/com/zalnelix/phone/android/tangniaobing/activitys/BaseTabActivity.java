/*
 * Base for tab screens. It inflates tab indicator views from a layout and adds them to a
 * TabWidget. It restyles every indicator from parallel selected and unselected image arrays
 * according to the current tab. It swaps the TabWidget strip drawables through reflection. It also
 * sets up the back button and header title, and stores the activity in onCreate.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.app.Activity;
import android.app.TabActivity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.R;

import java.lang.reflect.Field;

public class BaseTabActivity extends TabActivity{
    protected Activity activity;
    protected String title;
    protected String subtitle;

    /**
     * Inflates R.layout.tab_indicator without a parent and fills its icon and label. It appends
     * the view to tabWidget at full width and wrapped height, then returns the view.
     */
    public View createTabView(final ViewGroup tabWidget,final String text,int imageResource){
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View tabView = getLayoutInflater().inflate(R.layout.tab_indicator, null);

        ImageView iconImg = (ImageView) tabView.findViewById(R.id.tab_icon);
        final TextView tabText = (TextView) tabView.findViewById(R.id.tab_text);

        iconImg.setImageDrawable(getResources().getDrawable(imageResource));
        tabText.setText(text);
        tabWidget.addView(tabView, params);
        return tabView;
    }

    protected void initBackButton(){
        View backButton = findViewById(R.id.backButton);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new BaseTabBackListener(this));
    }


    /**
     * Both arrays are indexed by tab position and need at least getChildCount() entries. With 3
     * tabs and tab 1 current, child 1 gets selectedImages[1] and the selected text colour, while
     * children 0 and 2 get their unselected image and colour. Every child gets a transparent
     * background.
     */
    public void updateTabStyles(final TabHost tabHost,final TabWidget tabWidget,int[] unselectedImages,int[] selectedImages) {
        for(int i=0;i<tabWidget.getChildCount();i++){
            View v=tabWidget.getChildAt(i);
            TextView  tv=(TextView)v.findViewById(R.id.tab_text);
            if (tabHost.getCurrentTab() == i) {//选中
                v.setBackgroundResource(android.R.color.transparent);
                ImageView iconImg = (ImageView) v.findViewById(R.id.tab_icon);
                iconImg.setImageDrawable(getResources().getDrawable(selectedImages[i]));
                tv.setTextColor(this.getResources().getColor(R.color.tab_text_selected));
            } else {//不选中
                ImageView iconImg = (ImageView) v.findViewById(R.id.tab_icon);
                iconImg.setImageDrawable(getResources().getDrawable(unselectedImages[i]));
                v.setBackgroundResource(android.R.color.transparent);
                tv.setTextColor(this.getResources().getColor(R.color.tab_text_unselected));
            }
        }
    }
    /**
     * Sets the same divider drawable on both the left and right strip fields of the widget.
     */
    public void setTabStripDrawable(TabWidget tw){
        Drawable drawable=this.getResources().getDrawable(R.drawable.tab_divider_bottom);
        // the TabWidget strip fields are named differently on older SDK versions
        if (Integer.valueOf(Build.VERSION.SDK).intValue()>7){
            try {
                // getDeclaredField looks only at the exact runtime class, so a TabWidget subclass
                // without these fields throws NoSuchFieldException.
                Field mLeftStrip=tw.getClass().getDeclaredField("mLeftStrip");
                Field mRightStrip=tw.getClass().getDeclaredField("mRightStrip");
                // The strip fields are not public, so access is opened before set() is called.
                if (!mLeftStrip.isAccessible()){
                    mLeftStrip.setAccessible(true);
                }
                if (!mRightStrip.isAccessible()){
                    mRightStrip.setAccessible(true);
                }
                mLeftStrip.set(tw, drawable);
                mRightStrip.set(tw, drawable);
            } catch (Exception e) {
            }
        }else{
            try {
                // On API level 7 and below the same strips are stored under these bottom-prefixed
                // field names.
                Field mBottomLeftStrip=tw.getClass().getDeclaredField("mBottomLeftStrip");
                Field mBottomRightStrip=tw.getClass().getDeclaredField("mBottomRightStrip");
                if (!mBottomLeftStrip.isAccessible()){
                    mBottomLeftStrip.setAccessible(true);
                }
                if (!mBottomRightStrip.isAccessible()){
                    mBottomRightStrip.setAccessible(true);
                }
                mBottomLeftStrip.set(tw, drawable);
                mBottomRightStrip.set(tw, drawable);
            } catch (Exception e) {
            }
        }
    }
    protected void setHeaderTitle(String headerTitle){
        // An empty string leaves the header text as it was.
        if (!"".equals(headerTitle)) {
            TextView title =  (TextView) findViewById(R.id.headerTitle);
            title.setText(headerTitle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        activity = this;
    }
}
