package com.zalvafen.smartcity.third.hbl.c;

import java.util.List;

public interface RefreshCallback {

    /**
     * @param items 加载的子条目
     */
    void onResult(List items, int totalCount);

    /**
     * @param errorCode
     * @param msgId
     */
    void onResult(int errorCode, int msgId);
}
