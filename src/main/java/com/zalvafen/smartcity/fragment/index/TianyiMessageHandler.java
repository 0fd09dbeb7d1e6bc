/*
 * Main-thread handler for FrameTianyiFragment's message codes. Code 0 shows the content, fills the
 * gallery from the first entry of pending and registers the download receiver once. Code 1 shows
 * an error toast and the empty view, code 5 shows a download error toast, and code 13 tells the
 * adapter that the row maps changed.
 */
package com.zalvafen.smartcity.fragment.index;

import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.smartcity.activity.MainActivity;

 class TianyiMessageHandler extends Handler {

        TianyiMessageHandler(FrameTianyiFragment tianyiFragment) {
            owner = tianyiFragment;
        }

        @Override
        public void handleMessage(Message message) {
            switch(message.what) {
                case 0:
                // pending is checked again, and a null list only shows a toast.
                if(owner.pending == null) {
                    Toast.makeText(owner.activity, "暂无天翼应用数据，请重试！", 1000).show();
                    break;
                }
                owner.showContent();
                ((MainActivity)owner.activity).markCommunityLoaded();
                owner.populateGallery(owner.pending.getFirst());
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.haoqi.action.DOWNAPPStart");
                filter.addAction("com.haoqi.action.DOWNAPPFresh");
                filter.addAction("com.haoqi.action.DOWNAPPFinish");
                filter.addAction("com.haoqi.action.DOWNAPPCancel");
                // The receiver is registered only while none exists, so repeated successful loads
                // do not add duplicate receivers for the four download actions.
                if(owner.downloadReceiver == null) {
                    owner.downloadReceiver = owner.new DownLoadBroadcast();
                    owner.activity.registerReceiver(owner.downloadReceiver, filter);
                }
                break;

                case 1:
                Toast.makeText(owner.activity, "获取天翼列表异常！", 1000).show();
                owner.showEmptyView();
                break;

                case 5:
                Toast.makeText(owner.activity, "下载天翼数据异常！", 1000).show();
                break;

                case 13:
                // Sent by AppDownloadStateThread after it updates a row map.
                owner.adapter.notifyDataSetChanged();
                break;
            }
            super.handleMessage(message);
        }

        final FrameTianyiFragment owner;
 }
