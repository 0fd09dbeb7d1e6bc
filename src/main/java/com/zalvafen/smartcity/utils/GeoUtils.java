/*
 * Computes the great-circle distance in meters with the haversine formula and formats it as a
 * meter or kilometer label.
 */
package com.zalvafen.smartcity.utils;

import java.math.BigDecimal;

public class GeoUtils {
	private static double earthRadius = 6378137;

	public static double distanceMeters(final double from_lat,
			final double from_lng, final double to_lat, final double to_lng) {
		// Any coordinate that is exactly zero yields 0, which formatDistance shows as its unknown
		// label.
		if (from_lat == 0 || from_lng == 0 || to_lat == 0 || to_lng == 0) {
			return 0;
		}

		double radLat1 = (from_lat * Math.PI / 180);
		double radLat2 = (to_lat * Math.PI / 180);
		double x = Math.pow(
				Math.sin((radLat1 - radLat2) / 2), 2)
				+ Math.cos(radLat1)
				* Math.cos(radLat2)
				* Math.pow(
						Math.sin((from_lng - to_lng) * Math.PI / 180 / 2),
						2);
		x = 2 * Math.asin(Math.sqrt(x));
		// Example: points one degree of latitude apart give 0.0174533 rad times 6378137, about
		// 111319.49, which is returned as 111319.
		x = x * earthRadius;
		// Integer division: the result is whole meters
		x = Math.round(x * 10000) / 10000;
		return x;
	}

	public static String formatDistance(final double distance) {
		if (distance == 0) {
			return "未知";
		}

		// Below 1000 the int cast truncates, so 999.7 shows as 999 m; 111319 becomes 111.319,
		// rounded half up to 111.3 km.
		if (distance < 1000) {
			return String.valueOf((int) distance) + "米";
		} else {
			BigDecimal bigDec = new BigDecimal(distance / 1000);
			bigDec = bigDec.setScale(1, BigDecimal.ROUND_HALF_UP);
			return Double.valueOf(bigDec.doubleValue()) + "千米";
		}
	}
}
