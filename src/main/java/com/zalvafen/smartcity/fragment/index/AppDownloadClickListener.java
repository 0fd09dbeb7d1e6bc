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
        if(isLoggedIn())
            return;
        owner.selectedIndex = Integer.parseInt(v.getTag().toString());
        if(owner.selectedIndex == -1)
            Toast.makeText(owner.context, "获取应用信息失败", 1000).show();
        else {
            owner.selectedAppId = ((Map)owner.apps.get(owner.selectedIndex)).get("id").toString();
            String appTitle = ((Map)owner.apps.get(owner.selectedIndex)).get("title").toString();
            String packageName = ((Map)owner.apps.get(owner.selectedIndex)).get("package").toString();
            String param = ((Map)owner.apps.get(owner.selectedIndex)).get("enter").toString();
            String text_progress = ((Map)owner.apps.get(owner.selectedIndex)).get("price").toString();
            String url = ((Map)owner.apps.get(owner.selectedIndex)).get("download").toString();
            owner.downloadPath = owner.getDownloadDir();
            if(FrameTianyiFragment.isAppInstalled(owner, packageName))
            {
                owner.openApp(packageName, param);
                String cityName = UserSession.getInstance().getCityName();
                StatsDatabase.execWrite(owner.context, "insert into sub_cat_click(parentid,type,catid,catname,city) values(?,?,?,?,?)", new Object[] {
    		        Integer.valueOf(81), Integer.valueOf(1), owner.selectedAppId, "天翼/" + appTitle, cityName
    		    });
            } else {
                owner.selectedAppTitle = appTitle;
                if(text_progress.equals("取消"))
                    DownLoadService.cancelDownload(owner.context, owner.selectedAppId);
                else
                    DownLoadService.download(owner.context, url, owner.downloadPath, owner.selectedAppId, appTitle);
            }
        }
    }

    final FrameTianyiFragment owner;
}
