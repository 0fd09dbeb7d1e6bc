/*
 * Holds one school entry as SchoolConfig fills it from the asset XML: numeric id, name, path and a
 * code flag; isCode stays null until set.
 */
package com.zaldetec.school.tool;

public class School {

	private int id;
	private String name;
	private String path;
	private Boolean isCode;

	public School() {

	}

	public int getId() {
		return this.id;
	}

	public Boolean getIsCode() {
		return this.isCode;
	}

	public String getName() {
		return this.name;
	}

	public String getPath() {
		return this.path;
	}

	public void setId(int count) {
		this.id = count;
	}

	public void setIsCode(Boolean code) {
		this.isCode = code;
	}

	public void setName(String rname) {
		this.name = rname;
	}

	public void setPath(String rpath) {
		this.path = rpath;
	}
}
