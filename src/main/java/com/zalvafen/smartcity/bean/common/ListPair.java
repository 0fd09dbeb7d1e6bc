/*
 * Bundles two raw lists so that one call can return both. The constructor keeps the given
 * references, and each getter returns them unchanged, without copying.
 */
package com.zalvafen.smartcity.bean.common;

import java.util.List;

/**
 * Holds two lists.
 */
@SuppressWarnings("unchecked")
public class ListPair {

	@SuppressWarnings("rawtypes")
	private List first;
	@SuppressWarnings("rawtypes")
	private List second;

	public ListPair(List first,List second) {
		this.first = first;
		this.second = second;
	}


	@SuppressWarnings("rawtypes")
	public List getFirst() {
		return first;
	}
	@SuppressWarnings("rawtypes")
	public List getSecond() {
		return second;
	}

	
}
