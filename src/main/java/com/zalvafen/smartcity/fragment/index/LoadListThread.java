/*
 * Loads recommended merchants for the current zone off the UI thread and replaces the owner's
 * merchants list contents in place. A null result or a JSONException sends message 12, which shows
 * a toast and leaves the old list as it was. Success sends no message.
 */
package com.zalvafen.smartcity.fragment.index;

import java.util.List;

import org.json.JSONException;

import com.zalvafen.smartcity.api.CommunityApi;

class LoadListThread extends Thread {

   final CommunityFragment owner;

   LoadListThread(final CommunityFragment communityFragment) {
      owner = communityFragment;
   }

   @Override
   public void run() {
      try {
         List merchants =
               CommunityApi.getInstance().getRecommendMerchants(
                     owner.zoneName);
         if (merchants == null) {
            // 获取推荐商家异常
            owner.handler.sendEmptyMessage(12);
            return;
         }
         // clear and addAll keep the same list object, so anything holding a reference to it sees
         // the new entries.
         owner.merchants.clear();
         owner.merchants.addAll(merchants);
      } catch (JSONException e) {
         // 获取推荐商家异常
         owner.handler.sendEmptyMessage(12);
      }
   }
}
