/*
 * Supplies list data: loadData runs in a background task, and onDataLoaded applies its result.
 */
package com.zalvafen.smartcity.third.college.widget.listrefresh;

public interface DataProvider {

    Object loadData(int start, int limit);//限制数量

    boolean onDataLoaded(Object data);

}
