/*
 * Holds one menu entry. Its constructors each fill a different subset of fields and leave the rest
 * at 0 or null.
 */
package com.zalvafen.smartcity.bean.index;

public class MenuEntry {
	public String title;
	public int type;
	public String subtitle;
	public int count;
	public int level;
	public String color;
	public String label;
	public int flag;
	public int minCount;
	public int maxCount;
	public String hint;
	public int order;
	public String icon;
	public int group;
	public String badge;

	/**
	 * Arguments land by position, not by name: the first fills title, the second type, the third
	 * count and the fourth level.
	 */
	public MenuEntry(String label, int flag, int level, int order) {
		this.title = label;
		this.type = flag;
		this.level = order;
		this.count = level;
	}

	public MenuEntry(String title, int type, int minCount, int maxCount,
			String hint) {
		this.title = title;
		this.type = type;
		this.minCount = minCount;
		this.maxCount = maxCount;
		this.hint = hint;
	}

	public MenuEntry(String title, int type, int order, int flag,
			String icon, int group, String color, String label) {
		this.title = title;
		this.type = type;
		this.order = order;
		this.flag = flag;
		this.icon = icon;
		this.group = group;
		this.color = color;
		this.label = label;
	}

	/**
	 * The int argument is stored in type and the colour string in subtitle.
	 */
	public MenuEntry(String title, int image, String color) {
		this.title = title;
		this.type = image;
		this.subtitle = color;
	}

	/**
	 * The first three arguments go to title, type and subtitle, and the last fills badge.
	 */
	public MenuEntry(String leftLabel, int leftImage, String rightLabel,
			String title) {
		this.title = leftLabel;
		this.type = leftImage;
		this.subtitle = rightLabel;
		this.badge = title;
	}
}
