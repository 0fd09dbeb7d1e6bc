/*
 * Callback through which SelectableImageAdapter reports its selection count after every change.
 */
package com.zalvafen.smartcity.college.weibo.adapter;

public interface SelectCountListener {
	
	void onSelectCountChanged(int count);
}
