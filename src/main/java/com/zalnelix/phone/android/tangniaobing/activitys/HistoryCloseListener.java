/*
 * Click handler that closes the assessment history screen by finishing its activity.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;

/**
 * 历史评估记录关闭。
 * <br/>
 */
class HistoryCloseListener implements View.OnClickListener {

	final History history;

	HistoryCloseListener(History history) {
		this.history = history;
	}

	@Override
	public void onClick(View v) {
		history.finish();
	}
}
