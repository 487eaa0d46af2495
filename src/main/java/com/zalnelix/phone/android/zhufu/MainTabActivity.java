/*
 * A tab activity that builds two tabs from intents and restyles them through BaseTabActivity on
 * every tab change. On creation it keeps, in static fields, the login activity class and the
 * package passed by the launching app. The static login method later uses them from any screen of
 * the module. The static fields outlive the activity, so a later start without user_log keeps the
 * earlier values.
 */
package com.zalnelix.phone.android.zhufu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.zalnelix.phone.android.tangniaobing.activitys.BaseTabActivity;

/**
 * The news module's entry: its two tab screens, the categories (ShareTabActivity) and the latest,
 * hottest and nearby pages (ShareTabs). It keeps the app's login screen (extra user_log, a class
 * name in package App_packname), which the module opens when it needs a login.
 */
public class MainTabActivity extends BaseTabActivity {
    /**
     * Static, so the entry intent sets it once and every screen that calls login shares it.
     */
    static String loginActivityName = null;
    static String appPackname = null;

    /**
     * Indexed by tab position, so there must be one image per tab.
     */
    final int[] unselectedImages = { android.R.drawable.ic_menu_agenda, android.R.drawable.ic_menu_recent_history };
    final int[] selectedImages = { android.R.drawable.ic_menu_agenda, android.R.drawable.ic_menu_recent_history };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values are replaced only when user_log is present; App_packname is read without a
        // check.
        if (getIntent().getStringExtra("user_log") != null) {
            loginActivityName = getIntent().getStringExtra("user_log");
            appPackname = getIntent().getStringExtra("App_packname");
        }
        setContentView(R.layout.news_main_tab);
        final TabHost tabHost = getTabHost();
        final TabWidget tabWidget = getTabWidget();
        // The order of these calls sets each tab's index, which picks its icon from the image
        // arrays.
        addTab(tabWidget, "category", getString(R.string.news_tab_category), new Intent(this, ShareTabActivity.class));
        addTab(tabWidget, "square", getString(R.string.news_tab_square), new Intent(this, ShareTabs.class));
        setTabStripDrawable(tabWidget);
        updateTabStyles(tabHost, tabWidget, unselectedImages, selectedImages);
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            public void onTabChanged(String tabId) {
                // Restyles every tab so that the newly selected one gets its selected look.
                updateTabStyles(tabHost, tabWidget, unselectedImages, selectedImages);
            }
        });
    }

    private void addTab(TabWidget tabWidget, String tag, String text, Intent content) {
        int index = tabWidget.getChildCount();
        // The index is taken before the tab is added, so the first tab gets image 0 and the second
        // image 1.
        View indicator = createTabView(tabWidget, text, unselectedImages[index]);
        // addTab places the indicator again, and gives it the tab's click listener
        tabWidget.removeView(indicator);
        getTabHost().addTab(getTabHost().newTabSpec(tag).setIndicator(indicator).setContent(content));
    }

    /** Opens the app's login screen that the entry named; nothing when the module started without one. */
    static void login(Context context) {
        if (loginActivityName != null) {
            // The intent names the component directly, so the login screen needs no intent filter.
            context.startActivity(new Intent().setClassName(appPackname, loginActivityName));
        }
    }
}
