/*
 * Folder-list click handler that switches a PhotoBrowserControl to the clicked folder row.
 */
package com.zalvafen.smartcity.college.views;

import android.view.View;
import android.widget.AdapterView;

/**
 * 相册浏览控件调用回掉实现
 */
class PhotoBrowserItemClickListener implements
        android.widget.AdapterView.OnItemClickListener {

    final PhotoBrowserControl owner;

    PhotoBrowserItemClickListener(PhotoBrowserControl owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(
            AdapterView<?> parent, View view, int position,
            long id) {
        // Clicking the row that is already selected does nothing, so that folder is not selected
        // again.
        if (owner.currentFolder != position) {
            owner.selectFolder(position);
        }
    }

}
