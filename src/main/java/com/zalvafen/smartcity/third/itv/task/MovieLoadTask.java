package com.zalvafen.smartcity.third.itv.task;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.third.itv.callback.MovieLoadCallback;
import com.zalvafen.smartcity.third.itv.domain.MovieInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 从影视点播服务取影片列表（按分类 cid，或按 id、关键字、专题），结果交给 MovieLoadCallback。
 */
public class MovieLoadTask extends AsyncTask<Void, Void, List> {
	static final String MOVIE_LIST_URL = "http://itv.smartcity.example/movie/list?";

	private final MovieLoadCallback callback;
	private final String query;
	private int code = 1;

	public MovieLoadTask(MovieLoadCallback callback, int cid) {
		this(callback, "cid=" + cid);
	}

	public MovieLoadTask(MovieLoadCallback callback, String query) {
		this.callback = callback;
		this.query = query;
	}

	@Override
	protected List doInBackground(Void... params) {
		ConnectivityManager cm = (ConnectivityManager) SmartCityApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		if (network == null || !network.isConnected()) {
			code = 98;
			return null;
		}
		HttpURLConnection conn = null;
		InputStream in = null;
		try {
			conn = (HttpURLConnection) new URL(MOVIE_LIST_URL + query).openConnection();
			conn.setConnectTimeout(10000);
			in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
			}
			in.close();
			JSONObject json = new JSONObject(out.toString("UTF-8"));
			if (json.getInt("retcode") != 1) {
				return null;
			}
			JSONArray data = json.getJSONArray("data");
			List movies = new ArrayList();
			for (int i = 0; i < data.length(); i++) {
				movies.add(new MovieInfo(data.getJSONObject(i)));
			}
			code = 0;
			return movies;
		} catch (Exception e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception ignored) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(List result) {
		callback.onMoviesLoaded(result, code);
	}
}
