/*
 * Callback for paged loads, receiving either a list or an integer code, each with the request
 * type.
 */
package com.zalvafen.smartcity.third.hbl.c;

import java.util.List;

public interface PagedLoadCallback {

    /**
     * @param items 加载的子条目
     */
    void onResult(List items, int requestType);


    void onResult(int code, int requestType);
}
