package com.zalvafen.smartcity.third.community.bean;

/**
 * 社区首页推荐的一个商户。
 */
public class MerchantRecommend {
	public String id;
	public String imageUrl;
	public String logoUrl;
	public String name;

	public MerchantRecommend(String id, String imageUrl, String logoUrl, String name) {
		this.id = id;
		this.imageUrl = imageUrl;
		this.logoUrl = logoUrl;
		this.name = name;
	}
}
