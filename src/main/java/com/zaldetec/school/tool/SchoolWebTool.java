/*
 * Drives a school website in a WebView with JavaScript enabled. Construction builds the view and
 * at once loads the login page. setLoginParams turns the credentials into javascript: URLs, and
 * startLogin loads them in order to fill in the form and submit it. Page HTML comes back through
 * the JsLocalOperate object registered as "block", which passes it to the url listener according
 * to its pageType.
 */
package com.zaldetec.school.tool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("JavascriptInterface")
public class SchoolWebTool {

	WebView webView;
	Timer timer;
	TimerTask timerTask;

	OnHttpImageLoadListener imageListener;
	OnHttpUrlFinishListener urlListener;

	String loginPage;
	String loginFinishPage;
	String coursePage;
	private String courseFinishPage;
	String classTablePage;
	String charset = "utf-8";
	private Context context;
	Boolean isLoginJsInner = true;
	String status = "prepared";
	static int counter = 0;
	String cookies = null;
	/**
	 * Field initializers run before the constructor body, so this bridge exists when setupWebView
	 * registers it.
	 */
	JsLocalOperate jsOperate = new JsLocalOperate(this);
	String tempUrlId = "";
	String tempUrl;

	private ArrayList loginScripts = new ArrayList();
	int classTableMode = -1;
	ArrayList classTableParams = new ArrayList();

	public SchoolWebTool(String _loginPage, String _loginFinishPage,String _getCoursePage, String _getCourseFinishPage,String _getClassTablePage,
				String _charset,Context _context,OnHttpImageLoadListener _imageListener,OnHttpUrlFinishListener _urlListener) {
		loginPage = _loginPage;
		loginFinishPage = _loginFinishPage;
		coursePage = _getCoursePage;
		courseFinishPage = _getCourseFinishPage;
		classTablePage = _getClassTablePage;
		charset = _charset;
		context = _context;
		imageListener = _imageListener;
		urlListener = _urlListener;
		// init clears cookies before building the view, so the login page always starts loading
		// during construction.
		init();
	}

	// Escapes a value for use inside a single-quoted JavaScript string
	private static String escapeJs(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are doubled before quotes are escaped; the reverse order would double each
		// backslash added for a quote. O'Brien becomes O\'Brien, and a null value is concatenated
		// as the text null.
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}

	/**
	 * Only the value is escaped; the id is inserted as given and must not contain a single quote.
	 */
	private String fillById(String id, String value) {
		return "javascript:document.getElementById('" + id + "').value='" + escapeJs(value) + "'";
	}

	private void init() {
		resetCookies();
		setupWebView();
	}

	private String fillByName(String name, String value) {
		return "javascript:document.getElementsByName('" + name + "')[0].value='" + escapeJs(value) + "'";
	}

	private void setupWebView() {

		Log.i("School----", "webview init");
		webView = new WebView(context);

		webView.requestFocus();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSavePassword(false);
		webView.getSettings().setSaveFormData(false);

		webView.addJavascriptInterface(jsOperate, "block");
		PageLoadClient client = new PageLoadClient(this);
		webView.setWebViewClient(client);

		if (cookies == null) {
			loadLoginPage();
		}
	}

	private void resetCookies() {
		cookies = null;
	}
	
    final void loadLoginPage() {
		webView.loadUrl(loginPage);
		// status holds the current phase as a string: "get cookies" here, "start login" in
		// startLogin.
		status = "get cookies";
    }

	public static byte[] readInstream(InputStream inStream) {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();

		byte[] buffer = new byte[1024];
		int len = -1;
		try {
			// Copies in 1024-byte chunks until read returns -1; any throwable is rethrown
			// unchecked.
			while ((len = inStream.read(buffer)) != -1) {
				outStream.write(buffer, 0, len);
			}
			outStream.close();
			inStream.close();
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}

		return outStream.toByteArray();
	}

