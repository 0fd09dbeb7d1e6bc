package com.zalvafen.smartcity.fragment.autocreateview;

/**
 * Mutable key/value string pair tied to its TemplateWebViewFragment.
 */
class KeyValue {
	public String key;
	public String value;
	
	final TemplateWebViewFragment fragment;
	
	public KeyValue(final TemplateWebViewFragment this$0, String key, String value) {
		fragment = this$0;
		this.key = key;
		this.value = value;
	}
}
