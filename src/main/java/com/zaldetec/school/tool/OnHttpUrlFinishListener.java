/*
 * Callback for finished page loads; HttpTools passes "OK" or "Fail", and SchoolWebTool passes
 * codes equal to TEMP and LOGIN_FINISHED.
 */
package com.zaldetec.school.tool;

public interface OnHttpUrlFinishListener {
	public static final String LOGIN_FINISHED = "finish login";
	public static final String LOGIN_FAILED = "failed login";
	public static final String CLASSTABLE_FINISHI_DOWNLOAD = "finish get classtable";
	public static final String CLASSTABLE_FAILED_DOWNLOAD = "failed get classtable";
	public static final String ERROR = "ERROR";
	public static final String TEMP = "temp";
	
	public void onHttpUrlFinish(String code,String html);
}
