package com.zalvafen.smartcity.bean.news;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicChannelData {
    public int channelId;
    public int sortOrder;
    public String channelName;

    private List topics;

    public List getTopics() {
        return this.topics;
    }

    /**
     * Keeps the caller's list reference, not a copy.
     */
    public void setValues(int channelId, int sortOrder, String channelName, List topics) {
        this.channelId = channelId;
        this.sortOrder = sortOrder;
        this.channelName = channelName;
        this.topics = topics;
    }

    public void setTopics(List topics) {
        this.topics = topics;
    }

    /**
     * Null topics give null, and an empty list gives an empty result. Every element must be a
     * TopicItem, or the cast throws ClassCastException. Readers must use these exact key
     * spellings.
     */
    public List toMapList() {
        List map_arr = null;
        Map temp_map;
        TopicItem item;

        if (this.topics != null) {
            map_arr = new ArrayList();

            for (int i = 0; i < this.topics.size(); i++) {
                item = (TopicItem) this.topics.get(i);
                temp_map = new HashMap();
                temp_map.put("TopicTitle", item.title);
                temp_map.put("TopicId", item.topicId);
                temp_map.put("TopicThumb", item.thumb);

                map_arr.add(temp_map);
            }
        }

        return map_arr;
    }
}
