/*
 * Applies one download event to the matching app row in the fragment's appList, then asks the
 * fragment's handler to redraw. The constructor takes the broadcast receiver and an action code.
 * setExtras must supply the bundle before start, because run reads appid, max, progress, path and
 * apkname from it. Action 9 marks the row as downloading, 10 updates its progress, 11 resets it
 * and launches the package installer, and 12 only resets it. The row maps are changed on this
 * worker thread, and the adapter is notified later on the handler's thread.
 */
package com.zalvafen.smartcity.fragment.index;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;

import java.util.Iterator;
import java.util.Map;

public class AppDownloadStateThread extends Thread {

    // state 0: download started, 1: progress update, 2: finished or cancelled
    private void updateItemState(Map map, int state, int maxProgress, int progress) {
        // States 0 and 1 both show the bar and set the same price label, but only state 1 writes
        // progress, so a start event keeps any earlier progress value. State 2 zeroes all three
        // progress keys and sets the install label. Any other state leaves the map unchanged.
        switch (state) {
            case 0:
                map.put("show_progress", Integer.valueOf(1));
                map.put("max_progress", Integer.valueOf(maxProgress));
                map.put("price", "\u53D6\u6D88");
                break;
            case 1:
                map.put("show_progress", Integer.valueOf(1));
                map.put("max_progress", Integer.valueOf(maxProgress));
                map.put("price", "\u53D6\u6D88");
                map.put("progress", Integer.valueOf(progress));
                break;
            case 2:
                map.put("show_progress", Integer.valueOf(0));
                map.put("max_progress", Integer.valueOf(0));
                map.put("progress", Integer.valueOf(0));
                map.put("price", "\u514D\u8D39\u5B89\u88C5");
                break;
            default:
                break;
        }
    }

    public void setExtras(Bundle bundle) {
        extras = bundle;
    }

    public void installApk(String path, String apkName) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse((new StringBuilder("file://")).append(path).append(apkName).toString()), "application/vnd.android.package-archive");
        receiver.fragment.startActivityForResult(intent, 99);
    }

    @Override
    public void run() {
        // extras must already be set through setExtras; a null bundle throws here.
        String appId = extras.getString("appid");
        Iterator iter = receiver.fragment.appList.iterator();
        // Linear scan for the first row whose id text equals appid. If no row matches, the loop
        // ends without updating anything or messaging the handler.
        do {
            if(!iter.hasNext())
                break;
            Map app = (Map)iter.next();
            String tempId = app.get("id").toString();
            if(tempId.equals(appId)){

                // Action codes other than 9 to 12 skip the update but still send message 13.
                switch (action) {
                    case 9:
                    updateItemState(app, 0, extras.getInt("max"), 0);
                    break;
  
                    case 10:
                    updateItemState(app, 1, extras.getInt("max"), extras.getInt("progress"));
                    break;
  
                    case 11:
                    String path = extras.getString("path");
                    String apkName = extras.getString("apkname");
                    updateItemState(app, 2, 0, 0);
                    installApk(path, apkName);
                    break;
  
                    case 12:
                    updateItemState(app, 2, 0, 0);
                    break;
                }
                // Message 13 asks the handler to redraw the list from the updated maps.
                Message msg = receiver.fragment.handler.obtainMessage();
                msg.what = 13;
                receiver.fragment.handler.sendMessage(msg);
                // Stops at the first match, so any later row with the same id is never updated.
                break;
            }
        } while(true);
    }

    public AppDownloadStateThread(FrameTianyiFragment.DownLoadBroadcast receiver, int action) {
    super();
    this.receiver = receiver;
    this.action = action;
}

    final FrameTianyiFragment.DownLoadBroadcast receiver;
    Bundle extras;
    int action;
}
