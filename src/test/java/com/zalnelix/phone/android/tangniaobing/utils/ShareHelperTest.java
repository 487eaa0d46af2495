/*
 * Checks which Intent ShareHelper.share starts for a tapped view id. An installed target app is
 * addressed by package, while a missing app or the generic id falls back to a chooser, and the SMS
 * id uses a sendto Intent. Every outcome passed to the callback is recorded as "target:started" in
 * outcomes, in call order.
 */
package com.zalnelix.phone.android.tangniaobing.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.net.Uri;

import com.zalnelix.phone.android.tangniaobing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {
    private final List<String> outcomes = new ArrayList<String>();
    /**
     * Records each onShareResult call, so a test can read which target was reported and whether an
     * activity started.
     */
    private final com.umeng.api.sns.n callback = new com.umeng.api.sns.n() {
        public void onShareResult(String target, boolean started) {
            outcomes.add(target + ":" + started);
        }
    };

    @Test
    public void theTappedIdPicksTheInstalledApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The package manager resolves the QQ target only when an activity in that package accepts
        // ACTION_SEND for text/plain in the default category, so such an activity is registered
        // here.
        ComponentName qq = new ComponentName(ShareHelper.QQ, ShareHelper.QQ + ".Share");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(qq);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(qq, filter);

        ShareHelper.share(activity, R.id.share_qq, "分享的文字", null, callback);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(ShareHelper.QQ, sent.getPackage());
        assertEquals("分享的文字", sent.getStringExtra(Intent.EXTRA_TEXT));
        // The callback reports the package together with true.
        assertEquals(ShareHelper.QQ + ":true", outcomes.get(0));
    }

    @Test
    public void aMissingAppOrNoTargetGivesTheChooserAndSmsGoesToSendto() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No activity is registered for the weibo target, so the text goes to an untargeted
        // chooser.
        ShareHelper.share(activity, R.id.share_weibo, "文字", null, callback);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(inner.getPackage());
        assertEquals("文字", inner.getStringExtra(Intent.EXTRA_TEXT));

        // The generic id also yields a chooser.
        ShareHelper.share(activity, R.id.share_other, "文字", null, callback);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

        // SMS uses the smsto: scheme with the text in sms_body, not ACTION_SEND.
        ShareHelper.share(activity, R.id.tv_sms, "短信", null, callback);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(Uri.parse("smsto:"), sms.getData());
        assertEquals("短信", sms.getStringExtra("sms_body"));
    }
}
