// Stand-in for the native video-device SDK com.google.LibAPI: instead of the native library it asks the
// device server named at login over HTTP, with the requests api.DeviceListApi also makes:
//   GET http://HOST:PORT/UserLoginReq?User=U&Password=P   -> <response command="UserLoginReq"><Result>0</Result></response>
//   GET http://HOST:PORT/DeviceListReq?User=U             -> <response ...><Area><GU><GUName>..</GUName><URL>..</URL></GU>...
// and lists each device as its name followed by its stream address.
package com.google;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LibAPI {

	private static String server;
	private static String user;

	/** non-zero: the library is ready */
	public static long InitLibInstance() {
		return 1;
	}

	/** 0 on success, -1 when the server refuses the account or cannot be reached */
	public static int RequestLogin(String host, int port, String user, String password) {
		try {
			String answer = get("http://" + host + ":" + port + "/UserLoginReq?User=" + URLEncoder.encode(user, "UTF-8")
					+ "&Password=" + URLEncoder.encode(password, "UTF-8"));
			if (answer.contains("<Result>0</Result>")) {
				LibAPI.server = "http://" + host + ":" + port;
				LibAPI.user = user;
				return 0;
			}
		} catch (Exception e) {
		}
		return -1;
	}

	public static void SetMode(int mode) {
	}

	/** the devices, two entries each (name, stream address); count[0] is set to the number of devices */
	public static String[] GetDeviceList(int[] count, int start) {
		List<String> entries = new ArrayList<String>();
		try {
			Matcher gu = Pattern.compile("<GU>(.*?)</GU>", Pattern.DOTALL)
					.matcher(get(server + "/DeviceListReq?User=" + URLEncoder.encode(user, "UTF-8")));
			while (gu.find()) {
				entries.add(element(gu.group(1), "GUName"));
				entries.add(element(gu.group(1), "URL"));
			}
		} catch (Exception e) {
			entries.clear();
		}
		count[0] = entries.size() / 2;
		return entries.toArray(new String[0]);
	}

	private static String element(String xml, String name) {
		Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
		return m.find() ? m.group(1) : "";
	}

	private static String get(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
