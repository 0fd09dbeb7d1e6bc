/*
 * Splits the query part of a URL into a map from names to values, with no decoding.
 */
package com.zalvafen.smartcity.utils;

import java.util.HashMap;
import java.util.Map;

public class UrlParamParser {
	public static Map parseUrlParams(String url) {

		Map params = new HashMap();

		String queryString = extractQuery(url);

		if (queryString != null) {

			// Example: "a?x=1&y&=2" gives x→"1", y→"" and ""→"2"; a later duplicate overwrites an
			// earlier one, text after a second = is dropped, and empty pieces from && are skipped.
			String[] properties = queryString.split("[&]");

			for (String property : properties) {

				String[] values = property.split("[=]");

				if (values.length > 1) {

					params.put(values[0], values[1]);

				} else if (!"".equals(values[0])) {

					params.put(values[0], "");
				}
			}
		}

		return params;
	}

	private static String extractQuery(String urlRef) {

		String url = urlRef.trim();

		String queryStr = null;

		// Only the text between the first and second ? counts as the query; a URL of length 0 or
		// 1, or one with no ? or a trailing ?, gives null, so the map comes back empty.
		String[] tmpStr = url.split("[?]");

		if (url.length() > 1) {

			if (tmpStr.length > 1 && tmpStr[1] != null) {

				queryStr = tmpStr[1];
			}
		}
		return queryStr;
	}
}
