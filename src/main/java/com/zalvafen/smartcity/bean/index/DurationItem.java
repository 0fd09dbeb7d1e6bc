/*
 * Holds a media item's fields and stores its duration as display text.
 */
package com.zalvafen.smartcity.bean.index;

import com.zalvafen.smartcity.utils.NetworkFileUtils;

public class DurationItem {
	public String id;
	public String url;
	public String name;
	public String duration;
	public String cover;

	public String author;

	public DurationItem(String id, String url, String name, String cover,
			String author, String duration) {
		this.id = id;
		this.url = url;
		this.name = name;
		this.cover = cover;
		this.author = author;
		this.duration = formatDuration(duration);
	}

	/**
	 * Numeric text is read as seconds. Under 60 it stays a bare number; otherwise it becomes
	 * minutes and zero-padded seconds, so "45" stays "45" and "125" becomes "2:05". Text that
	 * NetworkFileUtils.isNumeric rejects is returned unchanged.
	 */
	private String formatDuration(String durationText) {
		if (NetworkFileUtils.isNumeric(durationText)) {
			int duration = Integer.parseInt(durationText);
			if (duration < 60) {
				durationText = duration + "";
			} else {
				durationText = (duration / 60) + ":" + (duration % 60 < 10 ? "0" : "") + (duration % 60);
			}

		}
		return durationText;
	}
}
