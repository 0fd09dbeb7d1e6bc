/*
 * Opens AppDetailActivity for a tapped grid item and logs the tap to the click-statistics table,
 * using the view's tag as the index into FrameTianyiFragment's appList.
 */
package com.zalvafen.smartcity.fragment.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.AppDetailActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.ClickGuard;
import com.zalvafen.smartcity.utils.StatsDatabase;

import java.util.Map;

class AppGridItemClickListener implements AdapterView.OnItemClickListener {

    AppGridItemClickListener(FrameTianyiFragment tianyiFragment) {
        owner = tianyiFragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
    	if(ClickGuard.isRepeatedTap())
            return;
        // The row index comes from the view's tag rather than the position argument i, so each
        // item view must be tagged with its index.
        int index = Integer.parseInt(view.getTag().toString());
        String appId = ((Map)owner.appList.get(index)).get("id").toString();
        String title = ((Map)owner.appList.get(index)).get("title").toString();
        Intent intent = new Intent();
        intent.putExtra("app_id", appId);
        intent.setClass(owner.activity, AppDetailActivity.class);
        owner.activity.startActivity(intent);
        // The slide animation applies to the activity that was just started.
        owner.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        String cityName = UserSession.getInstance().getCityName();
          // Records parent 81, type 1, the app id, a name built from a fixed prefix plus the
          // title, and the session's city.
          StatsDatabase.execWrite(owner.activity, "insert into sub_cat_click(parentid,type,catid,catname,city) values(?,?,?,?,?)", new Object[] {
  	        Integer.valueOf(81), Integer.valueOf(1), appId, "天翼/" + title, cityName
  	    });
    }

    final FrameTianyiFragment owner;
}
