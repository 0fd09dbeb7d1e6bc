package com.zalvafen.smartcity.bean.news;

import java.util.List;

/**
 * 部门分类列表：每行是 GovDataApi.getDepartments 给出的 name、cat_id、guide_id、file_id。
 */
public class CategoryListResult extends NewsPage {

    public CategoryListResult(NewsPage page) {
        super(page.totalCount, page.getItems());
    }

    public List toMapList() {
        return getItems();
    }
}
