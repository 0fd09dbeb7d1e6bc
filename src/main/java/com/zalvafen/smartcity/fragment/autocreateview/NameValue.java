/*
 * Mutable name and value string pair that keeps the fragment passed at construction.
 */
package com.zalvafen.smartcity.fragment.autocreateview;

class NameValue {
	public String name;
	public String value;
	
	final TemplateWebViewFragment fragment;
	
	public NameValue(final TemplateWebViewFragment fragment, String name, String value) {
		this.fragment = fragment;
		
		this.name = name;
		this.value = value;
	}
}
