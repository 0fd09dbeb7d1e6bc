/*
 * Caches the three views of one folder row, so FolderListAdapter.getView can skip findViewById on
 * recycled rows.
 */
package com.zalvafen.smartcity.college.views;

import android.view.View;
import android.widget.TextView;

/**
 * 文件夹列表项变量缓存
 */
final class FolderViewHolder {

    final FolderListAdapter adapter;

    FolderViewHolder(FolderListAdapter adapter) {
        this.adapter = adapter;
    }

    View row;
    TextView title;
    TextView count;
}
