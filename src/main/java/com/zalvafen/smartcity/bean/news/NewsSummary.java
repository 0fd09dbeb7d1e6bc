/*
 * Carries one news entry's id, category id, view count, title, author and image URL in public
 * fields. A single constructor fills them, with no checks on any argument.
 */
package com.zalvafen.smartcity.bean.news;

public class NewsSummary {
    public int newsId;
    public int categoryId;
    public int viewCount;
    public String title;
    public String author;
    public String imageUrl;
    
    public NewsSummary(int newsId, int categoryId, int viewCount, String title, String author, String imageUrl) {
        this.newsId = newsId;
        this.categoryId = categoryId;
        this.viewCount = viewCount;
        this.title = title;
        this.author = author;
        this.imageUrl = imageUrl;
    }
}
