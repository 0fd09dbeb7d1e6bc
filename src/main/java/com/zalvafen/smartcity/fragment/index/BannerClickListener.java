/*
 * Opens the screen for the banner currently shown in the community fragment's pager. The raw pager
 * index is wrapped by the banner count to pick an entry in bannerItems. That entry's type selects
 * the target: a web page, a news article, or a zone news or notice list. Each branch starts the
 * activity from the owner fragment and then sets the slide-in transition on the hosting activity,
 * whose context must be an Activity for the cast.
 */
package com.zalvafen.smartcity.fragment.index;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.news.NewsDetailActivity;
import com.zalvafen.smartcity.open.OpenWebViewModelActivity;
import com.zalvafen.smartcity.third.community.activity.ZoneNewsActivity;
import com.zalvafen.smartcity.third.community.activity.ZoneNoticeActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

class BannerClickListener extends StatusClickListener {

   final CommunityFragment owner;

   BannerClickListener(final CommunityFragment communityFragment) {
      owner = communityFragment;
   }

   @Override
   public void onClick(final View v) {
      // Acts only when isRepeatedTap() returns false.
      if (!super.isRepeatedTap()) {
         // This check guards the modulo below: with no banners the click does nothing instead of
         // dividing by zero.
         if (owner.bannerViews != null && owner.bannerViews.size() != 0) {
            // Example: pager index 7 with 3 banners picks bannerItems[1]. bannerItems needs at
            // least as many entries as bannerViews.
            final int position = owner.bannerPager.getCurrentItem()
                  % owner.bannerViews.size();
            // Any other type opens nothing.
            switch (owner.bannerItems[position].type) {
            // Type 0 opens the banner's url in the web view screen, with webTitle as the screen
            // title.
            case 0:
               Intent intent = new Intent();
               intent.setClass(owner.context, OpenWebViewModelActivity.class);
               intent.putExtra("url",
                     owner.bannerItems[position].url);
               intent.putExtra("title", owner.bannerItems[position].webTitle);
               owner.startActivity(intent);

               ((Activity) owner.context).overridePendingTransition(
                     R.anim.push_left_in,
                     R.anim.push_left_out);
               break;
            // Type 1 opens the news detail screen, passing the id as an int together with typeCid
            // and the news title.
            case 1:
               final String id = owner.bannerItems[position].newsId;

               final String type_cid =
                     owner.bannerItems[position].typeCid;
               final String title =
                     owner.bannerItems[position].newsTitle;

               final Intent i = new Intent();
               // newsId must hold a decimal integer, or parseInt throws NumberFormatException
               // before any screen opens.
               i.putExtra("id", Integer.parseInt(id));
               i.putExtra("type_cid", type_cid);
               i.putExtra("title", title);
               i.setClass(owner.context, NewsDetailActivity.class);
               owner.startActivity(i);
               ((Activity) owner.context).overridePendingTransition(
                     R.anim.push_left_in, R.anim.push_left_out);
               break;
            case 2:
               Intent zoneIntent;
               // Only columnType 1 opens the news list; every other value opens the notice list
               // with type 1.
               if (owner.bannerItems[position].columnType == 1) {
                  zoneIntent = new Intent(
                        owner.context,
                        ZoneNewsActivity.class);
               } else {
                  zoneIntent = new Intent(
                        owner.context,
                        ZoneNoticeActivity.class);
                  zoneIntent.putExtra("type", 1);
               }
               // Both zone screens receive the banner's column and group ids. The notice screen
               // also gets type 1.
               zoneIntent.putExtra("columnId",
                     owner.bannerItems[position].columnId);
               zoneIntent.putExtra("groupId",
                     owner.bannerItems[position].groupId);
               owner.startActivity(zoneIntent);
               ((Activity) owner.context).overridePendingTransition(
                     R.anim.push_left_in,
                     R.anim.push_left_out);

            }
         }
      }
   }
}