	public void freshImage() {
    	new Thread(new ImageFetcher(this)).start();
	}

	public String getCookies() {
		return cookies;
	}

	public void loadTempUrl(String url) {
		tempUrl = url;
		tempUrlId = "tempUrlId";
		webView.loadUrl(url);
	}

	public void setGetClassTableParams(int mode, ArrayList arr) {
		classTableMode = mode;
		// The mode is always stored, but the list is replaced only for mode 1.
		if (classTableMode == 1) {
			classTableParams = arr;
		}
	}

	public void setGetCourseFinishPage(String p) {
		courseFinishPage = p;
	}

	public void setGetCoursePage(String p) {
		coursePage = p;
	}

	public void setIsLoginJsInner(Boolean v) {
		isLoginJsInner = v;
	}

	public void setLoginFinishPage(String p) {
		loginFinishPage = p;
	}

	public void setLoginPage(String p) {
		loginPage = p;
	}

	public void setLoginParams(String usernameValue, String usernameId,int usernameFindMode, String passwordValue, String passwordId,int passwordFindMode, String verifyValue, String verifyId,int verifyFindMode, int loginMode, String idToClick) {
		loginScripts.clear();
		if (usernameFindMode == 0) {
			loginScripts.add(fillById(usernameId, usernameValue));
		} else {
			loginScripts.add(fillByName(usernameId, usernameValue));
		}
		if (passwordFindMode == 0) {
			loginScripts.add(fillById(passwordId, passwordValue));
		} else {
			loginScripts.add(fillByName(passwordId, passwordValue));
		}
		// The verification field is filled only when a value is given, so the list holds two to
		// four scripts.
		if (verifyValue != null) {
			if (verifyFindMode == 0) {
				loginScripts.add(fillById(verifyId, verifyValue));
			} else {
				loginScripts.add(fillByName(verifyId, verifyValue));
			}
		}
		// Mode 0 submits the form with id idToClick, mode 1 clicks that id, and mode 2 clicks the
		// first element with that name; any other mode adds no submit step.
		if (loginMode == 0) {
			loginScripts.add("javascript:document.getElementById('"+ idToClick + "').submit()");
		} else if (loginMode == 1) {
			loginScripts.add("javascript:document.getElementById('"+ idToClick + "').click()");
		} else if (loginMode == 2) {
			loginScripts.add("javascript:document.getElementsByName('"+ idToClick + "')[0].click()");
		}
	}

	public void setLoginParams(String usernameValue, String usernameId, String passwordValue, String passwordId, String verifyValue, String verifyId, int loginMode, String idToClick) {
		setLoginParams(usernameValue, usernameId, 0, passwordValue, passwordId, 0, verifyValue, verifyId, 0, loginMode, idToClick);
	}

	public void startGetClassTable() {
		new Thread(new ClassTableFetcher(this)).start();
	}

	public void startLogin() {
		Log.i("School--", "start login");
		status = "start login";

		// Scripts are issued in list order, with the submit or click step last.
		for (Iterator iter = loginScripts.iterator(); iter.hasNext();) {
			String script = (String) iter.next();
			webView.loadUrl(script);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is erased, so the original throwable propagates unchanged; the return type lets
		// callers write throw sneakyThrow(e).
		throw (T) thrown;
	}

	static class JsLocalOperate {
		public String pageType;
		final SchoolWebTool tool;

		JsLocalOperate(SchoolWebTool tool) {
			this.tool = tool;
			pageType = "";
		}

		/**
		 * pageType "temp" forwards the page with code "temp", and "login config" forwards it with
		 * "finish login"; any other pageType only logs it.
		 */
		public void didGetHtml(String result) {
			Log.i("School--", result);
			if (pageType.equals("temp")) {
				tool.urlListener.onHttpUrlFinish("temp", result);
			} else if (pageType.equals("login config")) {
				tool.urlListener.onHttpUrlFinish("finish login", result);
			}
		}
	}
}
