package com.zalnelix.phone.android.plugin.reservation;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnelix.phone.android.plugin.reservation.data.ReservationRepository;

import java.util.HashMap;

class DoctorDetailLoadTask extends
	AsyncTask<Object, Object, HashMap<String, String>> {
    final DoctorDetail detailActivity;

    DoctorDetailLoadTask(DoctorDetail detailActivity) {
	this.detailActivity = detailActivity;
    }

    protected HashMap<String, String> fetchDetail(String... url) {
	return ReservationRepository
		.getDoctorDetail(detailActivity.doctorUrl);
    }

    /**
     * 显示数据
     * 
     * @param data
     */
    protected void showDetail(HashMap<String, String> data) {
	if (data != null) {
	    detailActivity.extras = data;
	    detailActivity.nameText.setText(detailActivity.extras
		    .get("name"));
	    if (detailActivity.extras.get("zhicheng") != null
		    && !detailActivity.extras.get("zhicheng").equals("")) {
		detailActivity.titleRankText.setText(detailActivity.extras
			.get("zhicheng"));
	    } else {
		detailActivity.titleRankLayout = (LinearLayout) detailActivity
			.findViewById(detailActivity.reservationRepository.getResourceId(
				"id", "zhicheng_layout"));
		detailActivity.titleRankLayout.setVisibility(View.GONE);
	    }

	    if (detailActivity.extras.get("jianjie") != null
		    && !detailActivity.extras.get("jianjie").equals("")) {
		detailActivity.introText.setText(detailActivity.extras
			.get("jianjie"));
	    } else {
		detailActivity.introLayout = (LinearLayout) detailActivity
			.findViewById(detailActivity.reservationRepository.getResourceId(
				"id", "jianjie_layout"));
		detailActivity.introLayout.setVisibility(View.GONE);
	    }

	    if (detailActivity.extras.get("shanchang") != null
		    && !detailActivity.extras.get("shanchang").equals("")) {
		detailActivity.specialtyText.setText(detailActivity.extras
			.get("shanchang"));
	    } else {
		detailActivity.specialtyLayout = (LinearLayout) detailActivity
			.findViewById(detailActivity.reservationRepository.getResourceId(
				"id", "shanchang_layout"));
		detailActivity.specialtyLayout.setVisibility(View.GONE);
	    }

	    if (detailActivity.extras.get("hospital") != null
		    && !detailActivity.extras.get("hospital").equals("")) {
		detailActivity.hospitalText.setText(detailActivity.extras
			.get("hospital"));
	    } else {
		detailActivity.hospitalLayout = (LinearLayout) detailActivity
			.findViewById(detailActivity.reservationRepository.getResourceId(
				"id", "hospital_layout"));
		detailActivity.hospitalLayout.setVisibility(View.GONE);
	    }

	    if (detailActivity.extras.get("dianhua") != null
		    && !detailActivity.extras.get("dianhua").equals("")) {
		detailActivity.phoneText.setText(detailActivity.extras
			.get("dianhua"));
	    } else {
		detailActivity.phoneLayout = (LinearLayout) detailActivity
			.findViewById(detailActivity.reservationRepository.getResourceId(
				"id", "dianhua_layout"));
		detailActivity.phoneLayout.setVisibility(View.GONE);
	    }

	    if (detailActivity.extras.get("zenmezou") != null
		    && !detailActivity.extras.get("zenmezou").equals("")) {
		detailActivity.routeText.setText(detailActivity.extras
			.get("zenmezou"));
	    } else {
		detailActivity.routeLayout = (LinearLayout) detailActivity
			.findViewById(detailActivity.reservationRepository.getResourceId(
				"id", "zenmezou_layout"));
		detailActivity.routeLayout.setVisibility(View.GONE);
	    }

	    if (detailActivity.extras.get("keshi") != null
		    && !detailActivity.extras.get("keshi").equals("")) {
		detailActivity.departmentText.setText(detailActivity.extras
			.get("keshi"));
	    } else {
		detailActivity.departmentLayout = (LinearLayout) detailActivity
			.findViewById(detailActivity.reservationRepository.getResourceId(
				"id", "department_layout"));
		detailActivity.departmentLayout.setVisibility(View.GONE);
	    }

	    if (detailActivity.extras.get("dizhi") != null
		    && !detailActivity.extras.get("dizhi").equals("")) {
		detailActivity.addressText.setText(detailActivity.extras
			.get("dizhi"));
	    } else {
		detailActivity.addressLayout = (LinearLayout) detailActivity
			.findViewById(detailActivity.reservationRepository.getResourceId(
				"id", "dizhi_layout"));
		detailActivity.addressLayout.setVisibility(View.GONE);
	    }
	    detailActivity.loadingLayout.setVisibility(View.GONE);
	} else {
	    detailActivity.errorLayout.setVisibility(View.VISIBLE);
	}
    }

    @Override
    protected HashMap<String, String> doInBackground(Object... params) {
	return fetchDetail((String[]) params);
    }

    @Override
    protected void onPostExecute(HashMap<String, String> result) {
	showDetail(result);
    }

    @Override
    protected void onPreExecute() {
	super.onPreExecute();
    }

}
