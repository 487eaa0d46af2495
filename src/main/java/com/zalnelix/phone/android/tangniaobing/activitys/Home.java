/*
 * Builds the start screen in onCreate. MENU is cut into pages of PAGE_SIZE entries, each page
 * becomes a three-column DragGrid held in pageGrids, and a ViewPager shows those grids. Page
 * changes go through HomePageChangeListener, and changePage animates the count text; pageItems
 * holds the entry order that taps and drags share. The search box feeds a suggestion list that the
 * drop-down shows unfiltered, voice results come back through onActivityResult, and back opens a
 * confirmation dialog.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.adapters.DateAdapter;
import com.zalnelix.phone.android.tangniaobing.views.BadgeView;
import com.zalnelix.phone.android.tangniaobing.views.DragGrid;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start screen: the menu's fourteen entries on pages of grid cells with a page indicator, the
 * search box with suggestions and voice input, and the prompts around them.
 */
public class Home extends Activity {
    /** Cells on one page of the menu. */
    static final int PAGE_SIZE = 9;
    /**
     * Fourteen entries over nine-cell pages give two pages: entries 0 to 8 and entries 9 to 13.
     */
    static final String[] MENU = { "医院查询", "专家查询", "药物查询", "更多", "我的收藏", "健康工具", "健康食品",
            "血糖仪", "风险评估", "常用药物", "病例分享", "健康测试", "健康资讯", "意见反馈" };

    Activity activity;
    Intent intent;
    String listType = "";
    /** The entry names of each page; taps and drags both use these lists. */
    List<List<String>> pageItems = new ArrayList<List<String>>();
    /**
     * One grid per page, in page order; the pager reuses these same views rather than creating new
     * ones.
     */
    List<DragGrid> pageGrids = new ArrayList<DragGrid>();
    ViewPager viewPager;
    PageIndicator pageIndicator;
    TextView countText;
    BadgeView badgeView;
    View animatedView;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    View hintView;
    AutoCompleteTextView searchInput;
    SuggestionLoadTask suggestTask;
    ImageView searchIcon;
    ProgressBar searchProgress;
    ArrayList<String> suggestions = new ArrayList<String>();
    ArrayAdapter<String> suggestionAdapter;

    /** The dots under the menu, one per page, the current one lit. */
    class PageIndicator {
        final LinearLayout dots;

        /**
         * One dot is added per page, then page 0 is lit to match the pager's first page.
         */
        PageIndicator(LinearLayout dots, int pages) {
            this.dots = dots;
            for (int i = 0; i < pages; i++) {
                ImageView dot = new ImageView(Home.this);
                dot.setPadding(6, 0, 6, 0);
                dots.addView(dot);
            }
            setCurrentPage(0);
        }

        /**
         * Every dot is reset on each call, so only the given page stays lit; a page outside the
         * range lights none.
         */
        void setCurrentPage(int page) {
            for (int i = 0; i < dots.getChildCount(); i++) {
                ((ImageView) dots.getChildAt(i)).setImageResource(i == page ? R.drawable.page_dot_current : R.drawable.page_dot);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.home);
        for (int start = 0; start < MENU.length; start += PAGE_SIZE) {
            // Each page is copied into its own ArrayList, because a subList of Arrays.asList has a
            // fixed size and writes through to MENU. The copy can be reordered without touching
            // MENU. With start 9, the end is min(14, 18) = 14.
            pageItems.add(new ArrayList<String>(Arrays.asList(MENU).subList(start, Math.min(MENU.length, start + PAGE_SIZE))));
        }
        DragGridMoveListener moveListener = new DragGridMoveListener(this);
        for (int page = 0; page < pageItems.size(); page++) {
            DragGrid grid = new DragGrid(this, page);
            grid.setNumColumns(3);
            grid.setVerticalSpacing(12);
            grid.setAdapter(new DateAdapter(this, pageItems.get(page)));
            // Each click listener is built with its own page index, while one move listener is
            // shared by every grid.
            grid.setOnItemClickListener(new HomeMenuClickListener(this, page));
            grid.setDragGridListener(moveListener);
            pageGrids.add(grid);
        }
        viewPager = (ViewPager) findViewById(R.id.home_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageGrids.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            // instantiateItem adds the prebuilt grid and returns it as the key, which
            // isViewFromObject then compares by identity. destroyItem only detaches the grid, so
            // pageGrids keeps it for the next time.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pageGrids.get(position));
                return pageGrids.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        final HomePageChangeListener pageChangeListener = new HomePageChangeListener(this);
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only selection is forwarded; scrolling between pages reports nothing.
                pageChangeListener.onPageChange(0, position);
            }
        });
        pageIndicator = new PageIndicator((LinearLayout) findViewById(R.id.home_indicator), pageGrids.size());
        countText = (TextView) findViewById(R.id.home_count);
        // The count starts at "1" for the first page shown.
        countText.setText("1");

