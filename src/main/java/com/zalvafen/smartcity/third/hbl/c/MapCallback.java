/*
 * Callback that receives a loaded HashMap of data plus the request type it answers.
 */
package com.zalvafen.smartcity.third.hbl.c;

import java.util.HashMap;

public interface MapCallback {
    /**
     * @param items 加载的数据
     */
    void onResult(HashMap items, int requestType);
}
