/*
 * Mutable key and value string pair that also keeps the fragment passed at construction.
 */
package com.zalvafen.smartcity.fragment.autocreateview;

class KeyValue {
	public String key;
	public String value;
	
	final TemplateWebViewFragment fragment;
	
	public KeyValue(final TemplateWebViewFragment fragment, String key, String value) {
		this.fragment = fragment;
		this.key = key;
		this.value = value;
	}
}
