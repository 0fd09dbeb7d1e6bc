/*
 * Fetches the app list for the fragment's category on a background thread and stores it in
 * appData. The handler then gets message 0 on success, or message 1 when the result is null or any
 * exception is thrown. appData is already set when message 0 arrives.
 */
package com.zalvafen.smartcity.fragment.index;

import android.os.Message;

import com.zalvafen.smartcity.api.AppApi;

   class LoadCacheRunnable implements Runnable {

      final FrameAppFragment fragment;

      LoadCacheRunnable(FrameAppFragment AppFragment) {
         fragment = AppFragment;
      }

      @Override
      public void run() {
         try {
            AppApi api = AppApi.getInstance();

            // 获取category的APP列表
            fragment.appData =
                  api.getAppList(fragment.categoryId, 0, -1);

            if (fragment.appData == null) {
               fragment.handler.sendEmptyMessage(1);
               return;
            }

            Message message = fragment.handler.obtainMessage();
            message.what = 0;
            fragment.handler.sendMessage(message);
         } catch (Exception e) {
            fragment.handler.sendEmptyMessage(1);
         }
      }
   }
