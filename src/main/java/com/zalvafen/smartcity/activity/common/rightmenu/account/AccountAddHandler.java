/*
 * Handles the three outcome messages of a bill lookup for AccountUtilAddOrQueryActivity, reading
 * and writing that activity's fields directly. Code 0 opens the query result screen, code 1 shows
 * the failure text and clears the code field, and code 2 adds the looked-up account. Adding keeps
 * the entry only in the local LifePayCache list when the session user id is 0 or 1000; otherwise
 * it posts the entry to the server, and AccountBindCallback finishes the job. payRecord must hold
 * the parsed bill before code 0 or 2 is handled, and payTypeTag must hold the failure text before
 * code 1 is handled.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.api.UserAccountApi;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.rightmenu.MenuEntry;
import com.zalvafen.smartcity.utils.LifePayCache;
import com.zalvafen.smartcity.utils.LogUtil;
import com.zalvafen.smartcity.utils.UpdateFlagStore;

import java.util.LinkedList;

/**
 * 不同线程提交
 */
class AccountAddHandler extends Handler {

    final AccountUtilAddOrQueryActivity activity;

    AccountAddHandler(AccountUtilAddOrQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Forwards the lookup inputs and the parsed bill fields to the result screen;
                // request code 2000 tags the reply that screen sends back.
                Intent intent = new Intent(activity, AccountUtilQueryResultActivity.class);
                intent.putExtra("source_type", activity.payType);
                intent.putExtra("user_num", activity.payNumber);
                intent.putExtra("query_qn", activity.captchaId);
                intent.putExtra("busscode", activity.payRecord.getCode());
                intent.putExtra("title", activity.payRecord.getTitle());
                intent.putExtra("bill_id", activity.payRecord.getBillId());
                intent.putExtra("user_name", activity.payRecord.getUserName());
                intent.putExtra("amount", activity.payRecord.getAmount());
                activity.startActivityForResult(intent, 2000);
                activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case 1:
                Toast.makeText(activity, activity.payTypeTag, 0).show();
                // Clearing codeEdit forces a fresh entry before the next try.
                activity.codeEdit.setText("");
                break;
            case 2:
                // A new entry is made on every add, and AccountBindCallback later fills this same
                // object, so it must exist before addAccount is called.
                activity.queryResult = new MenuEntry();
                LogUtil.log("", "");
                // The value from getUserId, kept in userType, picks the path: 0 and 1000 go to the
                // local-only branch below.
                int userType = UserSession.getInstance().getUserId();
                if (userType == 0 || userType == 1000) {
                    // 用户类型为 0 或 1000 时只保存在本地缓存
                    activity.queryResult.setTitle(activity.payRecord.getUserName());
                    // url carries userInfo, and AccountItemQueryListener later sends a row's url
                    // as pay_number.
                    activity.queryResult.setUrl(activity.userInfo);
                    LinkedList<MenuEntry> cache =
                        LifePayCache.getLifePayList(activity.payType, activity);
                    LogUtil.log("",
                            activity.payType + "," + activity.userInfo + "," + cache.size());
                    // This is the duplicate check: when findRecord finds a match, the cache is
                    // left as it is, yet the screen still returns the entry and closes.
                    if (activity.findRecord(activity.userInfo, cache) == null) {
                        LogUtil.log("", "");
                        // The stored list is cleared and then saved back whole, so it ends up as
                        // the loaded list plus the new entry; for example, 2 cached accounts
                        // become 3.
                        LifePayCache.clearLifePayList(activity.payType, activity);
                        cache.add(activity.queryResult);// 添加到本地
                        LifePayCache.saveLifePayList(activity.payType, activity, cache);
                        // payType "2" and "1" raise different update flags; any other type saves
                        // the entry without raising a flag.
                        if (activity.payType.equals("2")) {
                            // 电费
                            new UpdateFlagStore(activity).setUpdateFlag("electricityRecord", true);
                        } else if (activity.payType.equals("1")) {
                            // 自来水费
                            new UpdateFlagStore(activity).setUpdateFlag("waterRecord", true);
                        }
                        LogUtil.log("", activity.payType + "," + activity.userInfo + "," + cache.size());
                    }

                    // This reuses the intent variable declared in case 0, which is in scope across
                    // the whole switch but not assigned on this path.
                    intent = new Intent();
                    intent.putExtra("addPayStruct", activity.queryResult);
                    // RESULT_OK with addPayStruct is the same reply AccountBindCallback gives on a
                    // server success, so both paths hand back the same extra.
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                    activity.overridePendingTransition(0, R.anim.push_right_out);
                } else {
                    // 其他用户类型，异步提交到服务端绑定
                    UserAccountApi.addAccount(activity.payType, userType, activity.userInfo,
                            activity.payRecord.getUserName(), new AccountBindCallback(this));
                }
                break;
        }
    }
}
