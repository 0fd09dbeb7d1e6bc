package com.zaldetec.school.tool;

import android.util.Log;

class SchoolWebTool$JsLocalOperate {
	public String pageType;
	final SchoolWebTool tool;

	SchoolWebTool$JsLocalOperate(SchoolWebTool tool) {
		this.tool = tool;
		pageType = "";
	}

	public void didGetHtml(String result) {
		Log.i("School--", result);
		if (pageType.equals("temp")) {
			tool.urlListener.onHttpUrlFinish("temp", result);
		} else if (pageType.equals("login config")) {
			tool.urlListener.onHttpUrlFinish("finish login", result);
		}
	}
}
