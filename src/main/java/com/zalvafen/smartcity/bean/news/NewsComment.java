package com.zalvafen.smartcity.bean.news;

import java.util.List;

/**
 * 一条新闻评论。commentType 1 为评论；commentId 为列表中的编号(分页和顶用，本地刚发表的为 -1)，id 为评论本身的编号
 * (回复和收藏用)；subItems 为所回复的评论链。title、newsId、typeCid 是评论所属的文章(我的评论列表用)。
 */
public class NewsComment {
    private int commentType;
    private int commentId;
    private int userId;
    private int id;
    private String userName;
    private String imageUrl;
    private String location;
    private String date;
    private String content;
    private int topCount;
    private List<NewsSubItem> subItems;

    public String title;
    public int newsId;
    public String typeCid;

    public NewsComment(int commentType, int commentId, int userId, int id, String userName, String imageUrl,
            String location, String date, String content, int topCount, List<NewsSubItem> subItems) {
        this.commentType = commentType;
        this.commentId = commentId;
        this.userId = userId;
        this.id = id;
        this.userName = userName;
        this.imageUrl = imageUrl;
        this.location = location;
        this.date = date;
        this.content = content;
        this.topCount = topCount;
        this.subItems = subItems;
    }

    public int getCommentType() {
        return commentType;
    }

    public int getCommentId() {
        return commentId;
    }

    public int getId() {
        return id;
    }

    /** 回复和收藏所指的评论编号 */
    public int getCount() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /** 评论者头像 */
    public String getImageUrl() {
        return imageUrl;
    }

    /** 评论者所在地 */
    public String getCategory() {
        return location;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }

    public String getText() {
        return content;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public List<NewsSubItem> getSubItems() {
        return subItems;
    }
}
