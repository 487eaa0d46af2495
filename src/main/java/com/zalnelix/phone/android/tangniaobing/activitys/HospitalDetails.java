/*
 * Loads one hospital's record and turns it into a three-page pager. onCreate reads the id, sets up
 * the shared services and starts HospitalDetailsLoadTask. initTabs needs detailsData to be filled,
 * and builds the info, intro and doctors pages, the tab buttons, the favourite star and the share
 * icons. Helper classes in this package read and write the package-private fields directly, such
 * as favoriteManager, favoriteButton and the doctor list state. The picture is shown at once if
 * the loader already has it, or later through onImageLoaded. onDestroy releases the dialog and the
 * favourites store.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.adapters.AsyncImageLoader;
import com.zalnelix.phone.android.tangniaobing.adapters.ImageLoaderListener;
import com.zalnelix.phone.android.tangniaobing.favorite.HospitalFavorites;
import com.zalnelix.phone.android.tangniaobing.utils.HealthApiClient;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One hospital, by the "id" in the "data" extra (a list row, a map marker or a favourite): its
 * fields and picture, its introduction page and its doctors on three tabs, a share menu and a
 * favourite star.
 */
public class HospitalDetails extends BaseActivity implements ImageLoaderListener {
    String tag = "HospitalDetails";

    /**
     * The id from the "data" extra; it is put into the intro page URL.
     */
    String detailsId;
    String hospitalId;
    /**
     * Must be filled before initTabs runs, which reads every field from it and fails on a null
     * map.
     */
    HashMap<String, String> detailsData;
    HealthApiClient dataService;
    ProgressDialog loadingDialog;
    /**
     * Pages in tab order: 0 info, 1 intro, 2 doctors, matching the indices given to
     * TabSwitchClickListener.
     */
    ArrayList<View> pageViews = new ArrayList<View>();
    ViewPager viewPager;
    String imageUrl;
    HospitalFavorites favoriteManager;
    ImageView favoriteButton;
    View loadingView;
    View emptyView;

