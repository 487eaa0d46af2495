/*
 * Feeds hand-made camera preview frames to HeartRateMonitor and reads the rate it shows. The
 * surface callbacks are called directly, which opens the camera with the torch on. Each frame is
 * NV21: a Y plane of width × height bytes, then interleaved V and U bytes, half as many, so red
 * comes from Y and V. The system clock moves 50 ms before each frame so the activity can time the
 * beats.
 */
package com.zalnelix.phone.android.plugin.heart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HeartRateMonitorTest {

    @Test
    public void previewFramesWithAPulseBecomeBeatsPerMinute() {
        HeartRateMonitor monitor = Robolectric.setupActivity(HeartRateMonitor.class);
        SurfaceHolder holder = ((SurfaceView) monitor.findViewById(R.id.heart_preview)).getHolder();
        monitor.surfaceCreated(holder);
        monitor.surfaceChanged(holder, 0, 120, 120);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, monitor.camera.getParameters().getFlashMode());
        Camera.Size size = monitor.camera.getParameters().getPreviewSize();
        int frameSize = size.width * size.height;
        byte[] frame = new byte[frameSize * 3 / 2];
        TextView rate = (TextView) monitor.findViewById(R.id.heart_rate);

        // A dark frame (no fingertip): red 0, the count restarts.
        java.util.Arrays.fill(frame, (byte) 128);
        // Y 16 with V and U at 128 is black in the YUV to RGB conversion: red = 1.164 × (16 − 16)
        // + 1.596 × 0 = 0.
        java.util.Arrays.fill(frame, 0, frameSize, (byte) 16);
        shadowOf(monitor.camera).invokePreviewCallback(frame);
        assertTrue(rate.getText().toString().startsWith("请将指尖"));

        // A lit fingertip whose red level pulses 72 times a minute, 20 frames a second, 10.5 s.
        java.util.Arrays.fill(frame, 0, frameSize, (byte) 160);
        // 211 frames 50 ms apart: 210 × 50 ms = 10.5 s from the first to the last.
        for (int n = 0; n <= 210; n++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            byte v = (byte) (128 + Math.round(30 * Math.sin(2 * Math.PI * 1.2 * n / 20)));
            // Even offsets after the Y plane are the V bytes. V swings 128 ± 30 at 1.2 cycles per
            // second at 20 frames a second, which is 72 a minute.
            for (int i = frameSize; i < frame.length; i += 2) frame[i] = v;
            shadowOf(monitor.camera).invokePreviewCallback(frame);
        }
        String shown = rate.getText().toString();
        assertTrue(shown, shown.endsWith(" 次/分"));
        int bpm = Integer.parseInt(shown.replace(" 次/分", ""));
        // The shown count may be off by up to 6 either side of 72.
        assertTrue(shown, bpm >= 66 && bpm <= 78);
    }
}
