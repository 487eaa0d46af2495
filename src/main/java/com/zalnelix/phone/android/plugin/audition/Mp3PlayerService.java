/*
 * Started service that plays one audio resource per start request. onStart reads the "mp3id"
 * extra, stops any current playback, then creates a fresh MediaPlayer and starts a thread that
 * broadcasts its progress. onDestroy stops playback, and onBind returns null.
 */
package com.zalnelix.phone.android.plugin.audition;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

public class Mp3PlayerService extends Service {
	MediaPlayer player;
	int mp3Id = 0;
	private boolean started = false;
	private boolean released=false;
	private void startPlayback() {
		if (!started) {
			player = MediaPlayer.create(this, mp3Id);
			player.setLooping(false);
			player.start();
			Thread t = new Thread(new ProgressBroadcastTask(this));
			t.start();
			started = true;
			released=false;
		}
	}

	private void stopPlayback() {
		// The released flag keeps a second stop from calling release on a player that is already
		// released.
		if (player != null && started&&!released) {
			player.stop();
		        player.release();
		        released=true;		       
			started = false;
			
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
    public void onDestroy() {
		stopPlayback();
		super.onDestroy();		
	}
	
	@Override
	public void onStart(final Intent intent, final int startId) {
		super.onStart(intent, startId);
		mp3Id = intent.getIntExtra("mp3id", 0);
		if (started) {
			stopPlayback();
		}
		startPlayback();

	}

}
