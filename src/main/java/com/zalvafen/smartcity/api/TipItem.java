/*
 * Plain holder for one tip entry parsed by HomeTipsApi.getTipList: six strings taken from
 * target_type, channel_id, cat_id, target_id, target_url and target_title, each set through its
 * setter.
 */
package com.zalvafen.smartcity.api;

public class TipItem {

    public TipItem(HomeTipsApi tipsApi)
    {
        this.owner = tipsApi;
    }

    /**
     * Kept as the raw string from the reply; no parsing or validation happens here.
     */
    String targetType;

    public String getTargetType()
    {
        return targetType;
    }

    public void setTargetType(String targetType)
    {
        this.targetType = targetType;
    }

    String channelId;

    public String getChannelId()
    {
        return channelId;
    }

    public void setChannelId(String channelId)
    {
        this.channelId = channelId;
    }

    String catId;

    public String getCatId()
    {
        return catId;
    }

    public void setCatId(String catId)
    {
        this.catId = catId;
    }

    String targetId;

    public String getTargetId()
    {
        return targetId;
    }

    public void setTargetId(String targetId)
    {
        this.targetId = targetId;
    }

    String targetUrl;

    public String getTargetUrl()
    {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl)
    {
        this.targetUrl = targetUrl;
    }

    String targetTitle;

    public String getTargetTitle()
    {
        return targetTitle;
    }

    public void setTargetTitle(String targetTitle)
    {
        this.targetTitle = targetTitle;
    }

    /**
     * Set once in the constructor to the HomeTipsApi that produced this item.
     */
    final HomeTipsApi owner;
}
