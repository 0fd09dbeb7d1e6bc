/*
 * Serializable menu entry with a title, URL, subtitle, icon, and enabled and checked flags. The
 * fields are public and also have accessors. checked has only a getter, so it changes only through
 * direct field access, and both flags default to false.
 */
package com.zalvafen.smartcity.bean.rightmenu;

import java.io.Serializable;

/**
 * 底层菜单选项
 */
public class MenuEntry implements Serializable{
	/**
	 * 菜单标题
	 */
	public String title;
	/**
	 * 点击后响应的URL
	 */
	public String url;

	/**
	 * 短响应描述
	 */
	public String subtitle;
	/**
	 * 是否启用状态
	 */
	public boolean enabled;
	/**
	 * 是否选中状态
	 */
	public boolean checked;
	/**
	 * 右侧列表项图标
	 */
	public String icon;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}


	public boolean isEnabled() {
		return enabled;
	}

	public boolean isChecked() {
		return checked;
	}

}
