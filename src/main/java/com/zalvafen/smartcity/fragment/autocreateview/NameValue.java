package com.zalvafen.smartcity.fragment.autocreateview;

/**
 * Name/value string pair tied to its TemplateWebViewFragment.
 */
class NameValue {
	public String name;
	public String value;
	
	final TemplateWebViewFragment fragment;
	
	public NameValue(final TemplateWebViewFragment this$0, String name, String value) {
		fragment = this$0;
		
		this.name = name;
		this.value = value;
	}
}
