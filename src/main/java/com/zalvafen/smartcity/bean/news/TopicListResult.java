package com.zalvafen.smartcity.bean.news;

import java.util.List;

/**
 * 专题列表结果：TopicChannelData 的状态(channelId)与条数(sortOrder)以 status、count 的名字给出。
 */
public class TopicListResult extends TopicChannelData {
    public int status;
    public int count;

    public TopicListResult(TopicChannelData data) {
        setValues(data.channelId, data.sortOrder, data.channelName, data.getTopics());
        status = data.channelId;
        count = data.sortOrder;
    }

    public List<TopicItem> getItems() {
        return getTopics();
    }
}
