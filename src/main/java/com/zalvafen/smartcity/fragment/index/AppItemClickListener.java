/*
 * Handles a tap on an app row. It reads the tapped row's fields from the fragment's list of maps,
 * logs the click to the statistics database, and then launches, cancels or downloads the app. The
 * view's tag must hold the row index as text. selectedIndex, selectedAppId and savePath are
 * written to the fragment and stay there after the click.
 */
package com.zalvafen.smartcity.fragment.index;

import android.view.View;

import com.zalvafen.smartcity.service.DownLoadService;
import com.zalvafen.smartcity.utils.StatusClickListener;
import com.zalvafen.smartcity.utils.StatsDatabase;
import com.zalvafen.smartcity.bean.global.UserSession;

import java.util.Map;

class AppItemClickListener extends StatusClickListener {

   final FrameAppFragment fragment;

   AppItemClickListener(final FrameAppFragment appFragment) {
      fragment = appFragment;
   }

   @Override
   public void onClick(final View v) {
      if (!super.isRepeatedTap()) {
         // A tag that is not decimal text throws NumberFormatException, and nothing else happens.
         fragment.selectedIndex =
                 Integer.parseInt(v.getTag().toString());

         // Each field is read with toString(), so a row missing any of these keys throws
         // NullPointerException before anything is logged.
         final String url = ((Map) fragment.appList.get(fragment.selectedIndex)).get("download").toString();
         final String appId =
                 ((Map) fragment.appList.get(fragment.selectedIndex)).get("id").toString();

         fragment.savePath = fragment.getDownloadPath();

         fragment.selectedAppId =
                 ((Map) fragment.appList.get(fragment.selectedIndex)).get("id").toString();

         final String packageName = ((Map) fragment.appList.get(fragment.selectedIndex))
               .get("package").toString();
         final String packageEnter = ((Map) fragment.appList.get(
                 fragment.selectedIndex)).get("package_enter").toString();

         final String price =
                 ((Map) fragment.appList.get(fragment.selectedIndex)).get("price").toString();

         final String name =
                 ((Map) fragment.appList.get(fragment.selectedIndex)).get("title").toString();

         // 统计点击数据
         final String city =
                 UserSession.getInstance().getCityName();

         // The row is logged with fixed parent id and type values, the app id, the title prefixed
         // by a fixed label, and the session's city.
         StatsDatabase
               .execWrite(
                       fragment.context,
                     "insert into sub_cat_click(parentid,type,catid,catname,city) values(?,?,?,?,?)",
                     new Object[] { Integer.valueOf(82), Integer.valueOf(1),
                             fragment.selectedAppId, "城市/" + name, city });

         // An installed package is always launched. Otherwise the price text acts as a state
         // marker: if it equals the literal below, the download for this app id is cancelled, and
         // any other value starts a download to savePath.
         if (fragment.isAppInstalled(packageName)) {
            // 加载
            fragment.launchApp(packageName,
                  packageEnter);
         } else if (price.equals("取消")) {
            DownLoadService.cancelDownload(fragment.context,
                  appId);
         } else {
            DownLoadService.download(fragment.context,
                  url, fragment.savePath, appId,
                  name);
         }
      }
   }
}
