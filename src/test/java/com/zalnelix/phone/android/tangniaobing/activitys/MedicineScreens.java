/*
 * Static helpers shared by the medicine, glucose meter and health food tests: starting an activity
 * through its full set-up, polling a condition while the main looper runs, tapping list rows and
 * reading what a share icon sent.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** Starts the screens of the medicine, glucose meter and health food tests and waits on their loads. */
final class MedicineScreens {

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs what is due on the main looper and checks the condition every 50 ms of real time,
        // for up to 15 s; if it never holds, an AssertionError saying "timed out" fails the test.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
        }
        throw new AssertionError("timed out");
    }

    /** Taps a row of the list (the footer is its last position) and returns what it started. */
    static Intent tap(Activity activity, ListView list, int position) {
        // The row's id is set equal to its position, and null is passed as the view.
        list.performItemClick(null, position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The text that the tapped share icon handed to the chooser or the SMS app. */
    static String shared(Activity activity, int iconId) {
        activity.findViewById(iconId).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A chooser intent is unwrapped to the intent it carries; the text is EXTRA_TEXT, or
        // "sms_body" when EXTRA_TEXT is absent.
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        return text != null ? text : intent.getStringExtra("sms_body");
    }
}
