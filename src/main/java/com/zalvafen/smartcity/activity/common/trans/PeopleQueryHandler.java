/*
 * Shows the driver lookup result posted by PeopleQueryRunnable, running on the handler's thread. A
 * message with what 0 carries a result map, and what 1 means the lookup threw.
 */
package com.zalvafen.smartcity.activity.common.trans;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

class PeopleQueryHandler extends Handler {
    final TransSearchPeopleResultActivity activity;

    PeopleQueryHandler(TransSearchPeopleResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                @SuppressWarnings("unchecked")
                Map<String, Object> result = (Map<String, Object>) msg.obj;
                // A null map is reported the same way as a what 1 failure.
                if (result == null) {
                    activity.resultText.setText("查询失败");
                    return;
                }
                activity.resultText.setText("驾驶员违规\n");
                // A status of 1 means a record was found, so its name, validity and score fields
                // are shown; any other status shows the message field instead.
                if (1 == (Integer) result.get("status")) {
                    activity.resultText.append("姓名：" + result.get("name") + "\n");
                    activity.resultText.append("有效期：" + result.get("time") + "\n");
                    activity.resultText.append("累计积分：" + result.get("score") + "\n");
                } else {
                    activity.resultText.append("信息：" + result.get("message") + "\n");
                }
                break;
            case 1:
                activity.resultText.setText("查询失败");
                break;
        }

        super.handleMessage(msg);
    }

}
