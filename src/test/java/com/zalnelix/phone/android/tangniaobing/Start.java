package com.zalnelix.phone.android.tangniaobing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * The start command (README): starts the launcher activity, or the Activity class named by
 * -Dstart.activity, under Robolectric with the stand-in server up, saves target/screen.png and
 * prints the texts on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        StubServerRule.await();
        String name = System.getProperty("start.activity", "");
        Intent intent;
        // A value that starts with "$", such as an unexpanded ${...} reference, is treated like no
        // value and falls back to the launcher activity.
        if (name.isEmpty() || name.startsWith("$")) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
            // If several activities match the launcher intent, the first one resolved is used.
            if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
            name = found.get(0).activityInfo.name;
        }
        // Short names are qualified. "Home" becomes
        // "com.zalnelix.phone.android.tangniaobing.activitys.Home", and ".x.Y" becomes
        // "com.zalnelix.phone.android.x.Y". Any other dotted name is taken as fully qualified.
        if (!name.contains(".")) name = "com.zalnelix.phone.android.tangniaobing.activitys." + name;
        else if (name.startsWith(".")) name = "com.zalnelix.phone.android" + name;
        // A screen may animate for ever (Home's pulsing view): frames run only as the clock moves.
        ShadowChoreographer.setPaused(true);
        // The cast is unchecked, so a class that is not an Activity is not caught here.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // The intent names the same class, so getIntent() inside the activity carries a component
        // just as a real start would.
        Activity activity = Robolectric.buildActivity(cls, new Intent().setClassName(RuntimeEnvironment.getApplication(), name)).setup().get();
        // Each pass moves the looper clock 100 ms and also sleeps 100 ms of real time. Background
        // threads get real time to post results, and main-thread timers advance at about the same
        // pace. The default of 3000 ms gives about 30 passes.
        long end = System.currentTimeMillis() + Long.getLong("start.wait", 3000);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // One last idle runs anything posted during the final sleep before the screen is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View root = activity.getWindow().getDecorView();
        // Fixed EXACTLY specs make the capture 480×800 whatever display size Robolectric is set
        // to.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("started " + name + "; screen saved to " + png.getAbsolutePath());
        printTexts(root);
    }

    /**
     * A view that is INVISIBLE or GONE is skipped together with all its children. Texts print in
     * child order, depth-first.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) System.out.println("  " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
