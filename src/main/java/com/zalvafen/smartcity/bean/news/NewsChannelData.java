/*
 * Holds one news channel's fields and its list of news items, and flattens that list into
 * string-keyed maps. setValues fills every field at once. toMapList reads newsItems and asks
 * NewsHistory, per item, whether its content id is recorded, so each map also carries a read flag.
 */
package com.zalvafen.smartcity.bean.news;

import com.zalvafen.smartcity.utils.NewsHistory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsChannelData {
    public int channelId;
    public int pageCount;
    public String channelName;
    public int newsCount;
    public String channelDescription;

    /**
     * Raw List that must hold only NewsItem objects, because toMapList casts each element.
     */
    private List newsItems;

    public List getNewsItems() {
        return this.newsItems;
    }

    public void setValues(int channelId, int pageCount, String channelName, int newsCount, String channelDescription,
            List newsItems) {
        this.channelId = channelId;
        this.pageCount = pageCount;
        this.channelName = channelName;
        this.newsCount = newsCount;
        this.channelDescription = channelDescription;
        this.newsItems = newsItems;
    }

    public void setNewsItems(List newsItems) {
        this.newsItems = newsItems;
    }

    /**
     * Returns null when newsItems is null and an empty list when it is empty. Each map copies six
     * NewsItem fields under fixed keys. The news_read value is looked up through NewsHistory on
     * each call and is not stored in this object.
     */
    public List toMapList() {
        List map_arr = null;
        Map temp_map;
        NewsItem item;

        if (this.newsItems != null) {
            map_arr = new ArrayList();

            for (int i = 0; i < this.newsItems.size(); i++) {
                item = (NewsItem) this.newsItems.get(i);
                temp_map = new HashMap();
                temp_map.put("cat_id", item.categoryId);
                temp_map.put("content_id", item.contentId);
                temp_map.put("news_date", item.date);
                temp_map.put("news_title", item.title);
                temp_map.put("news_description", item.description);
                temp_map.put("news_thumb", item.thumbUrl);
                temp_map.put("news_read", NewsHistory.isRecorded(item.contentId));

                map_arr.add(temp_map);
            }
        }

        return map_arr;
    }
}