    /**
     * The adapter holds this list itself, so rows must be added to it in place rather than
     * replacing it.
     */
    ArrayList<HashMap<String, String>> doctorList = new ArrayList<HashMap<String, String>>();
    DoctorListAdapter doctorAdapter;
    ListView doctorListView;
    View doctorFooter;
    ProgressBar doctorProgress;
    private ImageView pictureView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hospital_details);
        initBackButton();
        // The "data" extra must be present and hold an "id"; a missing extra throws here.
        HashMap data = (HashMap) getIntent().getSerializableExtra("data");
        detailsId = (String) data.get("id");
        dataService = HealthApiClient.getInstance(this);
        favoriteManager = new HospitalFavorites(this);
        // Messages posted to handler are handled by DetailsMessageHandler with this activity.
        handler = new Handler(new DetailsMessageHandler(this));
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.hospital_loading));
        loadingView = findViewById(R.id.hospital_loading_view);
        emptyView = findViewById(R.id.hospital_empty_view);
        viewPager = (ViewPager) findViewById(R.id.hospital_pager);
        favoriteButton = (ImageView) findViewById(R.id.favorite_button);
        // The pager stays empty until initTabs is called with detailsData set.
        new HospitalDetailsLoadTask(this).execute(new Void[0]);
    }

    /** Builds the three pages from detailsData, the tabs over them, the star and the share menu. */
    void initTabs() {
        String name = detailsData.get("hdf_ks_yy_name");
        setHeaderTitle(name);

        View info = getLayoutInflater().inflate(R.layout.hospital_details_info, null);
        LinearLayout fields = (LinearLayout) info.findViewById(R.id.hospital_fields);
        addField(fields, "医院名称：", name);
        addField(fields, "医院等级：", detailsData.get("hdf_ks_yy_tese"));
        // The two values are joined before addField's null check, so a missing one shows as the
        // text "null" rather than being dropped.
        addField(fields, "所在地区：", detailsData.get("diqu") + " " + detailsData.get("fendiqu"));
        addField(fields, "医院地址：", detailsData.get("hdf_ks_yy_dizhi"));
        addField(fields, "联系电话：", detailsData.get("hdf_ks_yy_dianhua"));
        addField(fields, "乘车路线：", detailsData.get("hdf_ks_yy_zenmezou"));
        // Starts as the bare label so the linked HTML can be appended after it with its spans
        // kept.
        TextView desc = addField(fields, "医院简介：", "");
        desc.append(linkify(detailsData.get("desc_hospital_s")));
        // Without LinkMovementMethod the clickable spans from linkify would not receive taps.
        desc.setMovementMethod(LinkMovementMethod.getInstance());
        // MessageFormat replaces {0} in the resource pattern with hospitalId; single quotes in the
        // pattern act as quoting and are not copied.
        imageUrl = MessageFormat.format(getString(R.string.hospital_picture), hospitalId);
        pictureView = (ImageView) info.findViewById(R.id.hospital_picture);
        pictureView.setOnClickListener(new FullImageClickListener(this));
        // A non-null return is shown at once; this activity is also the loader's listener, so
        // onImageLoaded sets the picture when a bitmap is delivered later.
        Bitmap cached = new AsyncImageLoader().loadBitmap(imageUrl, this);
        if (cached != null) {
            pictureView.setImageBitmap(cached);
        }

        WebView intro = new WebView(this);
        intro.getSettings().setJavaScriptEnabled(true);
        // Page script runs, but images fetched over the network are not loaded.
        intro.getSettings().setBlockNetworkImage(true);
        intro.setWebViewClient(new HospitalWebViewClient(this));
        intro.loadUrl(MessageFormat.format(getString(R.string.hospital_intro), detailsId));

        // The order of these three adds must match the tab indices 0, 1 and 2 below.
        pageViews.add(info);
        pageViews.add(intro);
        pageViews.add(getLayoutInflater().inflate(R.layout.hospital_details_doctors, null));
        // All three views live in pageViews for the activity's lifetime; the adapter only attaches
        // and detaches them, so a page keeps its state when the pager drops it.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the view itself, so identity decides.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pageViews.get(position));
                return pageViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only detaches; the view stays in pageViews so instantiateItem can add it again.
                container.removeView((View) object);
            }
        });
        findViewById(R.id.hospital_tab_info).setOnClickListener(new TabSwitchClickListener(this, 0));
        findViewById(R.id.hospital_tab_intro).setOnClickListener(new TabSwitchClickListener(this, 1));
        findViewById(R.id.hospital_tab_doctors).setOnClickListener(new TabSwitchClickListener(this, 2));

        // Favourites are keyed by hospital name, the same key the toggle listener is given.
        if (favoriteManager.exists(name)) {
            favoriteButton.setImageResource(R.drawable.favorite_star_on);
        }
        favoriteButton.setOnClickListener(new HospitalFavoriteToggleListener(this, name));
        findViewById(R.id.hospital_share).setOnClickListener(new ToggleLayoutClickListener(this));
        // One listener instance, holding the hospital name, serves all five share icons.
        ShareClickListener shareListener = new ShareClickListener(this, name);
        for (int id : new int[] { R.id.iv_qq, R.id.iv_twitter, R.id.iv_qzone, R.id.iv_renren, R.id.iv_sinaweb }) {
            findViewById(id).setOnClickListener(shareListener);
        }
    }

    /** The doctors page: its list, with a spinner row whose visibility marks a page loading. */
    void initDoctorList(View page) {
        doctorListView = (ListView) page.findViewById(R.id.hospital_doctor_list);
        doctorFooter = getLayoutInflater().inflate(R.layout.hospital_list_footer, null);
        doctorProgress = (ProgressBar) doctorFooter.findViewById(R.id.hospital_footer_progress);
        // Added before setAdapter, which older platform versions require for footer views.
        doctorListView.addFooterView(doctorFooter);
        // Keys pair with view ids by position: "hdf_name" goes to R.id.doctorname, "hdf_zhicheng"
        // to R.id.majait, and so on.
        doctorAdapter = new DoctorListAdapter(this, this, doctorList, R.layout.hospital_doctor_row,
                new String[] { "hdf_name", "hdf_zhicheng", "hdf_yyksname", "hdf_shanchang" },
                new int[] { R.id.doctorname, R.id.majait, R.id.doctortit, R.id.shaiclist });
        doctorListView.setAdapter(doctorAdapter);
        // Both listeners get the same doctorProgress, so they read and set one shared indicator.
        doctorListView.setOnScrollListener(new DoctorListScrollListener(this, doctorProgress));
        doctorListView.setOnItemClickListener(new DoctorItemClickListener(this, doctorProgress));
    }

    /**
     * Adds one label-plus-value line and returns it so the caller can append more; a null value
     * leaves the bare label.
     */
    private TextView addField(LinearLayout fields, String label, String value) {
        TextView field = new TextView(this);
        field.setText(label + (value == null ? "" : value));
        field.setPadding(0, 6, 0, 6);
        fields.addView(field);
        return field;
    }

    /** The text's HTML links open WebViewActivity. */
    private CharSequence linkify(String html) {
        // A null HTML string becomes empty text.
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html == null ? "" : html));
        // getSpans returns an array, so removing spans inside the loop does not disturb the
        // iteration.
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            // The new span covers exactly the range of the URLSpan it replaces.
            text.setSpan(new UrlClickableSpan(this, span.getURL()), text.getSpanStart(span), text.getSpanEnd(span), 0);
            text.removeSpan(span);
        }
        return text;
    }

    @Override
    public void onImageLoaded(Bitmap bmp, String url) {
        // A null bitmap leaves whatever picture is already shown.
        if (bmp != null) {
            pictureView.setImageBitmap(bmp);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog that is still open from outliving the window.
        loadingDialog.dismiss();
        favoriteManager.close();
    }
}
