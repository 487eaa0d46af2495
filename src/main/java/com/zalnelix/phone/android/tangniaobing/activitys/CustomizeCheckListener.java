/*
 * Turns a tap on an info item's checkbox into adding or removing a customization. The clicked
 * view's tag holds the item id. The listener finds the matching row in infoList, and for a
 * logged-in user it shows the cancel or add dialog, logs an analytics event with the item's name
 * and starts CancelCustomizeTask or AddCustomizeTask. Without a login it unticks the box and sends
 * the user to UserLogin.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.Toast;

import com.zalnelix.phone.android.analysis.common.EventHook;
import com.zalnelix.phone.android.tangniaobing.utils.PreferenceUtil;
import com.zalnelix.phone.android.tangniaobing.utils.StringUtil;

import java.util.HashMap;

class CustomizeCheckListener implements OnClickListener {
	final InfoActivity activity;

	CustomizeCheckListener(InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Every checkbox must carry a tag, since calling toString() on a null tag would throw
		// here.
		String id = v.getTag().toString();

		/** 判断登录信息 */
		if (StringUtil.isNotEmpty(this.activity.userId, true)) {
			for (int i = 0; i < this.activity.infoList.size(); i++) {
				if (id == ((HashMap) this.activity.infoList.get(i)).get("id")) {
					/** 判断选框
					 * 是否选中，如果没选中，则删除定制，如果选中则添加定制 */
					if (!((CheckBox) v).isChecked()) {
						// isChecked() already reports the state after this tap, so reaching here
						// means the user has just cleared the box.
						this.activity.cancelDialog.show();

						/** 在定制列表中查找此test对应的定制id */
						int j;
						String cid = null;
						// Picks the customization whose pre_id equals the item id; the first match
						// wins, and cid stays null if none matches.
						for (j = 0; j < this.activity.customizeList.size(); j++) {
							if (((String) ((HashMap) this.activity.customizeList.get(j))
									.get("pre_id")).equals(id)) {
								cid = (String) ((HashMap) this.activity.customizeList.get(j))
										.get("id");
								break;
							}
						}
						EventHook.getInstance(this.activity).sendEventMsg("更多-定制信息-删除定制",
								PreferenceUtil.getString(this.activity,
										"login_userid", ""),
								(String) ((HashMap) this.activity.infoList
										.get(i)).get("name"));
						new CancelCustomizeTask(this.activity).execute(new String[] { cid });
					} else {
						this.activity.addDialog.show();
						EventHook.getInstance(this.activity)
						.sendEventMsg("更多-定制信息-添加定制",
								PreferenceUtil.getString(this.activity,
										"login_userid", ""),
								(String) ((HashMap) this.activity.infoList
										.get(i)).get("name"));
						new AddCustomizeTask(this.activity).execute(new String[] { id });
					}
				}
			}
		} else {
			/** 首先calbox设置为否 */
			for (int i = 0; i < this.activity.infoList.size(); i++) {
				if (id == ((HashMap) this.activity.infoList.get(i)).get("id")) {
					((CheckBox) v).setChecked(false);
				}
			}
			Toast.makeText(this.activity, "您尚未登录请先登录", Toast.LENGTH_LONG).show();
			Intent intent = new Intent();
			EventHook.getInstance(this.activity).sendEventMsg("用户登录", 
					PreferenceUtil.getString(this.activity,"login_userid", ""), "");
			intent.setClass(this.activity, UserLogin.class);
			this.activity.startActivity(intent);
		}
	}
}
