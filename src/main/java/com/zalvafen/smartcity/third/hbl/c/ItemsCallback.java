/*
 * Callback with two onResult overloads: one delivers a plain List, the other a SearchResult, and
 * both carry the request type.
 */
package com.zalvafen.smartcity.third.hbl.c;

import com.zalvafen.smartcity.third.hbl.domain.SearchResult;

import java.util.List;

public interface ItemsCallback {
    /**
     * @param items 加载的子条目
     */
    void onResult(List items, int requestType);


    void onResult(SearchResult items, int requestType);
}
