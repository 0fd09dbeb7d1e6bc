package com.zalvafen.smartcity.bean.news;

/**
 * 评论引用链(盖楼)中的一层：被回复的评论，index 为楼层号。
 */
public class NewsSubItem {
    private int id;
    private int userId;
    private String userName;
    private String content;
    private int index;
    private String date;

    public NewsSubItem(int id, int userId, String userName, String content, int index, String date) {
        this.id = id;
        this.userId = userId;
        this.userName = userName;
        this.content = content;
        this.index = index;
        this.date = date;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    /** 楼层中显示的用户名 */
    public String getTitle() {
        return userName;
    }

    /** 楼层中方括号内显示的时间 */
    public String getCategory() {
        return date;
    }

    /** 楼层号 */
    public int getCount() {
        return index;
    }
}
