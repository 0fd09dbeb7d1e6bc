/*
 * Dispatches taps on the community fragment's menu grid by item position. Positions 0 to 3, 6 and
 * 7 open a screen with the slide-in transition: the zone notice list, a web page, the
 * point-of-interest map, or the bill screen. Positions 4 and 5 only show a toast, and other
 * positions do nothing. Position 0 looks up the zone's column list in the application's shared
 * paramMap to pick the selected column id.
 */
package com.zalvafen.smartcity.fragment.index;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.activity.common.PoiMapInfoMultiActivity;
import com.zalvafen.smartcity.activity.common.rightmenu.account.RightMenuUserBillActivity;
import com.zalvafen.smartcity.open.OpenWebViewModelActivity;
import com.zalvafen.smartcity.third.community.activity.ZoneNoticeActivity;
import com.zalvafen.smartcity.third.community.bean.ColumnItem;

import java.util.List;

class MenuItemClickListener implements OnItemClickListener {

   final CommunityFragment owner;

   MenuItemClickListener(final CommunityFragment communityFragment) {
      this.owner = communityFragment;
   }

   @Override
   public void onItemClick(final AdapterView<?> arg0, final View arg1,
         final int position, final long arg3) {
      switch (position) {
      case 0:
         // The column id stays empty when zoneName is null or empty. If the zone has no column
         // list in paramMap, the tap does nothing at all.
         String columnId = "";
         if (owner.zoneName != null
               && !owner.zoneName.equals("")) {
            List<ColumnItem> columnItems =
                  (List<ColumnItem>) SmartCityApplication.getInstance().paramMap
                        .get(owner.zoneName);
            if (columnItems == null) {
               break;
            }
            // The last column flagged selected wins, as in BannerHandler. For example, flags
            // false, true, true yield the third column's id.
            for (int i = 0; i < columnItems.size(); ++i) {
               ColumnItem ci = columnItems.get(i);
               columnId = ci.selected ? ci.columnId
                     : columnId;
            }
         }

         Intent intent = new Intent(
               owner.context,
               ZoneNoticeActivity.class);
         String[] selectedIds = owner.selectedZoneIds.toString().split(",");
         intent.putExtra("title", "社区通知");
         intent.putExtra("columnId", columnId);
         // groupId comes from the owner's zoneId, not from the column list.
         intent.putExtra("groupId",
               owner.zoneId);
         owner.startActivity(intent);
         ((Activity) owner.context).overridePendingTransition(
               R.anim.push_left_in, R.anim.push_left_out);
         break;
      case 1:
         Intent nearbyIntent = new Intent();
         nearbyIntent.setClass(owner.context,
               OpenWebViewModelActivity.class);
         nearbyIntent.putExtra("url", "http://map.baidu.com/mobile/webapp/index/index"); //$NON-NLS-1$
         nearbyIntent.putExtra("title", "周边服务"); //$NON-NLS-1$
         owner.startActivity(nearbyIntent);
         ((Activity) owner.context).overridePendingTransition(
               R.anim.push_left_in, R.anim.push_left_out);
         break;
      case 2:
         // intent is the variable declared in case 0, which is in scope across the whole switch.
         // It is assigned a fresh Intent here, so nothing from case 0 carries over.
         intent = new Intent(owner.context, PoiMapInfoMultiActivity.class);
         intent.putExtra("type", 1);
         owner.startActivity(intent);
         ((Activity) owner.context).overridePendingTransition(
               R.anim.push_left_in, R.anim.push_left_out);
         break;
      case 3:
         Intent itvIntent = new Intent();
         itvIntent.setClass(owner.context,
               OpenWebViewModelActivity.class);
         itvIntent.putExtra("url", "http://trs.hbtv.com.cn/wlgbdst/iptv/"); //$NON-NLS-1$
         itvIntent.putExtra("title", "ITV导视"); //$NON-NLS-1$
         owner.startActivity(itvIntent);
         ((Activity) owner.context).overridePendingTransition(
               R.anim.push_left_in, R.anim.push_left_out);
         break;
      case 4:
         Toast.makeText(owner.context,
               "您当前的社区尚未开通此功能，如果需要加载此功能请联系：15500000000！", //$NON-NLS-1$
               1000).show();
         break;
      case 5:
         Toast.makeText(owner.context,
               "您当前的社区尚未开通此功能，如果需要加载此功能请联系：15500000000！", //$NON-NLS-1$
               1000).show();
         break;
      case 6:
         Intent phoneBillIntent = new Intent();
         phoneBillIntent.setClass(owner.context,
               OpenWebViewModelActivity.class);
         phoneBillIntent.putExtra("url", "http://www.smartcity.example/telecom/webview"); //$NON-NLS-1$
         // Positions 6 and 7 pass their label as parent_title, while positions 1 and 3 pass it as
         // title.
         phoneBillIntent.putExtra("parent_title", "话费查询"); //$NON-NLS-1$
         owner.startActivity(phoneBillIntent);
         ((Activity) owner.context).overridePendingTransition(
               R.anim.push_left_in, R.anim.push_left_out);
         break;
      case 7:
         final Intent billIntent = new Intent();
         billIntent.putExtra("parent_title", "家庭账单中心"); //$NON-NLS-1$
         billIntent.setClass(owner.context,
               RightMenuUserBillActivity.class);
         owner.startActivity(billIntent);
         ((Activity) owner.context).overridePendingTransition(
               R.anim.push_left_in, R.anim.push_left_out);
         break;
      }
   }
}
