package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.feedback.a_2;
import com.zalnelix.phone.android.analysis.common.EventHook;
import com.zalnelix.phone.android.tangniaobing.utils.PreferenceUtil;
import com.zalnelix.phone.android.tangniaobing.views.BadgeView;
import com.zalnelix.phone.android.tangniaobing.views.ListView;
import com.zalnelix.phone.android.zhufu.MainTabActivity;

/**
 * Handles a tap on one cell of a home menu page. The stored page picks the page's name list, and
 * the tap's position picks the entry on that page.
 */
class HomeMenuClickListener implements AdapterView.OnItemClickListener {
	final Home home;
	private final int page;

	HomeMenuClickListener(Home home, int page) {
		this.home = home;
		this.page = page;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		String tempKey = home.pageItems.get(this.page).get(
				position);

		// The default target is the list screen, which reads home.listType. Entries that need
		// another screen replace this intent below.
		home.intent = new Intent(home, ListView.class);

		if ("医院查询".equals(tempKey)) {
			EventHook.getInstance(home).sendEventMsg("医院查询",
					PreferenceUtil.getString(home, "login_userid", ""), "");

			home.intent = new Intent(home, HospitalSearchActivity.class);
		} else if ("专家查询".equals(tempKey)) {
			// Entries that only set listType keep the list screen intent. listType is a field on
			// home, so an entry that sets nothing sends whatever value an earlier tap left there.
			home.listType = "doctor";
		} else if ("药物查询".equals(tempKey)) {
			home.listType = "drug";
		} else if ("更多".equals(tempKey)) {
			EventHook.getInstance(home).sendEventMsg("更多",
					PreferenceUtil.getString(home, "login_userid", ""), "");
			home.intent = new Intent(home, Mainmore.class);
		} else if ("我的收藏".equals(tempKey)) {
			EventHook.getInstance(home).sendEventMsg("我的收藏",
					PreferenceUtil.getString(home, "login_userid", ""), "");

			home.intent = new Intent(home, MyfavIndexActivity.class);
			home.listType = "favorite";
		} else if ("健康工具".equals(tempKey)) {
			EventHook.getInstance(home).sendEventMsg("健康工具",
					PreferenceUtil.getString(home, "login_userid", ""), "");

			home.intent = new Intent(home, HealthTools.class);
		} else if ("健康食品".equals(tempKey)) {
			EventHook.getInstance(home).sendEventMsg("健康食品",
					PreferenceUtil.getString(home, "login_userid", ""), "");

			home.intent = new Intent(home, HealthFood.class);
		} else if ("血糖仪".equals(tempKey)) {
			EventHook.getInstance(home).sendEventMsg("血糖仪",
					PreferenceUtil.getString(home, "login_userid", ""), "");

			home.intent = new Intent(home, GlucosemeterFacList.class);
		} else if ("风险评估".equals(tempKey)) {
			EventHook.getInstance(home).sendEventMsg("风险评估",
					PreferenceUtil.getString(home, "login_userid", ""), "");

			home.intent = new Intent(home, RiskEvaluation.class);
		} else if ("常用药物".equals(tempKey)) {
			EventHook.getInstance(home).sendEventMsg("常用药物",
					PreferenceUtil.getString(home, "login_userid", ""), "");

			home.intent = new Intent(home, CommonMedicines.class);
		} else if ("病例分享".equals(tempKey)) {
			EventHook.getInstance(home).sendEventMsg("病例分享",
					PreferenceUtil.getString(home, "login_userid", ""), "");

			home.intent = new Intent(home, ShareSecondActivity.class);
		} else if ("健康测试".equals(tempKey)) {
			EventHook.getInstance(home).sendEventMsg("健康测试",
					PreferenceUtil.getString(home, "login_userid", ""), "");
			home.intent = new Intent(home, HealthTest.class);
		} else if ("健康资讯".equals(tempKey)) {
			// The cell's tag may hold a badge, which is hidden once this entry is opened.
			home.badgeView = (BadgeView) view.getTag();
			if (home.badgeView != null) {
				home.badgeView.hide();
			}

			EventHook.getInstance(home).sendEventMsg("健康资讯",
					PreferenceUtil.getString(home, "login_userid", ""), "");
			home.intent = new Intent(home, MainTabActivity.class);
			home.intent.putExtra("user_log",
					"com.zalnelix.phone.android.tangniaobing.activitys.UserLogin");
			home.intent.putExtra("App_packname", home.getPackageName());
		} else if ("意见反馈".equals(tempKey)) {
			EventHook.getInstance(home).sendEventMsg("意见反馈",
					PreferenceUtil.getString(home, "login_userid", ""), "");

			// Feedback opens through its own call, so it skips the shared start below.
			a_2.a(home);
		}

		// Every other key, including one that matches no branch, starts home.intent with the
		// current listType as "type".
		if (!"意见反馈".equals(tempKey)) {
			home.intent.putExtra("type", home.listType);
			home.startActivity(home.intent);
		}

	}
}
