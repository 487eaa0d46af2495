/*
 * Shows a doctor's details: onCreate settles which context resolves resources, loads the
 * "doctor_detail" layout through ReservationRepository, keeps the "url" extra in doctorUrl, binds
 * the views and then starts DoctorDetailLoadTask with this activity. initViews leaves the page in
 * its waiting state, with the loading layout shown and the error layout hidden. The text and
 * layout fields are package-private or public, so other classes in the package, such as the task,
 * can reach them.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelix.phone.android.plugin.reservation.data.ReservationRepository;

import java.util.ArrayList;
import java.util.HashMap;

/***
 * 
 * @description 详情页面，展示医生的详细信息，例如姓名、科室等。
 * 
 */
public class DoctorDetail extends Activity {
	/** 集合类型 */
	HashMap<String, String> doctorInfo = new HashMap<String, String>();
	/**
	 * Stays null when the intent has no "url" extra or an empty one.
	 */
	String doctorUrl;
	/** 当前Context */
	private Context context;
	
	ReservationRepository reservationRepository = null;
	
	private View reloadButton;
	private TextView titleText;
	
	LinearLayout errorLayout;
	LinearLayout loadingLayout;

	TextView nameText;// 姓名
	TextView departmentText;// 科室
	TextView titleRankText;// 职称
	TextView specialtyText;// 擅长
	TextView hospitalText; // 医院
	TextView phoneText; // 电话
	TextView introText; // 简介
	TextView addressText; // 地址
	TextView routeText; // 怎么走

	public LinearLayout titleRankLayout;
	public LinearLayout departmentLayout;
	public LinearLayout addressLayout;
	public LinearLayout introLayout;
	
	public LinearLayout phoneLayout;
	
	public LinearLayout hospitalLayout;
	
	public LinearLayout routeLayout;
	
	public LinearLayout specialtyLayout;
	
	private ArrayList loaders = new ArrayList();

	/**
	 * Needs setContentView to have run, since every view is found in the layout set there; the
	 * back button gets a CloseClickListener built with this activity.
	 */
	public void initViews() {
		// 返回按钮
		reloadButton = (ImageButton) findViewById(reservationRepository.getResourceId("id", "main_reload"));
		reloadButton.setVisibility(View.VISIBLE);
		reloadButton.setOnClickListener(new CloseClickListener(this));

		errorLayout = (LinearLayout) findViewById(reservationRepository
				.getResourceId("id", "request_error_layout"));
		errorLayout.setVisibility(View.GONE);

		loadingLayout = (LinearLayout) findViewById(reservationRepository
				.getResourceId("id", "loading_layout"));
		loadingLayout.setVisibility(View.VISIBLE);

		titleText = (TextView) findViewById(reservationRepository.getResourceId(
				"id", "title_txt"));
		nameText = (TextView) findViewById(reservationRepository.getResourceId(
				"id", "name"));
		departmentText = (TextView) findViewById(reservationRepository
				.getResourceId("id", "department"));
		titleRankText = (TextView) findViewById(reservationRepository
				.getResourceId("id", "zhicheng"));
		specialtyText = (TextView) findViewById(reservationRepository
				.getResourceId("id", "shanchang"));
		hospitalText = (TextView) findViewById(reservationRepository
				.getResourceId("id", "hospital"));
		phoneText = (TextView) findViewById(reservationRepository.getResourceId(
				"id", "dianhua"));
		introText = (TextView) findViewById(reservationRepository.getResourceId(
				"id", "jianjie"));
		addressText = (TextView) findViewById(reservationRepository
				.getResourceId("id", "dizhi"));
		routeText = (TextView) findViewById(reservationRepository.getResourceId(
				"id", "zenmezou"));
		titleText.setText("医生详情");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The first activity to get here stores the application context in ReservationContextHolder.appContext.
		// Later ones resolve resources through that stored context instead of their own.
		if (ReservationContextHolder.appContext != null) {
			context = ReservationContextHolder.appContext;
		} else {
			context = this;
		}
		if (ReservationContextHolder.appContext == null) {
			ReservationContextHolder.appContext = getApplicationContext();
		}
		// The repository is built from the chosen context, so the layout and view ids are resolved
		// against it.
		reservationRepository = ReservationRepository.getInstance(context);
		setContentView(reservationRepository.getResourceId("layout",
				"doctor_detail"));
		Intent intent = getIntent();
		if (intent.getStringExtra("url") != null
				&& !intent.getStringExtra("url").equals("")) {
			doctorUrl = intent.getStringExtra("url");
		}
		initViews();

		// Started last, once initViews has bound every view; execute receives an empty argument
		// array, and the task is handed this activity, whose doctorUrl and view fields it can
		// reach.
		new DoctorDetailLoadTask(this).execute(new String[0]);
	}
}
