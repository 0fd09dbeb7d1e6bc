/*
 * Turns the upload listener's messages into UI changes for a PicUploadItemView. A result message
 * (what 2) shows the success icon and calls onSucceeded only when both the transport code arg1 and
 * the parsed server code arg2 are 1. Every other combination shows the close icon and calls
 * onCancelled. After either outcome the progress text is hidden and the result is logged. A
 * progress message (what 3) writes a percentage into progressText. Once owner.uploader reports
 * cancellation, every message is dropped.
 */
package com.zalvafen.smartcity.college.views;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.LogUtil;

/**
 * 进度条进度处理器
 *
 */
class ActivitiesUploadProgressHandler extends Handler {
    final PicUploadItemView owner;

    ActivitiesUploadProgressHandler(PicUploadItemView owner) {
        // super() binds the handler to the looper of the thread that constructs it, and
        // handleMessage runs there.
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Checked for each message, so progress or results still queued after a cancel change
        // neither the icons nor the listener.
        if (!owner.uploader.isCancelled()) {
            switch (msg.what) {
                case 2:
                    // 完成
                    switch (msg.arg1) {
                        case 1:
                            // Example: arg1 1 with arg2 -100, from a body that could not be
                            // parsed, falls to the default branch and is reported through
                            // onCancelled.
                            switch (msg.arg2) {
                                case 1:
                                    owner.statusIcon.setImageResource(R.drawable.icon_succcess);
                                    owner.statusIcon.setVisibility(View.VISIBLE);

                                    // The listener is optional; with none set only the icon
                                    // changes.
                                    if (owner.uploadStateListener != null) {
                                        owner.uploadStateListener
                                                .onSucceeded();
                                    }
                                    break;
                                default:
                                    owner.statusIcon.setImageResource(R.drawable.icon_close);
                                    owner.statusIcon.setVisibility(View.VISIBLE);

                                    if (owner.uploadStateListener != null) {
                                        owner.uploadStateListener
                                                .onCancelled();
                                    }
                                    break;
                            }
                            break;
                        default:
                            owner.statusIcon.setImageResource(R.drawable.icon_close);
                            owner.statusIcon.setVisibility(View.VISIBLE);

                            if (owner.uploadStateListener != null) {
                                owner.uploadStateListener
                                        .onCancelled();
                            }
                            break;
                    }
                    // Runs after either outcome, so the progress text is hidden whichever icon was
                    // shown.
                    owner.progressText.setVisibility(View.GONE);
                    LogUtil.log("响应码：" + msg.arg1 + "\n" + "响应信息：" + msg.obj + "\n"
                            + "耗时：" + owner.uploader.getElapsedSeconds() + "秒");
                break;
                case 3:
                    // 进度
                    if (msg.arg1 == owner.progressValue) {
                        // When the reported value equals the stored total, the text reads 99%
                        // rather than 100%; the final state is shown by the result message's icon.
                        owner.progressText.setText("99%");
                    } else {
                        owner.progressText
                                .setText((int) (msg.arg1 / owner.progressValue * 100.0F)
                                        + "%");
                    }
                    break;
            }
        }

    }

}
