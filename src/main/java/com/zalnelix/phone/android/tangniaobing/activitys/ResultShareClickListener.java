/*
 * Shares a risk-test message from ResultActivity. The R.string.share_content pattern gets
 * "糖尿病风险测试" as its first argument. The text then goes to ShareHelper.share with the clicked view's
 * id and the ShareCallback made once per listener.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;

import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.utils.ShareCallback;
import com.zalnelix.phone.android.tangniaobing.utils.ShareHelper;

import java.text.MessageFormat;

class ResultShareClickListener implements View.OnClickListener {
	
	final ResultActivity activity;
	com.umeng.api.sns.n shareHelper;
    
    ResultShareClickListener(ResultActivity activity){
    	this.activity = activity;
    	shareHelper = new ShareCallback(activity);
    }
    
	public void onClick(View v) {
		
		String title = MessageFormat.format(activity.getString(R.string.share_content), "糖尿病风险测试");
		ShareHelper.share(v.getContext(), v.getId(), title, null, shareHelper);
	}

}
