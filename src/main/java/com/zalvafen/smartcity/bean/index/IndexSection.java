/*
 * Holds the lists and titles that make up one index screen. Each setter stores the list reference
 * it is given and, for most, a title. Lists stay null until set. Getters hand back those same list
 * objects, so a change made through one getter is seen by every holder of this section. The field
 * each setter fills is noted at the setter.
 */
package com.zalvafen.smartcity.bean.index;

import java.util.List;

public class IndexSection {
	private MenuDetail featured;

	private List banners;
	private List services;
	private List quickLinks;
	private List hotItems;
	private List headerItems;
	private List footerItems;
	private List promotions;
	private List notices;
	private List tabs;

	private List leftMenus;
	private List rightMenus;
	private List middleMenus;
	private List bottomMenus;
	private List topMenus;

	/**
	 * headerText and footerText start as empty strings, but setNewsList overwrites both, null
	 * included.
	 */
	private String headerText = "";
	public String topTitle;
	public String leftTitle;
	public String rightTitle;
	public String middleTitle;
	public String bottomTitle;
	public String bannersTitle;
	public String quickLinksTitle;
	public String hotTitle;
	public String servicesTitle;
	public String promotionsTitle;
	public String tabsTitle;
	public String weatherTitle;
	public String travelTitle;
	public String lifeTitle;
	public String schoolTitle;
	public String newsTitle;
	public String ticketTitle;
	public String shopTitle;
	public String serviceTitle;
	public String noticesTitle;
	public String subTitle;
	private String footerText = "";

	public List getHeaderItems() {
		return headerItems;
	}

	public void setHeaderItems(List headerItems) {
		this.headerItems = headerItems;
	}

	/**
	 * Fills leftMenus, which getLeftMenus reads back.
	 */
	public void setMenuList(List leftMenus, String leftTitle) {
		this.leftMenus = leftMenus;
		this.leftTitle = leftTitle;
	}

	/**
	 * Fills banners and its title, plus headerText and footerText, which getHeaderText and getUrl
	 * return.
	 */
	public void setNewsList(List banners, String bannersTitle,
			String headerText, String footerText) {
		this.banners = banners;
		this.bannersTitle = bannersTitle;
		this.headerText = headerText;
		this.footerText = footerText;
	}

	public List getLeftMenus() {
		return this.leftMenus;
	}

	/**
	 * Stores the list that getFooterItems returns.
	 */
	public void setBackgroundList(List footerItems) {
		this.footerItems = footerItems;
	}

	/**
	 * Fills rightMenus, which getRightMenus reads back.
	 */
	public void setFirstButtonList(List rightMenus, String rightTitle) {
		this.rightMenus = rightMenus;
		this.rightTitle = rightTitle;
	}

	public List getRightMenus() {
		return this.rightMenus;
	}

	public void setTopicList(List middleMenus, String middleTitle) {
		this.middleMenus = middleMenus;
		this.middleTitle = middleTitle;
	}

	public List getMiddleMenus() {
		return this.middleMenus;
	}

	/**
	 * Fills topMenus, which getTopMenus reads back.
	 */
	public void setSecondButtonList(List topMenus, String topTitle) {
		this.topMenus = topMenus;
		this.topTitle = topTitle;
	}

	public List getTopMenus() {
		return this.topMenus;
	}

	/**
	 * Fills bottomMenus, which getBottomMenus reads back.
	 */
	public void setThirdButtonList(List bottomMenus, String bottomTitle) {
		this.bottomMenus = bottomMenus;
		this.bottomTitle = bottomTitle;
	}

	public List getBottomMenus() {
		return this.bottomMenus;
	}

	/**
	 * Fills quickLinks, which getQuickLinks reads back.
	 */
	public void setTicketList(List quickLinks, String quickLinksTitle) {
		this.quickLinks = quickLinks;
		this.quickLinksTitle = quickLinksTitle;
	}

	public List getBanners() {
		return this.banners;
	}

	/**
	 * Fills hotItems, which getHotItems reads back.
	 */
	public void setHotelList(List hotItems, String hotTitle) {
		this.hotItems = hotItems;
		this.hotTitle = hotTitle;
	}

	public String getHeaderText() {
		return this.headerText;
	}

	/**
	 * Fills services, which getServices reads back.
	 */
	public void setInfoList(List services, String servicesTitle) {
		this.services = services;
		this.servicesTitle = servicesTitle;
	}

	/**
	 * Returns footerText as set by setNewsList; it is empty until then.
	 */
	public String getUrl() {
		return this.footerText;
	}

	/**
	 * Fills notices, which getNotices reads back.
	 */
	public void setWeatherList(List notices, String noticesTitle) {
		this.notices = notices;
		this.noticesTitle = noticesTitle;
	}

	public List getQuickLinks() {
		return this.quickLinks;
	}

	/**
	 * Fills promotions, which getPromotions reads back.
	 */
	public void setVideoList(List promotions, String promotionsTitle) {
		this.promotions = promotions;
		this.promotionsTitle = promotionsTitle;
	}

	public List getHotItems() {
		return this.hotItems;
	}

	/**
	 * Fills tabs, which getTabs reads back.
	 */
	public void setGiftList(List tabs, String tabsTitle) {
		this.tabsTitle = tabsTitle;
		this.tabs = tabs;
	}

	public List getServices() {
		return this.services;
	}

	public List getNotices() {
		return this.notices;
	}

	public List getPromotions() {
		return this.promotions;
	}

	/**
	 * Null until setFeatured is called.
	 */
	public MenuDetail getFeatured() {
		return this.featured;
	}

	public void setFeatured(MenuDetail featured) {
		this.featured = featured;
	}

	public List getFooterItems() {
		return this.footerItems;
	}

	public List getTabs() {
		return this.tabs;
	}
}
