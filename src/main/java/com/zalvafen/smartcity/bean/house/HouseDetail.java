package com.zalvafen.smartcity.bean.house;

import java.util.List;

/**
 * 楼盘详细（HouseApi.getHouseDetail）。broker为开发商，tel为售楼电话，location为地址，
 * latitude、longitude为服务器的x、y。图片为Map列表（typeid、path、descripe）。
 */
public class HouseDetail {

	public String name;
	public String price;
	public String location;
	public String broker;
	public String tel;
	public String buildingArea;
	public String latitude;
	public String longitude;
	private List images;

	public HouseDetail(long hid, String name, String status, String price, int priceUnit, String address,
			String openDate, String deliverDate, String homeCount, String developerName,
			String area, String sellingLicense, String property, String buildType, String cleaningFee,
			String buildingArea, String floorSpace, String plotRatio, String greenRatio, String carport,
			String decoration, String traffic, String saleTel, String introduction, String x, String y) {
		this.name = name;
		this.price = price;
		this.location = address;
		this.broker = developerName;
		this.tel = saleTel;
		this.buildingArea = buildingArea;
		this.latitude = x;
		this.longitude = y;
	}

	public void setImageList(List images) {
		this.images = images;
	}

	public List getImages() {
		return images;
	}
}
