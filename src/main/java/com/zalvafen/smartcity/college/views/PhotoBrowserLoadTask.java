/*
 * Runnable that fills the folder adapter from the folder paths in photoFolders and then selects
 * row 0, the all-pictures entry.
 */
package com.zalvafen.smartcity.college.views;

/**
 * 相册浏览控件载入
 */
class PhotoBrowserLoadTask implements Runnable {

    final PhotoBrowserControl owner;

    PhotoBrowserLoadTask(PhotoBrowserControl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.folderAdapter
                .setFiles(owner.toFiles(owner.photoFolders
                                .keySet()));
        // 选中第一个文件夹
        owner.selectFolder(0);
    }

}
