/*
 * Holds a contact's name, phone, email and address as strings, with a getter and setter for each.
 * The fields are package-visible, so classes in this package can also read them directly, and each
 * one starts null.
 */
package com.zalvafen.smartcity.bean.rightmenu;

public class ContactInfo {
	String name;
	String phone;
	String email;
	String address;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
