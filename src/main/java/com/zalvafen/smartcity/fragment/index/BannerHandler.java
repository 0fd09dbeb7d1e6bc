/*
 * Applies the community fragment's UI updates by message code. Code 0 refreshes everything and
 * hides the loading layout. Code 1 records zone columns and loads the selected one, and code 2
 * moves the banner pager. Codes 10 to 12 show error toasts, and 10 also switches to the empty
 * state. BannerAutoScroller sends 2 and LoadListThread sends 12.
 */
package com.zalvafen.smartcity.fragment.index;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.third.community.bean.ColumnItem;

import java.util.List;

class BannerHandler extends Handler {

   final CommunityFragment owner;

   BannerHandler(final CommunityFragment communityFragment) {
      owner = communityFragment;
   }

   @Override
   public void handleMessage(final Message msg) {
      switch (msg.what) {
      case 0:
         owner.refreshAll();
         owner.loadingLayout.setVisibility(View.GONE);
         break;
      case 1:
         List<ColumnItem> columns = (List<ColumnItem>) msg.obj;
         // selectedId ends as the id of the last column flagged selected, or empty if none. For
         // example, A(selected), B, C(selected) yield C's id. Every column's id and name go into
         // zoneIdNameMap either way.
         String selectedId = "";
         // An empty column list records nothing and loads no zone.
         if (columns.size() > 0) {
            for (int i = 0; i < columns.size(); ++i) {
               ColumnItem col = columns.get(i);
               owner.zoneIdNameMap
                     .put(col.columnId, col.columnName);
               selectedId =
                     col.selected ? col.columnId
                           : selectedId;
            }
            owner.loadZoneAsync(selectedId);
         }
         break;
      case 2:
         final int pos = msg.arg1;
         owner.bannerPager.setCurrentItem(pos);
         break;
      case 10:
         Toast.makeText(owner.context, "获取数据异常，请重试！",
               1000).show(); //$NON-NLS-1$
         owner.showEmptyState();
         break;
      case 11:
         Toast.makeText(owner.context, "获取轮播图异常", 1000)
               .show();
         break;
      case 12:
         Toast.makeText(owner.context, "获取推荐商家异常", 1000)
               .show();
         break;
      default:
         break;
      }
      super.handleMessage(msg);
   }
}
