/*
 * Starts the health test picked in the test list, choosing the target activity from the tapped
 * row's name. Most known tests send an analytics event with the saved login id, and several also
 * get a "uid" bundle set to the not-logged-in marker. Every launch also carries the screen's title
 * as "type".
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.analysis.common.EventHook;
import com.zalnelix.phone.android.plugin.Conversation;
import com.zalnelix.phone.android.plugin.Dysphoria;
import com.zalnelix.phone.android.plugin.IQTest;
import com.zalnelix.phone.android.plugin.Memory;
import com.zalnelix.phone.android.plugin.Obsession;
import com.zalnelix.phone.android.tangniaobing.utils.PreferenceUtil;

import java.util.HashMap;

/**
 * 测试项点击处理。
 * <br/>
 */
class TestItemClickListener implements AdapterView.OnItemClickListener {

    final HealthTest healthTest;

    TestItemClickListener(HealthTest healthTest) {
        this.healthTest = healthTest;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Rows are maps, and their "name" entry decides the target by exact string match.
        HashMap<String, Object> item = (HashMap<String, Object>) parent
                .getItemAtPosition(position);
        String t = (String) item.get("name");
        // Default target: a name that matches no branch opens the generic ListView screen and
        // sends no event.
        healthTest.intent = new Intent(healthTest, com.zalnelix.phone.android.tangniaobing.views.ListView.class);
        if ("性格测试".equals(t)) {
            healthTest.intent = new Intent(healthTest,
                    com.zalnelix.phone.android.plugin.Character.class);
            Bundle myBundelCharacter = new Bundle();
            // The uid is the fixed not-logged-in text here and in the obsession, anxiety and
            // social phobia branches, while the memory and IQ tests get no uid.
            myBundelCharacter.putString("uid", "未登陆");
            // The login id comes from preferences and falls back to an empty string.
            EventHook.getInstance(healthTest).sendEventMsg("健康测试-性格测试",
                    PreferenceUtil.getString(healthTest,
                            "login_userid", ""), "");
            healthTest.intent.putExtras(myBundelCharacter);
        } else if ("强迫症测试".equals(t)) {
            EventHook.getInstance(healthTest).sendEventMsg("健康测试-强迫症测试",
                    PreferenceUtil.getString(healthTest,
                            "login_userid", ""), "");
            healthTest.intent = new Intent(healthTest, Obsession.class);
            // 传递参数
            Bundle bundle = new Bundle();
            bundle.putString("uid", "未登陆");
            healthTest.intent.putExtras(bundle);
        } else if ("焦虑自测".equals(t)) {
            EventHook.getInstance(healthTest).sendEventMsg("健康测试-焦虑自测",
                    PreferenceUtil.getString(healthTest,
                            "login_userid", ""), "");
            healthTest.intent = new Intent(healthTest, Dysphoria.class);
            // 传递参数
            Bundle bundle = new Bundle();
            bundle.putString("uid", "未登陆");
            healthTest.intent.putExtras(bundle);
        } else if ("记忆力测试".equals(t)) {
            EventHook.getInstance(healthTest).sendEventMsg("健康测试-记忆力测试",
                    PreferenceUtil.getString(healthTest,
                            "login_userid", ""), "");
            // Memory test: only the "type" extra added below is passed.
            healthTest.intent = new Intent(healthTest, Memory.class);
        } else if ("智力测试".equals(t)) {
            EventHook.getInstance(healthTest).sendEventMsg("健康测试-智力测试",
                    PreferenceUtil.getString(healthTest,
                            "login_userid", ""), "");
            healthTest.intent = new Intent(healthTest, IQTest.class);
        } else if ("社交恐惧症测试".equals(t)) {
            EventHook.getInstance(healthTest).sendEventMsg(
                    "健康测试-社交恐惧症测试",
                    PreferenceUtil.getString(healthTest,
                            "login_userid", ""), "");
            healthTest.intent = new Intent(healthTest, Conversation.class);
            // 传递参数
            Bundle bundle = new Bundle();
            bundle.putString("uid", "未登陆");
            healthTest.intent.putExtras(bundle);
        }
        // This is added after the branches so it applies to whichever intent was chosen; for
        // example, tapping "智力测试" launches IQTest with type set to the title.
        healthTest.intent.putExtra("type", healthTest.title);
        healthTest.startActivity(healthTest.intent);
    }
}
