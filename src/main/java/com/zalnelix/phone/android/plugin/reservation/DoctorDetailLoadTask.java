/*
 * Loads one doctor's details off the main thread and fills the DoctorDetail screen with them.
 * doInBackground fetches a string map from ReservationRepository using the activity's doctorUrl,
 * and onPostExecute hands it to showDetail on the main thread. Each non-empty field fills its text
 * view, while a missing or empty field hides its whole row. A null result shows the error layout
 * instead.
 */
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

    /**
     * The url arguments are not read; the address always comes from detailActivity.doctorUrl, so
     * that field must be set before execute.
     */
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
	// The map is stored in doctorInfo before any view is filled, and every lookup below reads it
	// from there.
	if (data != null) {
	    detailActivity.doctorInfo = data;
	    detailActivity.nameText.setText(detailActivity.doctorInfo
		    .get("name"));
	    // All eight keys follow one rule. A non-null, non-empty value goes into its text view, and
	    // a null or "" value hides the row layout found by name, so no labelled row is left blank.
	    // For example, "zhicheng" equal to "" hides zhicheng_layout and leaves titleRankText
	    // untouched.
	    if (detailActivity.doctorInfo.get("zhicheng") != null
		    && !detailActivity.doctorInfo.get("zhicheng").equals("")) {
		detailActivity.titleRankText.setText(detailActivity.doctorInfo
			.get("zhicheng"));
	    } else {
		// Row layouts are looked up only when their field is empty, resolved by name through
		// getResourceId, and kept in activity fields.
		detailActivity.titleRankLayout = (LinearLayout) detailActivity
			.findViewById(detailActivity.reservationRepository.getResourceId(
				"id", "zhicheng_layout"));
		detailActivity.titleRankLayout.setVisibility(View.GONE);
	    }

	    if (detailActivity.doctorInfo.get("jianjie") != null
		    && !detailActivity.doctorInfo.get("jianjie").equals("")) {
		detailActivity.introText.setText(detailActivity.doctorInfo
			.get("jianjie"));
	    } else {
		detailActivity.introLayout = (LinearLayout) detailActivity
			.findViewById(detailActivity.reservationRepository.getResourceId(
				"id", "jianjie_layout"));
		detailActivity.introLayout.setVisibility(View.GONE);
	    }

	    if (detailActivity.doctorInfo.get("shanchang") != null
		    && !detailActivity.doctorInfo.get("shanchang").equals("")) {
		detailActivity.specialtyText.setText(detailActivity.doctorInfo
			.get("shanchang"));
	    } else {
		detailActivity.specialtyLayout = (LinearLayout) detailActivity
			.findViewById(detailActivity.reservationRepository.getResourceId(
				"id", "shanchang_layout"));
		detailActivity.specialtyLayout.setVisibility(View.GONE);
	    }

	    if (detailActivity.doctorInfo.get("hospital") != null
		    && !detailActivity.doctorInfo.get("hospital").equals("")) {
		detailActivity.hospitalText.setText(detailActivity.doctorInfo
			.get("hospital"));
	    } else {
		detailActivity.hospitalLayout = (LinearLayout) detailActivity
			.findViewById(detailActivity.reservationRepository.getResourceId(
				"id", "hospital_layout"));
		detailActivity.hospitalLayout.setVisibility(View.GONE);
	    }

	    if (detailActivity.doctorInfo.get("dianhua") != null
		    && !detailActivity.doctorInfo.get("dianhua").equals("")) {
		detailActivity.phoneText.setText(detailActivity.doctorInfo
			.get("dianhua"));
	    } else {
		detailActivity.phoneLayout = (LinearLayout) detailActivity
			.findViewById(detailActivity.reservationRepository.getResourceId(
				"id", "dianhua_layout"));
		detailActivity.phoneLayout.setVisibility(View.GONE);
	    }

	    if (detailActivity.doctorInfo.get("zenmezou") != null
		    && !detailActivity.doctorInfo.get("zenmezou").equals("")) {
		detailActivity.routeText.setText(detailActivity.doctorInfo
			.get("zenmezou"));
	    } else {
		detailActivity.routeLayout = (LinearLayout) detailActivity
			.findViewById(detailActivity.reservationRepository.getResourceId(
				"id", "zenmezou_layout"));
		detailActivity.routeLayout.setVisibility(View.GONE);
	    }

	    if (detailActivity.doctorInfo.get("keshi") != null
		    && !detailActivity.doctorInfo.get("keshi").equals("")) {
		detailActivity.departmentText.setText(detailActivity.doctorInfo
			.get("keshi"));
	    } else {
		detailActivity.departmentLayout = (LinearLayout) detailActivity
			.findViewById(detailActivity.reservationRepository.getResourceId(
				"id", "department_layout"));
		detailActivity.departmentLayout.setVisibility(View.GONE);
	    }

	    if (detailActivity.doctorInfo.get("dizhi") != null
		    && !detailActivity.doctorInfo.get("dizhi").equals("")) {
		detailActivity.addressText.setText(detailActivity.doctorInfo
			.get("dizhi"));
	    } else {
		detailActivity.addressLayout = (LinearLayout) detailActivity
			.findViewById(detailActivity.reservationRepository.getResourceId(
				"id", "dizhi_layout"));
		detailActivity.addressLayout.setVisibility(View.GONE);
	    }
	    // The loading layout is hidden only on success, after every field has been handled.
	    detailActivity.loadingLayout.setVisibility(View.GONE);
	} else {
	    // On a null result the error layout is shown, the loading layout stays visible and no
	    // field is filled.
	    detailActivity.errorLayout.setVisibility(View.VISIBLE);
	}
    }

    @Override
    protected HashMap<String, String> doInBackground(Object... params) {
	// The cast needs execute to receive a String[]. Separate arguments, or none at all, arrive as
	// a plain Object[] and fail the cast.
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
