/*
 * Serializable pair of a string key and a string value, each null until its setter is called.
 */
package com.zalvafen.smartcity.bean.rightmenu;

import java.io.Serializable;

public class KeyValuePair implements Serializable{
	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
