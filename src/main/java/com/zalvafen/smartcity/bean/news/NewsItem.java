package com.zalvafen.smartcity.bean.news;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewsItem {
    public int contentId;
    public int categoryId;
    public String title;
    public String date;
    public String description;
    public String thumbUrl;

    /**
     * pubDate must be a whole number of seconds as text. Null or non-numeric input makes the
     * constructor throw NumberFormatException.
     */
    public NewsItem(int contentId, int categoryId, String title, String description, String thumbUrl, String pubDate) {
        this.contentId = contentId;
        this.categoryId = categoryId;
        this.title = title;
        this.date = formatDate(pubDate, "MM-dd HH:mm");

        this.description = stripHtml(description);
        this.thumbUrl = thumbUrl;
    }

    /**
     * Tags must be removed before the last pass strips "<" and ">", or they would no longer match.
     * Example: "<p>a &amp; b</p>" becomes "ab", because all whitespace is removed, even between
     * words.
     */
    private String stripHtml(String html) {
        if (html == null || html.trim().equals(""))
            return "";
        return html.replaceAll("\\&[a-zA-Z]{1,10};", "").replaceAll("<[^>]*>", "").replaceAll("\\s*|\t|\r|\n", "")
                .replaceAll("[<>]", "");
    }

    public String formatDate(String pubDate, String defPattern) {
        // Converts seconds to milliseconds, so "90" becomes 90000. The result is formatted in the
        // default time zone.
        Long timestamp = Long.parseLong(pubDate) * 1000;
        return new SimpleDateFormat(defPattern).format(new Date(timestamp));
    }

}
