/*
 * Callback for paged loads, receiving either a list with the total count or an integer code with
 * the total count.
 */
package com.zalvafen.smartcity.third.hbl.c;

import java.util.List;

public interface PagedListCallback {

    /**
     * @param items 加载的子条目
     */
    void onResult(List items, int totalCount);

    void onResult(int code, int totalCount);
}
