/*
 * Shows one doctor: the map from the "data" extra gives the title and the id, an AsyncTask fetches
 * the full detail by that id, and showFields then adds one TextView per non-empty field and sets
 * the star. The favourites store is opened in onCreate and closed in onDestroy. onClick uses the
 * same data field, so the star acts on whichever map data holds at that moment.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.favorite.DoctorFavorites;
import com.zalnelix.phone.android.tangniaobing.utils.HealthApiClient;

import java.util.HashMap;

/**
 * One doctor, by the "id" in the "data" extra (a doctor row or a favourite): the fields loaded
 * from the server and a favourite star.
 */
public class Doctorinfo extends BaseActivity implements View.OnClickListener {
    HashMap data;
    DoctorFavorites favorites;
    ImageView favoriteButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_info);
        initBackButton();
        data = (HashMap) getIntent().getSerializableExtra("data");
        favorites = new DoctorFavorites(this);
        favoriteButton = (ImageView) findViewById(R.id.favorite_button);
        favoriteButton.setOnClickListener(this);
        // The title comes from the passed map, before any detail has loaded.
        setHeaderTitle((String) data.get("hdf_name"));
        new AsyncTask<String, Void, HashMap>() {
            @Override
            protected HashMap doInBackground(String... ids) {
                return HealthApiClient.getInstance(Doctorinfo.this).getDoctorDetail(ids[0]);
            }

            @Override
            protected void onPostExecute(HashMap detail) {
                // A failed fetch that returns null keeps the passed map, so its fields are still
                // listed.
                if (detail != null) {
                    data = detail;
                }
                showFields();
            }
        }.execute((String) data.get("id"));
    }

    void showFields() {
        // Only the "on" image is set here; otherwise the button keeps the image the layout gives
        // it.
        if (favorites.exists((String) data.get("id"))) {
            favoriteButton.setImageResource(R.drawable.favorite_star_on);
        }
        LinearLayout fields = (LinearLayout) findViewById(R.id.doctor_fields);
        // Each row pairs a label with its map key, in display order. A value that is null or
        // equals "" gets no TextView, so absent fields leave no gap.
        String[][] rows = { { "姓名：", "hdf_name" }, { "职称：", "hdf_zhicheng" }, { "医院：", "hdf_yyname" },
                { "科室：", "hdf_yyksname" }, { "电话：", "hdf_yydianhua" }, { "擅长：", "hdf_shanchang" },
                { "简介：", "hdf_jianjie" }, { "乘车路线：", "hdf_yyzenmezou" } };
        for (String[] row : rows) {
            Object value = data.get(row[1]);
            if (value != null && !"".equals(value)) {
                TextView field = new TextView(this);
                field.setText(row[0] + value);
                field.setPadding(0, 6, 0, 6);
                fields.addView(field);
            }
        }
    }

    /** The star: stores the doctor, or takes a stored one away. */
    @Override
    public void onClick(View v) {
        String id = (String) data.get("id");
        if (favorites.exists(id)) {
            favorites.delete(id);
            showToast("取消收藏成功");
            favoriteButton.setImageResource(R.drawable.favorite_star_off);
        } else if (favorites.insert(data)) {
            showToast("收藏成功");
            favoriteButton.setImageResource(R.drawable.favorite_star_on);
        } else {
            showToast("收藏失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        favorites.close();
    }
}
