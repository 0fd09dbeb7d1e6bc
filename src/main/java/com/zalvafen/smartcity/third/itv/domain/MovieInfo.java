package com.zalvafen.smartcity.third.itv.domain;

import org.json.JSONObject;

/**
 * 影视点播的一部影片。
 */
public class MovieInfo {
	public int id;
	public String name;
	public String thumb;
	public String summary;
	public String director;
	public String actors;
	public String url;

	public MovieInfo(JSONObject json) {
		id = json.optInt("id");
		name = json.optString("name");
		thumb = json.optString("thumb");
		summary = json.optString("summary");
		director = json.optString("director");
		actors = json.optString("actors");
		url = json.optString("url");
	}
}
