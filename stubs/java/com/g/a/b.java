// Stand-in for com.g.a.b, an outside SDK's static search settings (keyword, city code, page size,
// radius, server URL) that TransConfigApplier sets; nothing in the app reads them back.
package com.g.a;

public class b {
	public static String g;
	public static int h;
	public static int k;
	public static int l;
	public static String n;
}
