/*
 * Click handler that closes the assessment record detail screen by finishing the History_Second
 * activity.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;

/**
 * 历史评估记录详情关闭。
 * <br/>
 */
class HistorySecondCloseListener implements View.OnClickListener {

	final History_Second second;

	HistorySecondCloseListener(History_Second second) {
		this.second = second;
	}

	@Override
	public void onClick(View v) {
		second.finish();
	}

}
