package com.zalnelix.phone.android.plugin.audition;

import android.content.Intent;
import android.media.MediaPlayer;

class ProgressBroadcastTask implements Runnable{
	final Mp3PlayerService service;
	final MediaPlayer player;
	ProgressBroadcastTask(final Mp3PlayerService service){
		this.service=service;
		this.player=service.player;
	}
	/**
	 * Broadcasts position and duration every 100 ms while this task's own player is playing; an
	 * exception from the player, such as after release, ends the loop.
	 */
	public void run() {
		try{
	    	while (player.isPlaying()) { // 播放了之后一直处在循环中
				Intent mIntent = new Intent();
				mIntent
						.setAction("com.zalnelix.phone.android.plugin.audition.receiver");
				mIntent.putExtra("position", player.getCurrentPosition());
				mIntent.putExtra("duration", player.getDuration()); // 长度
				service.sendBroadcast(mIntent);
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

}
