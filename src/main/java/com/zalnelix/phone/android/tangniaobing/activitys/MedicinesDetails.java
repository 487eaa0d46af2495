/*
 * Shows the details of one medicine passed in the intent extra "data" as a HashMap. onCreate
 * inflates a shared detail layout into the common_show container. fillDetails then adds one
 * labelled row per non-empty field, in a fixed order. onCreate also fills the favourite star when
 * MedicineFavorites already holds the medicine's "id", and wires the star, an expand button and
 * five share icons to listeners that take this activity. The listeners reach the package-visible
 * fields, such as favoriteStore, medicineData and progressDialog, directly.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.activitys.R;
import com.zalnelix.phone.android.tangniaobing.favorite.MedicineFavorites;

import java.util.HashMap;

public class MedicinesDetails extends BaseActivity {
    private LinearLayout contentLayout;
    private LinearLayout detailContainer;
    private LinearLayout hiddenLayout;

    ImageView favoriteIcon;
    MedicineFavorites favoriteStore;
    HashMap medicineData;

    /**
     * Null until a caller assigns a dialog.
     */
    ProgressDialog progressDialog = null;

    /**
     * Looks up medicin_type inside the given layout and appends rows for up to nine keys. A row is
     * added only when the key's value is non-null and its toString is not "". The if blocks run in
     * sequence, so their order is the on-screen order: product name, generic name, usage, timing,
     * storage, validity, maker, taboos and type. The same layout is returned. Example: a map with
     * only "mername" and "factory" gives two rows, name first.
     */
    private LinearLayout fillDetails(LinearLayout layout, HashMap data) {
        LinearLayout detailTypeLayout = (LinearLayout) layout
                .findViewById(R.id.medicin_type);

        // Both locals are reused by every block, and each block assigns them before use.
        String value = null;
        LinearLayout detailRow = null;

        if ((data.get("mername") != null)
                && (!data.get("mername").toString().equals(""))) {
            detailRow = createDetailRow();
            ((TextView) detailRow.findViewWithTag("tipTxt")).setText("产品名称:");
            value = data.get("mername").toString();
            ((TextView) detailRow.findViewWithTag("showTxt"))
                    .setText(value);
            detailTypeLayout.addView(detailRow);
        }

        if ((data.get("comname") != null)
                && (!data.get("comname").toString().equals(""))) {
            detailRow = createDetailRow();
            ((TextView) detailRow.findViewWithTag("tipTxt")).setText("通用名称:");
            value = data.get("comname").toString();

            ((TextView) detailRow.findViewWithTag("showTxt"))
                    .setText(value);
            detailTypeLayout.addView(detailRow);
        }

        if ((data.get("st_11_usage") != null)
                && (!data.get("st_11_usage").toString().equals(""))) {
            detailRow = createDetailRow();
            ((TextView) detailRow.findViewWithTag("tipTxt")).setText("药品用法:");

            value = data.get("st_11_usage").toString();
            ((TextView) detailRow.findViewWithTag("showTxt"))
                    .setText(value);
            detailTypeLayout.addView(detailRow);
        }

        if ((data.get("st_11_meal") != null)
                && (!data.get("st_11_meal").toString().equals(""))) {
            detailRow = createDetailRow();
            ((TextView) detailRow.findViewWithTag("tipTxt")).setText("服用时间:");

            value = data.get("st_11_meal").toString();
            ((TextView) detailRow.findViewWithTag("showTxt"))
                    .setText(value);
            detailTypeLayout.addView(detailRow);

        }

        if ((data.get("st_11_storage") != null)
                && (!data.get("st_11_storage").toString().equals(""))) {
            detailRow = createDetailRow();
            ((TextView) detailRow.findViewWithTag("tipTxt")).setText("药品贮藏:");

            value = data.get("st_11_storage").toString();
            ((TextView) detailRow.findViewWithTag("showTxt"))
                    .setText(value);
            detailTypeLayout.addView(detailRow);

        }

        if ((data.get("st_11_validity") != null)
                && (!data.get("st_11_validity").toString().equals(""))) {
            detailRow = createDetailRow();
            ((TextView) detailRow.findViewWithTag("tipTxt")).setText("有效日期:");

            value = data.get("st_11_validity").toString();
            ((TextView) detailRow.findViewWithTag("showTxt"))
                    .setText(value);
            detailTypeLayout.addView(detailRow);

        }

        if ((data.get("factory") != null)
                && (!data.get("factory").toString().equals(""))) {
            detailRow = createDetailRow();
            ((TextView) detailRow.findViewWithTag("tipTxt")).setText("生产厂家:");

            value = data.get("factory").toString();
            ((TextView) detailRow.findViewWithTag("showTxt"))
                    .setText(value);

            detailTypeLayout.addView(detailRow);
        }

        if ((data.get("st_11_taboo") != null)
                && (!data.get("st_11_taboo").toString().equals(""))) {
            detailRow = createDetailRow();
            ((TextView) detailRow.findViewWithTag("tipTxt")).setText("服用禁忌:");

            value = data.get("st_11_taboo").toString();
            ((TextView) detailRow.findViewWithTag("showTxt"))
                    .setText(value);
            detailTypeLayout.addView(detailRow);

        }

        if ((data.get("st_11_type") != null)
                && (!data.get("st_11_type").toString().equals(""))) {
            detailRow = createDetailRow();
            ((TextView) detailRow.findViewWithTag("tipTxt")).setText("药品分类:");

            value = data.get("st_11_type").toString();
            ((TextView) detailRow.findViewWithTag("showTxt"))
                    .setText(value);
            detailTypeLayout.addView(detailRow);

        }
        return layout;
    }

    /**
     * Each call inflates a new row with no parent, so it can be added to the container once.
     */
    private LinearLayout createDetailRow() {
        return (LinearLayout) getLayoutInflater().inflate(
                R.layout.danran_inner_info_row, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();
        setContentView(R.layout.medicines_item);
        // The launching intent must carry this map, since fillDetails and the favourite check read
        // it directly.
        this.medicineData = ((HashMap) getIntent().getSerializableExtra("data"));
        this.favoriteStore = new MedicineFavorites(this);
        setHeaderTitle("常用药物");
        initBackButton();

        // inflate with a non-null root attaches the layout to that root and returns the root, so
        // detailContainer is the common_show LinearLayout itself.
        this.detailContainer = ((LinearLayout) inflater.inflate(
                R.layout.common_detail,
                (LinearLayout) findViewById(R.id.common_show)));
        fillDetails(this.detailContainer, this.medicineData);

        this.hiddenLayout = ((LinearLayout) findViewById(R.id.hide_product));
        // hide_product starts collapsed.
        this.hiddenLayout.setVisibility(View.GONE);

        this.contentLayout = ((LinearLayout) findViewById(R.id.medicin_content));
        this.favoriteIcon = ((ImageView) findViewById(R.id.bt_detail_statuesbar_star));

        // Only the filled star is set here. When the id is not stored, the icon keeps the image
        // from the layout.
        if (this.favoriteStore.exists((String) this.medicineData.get("id"))) {
            this.favoriteIcon.setImageResource(R.drawable.icon_common_star);
        }
        this.favoriteIcon.setOnClickListener(new MedicineFavoriteToggleListener(this));

        ImageView btnExpand = (ImageView) findViewById(R.id.button_switch);
        btnExpand.setOnClickListener(new ExpandClickListener(this));

        // A single listener instance serves all five share icons.
        MedicinesDetailsShareListener shareListener = new MedicinesDetailsShareListener(this);
        ((ImageView) findViewById(R.id.iv_twitter)).setOnClickListener(shareListener);
        ((ImageView) findViewById(R.id.iv_qzone)).setOnClickListener(shareListener);
        ((ImageView) findViewById(R.id.iv_renren)).setOnClickListener(shareListener);
        ((ImageView) findViewById(R.id.iv_sinaweb)).setOnClickListener(shareListener);
        ((ImageView) findViewById(R.id.iv_qq)).setOnClickListener(shareListener);

    }
}
