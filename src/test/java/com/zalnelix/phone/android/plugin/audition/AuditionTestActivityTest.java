/*
 * Checks the pure-tone hearing screen together with Mp3PlayerService. A list tap starts the
 * service with the tone's raw resource in "mp3id", and the service plays it. A
 * ProgressBroadcastTask thread broadcasts the position, and the activity moves its progress bar
 * and text to match. ShadowMediaPlayer reports every source as 1000 ms long, so the bar's maximum
 * and the "1.0" in the text follow from that.
 */
package com.zalnelix.phone.android.plugin.audition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AuditionTestActivityTest {

    @Test
    public void playedToneProgressReachesTheScreen() throws Exception {
        // MediaInfo(1000, 0): every source lasts 1000 ms and is prepared with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AuditionTestActivity activity = Robolectric.setupActivity(AuditionTestActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.audition_list);
        // List position 2 is the 1000 Hz tone.
        list.performItemClick(null, 2, 2);
        Intent play = shadowOf(activity).getNextStartedService();
        assertEquals(R.raw.tone_1000, play.getIntExtra("mp3id", 0));

        ServiceController<Mp3PlayerService> service = Robolectric.buildService(Mp3PlayerService.class, play).create().startCommand(0, 1);
        // Moves the clock that the player reads on by 400 ms.
        ShadowSystemClock.advanceBy(Duration.ofMillis(400));
        ProgressBar bar = (ProgressBar) activity.findViewById(R.id.audition_progress);
        // The player thread broadcasts every 100 ms: wait until a broadcast after the move arrives.
        for (int i = 0; i < 100 && bar.getProgress() < 400; i++) {
            Thread.sleep(50);
            // Idling delivers queued broadcasts to the activity; the loop gives up after 100 × 50
            // ms = 5 s.
            shadowOf(Looper.getMainLooper()).idle();
        }
        service.destroy();

        assertEquals(1000, bar.getMax());
        // The progress thread reads the player's clock, which the looper may move on a little.
        assertTrue(String.valueOf(bar.getProgress()), bar.getProgress() >= 400 && bar.getProgress() < 500);
        String playing = ((TextView) activity.findViewById(R.id.audition_playing)).getText().toString();
        // A matching text is "1000 Hz  0.4 / 1.0 秒", with two spaces after Hz.
        assertTrue(playing, playing.matches("1000 Hz  0\\.[45] / 1\\.0 秒"));
    }

    @Test
    public void aNewToneLeavesOneProgressThread() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent play = new Intent().putExtra("mp3id", R.raw.tone_1000);
        ServiceController<Mp3PlayerService> service = Robolectric.buildService(Mp3PlayerService.class, play).create().startCommand(0, 1);
        // The same intent object, with its extra replaced and start id 2, hands the service a
        // second tone while the first still plays.
        service.withIntent(play.putExtra("mp3id", R.raw.tone_250)).startCommand(0, 2);
        Thread.sleep(300);
        int threads = 0;
        // Counts live threads whose stack holds a ProgressBroadcastTask frame; 1 means the first
        // tone's thread ended when the second began.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) if (frame.getClassName().equals(ProgressBroadcastTask.class.getName())) threads++;
        }
        // The service is destroyed before the assert, so its thread is stopped whatever the count.
        service.destroy();
        assertEquals(1, threads);
    }
}
