/*
 * Plain holder for one complaint entry: id, title, contact phone number, address and description,
 * as filled by CategoryStore.parseComplaints.
 */
package com.zalvafen.smartcity.bean.model;

public class ComplaintItem {
	public String id;
	public String title;
	public String phoneNumber;
	public String address;
	public String description;
	
	public ComplaintItem(String _id, String _title, String _phoneNumber, String _address, String _description)
	{
		id = _id;
		title = _title;
		phoneNumber = _phoneNumber;
		address = _address;
		description = _description;
	}
}
