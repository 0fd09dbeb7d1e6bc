/*
 * Holds one menu item built from string fields, with two constructors for different inputs. Both
 * parse id with Integer.parseInt, so a non-numeric or null id throws NumberFormatException out of
 * the constructor.
 */
package com.zalvafen.smartcity.bean.index;

public class MenuDetail {
	public MenuDetail(String id, String name, String code, String region,
			String type, String image, String link) {
		this.id = Integer.parseInt(id);
		this.name = name;
		this.code = code;
		this.region = region;
		this.type = type;
		this.image = image;
		this.link = link;
	}

	/**
	 * Also parses sort, and stores later arguments under other field names: label goes to note,
	 * icon to extra, remark to category, iconRemark to label and families to remark.
	 */
	public MenuDetail(String id, String name, String code, String region,
			String type, String sort, String label, String icon, String remark,
			String iconRemark, String families) {
		this.id = Integer.parseInt(id);
		this.sort = Integer.parseInt(sort);
		this.name = name;
		this.code = code;
		this.region = region;
		this.type = type;
		// Concatenating with "" turns a null label into the text "null".
		this.note = label + "";
		this.extra = icon;
		this.category = nonEmptyOrBlank(remark);
		this.label = iconRemark;
		this.remark = families;
	}

	/**
	 * Maps null and "0" to an empty string and returns any other value unchanged.
	 */
	private String nonEmptyOrBlank(String remark) {
		return remark == "" || remark == null || remark.equals("0") ? "" : ""
				+ remark;
	}

	public int id;
	public String image;
	public String link;
	public String name;
	public String code;
	public String region;
	public String type;

	public String label;
	public int sort;
	public String note;
	public String extra;
	public String category;
	public String remark;
}
