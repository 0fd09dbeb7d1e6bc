/*
 * Callback that delivers a Readerinfo result along with the request type that produced it.
 */
package com.zalvafen.smartcity.third.hbl.c;

import com.zalvafen.smartcity.third.hbl.domain.Readerinfo;

public interface ReaderInfoCallback {
    /**
     * @param info 读者信息
     */
    void onResult(Readerinfo info, int requestType);
}
