/*
 * Holds an integer code and a message from the constructor, plus an item list that is set
 * separately and stays null until setItems is called.
 */
package com.zalvafen.smartcity.bean.trans;

import java.util.List;

public class TransResult {
    public int code;
    public String message;
    private List items;
 
    public TransResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

	public List getItems() {
		return items;
	}

	public void setItems(List items) {
		this.items = items;
	}
}
