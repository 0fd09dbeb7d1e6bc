/*
 * Background task that loads channel detail for its IndexCategoryFragment and reports the outcome
 * through that fragment's handler. The request uses the fragment's tabType and cityName. A
 * non-null result is posted as what 0 with the map as obj. A null result, or any exception, posts
 * an empty message with what 1.
 */
package com.zalvafen.smartcity.fragment.index;

import android.os.Message;

import com.zalvafen.smartcity.api.ApiClient;

import java.util.List;
import java.util.Map;

class DataFetchRunnable implements Runnable {

    private final IndexCategoryFragment loader;

    DataFetchRunnable(IndexCategoryFragment f) {
        this.loader = f;
    }

    @Override
    public void run() {
        try {
            // 获取栏目
            Map<String, List<Map<String, Object>>> moduleNewsMap = ApiClient.getInstance().getChannelDetail(loader.tabType, loader.cityName, -1000);
            if (moduleNewsMap == null) {
                loader.handler.sendEmptyMessage(1);
                return;
            }

            // 发送获取成功的数据。
            Message message = loader.handler.obtainMessage();
            message.what = 0;
            message.obj = moduleNewsMap;
            loader.handler.sendMessage(message);

        } catch (Exception e) {
            loader.handler.sendEmptyMessage(1);
        }
    }
}
