/*
 * Follows the ListPair pattern for three lists. Raw, untyped references are stored by the
 * constructor and handed back as is, so callers cast the elements themselves and see any later
 * changes to the lists.
 */
package com.zalvafen.smartcity.bean.common;

import java.util.List;

/**
 * Holds three lists.
 */
@SuppressWarnings("unchecked")
public class ListTriple {

	@SuppressWarnings("rawtypes")
	private List first;
	@SuppressWarnings("rawtypes")
	private List second;
	@SuppressWarnings("rawtypes")
	private List third;
	
	@SuppressWarnings("rawtypes")
	public ListTriple(List first,List second,List third) {
		this.first = first;
		this.second = second;
		this.third = third;
	}

	@SuppressWarnings("rawtypes")
	public List getFirst() {
		return first;
	}
	@SuppressWarnings("rawtypes")
	public List getSecond() {
		return second;
	}
	@SuppressWarnings("rawtypes")
	public List getThird() {
		return third;
	}

	
}
