/*
 * Serializable description of a menu: name, type, icon, remark, URL, content and an item list.
 * Parent id, status, time and address have setters but no getters, so this class only stores them.
 * They are non-transient, so they still take part in Java serialization.
 */
package com.zalvafen.smartcity.bean.rightmenu;

import java.io.Serializable;
import java.util.ArrayList;

public class MenuDetail implements Serializable{

	private String name;
	private String type;
	private String icon;
	private String remark;
	private String url;
	private String content;
	private String parentId;
	private String status;
	private String time;
	private String address;
	/**
	 * Raw ArrayList whose element type is not fixed here. getItems returns the same list object
	 * that was set, so changes made through either reference are shared.
	 */
	private ArrayList items;

	public String getName() {
		return name;
	}

	public void setAddress(String address) {
		this.address = address;
	}
	
	public void setItems(ArrayList items) {
		this.items = items;
	}

	public String getUrl() {
		return url;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getIcon() {
		return icon;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getContent() {
		return content;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getRemark() {
		return remark;
	}

	public void setType(String type) {
		this.type = type;
	}

	public ArrayList getItems() {
		return items;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
