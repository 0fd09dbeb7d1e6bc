package com.zalvafen.smartcity.utils;

/**
 * Mutable pair with public fields; equality is Object identity.
 */
public class KeyValuePair {
	public String key;
	public String value;
	
	public KeyValuePair(String key,String value){
		this.key=key;
		this.value=value;
	}
}
