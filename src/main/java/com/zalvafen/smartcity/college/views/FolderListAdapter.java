/*
 * List adapter for the folder drop-down of a PhotoBrowserControl. Row 0 is an extra all-pictures
 * entry and row n maps to files[n - 1], so getCount always returns one more than the list size.
 * Titles and counts come from the control: row 0 uses a string resource and photoCount, and other
 * rows use the folder name and the size of the TreeSet stored in control.photoFolders under the
 * folder's path. The row equal to control.currentFolder is drawn with the highlight colours.
 */
package com.zalvafen.smartcity.college.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvafen.smartcity.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * 文件夹列表控件适配器
 */
public class FolderListAdapter extends BaseAdapter {

    /**
     * Supplies the context, resources, photoCount, photoFolders and currentFolder that every row
     * reads.
     */
    final PhotoBrowserControl control;

    public FolderListAdapter(
            PhotoBrowserControl control) {
        this.control = control;
    }

    /**
     * Raw list of File folders; it starts empty, so the adapter shows just the all-pictures row
     * before setFiles.
     */
    private List files = new ArrayList();

    /**
     * 获取第position个文件夹，第0项（全部图片）没有文件夹
     */
    public File getFolder(int position) {
        // Example: position 3 returns files.get(2), while position 0, and any negative position,
        // returns null.
        if (position > 0) {
            return (File) files
                    .get(position - 1);
        } else
            return null;
    }

    @SuppressWarnings("rawtypes")
    public void setFiles(List files) {
        // A null list is ignored and the previous one kept, so files is never null.
        if (files != null)
            this.files = files;
    }

    @Override
    public int getCount() {
        // The extra row is the all-pictures entry at position 0.
        return files.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return getFolder(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position,
                        View convertView, ViewGroup parent) {
        FolderViewHolder holder;
        // Views are inflated and looked up only for a new row; a recycled row reuses the holder
        // stored as its tag.
        if (convertView == null) {
            // 新建UI控件
            holder = new FolderViewHolder(
                    this);
            // Inflated with a null parent, so layout_ attributes on the item layout's root are not
            // applied.
            convertView = LayoutInflater
                    .from(
                            control.getContext())
                    .inflate(
                            R.layout.album_item,
                            null);
            holder.row = convertView
                    .findViewById(R.id.album_item_bg);
            holder.title = (TextView) convertView
                    .findViewById(R.id.album_item_textViewName);
            holder.count = (TextView) convertView
                    .findViewById(R.id.album_item_textViewNumber);
            convertView.setTag(holder);
        } else
            holder = (FolderViewHolder) convertView
                    .getTag();
        String title;
        // photoCount is the count shown for row 0; other rows overwrite it.
        int count = control.photoCount;
        if (position == 0) {
            title = control.getResources()
                    .getString(
                            R.string.label_album_name);
        } else {
            File folder = getFolder(position);
            title = folder.getName();
            // photoFolders must hold a TreeSet for every folder path in files, or the cast or the
            // size() call fails; the row count is that set's size.
            count = ((TreeSet) control.photoFolders
                    .get(folder.getPath()))
                    .size();
        }
        // 更新UI
        holder.title.setText(title);
        holder.count.setText("("
                + count + ")");
        // 更新UI选中
        if (position == control.currentFolder) {
            // Both branches set every background and text colour, so a recycled view never keeps
            // the look of the row it showed before.
            holder.row.setBackgroundColor(control.getResources()
                    .getColor(
                            R.color.transparentbg));
            holder.title
                    .setTextColor(control.getResources()
                            .getColor(
                                    R.color.black));
            holder.count
                    .setTextColor(control.getResources()
                            .getColor(
                                    R.color.black));
            convertView
                    .setBackgroundColor(control.getResources()
                            .getColor(
                                    R.color.bg_light));
        } else {
            holder.row.setBackgroundColor(control.getResources()
                    .getColor(
                            R.color.darkgray));
            holder.title
                    .setTextColor(control.getResources()
                            .getColor(
                                    R.color.black));
            holder.count
                    .setTextColor(control.getResources()
                            .getColor(
                                    R.color.black));
            convertView
                    .setBackgroundResource(R.drawable.bg_drop_list);
        }
        return convertView;
    }

}
