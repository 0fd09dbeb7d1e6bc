package com.zalvafen.smartcity.ui;

/**
 * SharePanelView 向宿主报告分享结果（天翼云上传等在面板内完成的分享）。
 */
public interface ShareResultListener {
	void onShareResult(int platId, boolean finish);
}
