/*
 * Holds one service site's data: star rating, name, picture URL string, traffic code, district
 * name and coordinates. All fields are set once by the constructor and read only through getters.
 */
package com.zalvafen.smartcity.third.carinspection.map;

/**
 * 服务站类
 * 作用：存储服务站数据
 */
public class ServiceSite {
	
	private float star;//星级
	private String name="";//服务站名
	private String pictureUrl="";//图片路径
	/**
	 * CarListAdapter reads this traffic code: values 0 to 3 select a badge label, and any other
	 * value leaves the badge as inflated.
	 */
	private int flowState=-1;//流量状态
	/**
	 * Holds the district name produced by toDistrictName rather than the full address, and
	 * SpinnerSelectListener compares it with the selected spinner label.
	 */
	private String address="";//地址（区）
	private double latitude;//纬度
	private double longitude;//经度
	
	public ServiceSite(float star,String name,int flowState,double latitude,double longitude,String pictureUrl,String address){
		this.star=star;
		this.name=name;
		this.flowState=flowState;
		this.latitude=latitude;
		this.longitude=longitude;
		this.pictureUrl=pictureUrl;
		this.address=address;
	}
	
	public String getAddress() {
		return address;
	}
	public float getStar() {
		return star;
	}
	public String getName() {
		return name;
	}
	public int getFlowState() {
		return flowState;
	}
	public double getLatitude() {
		return latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public String getPictureUrl() {
		return pictureUrl;
	}

}
