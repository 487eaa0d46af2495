/*
 * Shows one shared case passed in the "data" intent extra, with a label/value row for each
 * non-empty field plus favorite, share and contact actions. onCreate reads the intent, inflates
 * the list container into content_layout, fills the rows, then binds the buttons. The five
 * long-text fields go to ShareinfoHtmlTask with a key from "1" to "5", and their TextViews are
 * kept in fields. The image helpers store, load and delete favorite pictures in a favpicture
 * folder on external storage, naming each file after its URL with colons and slashes removed.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.adapters.AsyncImageLoader;
import com.zalnelix.phone.android.tangniaobing.adapters.HtmlImageLoader;
import com.zalnelix.phone.android.tangniaobing.utils.ShareHelper;
import com.zalnelix.phone.android.tangniaobing.utils.ShareinfoFavoriteStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class ShareinfoDetail extends BaseActivity {
    /**
     * Favorite store that bindViews queries to pick the star icon, so it must exist before
     * bindViews runs.
     */
    ShareinfoFavoriteStore helper;
    /**
     * Starts empty; readIntentData replaces it with the map from the intent.
     */
    HashMap data = new HashMap();

    private ImageView backButton = null;

    /**
     * Prefix and suffix for wrapping text as a UTF-8 HTML page.
     */
    String htmlHead = "<html>" +
            "<head>" +
            "<meta http-equiv='Content-Type' content='text/html; charset=utf-8'/>" +
            "</head>" +
            "<body>";
    String htmlTail = "</body></html>";
    private AsyncImageLoader imageLoader = new AsyncImageLoader();

    ImageView favIcon;
    /**
     * Value views of the text rows, assigned only when the matching field is non-empty, so each
     * stays null when its row is absent.
     */
    TextView introText = null;
    TextView problemsText = null;
    TextView feelingText = null;
    TextView suggestionText = null;
    TextView sourceText = null;

    private LinearLayout contentLayout;

    private File imageDir = null;
    /**
     * URLs walked by saveImages and deleteImages; each entry is cast to String.
     */
    ArrayList imageUrls = new ArrayList();


    /**
     * The "flag" extra from the intent, null when that extra is missing.
     */
    String flag = null;

    ProgressDialog progressDialog = null;

    /**
     * Each check treats null and "" alike and skips the row, so rows always appear in this order:
     * sex, age, period, intro, problems, feeling, suggestion, source. For example, a map with sex
     * "2", age "45" and an empty period yields two rows, 【患者性别】女 and 【患者年龄】45岁. Returns the same
     * layout it was given.
     */
    private LinearLayout fillInfoRows(LinearLayout contentLayout, HashMap data) {
        LinearLayout varLayout = (LinearLayout) contentLayout.findViewById(R.id.layout_container);

        if (data.get("sex") != null && !((String) data.get("sex")).toString().equals("")) {
            LinearLayout infoRow = createInfoRow();
            TextView titleView = (TextView) infoRow.findViewWithTag("tipTxt");
            titleView.setText("【患者性别】");
            TextView textView = (TextView) infoRow.findViewWithTag("showTxt");
            // Only "1" shows 男; any other non-empty value, such as "2" or "0", shows 女.
            textView.setText(((String) data.get("sex")).toString().equals("1") ? "男" : "女");
            varLayout.addView(infoRow);
        }

        if (data.get("age") != null && !((String) data.get("age")).toString().equals("")) {
            LinearLayout infoRow = createInfoRow();
            TextView titleView = (TextView) infoRow.findViewWithTag("tipTxt");
            titleView.setText("【患者年龄】");
            TextView textView = (TextView) infoRow.findViewWithTag("showTxt");
            textView.setText(((String) data.get("age")).toString() + "岁");
            varLayout.addView(infoRow);
        }

        if (data.get("period") != null && !((String) data.get("period")).toString().equals("")) {
            LinearLayout infoRow = createInfoRow();
            TextView titleView = (TextView) infoRow.findViewWithTag("tipTxt");
            titleView.setText("【患者病程】");
            TextView textView = (TextView) infoRow.findViewWithTag("showTxt");
            textView.setText(((String) data.get("period")).toString());
            varLayout.addView(infoRow);
        }

        if (data.get("intro") != null && !((String) data.get("intro")).toString().equals("")) {
            LinearLayout infoRow = createInfoRow();
            TextView titleView = (TextView) infoRow.findViewWithTag("tipTxt");
            titleView.setText("【病情介绍】");
            // Unlike the plain rows, no text is set here: the view is stored in introText before
            // the task starts, and the task receives the raw value with key "1".
            introText = (TextView) infoRow.findViewWithTag("showTxt");

            ShareinfoHtmlTask task = new ShareinfoHtmlTask(this);
            task.execute((String) data.get("intro"), "1");
            varLayout.addView(infoRow);

        }

        if (data.get("problems") != null && !((String) data.get("problems")).toString().equals("")) {
            LinearLayout infoRow = createInfoRow();
            TextView titleView = (TextView) infoRow.findViewWithTag("tipTxt");
            titleView.setText("【存在问题】");
            problemsText = (TextView) infoRow.findViewWithTag("showTxt");

            ShareinfoHtmlTask task = new ShareinfoHtmlTask(this);
            // Keys "2" to "5" follow the same pattern for problems, feeling, suggestion and
            // source, each paired with its own TextView field.
            task.execute((String) data.get("problems"), "2");
            varLayout.addView(infoRow);
        }

        if (data.get("feeling") != null && !((String) data.get("feeling")).toString().equals("")) {
            LinearLayout infoRow = createInfoRow();
            TextView titleView = (TextView) infoRow.findViewWithTag("tipTxt");
            titleView.setText("【治疗体会】");
            feelingText = (TextView) infoRow.findViewWithTag("showTxt");
            ShareinfoHtmlTask task = new ShareinfoHtmlTask(this);
            task.execute((String) data.get("feeling"), "3");
            varLayout.addView(infoRow);
        }

        if (data.get("suggestion") != null && !((String) data.get("suggestion")).toString().equals("")) {
            LinearLayout infoRow = createInfoRow();
            TextView titleView = (TextView) infoRow.findViewWithTag("tipTxt");
            titleView.setText("【建议提醒】");
            suggestionText = (TextView) infoRow.findViewWithTag("showTxt");
            ShareinfoHtmlTask task = new ShareinfoHtmlTask(this);
            task.execute((String) data.get("suggestion"), "4");
            varLayout.addView(infoRow);
        }

        if (data.get("source") != null && !((String) data.get("source")).toString().equals("")) {
            LinearLayout infoRow = createInfoRow();
            TextView titleView = (TextView) infoRow.findViewWithTag("tipTxt");
            titleView.setText("【作者说明】");
            sourceText = (TextView) infoRow.findViewWithTag("showTxt");
            ShareinfoHtmlTask task = new ShareinfoHtmlTask(this);
            task.execute((String) data.get("source"), "5");
            varLayout.addView(infoRow);
        }

        return contentLayout;
    }


    private void bindViews() {
        backButton = (ImageView) findViewById(R.id.backButton);
        backButton.setOnClickListener(new ShareinfoBackListener(this));


        //init favor icons
        favIcon = (ImageView) findViewById(R.id.btn_favorite);
        // The title is the favorite key, so two shares with the same title show the same star
        // state.
        if (helper.isFavorite((String) data.get("title"))) {
            favIcon.setImageResource(R.drawable.icon_right_star_on);
        }
        favIcon.setOnClickListener(new ShareinfoFavoriteListener(this));

        ImageView share = (ImageView) findViewById(R.id.btn_share);
        share.setOnClickListener(new ShareinfoShareListener(this));

        // One listener instance serves all five action buttons and receives whichever view was
        // clicked.
        ShareinfoActionListener actionListener = new ShareinfoActionListener(this);

        ImageView hospital = (ImageView) findViewById(R.id.btn_hospital_select);
        hospital.setOnClickListener(actionListener);

        ImageView register = (ImageView) findViewById(R.id.btn_register);
        register.setOnClickListener(actionListener);

        ImageView ask_doctor = (ImageView) findViewById(R.id.btn_ask_problem);
        ask_doctor.setOnClickListener(actionListener);

        ImageView author = (ImageView) findViewById(R.id.btn_ask_author);
        author.setOnClickListener(actionListener);

        ImageView account = (ImageView) findViewById(R.id.btn_charge_account);
        account.setOnClickListener(actionListener);
    }

    private LinearLayout createInfoRow() {
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with no parent, so root-level layout attributes in layout_item are not applied;
        // the row is attached later by addView.
        LinearLayout infoRow = (LinearLayout) inflater.inflate(R.layout.layout_item, null);
        return infoRow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();
        setContentView(R.layout.ui_share_info_detail);

        helper = new ShareinfoFavoriteStore(this);
        // Must run before setHeaderTitle and fillInfoRows, which read the title and fields from
        // data.
        readIntentData();

        setHeaderTitle((String) data.get("title"));
        initBackButton();


        // getImageDir also calls mkdirs, so the folder exists from here on.
        imageDir = getImageDir();

        // inflating with a root attaches the list layout and returns the root itself
        contentLayout = (LinearLayout) inflater.inflate(R.layout.include_layout_list,
                (LinearLayout) findViewById(R.id.content_layout));

        // Rows are added before bindViews, and the helper built above is ready for the favorite
        // lookup there.
        fillInfoRows(contentLayout, data);
        bindViews();
    }

    /**
     * Returns null when the file does not exist. Sample size 1 decodes the picture at full size in
     * ARGB_8888, four bytes per pixel, so a 1000 by 1000 image takes 4,000,000 bytes.
     */
    public Bitmap loadBitmap(String pictureName) {
        File file = new File(getImageDir(), pictureName);
        Bitmap bitmap = null;
        try {
            FileInputStream inStream = new FileInputStream(file);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            int simpleSize = 1;
            opts.inSampleSize = simpleSize;
            opts.inJustDecodeBounds = false;
            opts.inDither = false;
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeStream(inStream, null, opts);
            // Reached only after the stream opened; on FileNotFoundException there is no stream to
            // close.
            ShareHelper.closeQuietly(inStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    public void readIntentData() {
        Intent intent = getIntent();
        data = (HashMap) intent.getSerializableExtra("data");
        flag = intent.getStringExtra("flag");
    }


    public File getImageDir() {
        // Built on each call, so every image helper sees the same package-named folder under
        // external storage.
        File imgDir = new File(Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/favpicture");
        imgDir.mkdirs();
        return imgDir;
    }

    public Boolean saveImages() {
        for (int i = 0; i < imageUrls.size(); i++) {
            String url = (String) imageUrls.get(i);
            Bitmap bmp = HtmlImageLoader.fetchBitmap(url, 1);
            if (bmp == null) {
                return false;
            }

            String pictureName = url.replace(":", "");
            pictureName = pictureName.replace("/", "");
            File imageFile = new File(getImageDir(), pictureName);

            // This local flag shadows the field of the same name and records only whether opening
            // the file failed.
            boolean flag = true;
            FileOutputStream os = null;
            try {
                os = new FileOutputStream(imageFile);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, os);
            } catch (FileNotFoundException e) {
                flag = false;
                e.printStackTrace();
            } finally {
                // The return sits in finally, so the stream is closed before false is returned.
                ShareHelper.closeQuietly(os);
                if (!flag) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Uses the same name rule as saveImages so it finds the same files. A file that is already
     * missing makes delete fail, so the loop stops there, returns false and leaves later files in
     * place.
     */
    public Boolean deleteImages() {
        for (int i = 0; i < imageUrls.size(); i++) {
            String url = (String) imageUrls.get(i);
            String pictureName = url.replace(":", "");
            pictureName = pictureName.replace("/", "");
            File file = new File(getImageDir(), pictureName);
            if (!file.delete()) {
                return false;
            }
        }
        return true;
    }
}
