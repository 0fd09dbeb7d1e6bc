/*
 * Fetches one page of the category's app list and hands the result to the handler as message 5, or
 * sends message 6 on a JSONException. loadingMore is reset on both paths, after the message is
 * sent.
 */
package com.zalvafen.smartcity.fragment.index;

import android.os.Message;

import org.json.JSONException;

import com.zalvafen.smartcity.api.AppApi;
import com.zalvafen.smartcity.bean.common.ListPair;

   class LoadPageRunnable implements Runnable {

      final FrameAppFragment fragment;

      LoadPageRunnable(FrameAppFragment AppFragment) {
         fragment = AppFragment;
      }

      @Override
      public void run() {
         try {
            AppApi api = AppApi.getInstance();
            // m is forwarded as returned, including null.
            ListPair m =
                  api.getAppList(fragment.categoryId, 0,
                        fragment.page);

            final Message message = fragment.handler.obtainMessage();
            message.what = 5;
            message.obj = m;
            fragment.handler.sendMessage(message);

            fragment.loadingMore = false;
         } catch (JSONException e) {
            fragment.handler.sendEmptyMessage(6);
            fragment.loadingMore = false;
         }
      }
   }
