/*
 * Hearing test screen: builds one list row per frequency and, on a tap, starts Mp3PlayerService
 * with the matching raw tone. ProgressReceiver updates playing, the Mp3Item being heard, and calls
 * showProgress to redraw. The receiver is registered in onCreate; onDestroy unregisters it and
 * stops the service.
 */
package com.zalnelix.phone.android.plugin.audition;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.R;

import java.util.ArrayList;

/**
 * 听力测试: lists the test tones; a tap plays one through Mp3PlayerService, and the screen follows
 * the progress the service broadcasts (position and duration in ms).
 */
public class AuditionTestActivity extends Activity implements AdapterView.OnItemClickListener,
		View.OnClickListener {
	/**
	 * The action the progress receiver is registered for; a broadcast reaches the screen only with
	 * this exact string.
	 */
	static final String PROGRESS_ACTION = "com.zalnelix.phone.android.plugin.audition.receiver";
	/** The tones' frequencies in Hz, each with its raw resource in the same order. */
	private static final int[] FREQUENCIES = { 250, 500, 1000, 2000, 4000, 8000 };
	/**
	 * Indexed by list position, so TONES[2] is tone_1000 for the row "1000 Hz"; both arrays must
	 * keep the same length and order.
	 */
	private static final int[] TONES = { R.raw.tone_250, R.raw.tone_500, R.raw.tone_1000,
			R.raw.tone_2000, R.raw.tone_4000, R.raw.tone_8000 };

	private ArrayList<Mp3Item> items = new ArrayList<Mp3Item>();
	Mp3Item playing;
	private TextView playingText;
	private ProgressBar progressBar;

	private BroadcastReceiver receiver = new ProgressReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.audition_test);
		((TextView) findViewById(R.id.title_txt)).setText("听力测试");
		View back = findViewById(R.id.main_reload);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		playingText = (TextView) findViewById(R.id.audition_playing);
		progressBar = (ProgressBar) findViewById(R.id.audition_progress);
		ArrayList<String> titles = new ArrayList<String>();
		for (int frequency : FREQUENCIES) {
			Mp3Item item = new Mp3Item();
			item.setTitle(frequency + " Hz");
			items.add(item);
			titles.add(item.getTitle());
		}
		ListView list = (ListView) findViewById(R.id.audition_list);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
		list.setOnItemClickListener(this);
		IntentFilter filter = new IntentFilter(PROGRESS_ACTION);
		// From API 33 a receiver registered at runtime must state whether other apps may send to
		// it; this one takes in-app broadcasts only.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		playing = items.get(position);
		playing.setPosition(0);
		showProgress();
		// Each tap sends the service a new start command carrying the raw resource id as "mp3id".
		startService(new Intent(this, Mp3PlayerService.class).putExtra("mp3id", TONES[position]));
	}

	void showProgress() {
		// Milliseconds are shown as seconds with one decimal, so 1500 of 3000 reads 1.5 / 3.0 秒;
		// the bar uses the raw milliseconds.
		playingText.setText(String.format("%s  %.1f / %.1f 秒", playing.getTitle(),
				playing.getPosition() / 1000f, playing.getDuration() / 1000f));
		progressBar.setMax(playing.getDuration());
		progressBar.setProgress(playing.getPosition());
	}

	public void onClick(View v) {
		finish();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		// The receiver is unregistered before the screen goes, and the service is stopped along
		// with it.
		stopService(new Intent(this, Mp3PlayerService.class));
		super.onDestroy();
	}
}
