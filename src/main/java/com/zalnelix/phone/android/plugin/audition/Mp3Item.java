/*
 * Plain data holder for one track: a title plus integer duration and position, each read and
 * written through its own getter and setter.
 */
package com.zalnelix.phone.android.plugin.audition;

public class Mp3Item {
	private String title;
	private int duration;
	private int position;
	public String getTitle() {
		return title;
	}

	public void setPosition(int position){
		this.position=position;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getPosition(){
		return this.position;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}

	public int getDuration() {
		return duration;
	}

}
