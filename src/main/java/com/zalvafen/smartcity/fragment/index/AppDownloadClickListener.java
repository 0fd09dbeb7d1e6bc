/*
 * Handles a tap on an app's action button in FrameTianyiFragment's list. The view's tag gives the
 * row index into owner.appList, and that row's map supplies the id, title, package, launch
 * parameter, price label and download URL. An installed package is opened and the tap is written
 * to the stats table. Otherwise the price label decides whether a running download is cancelled or
 * a new one is started through DownLoadService. Along the way it writes the fragment's shared
 * fields lastIndex, name, pendingAction and label.
 */
package com.zalvafen.smartcity.fragment.index;

import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.service.DownLoadService;
import com.zalvafen.smartcity.utils.StatsDatabase;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.Map;

class AppDownloadClickListener extends StatusClickListener {

    AppDownloadClickListener(FrameTianyiFragment tianyiFragment) {
      	super();
    	owner = tianyiFragment;
    }

    @Override
    public void onClick(View v) {
        // Repeated taps are dropped before any fragment state is touched.
        if(isRepeatedTap())
            return;
        // The tag must hold integer text; a missing tag or non-numeric text throws here. An index
        // of -1 gets a toast instead of a lookup.
        owner.lastIndex = Integer.parseInt(v.getTag().toString());
        if(owner.lastIndex == -1)
            Toast.makeText(owner.activity, "获取应用信息失败", 1000).show();
        else {
            owner.name = ((Map)owner.appList.get(owner.lastIndex)).get("id").toString();
            String appTitle = ((Map)owner.appList.get(owner.lastIndex)).get("title").toString();
            String packageName = ((Map)owner.appList.get(owner.lastIndex)).get("package").toString();
            String param = ((Map)owner.appList.get(owner.lastIndex)).get("enter").toString();
            String text_progress = ((Map)owner.appList.get(owner.lastIndex)).get("price").toString();
            String url = ((Map)owner.appList.get(owner.lastIndex)).get("download").toString();
            // The download directory is fetched before the branch, so pendingAction is set even
            // when the app is only opened.
            owner.pendingAction = owner.getDownloadDir();
            if(owner.isInstalled(packageName))
            {
                owner.openApp(packageName, param);
                String cityName = UserSession.getInstance().getCityName();
                StatsDatabase.execWrite(owner.activity, "insert into sub_cat_click(parentid,type,catid,catname,city) values(?,?,?,?,?)", new Object[] {
    		        Integer.valueOf(81), Integer.valueOf(1), owner.name, "天翼/" + appTitle, cityName
    		    });
            } else {
                owner.label = appTitle;
                // Compares the row's price label with a fixed label. A match cancels the download
                // keyed by the app id; any other value starts a download into pendingAction.
                if(text_progress.equals("取消"))
                    DownLoadService.cancelDownload(owner.activity, owner.name);
                else
                    DownLoadService.download(owner.activity, url, owner.pendingAction, owner.name, appTitle);
            }
        }
    }

    final FrameTianyiFragment owner;
}
