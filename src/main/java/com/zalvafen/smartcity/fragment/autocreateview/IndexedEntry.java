/*
 * Mutable holder that pairs an index with a label and detail string and keeps the fragment passed
 * at construction.
 */
package com.zalvafen.smartcity.fragment.autocreateview;

class IndexedEntry {
	public int index;
	public String label;
	public String detail;
	
	final TemplateWebViewFragment fragment;
	public IndexedEntry(final TemplateWebViewFragment fragment, int index, String label,
			String detail) {
		this.fragment = fragment;
		this.index = index;
		this.label = label;
		this.detail = detail;
	}
}
