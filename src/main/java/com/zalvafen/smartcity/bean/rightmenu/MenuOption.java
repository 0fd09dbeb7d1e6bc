/*
 * Serializable option made of a code, label, icon, color and hint, all strings with a getter and
 * setter each and no validation. Every field starts null, so reading a value before setting it
 * gives null.
 */
package com.zalvafen.smartcity.bean.rightmenu;

import java.io.Serializable;

public class MenuOption implements Serializable{
	private String code;
	private String label;
	private String icon;
	private String color;
	private String hint;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}


}
