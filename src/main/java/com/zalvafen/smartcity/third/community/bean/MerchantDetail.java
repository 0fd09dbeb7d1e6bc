package com.zalvafen.smartcity.third.community.bean;

/**
 * 商户详情。location为"纬度,经度"；电话放在phone中，详情页的拨号按钮从这里读。
 */
public class MerchantDetail {
	public String location;
	public String phone;
	public String address;
	public String intro;
	public String name;
	public String business;
	public String photoUrl;
	public String bannerUrl;

	public MerchantDetail(String location, String phone, String address, String shortName, String intro,
			String name, String business, String logo, String image, String createdAt) {
		this.location = location;
		this.phone = phone;
		this.address = address;
		this.intro = intro;
		this.name = name;
		this.business = business;
		this.photoUrl = logo;
		this.bannerUrl = image;
	}
}