        searchInput = (AutoCompleteTextView) findViewById(R.id.home_search);
        searchIcon = (ImageView) findViewById(R.id.home_search_icon);
        searchProgress = (ProgressBar) findViewById(R.id.home_search_progress);
        suggestionAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, suggestions) {
            /** The server has matched the word: the drop-down shows the loaded list as it is, never a filtered copy. */
            final Filter unfiltered = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // Filtering returns an empty result, and publishResults only copies the
                    // adapter's current count into it, so the typed text never narrows the
                    // suggestions list.
                    return new FilterResults();
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    results.count = getCount();
                }
            };

            @Override
            public Filter getFilter() {
                return unfiltered;
            }
        };
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchInput.setOnFocusChangeListener(new SearchFocusListener(this));
        findViewById(R.id.home_voice).setOnClickListener(new VoiceSearchListener(this));
        findViewById(R.id.home_recommend).setOnClickListener(new RecommendAppsListener(this));
        findViewById(R.id.home_button).setOnClickListener(new HomeButtonListener(this));

        hintView = findViewById(R.id.home_hint);
        Animation hide = AnimationUtils.loadAnimation(this, R.anim.home_hint_hide);
        hide.setAnimationListener(new HomeHideAnimationListener(this));
        // The hint starts hiding as soon as the screen is built.
        hintView.startAnimation(hide);

        animatedView = findViewById(R.id.home_pulse);
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.home_fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.home_fade_out);
        // The listeners are crossed: fade-in gets HomeFadeOutListener and fade-out gets
        // HomeFadeInListener, and fade-out is the one started first.
        fadeInAnimation.setAnimationListener(new HomeFadeOutListener(this));
        fadeOutAnimation.setAnimationListener(new HomeFadeInListener(this));
        animatedView.startAnimation(fadeOutAnimation);
    }

    /** The page shown changed: the counting text moves on to its number. */
    void changePage(int page) {
        // A new animation is loaded for each change, so each one carries its own
        // CountAnimationListener with the target page.
        Animation dismiss = AnimationUtils.loadAnimation(this, R.anim.count_show_dismiss);
        dismiss.setAnimationListener(new CountAnimationListener(this, page));
        countText.startAnimation(dismiss);
    }

    /** The home button goes back to the menu's first page. */
    void onHomeButtonClick() {
        // Moving the pager here reports the new page to the page change listener, just as a swipe
        // does.
        viewPager.setCurrentItem(0);
    }

    void onDialogConfirm() {
        finish();
    }

    void showVoiceUnavailable() {
        Toast.makeText(this, "您的设备不支持语音搜索", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1000 with RESULT_OK and data is read. The first recognizer match fills the
        // search box, and the cursor goes to its end so typing continues after it.
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null && !results.isEmpty()) {
                searchInput.setText(results.get(0));
                searchInput.setSelection(searchInput.getText().length());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed and asks first: confirm goes to HomeConfirmListener and cancel to
            // DialogDismissListener.
            new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("确定要退出吗？")
                    .setPositiveButton("确定", new HomeConfirmListener(this))
                    .setNegativeButton("取消", new DialogDismissListener(this)).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
