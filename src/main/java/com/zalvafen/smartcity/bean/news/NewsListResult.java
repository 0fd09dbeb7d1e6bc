package com.zalvafen.smartcity.bean.news;

import java.util.List;

/**
 * 新闻列表结果：NewsChannelData 的状态(channelId)与条数(pageCount)以 status、count 的名字给出。
 */
public class NewsListResult extends NewsChannelData {
    public int status;
    public int count;

    public NewsListResult(NewsChannelData data) {
        setValues(data.channelId, data.pageCount, data.channelName, data.newsCount,
                data.channelDescription, data.getNewsItems());
        status = data.channelId;
        count = data.pageCount;
    }

    public List<NewsItem> getItems() {
        return getNewsItems();
    }
}
