/*
 * Handles a tap on a category tab in the index fragment. The view's ItemTag supplies the group,
 * which becomes currentGridIndex before the visibility check, and the tab id. A tap that does not
 * collapse the open grid stores the tab as selectedTab and passes the tab, group and view to
 * handleAppClick.
 */
package com.zalvafen.smartcity.fragment.index;

import android.view.View;

import com.zalvafen.smartcity.adapter.ItemTag;
import com.zalvafen.smartcity.utils.StatusClickListener;

class CategoryTabClickListener extends StatusClickListener {

   final IndexCategoryFragment owner;

   CategoryTabClickListener(final IndexCategoryFragment indexCategoryFragment) {
      owner = indexCategoryFragment;
   }

   @Override
   public void onClick(final View v) {
      if (!super.isRepeatedTap()) {
         final ItemTag itemTag = (ItemTag) v.getTag();
         owner.currentGridIndex = itemTag.group;
         final int tab = itemTag.id;

         // a second click on the open tab collapses it
         if (owner.pageViews[owner.currentGridIndex].isShown()
               && tab == owner.selectedTab) {
            owner.pageViews[owner.currentGridIndex].setVisibility(View.GONE);
         } else {
            owner.selectedTab = tab;
            owner.handleAppClick(tab, owner.currentGridIndex, v);
         }
      }
   }
}
