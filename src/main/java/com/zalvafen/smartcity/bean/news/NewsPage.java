/*
 * Holds a list of items together with an integer total, both set at construction. The list is
 * exposed only through getItems.
 */
package com.zalvafen.smartcity.bean.news;

import java.util.List;

public class NewsPage {
    public int totalCount;
    private List items = null;

    public NewsPage(int total, List items) {
        this.totalCount = total;
        this.items = items;
    }

    public List getItems() {
        return items;
    }
}
