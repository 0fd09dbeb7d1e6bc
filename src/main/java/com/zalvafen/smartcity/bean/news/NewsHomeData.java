/*
 * Groups a WeiboInfo channel with a news list and a topic list, each set and read through plain
 * accessors. Both lists stay null until their setters run.
 */
package com.zalvafen.smartcity.bean.news;

import com.zalvafen.smartcity.bean.global.WeiboInfo;

import java.util.List;

public class NewsHomeData {
    WeiboInfo channel;
    List newsList = null;
    List topicList = null;
    public WeiboInfo getChannel() {
        return channel;
    }

    public void setChannel(WeiboInfo channel) {
        this.channel = channel;
    }

    public void setNewsList(List news) {
        this.newsList = news;
    }

    public List getNewsList() {
        return newsList;
    }

    public void setTopicList(List topic) {
        this.topicList = topic;
    }

    public List getTopicList() {
        return topicList;
    }
}
