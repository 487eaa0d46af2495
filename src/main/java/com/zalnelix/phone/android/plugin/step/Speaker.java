/*
 * Wraps one TextToSpeech engine. onInit records whether it started, and say adds each text to the
 * end of the speech queue, dropping it while the engine is not ready.
 */
package com.zalnelix.phone.android.plugin.step;

import android.content.Context;
import android.speech.tts.TextToSpeech;

/**
 * Speaks the pedometer's announcements through TextToSpeech once the engine is ready.
 */
public class Speaker implements TextToSpeech.OnInitListener {
	private TextToSpeech engine;
	/**
	 * Set once by onInit: after a failed start, say stays a no-op for this instance.
	 */
	private boolean ready = false;

	public Speaker(Context context) {
		engine = new TextToSpeech(context, this);
	}

	public void onInit(int status) {
		ready = status == TextToSpeech.SUCCESS;
	}

	public void say(String text) {
		if (ready) {
			engine.speak(text, TextToSpeech.QUEUE_ADD, null, null);
		}
	}

	public void shutdown() {
		engine.shutdown();
	}
}
