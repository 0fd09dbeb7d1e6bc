package com.zalvafen.smartcity.bean.news;

/**
 * 专题：id、标题、缩略图。
 */
public class TopicItem {
    public int topicId;
    public String title;
    public String thumb;

    public TopicItem(int topicId, String title, String thumb) {
        this.topicId = topicId;
        this.title = title;
        this.thumb = thumb;
    }
}
