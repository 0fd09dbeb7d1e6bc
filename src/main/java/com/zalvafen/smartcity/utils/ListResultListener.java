package com.zalvafen.smartcity.utils;

import java.util.List;

/**
 * Result of a background list load (RoadListLoader): the list, or a failure.
 */
public interface ListResultListener {
	void onLoadComplete(List result);

	void onLoadFailed();
}
