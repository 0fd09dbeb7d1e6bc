/*
 * Opens the detail screen for the tapped app row of the banner list and logs the tap as a
 * statistics row. The row's tag is parsed as an index into the adapter's appItems. That entry's id
 * goes to AppDetailActivity as app_id, and its title, prefixed with 城市/, is written into
 * sub_cat_click with the current city name through StatsDatabase.execSql.
 */
package com.zalvafen.smartcity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.AppDetailActivity;
import com.zalvafen.smartcity.utils.StatsDatabase;
import com.zalvafen.smartcity.utils.StatusClickListener;
import com.zalvafen.smartcity.bean.global.UserSession;

import java.util.Map;

class AppListItemClickListener extends StatusClickListener {
    final AppBannerListAdapter adapter;
    
    AppListItemClickListener(final AppBannerListAdapter adapter) {
        super();
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(final View view) {
        // Continues only when the inherited isRepeatedTap check returns false.
        if (!super.isRepeatedTap()) {
            // The tag already excludes the banner row, so it is an appItems index: the row at list
            // position 2 carries tag 1.
            final int position = Integer.parseInt(view.getTag().toString());
            final String appId = ((Map)this.adapter.appItems.get(position)).get("id").toString();
            final String title = ((Map)this.adapter.appItems.get(position)).get("title").toString();
            final Intent intent = new Intent();
            intent.putExtra("app_id", appId);
            // The context is cast to Activity to start the screen and set the transition, so the
            // adapter must be built with an Activity.
            intent.setClass(this.adapter.context, AppDetailActivity.class);
            ((Activity)this.adapter.context).startActivity(intent);
            ((Activity)this.adapter.context).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
            final String city = UserSession.getInstance().getCityName();
            final String catName = "城市/" + title;
            // Parent id 82 and type 1 are fixed values, and appId fills catid.
            StatsDatabase.execSql(this.adapter.context, "insert into sub_cat_click(parentid,type,catid,catname,city) values(?,?,?,?,?)", new Object[] { 82, 1, appId, catName, city });
        }
    }
}
