/*
 * Starts voice search from the home screen when the device offers both a speech recognition
 * handler and a web search handler; otherwise it lets Home show its unavailable notice.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;
import android.view.View;

import com.zalnelix.phone.android.plugin.globalsearch.GlobalSearchLogger;

import java.util.List;

/**
 * 语音搜索触发。
 * <br/>
 */
class VoiceSearchListener implements View.OnClickListener {

    final Home home;

    VoiceSearchListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        // 检查该机器相对应的语音识别组件
        PackageManager pm = home.getPackageManager();
        List<ResolveInfo> speechActivities = pm.queryIntentActivities(new Intent(
                RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
        List<ResolveInfo> webSearchActivities = pm.queryIntentActivities(new Intent(
                RecognizerIntent.ACTION_WEB_SEARCH), 0);
        // Both lookups must find at least one activity, and an empty list from either one counts
        // as no voice support.
        if (speechActivities.size() == 0 || webSearchActivities.size() == 0) {
            home.showVoiceUnavailable();
        } else {
            // 启动语音识别功能
            Intent intent = new Intent(
                    RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "开始录音");
            // The recognizer's result comes back to Home's onActivityResult under request code
            // 1000.
            home.startActivityForResult(intent, 1000);
        }
        // Logged on both paths, with the count and the handler list from each lookup.
        GlobalSearchLogger.logger.d(
                "---语音搜索   ",
                speechActivities.size()
                        + speechActivities.toString()
                        + "\n"
                        + webSearchActivities.size()
                        + webSearchActivities.toString());
    }
}
