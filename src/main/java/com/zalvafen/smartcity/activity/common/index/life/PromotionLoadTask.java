/*
 * Background loader for the promotion screen. It fetches promotions for the activity's
 * promotionQuery through the shared ApiClient and stores them on the activity. It then posts to
 * the activity's handler: what 0 carrying the data on success, or what 1 when the result is null
 * or the JSON fails to parse.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.os.Message;

import com.zalvafen.smartcity.api.ApiClient;

import org.json.JSONException;

class PromotionLoadTask implements Runnable {
    final LifePromotionActivity activity;

    PromotionLoadTask(LifePromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.apiClient = ApiClient.getInstance();

        try {
            this.activity.promotionData = this.activity.apiClient.getPromotions(this.activity.promotionQuery);
            if (this.activity.promotionData != null) {
                Message message = new Message();
                message.what = 0;
                message.obj = this.activity.promotionData;
                this.activity.handler.sendMessage(message);
            } else {
                Message message = new Message();
                message.what = 1;
                this.activity.handler.sendMessage(message);
            }
        } catch (JSONException e) {
            Message message = new Message();
            message.what = 1;
            this.activity.handler.sendMessage(message);
        }
    }
}
