/*
 * Routes every click on the comment screen to one action by comparing the clicked view with the
 * views held by the shared NewsCommentActivity, and reads and writes that activity's fields.
 * Sending, replying, the top option and the fourth option each start a Runnable held by the
 * activity on a new Thread. A userStatus of 0 or 1000 is treated as logged out, so those actions
 * show a toast and open the login screen for a result instead. pageNumber chooses between sending
 * a new comment (1) and a reply (2), and the second popup option switches it to 2.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.usercenter.UserCenterLoginZHHBActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.Timer;
import java.util.TimerTask;

class ActionClickListener extends StatusClickListener {
    final NewsCommentActivity activity;

    ActionClickListener(NewsCommentActivity a) {
        this.activity = a;
    }

    public void onClick(View v) {
        // Taps that StatusClickListener judges to be repeated are dropped before any branch runs,
        // so one tap cannot start two actions.
        if (super.isRepeatedTap()) {
            return;
        }

        if (v == activity.backButton) {
            activity.finishWithResult();
        }
        else if (v == activity.statusText) {
            // The status text acts as a retry button: the loading layout is shown before
            // loadComments starts a fresh fetch.
            activity.showLoadingLayout();
            activity.loadComments();
        }
        else if (v == activity.actionTextView) {
            // Comments are allowed only when allowComment is exactly 1. Any other value just shows
            // a toast.
            if (activity.allowComment == 1) {
                activity.toolbarLayout.setVisibility(View.GONE);
                activity.contentLayout.setVisibility(View.VISIBLE);

                // commentInput is made focusable and given focus before showSoftInput is called on
                // it.
                activity.commentInput.setFocusable(true);
                activity.commentInput.requestFocus();
                activity.inputMethodManager.showSoftInput(
                    activity.commentInput, 0);
            }
            else {
                Toast.makeText(activity.activityContext, "当前新闻不允许评论！", Toast.LENGTH_SHORT).show();
            }
        }
        else if (v == activity.sendButton) {

            // The button is disabled before validation so a second tap cannot send twice. The
            // handler enables it again after a send or reply ends, and the logged-out branch below
            // enables it itself.
            activity.sendButton.setEnabled(false);

            if (activity.validateCommentInput()) {

                if (activity.pageNumber == 1) {
                    // This is the logged-out check: a userStatus of 0 or 1000 leads to the login
                    // screen instead of a request.
                    if (activity.userStatus != 0 && activity.userStatus != 1000) {
                        if (!activity.submitProgressDialog.isShowing()) {
                            activity.submitProgressDialog.show();
                        }
                        // sendCommentTask runs on a new thread, not on the UI thread.
                        new Thread(activity.sendCommentTask).start();
                    }
                    else {
                        Toast.makeText(activity.activityContext, "用户未登录，请先登录或注册！", Toast.LENGTH_SHORT)
                            .show();

                        Intent i = new Intent();
                        i.setClass(activity.activityContext,
                            UserCenterLoginZHHBActivity.class);
                        // Request code 9 marks a login started from sending a comment. The reply
                        // option uses 10, and the top and fourth options both use 11.
                        activity.startActivityForResult(i, 9);
                        activity.overridePendingTransition(R.anim.hold,
                            R.anim.smartcity_activity_push_left_out);

                        // No request was started, so the button is enabled again here.
                        activity.sendButton.setEnabled(true);
                    }
                }
                else if (activity.pageNumber == 2) {
                    // pageNumber is reset before the reply starts, so the next send is a plain
                    // comment unless the reply option is chosen again. There is no login check
                    // here because the reply option sets 2 only after its own check.
                    activity.pageNumber = 1;

                    if (!activity.submitProgressDialog.isShowing()) {
                        activity.submitProgressDialog.show();
                    }
                    new Thread(activity.replyCommentTask).start();
                }
            }

        }
        else if (v == activity.inputActionButton) {
            // Closes the input panel: the keyboard is hidden through commentInput's window token
            // and its focus is cleared before the toolbar returns.
            activity.inputMethodManager.hideSoftInputFromWindow(
                activity.commentInput.getWindowToken(), 0);
            activity.commentInput.clearFocus();

            activity.contentLayout.setVisibility(View.GONE);
            activity.toolbarLayout.setVisibility(View.VISIBLE);
        }

        //top option
        else if (v == activity.topOption) {
            if (activity.userStatus != 0 && activity.userStatus != 1000) {
                // No progress dialog is shown for this request, unlike a send.
                new Thread(activity.topCommentTask).start();
            }
            else {
                Toast.makeText(activity.activityContext, "用户未登录，请先登录或注册！", Toast.LENGTH_SHORT).show();

                Intent i = new Intent();
                i.setClass(activity.activityContext,
                    UserCenterLoginZHHBActivity.class);
                activity.startActivityForResult(i, 11);
                activity.overridePendingTransition(R.anim.hold,
                    R.anim.smartcity_activity_push_left_out);
            }
        }

        //reply option
        else if (v == activity.secondOption) {
            if (activity.userStatus != 0 && activity.userStatus != 1000) {
                // The popup is dismissed and sendButton is enabled, so the reply is typed and sent
                // from the same input panel as a comment.
                activity.popupDialog.dismiss();

                activity.sendButton.setEnabled(true);

                activity.contentLayout.setVisibility(View.VISIBLE);
                activity.toolbarLayout.setVisibility(View.GONE);
                activity.commentInput.setFocusable(true);
                activity.commentInput.requestFocus();

                // A one-shot Timer runs ShowInputMethodTask on the timer's thread 300 ms later.
                // The finally block cancels the timer so its thread ends even if the task throws.
                final Timer inputTimer = new Timer();
                final ShowInputMethodTask showTask = new ShowInputMethodTask(this);
                inputTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            showTask.run();
                        } finally {
                            inputTimer.cancel();
                        }
                    }
                }, 300);
                // Marks the next send as a reply, so the send branch starts replyCommentTask.
                activity.pageNumber = 2;
            }
            else {
                Toast.makeText(activity.activityContext, "用户未登录，请先登录或注册！", Toast.LENGTH_SHORT).show();

                Intent i = new Intent();
                i.setClass(activity.activityContext,
                    UserCenterLoginZHHBActivity.class);
                activity.startActivityForResult(i, 10);
                activity.overridePendingTransition(R.anim.hold,
                    R.anim.smartcity_activity_push_left_out);
            }
        }

        //share option
        else if (v == activity.thirdOption) {
            // The popup is closed before tryOpenShare runs.
            activity.popupDialog.dismiss();
            activity.tryOpenShare();
        }

        //favorite option
        else if (v == activity.fourthOption) {
            if (activity.userStatus != 0 && activity.userStatus != 1000) {
                // This uses the same login check as the top option, including request code 11.
                new Thread(activity.reportCommentTask).start();
            }
            else {
                Toast.makeText(activity.activityContext, "用户未登录，请先登录或注册！", Toast.LENGTH_SHORT).show();

                Intent i = new Intent();
                i.setClass(activity.activityContext,
                    UserCenterLoginZHHBActivity.class);
                activity.startActivityForResult(i, 11);
                activity.overridePendingTransition(R.anim.hold,
                    R.anim.smartcity_activity_push_left_out);
            }
        }

        //copy option
        else if (v == activity.reportOption) {
            // Copies selectedText as plain text through android.text.ClipboardManager, then
            // confirms with a toast and closes the popup.
            ClipboardManager cmb = (ClipboardManager) activity
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // selectedText is the text last stored by ReplyItemClickListener.
            cmb.setText(activity.selectedText);

            Toast.makeText(activity.activityContext, "复制成功", 1000)
                .show();

            activity.popupDialog.dismiss();
        }

    }

}
