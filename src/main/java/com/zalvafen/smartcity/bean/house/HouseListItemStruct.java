package com.zalvafen.smartcity.bean.house;

import java.io.Serializable;

/**
 * 楼盘列表中的一项。lat、lon为服务器的x、y（纬度、经度，可为空串），distance为服务器的area字段
 * （离搜索中心的距离，未按位置搜索时为"0"）。
 */
public class HouseListItemStruct implements Serializable {

	public long id;
	public String img;
	public String status;
	public String name;
	public String distance;
	public String price;
	public String address;
	public String lat;
	public String lon;

	public HouseListItemStruct(long id, String img, String status, String name, String distance, String price,
			int priceUnit, String address, String tel, String lat, String lon) {
		this.id = id;
		this.img = img;
		this.status = status;
		this.name = name;
		this.distance = distance;
		this.price = price;
		this.address = address;
		this.lat = lat;
		this.lon = lon;
	}
}
