/*
 * Heart-rate screen. The camera is opened in onResume and released in onPause; the surface
 * callbacks attach the preview and turn on the torch. In onPreviewFrame each frame's red level
 * from redAverage is compared with the mean of the last 20 frames, and the beats counted over each
 * window become a rate. Dark frames restart the count.
 */
package com.zalnelix.phone.android.plugin.heart;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.R;

import java.io.IOException;

/**
 * 心跳测试: a fingertip over the camera with the flash on. Each preview frame gives the average red
 * level; each time it drops below the average of the recent frames a beat starts. Beats counted
 * over WINDOW_MS become beats per minute.
 */
public class HeartRateMonitor extends Activity implements SurfaceHolder.Callback,
		Camera.PreviewCallback, View.OnClickListener {
	/** Beats are counted over this window before a rate is shown. */
	static final long WINDOW_MS = 10000;
	/** Beats closer than this (over 200 a minute) are taken as noise. */
	static final long MIN_BEAT_MS = 300;
	/** A lit fingertip is far redder than this; darker frames restart the count. */
	static final int MIN_RED = 100;

	Camera camera;
	private Camera.Size previewSize;
	private TextView rateText;
	/** Red levels of the recent frames, as a ring. */
	private int[] recentRed = new int[20];
	private int frames = 0;
	/**
	 * True while the previous frame was below the mean; a beat counts only when this changes from
	 * false to true.
	 */
	private boolean belowAverage = false;
	private int beats = 0;
	private long windowStart = 0;
	private long lastBeat = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.heart_rate_monitor);
		((TextView) findViewById(R.id.title_txt)).setText("心跳测试");
		View back = findViewById(R.id.main_reload);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		rateText = (TextView) findViewById(R.id.heart_rate);
		((SurfaceView) findViewById(R.id.heart_preview)).getHolder().addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		camera = Camera.open();
		restart();
	}

	@Override
	protected void onPause() {
		camera.setPreviewCallback(null);
		camera.stopPreview();
		camera.release();
		camera = null;
		super.onPause();
	}

	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(this);
		} catch (IOException e) {
			rateText.setText(e.toString());
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Camera.Parameters parameters = camera.getParameters();
		// Torch mode keeps the flash lit through the fingertip. previewSize is read here because
		// onPreviewFrame needs it to decode each frame.
		parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
		camera.setParameters(parameters);
		previewSize = parameters.getPreviewSize();
		camera.startPreview();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	public void onClick(View v) {
		finish();
	}

	private void restart() {
		frames = 0;
		beats = 0;
		windowStart = SystemClock.elapsedRealtime();
	}

	public void onPreviewFrame(byte[] data, Camera camera) {
		int red = redAverage(data, previewSize.width, previewSize.height);
		long now = SystemClock.elapsedRealtime();
		if (red < MIN_RED) {
			rateText.setText("请将指尖盖住摄像头和闪光灯");
			restart();
			return;
		}
		// count is taken before the new value is stored, so the mean leaves out the current frame.
		// After a restart only slots 0 to frames-1 are read, so stale values are never averaged.
		int count = Math.min(frames, recentRed.length);
		int sum = 0;
		for (int i = 0; i < count; i++) {
			sum += recentRed[i];
		}
		recentRed[frames % recentRed.length] = red;
		frames++;
		if (count == 0) {
			rateText.setText("测量中…");
			return;
		}
		boolean below = red < sum / count;
		// A second dip within MIN_BEAT_MS of the last beat is not counted, so a noisy crossing of
		// the mean counts once.
		if (below && !belowAverage && now - lastBeat >= MIN_BEAT_MS) {
			beats++;
			lastBeat = now;
		}
		belowAverage = below;
		if (now - windowStart >= WINDOW_MS) {
			// The rate is beats * 60000 / elapsed ms, so 12 beats in 10000 ms gives 72 a minute;
			// counting then starts again from now.
			rateText.setText(Math.round(beats * 60000.0 / (now - windowStart)) + " 次/分");
			beats = 0;
			windowStart = now;
		}
	}

	/** Average red (0-255) of an NV21 frame: Y plane, then interleaved V and U at half size. */
	static int redAverage(byte[] yuv, int width, int height) {
		int frameSize = width * height;
		long sum = 0;
		for (int j = 0, yp = 0; j < height; j++) {
			// Each V/U pair serves two pixels across and two rows down, so rows j and j+1 share
			// the chroma row that starts at frameSize + (j/2)*width.
			int vp = frameSize + (j >> 1) * width;
			int v = 0;
			for (int i = 0; i < width; i++, yp++) {
				int y = Math.max((0xff & yuv[yp]) - 16, 0);
				if ((i & 1) == 0) {
					v = (0xff & yuv[vp]) - 128;
					vp += 2;
				}
				// Fixed-point conversion with factors scaled by 1024, clamped to 0–262143 and
				// shifted by 10 into 0–255. Y 116 and V 128 give 1192*100 >> 10 = 116.
				int r = 1192 * y + 1634 * v;
				sum += Math.min(Math.max(r, 0), 262143) >> 10;
			}
		}
		return (int) (sum / frameSize);
	}
}
