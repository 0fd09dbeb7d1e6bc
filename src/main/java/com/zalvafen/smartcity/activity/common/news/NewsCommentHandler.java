/*
 * Applies to the shared NewsCommentActivity the results that the background comment tasks send as
 * message codes: list loading and merging (0 to 5), comment and reply submission (6 to 9 and 12),
 * the top count (10 and 11) and favorites (13 and 14). Failure codes restore the controls, and the
 * load failures also clear loadingFlag so that a new refresh or load-more can start. Success codes
 * for sends reset the input panel, show a confirmation dialog, store the server's new count in
 * commentAddCount and redraw the list. Every code, listed or not, is then passed to
 * Handler.handleMessage.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.bean.news.NewsComment;
import com.zalvafen.smartcity.service.SmartCityBackService;

import java.util.List;
import java.util.Map;

class NewsCommentHandler extends Handler {
    final NewsCommentActivity activity;

    NewsCommentHandler(NewsCommentActivity a) {
        this.activity = a;
    }

@Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
        //success
        case 0:
            // FetchCommentsTask has already stored the page in commentList, so this case hides the
            // status view and rebuilds the list from that field.
            activity.hideStatus();
            activity.updateCommentList(activity.commentList);
            break;

        //fetch comments exception
        case 1:
            // The status text shown here is the view ActionClickListener treats as a retry button.
            activity.showStatusText();
            Toast.makeText(activity.activityContext, "获取评论数据异常，请重试!", 1000).show();
            break;

        //refresh comments exception
        case 2:
            // Clearing loadingFlag lets CommentListLoadListener start another refresh after this
            // failure.
            activity.loadingFlag = false;
            Toast.makeText(
                activity.activityContext, "加载最新数据异常，请重试！", 1000)
                .show();
            activity.finishRefresh(activity.commentListView);
            break;

        //refresh comments finished
        case 3:
            List<NewsComment> refreshed = (List<NewsComment>) msg.obj;

            // An empty refresh only shows a toast. Otherwise the items are merged with
            // mergeComments' third argument set to true (load-more passes false), and the adapter
            // is notified only when mergeComments returns true.
            if (refreshed.size() == 0) {
                Toast.makeText(
                    activity.activityContext, "暂无最新数据!", 1000).show();
            }
            else {
                boolean refreshResult = activity
                        .mergeComments(activity.commentList, refreshed, true);
                if (refreshResult) {
                    activity.commentAdapter.notifyDataSetChanged();
                }
            }
            // finishRefresh is called on both paths, whether the refresh was empty or not.
            activity.finishRefresh(activity.commentListView);
            break;

        //load more comments exception
        case 4:
            activity.loadingFlag = false;
            Toast.makeText(
                activity.activityContext, "加载更多数据异常，请重试！", 1000).show();
            activity.finishRefresh(activity.commentListView);
            break;

        //load more comments finished
        case 5:
            List<NewsComment> more = (List<NewsComment>) msg.obj;

            boolean moreResult = false;

            // An empty page sets hasMore to false and turns off pull-to-load, so
            // CommentListLoadListener.onLoadMore starts no further loads.
            if (more.size() == 0) {
                activity.commentListView.stopRefresh();
                activity.hasMore = false;
                activity.commentListView.stopLoadMore();
                activity.commentListView.setPullLoadEnable(false);
            }
            else {
                moreResult = activity.mergeComments(
                    activity.commentList, more, false);
            }
            if (moreResult) {
                activity.commentAdapter.notifyDataSetChanged();
            }
            activity.finishRefresh(activity.commentListView);
            break;

        //send comment exception
        case 6:
            // msg.obj is the text to show. SubmitCommentTask puts either a fixed retry message or
            // the server's desc field here.
            String errorDesc = msg.obj.toString();

            Toast.makeText(activity.activityContext, errorDesc, 1000)
                    .show();
            activity.contentLayout.setVisibility(View.GONE);
            activity.toolbarLayout.setVisibility(View.VISIBLE);

            if (activity.submitProgressDialog.isShowing()) {
                activity.submitProgressDialog.dismiss();
            }

            activity.sendButton.setEnabled(true);
            break;

        //send comment finished
        case 7:
            // arg1 carries the comment count that SubmitCommentTask parsed from the server's count
            // field.
            int newCommentCount = msg.arg1;

            // clear comment input
            activity.commentInput.setText("");
            activity.commentInput.clearFocus();
            activity.inputMethodManager.hideSoftInputFromWindow(
                activity.commentInput.getWindowToken(), 0);

            activity.contentLayout.setVisibility(View.GONE);
            activity.toolbarLayout.setVisibility(View.VISIBLE);

            //show dialog
            final View dialogContentView = LayoutInflater.from(
                activity.activityContext).inflate(
                    R.layout.smartcity_news_submit_comment_dialog, null);
            AlertDialog.Builder messageBuilder = new AlertDialog.Builder(
                activity.activityContext);
            messageBuilder.setInverseBackgroundForced(true);
            messageBuilder.setView(dialogContentView);
            messageBuilder.setNegativeButton("确定",
                new CommentDialogDismissListener(this));
            // The dialog's button is handled by CommentDialogDismissListener, which only dismisses
            // the dialog.
            messageBuilder.create().show();

            activity.sendButton.setEnabled(true);

            activity.commentAddCount = newCommentCount;

            if (activity.submitProgressDialog.isShowing()) {
                activity.submitProgressDialog.dismiss();
            }

            // No item is added here. The adapter redraw shows the row that the task already
            // inserted at index 0.
            activity.commentAdapter.notifyDataSetChanged();
            activity.finishRefresh(activity.commentListView);

            // Reports event 30003 through SmartCityBackService with the text "1#" followed by
            // contentId. Message 9 sends the same event.
            SmartCityBackService.sendEvent(activity.activityContext, 30003,
                "1#" + activity.contentId);
            break;

        //submit reply exception
        case 8:
            Toast.makeText(activity.activityContext, "回复评论失败！", 1000)
                .show();
            activity.contentLayout.setVisibility(View.GONE);
            activity.toolbarLayout.setVisibility(View.VISIBLE);
            activity.sendButton.setEnabled(true);

            if (activity.submitProgressDialog.isShowing()) {
                activity.submitProgressDialog.dismiss();
            }
            break;

        //submit reply success
        case 9:
            // These are the same steps as message 7, for a reply posted by SubmitReplyTask; the
            // dialog uses ReplyDialogDismissListener.
            int newReplyCount = msg.arg1;

            // clear reply input
            activity.commentInput.setText("");
            activity.commentInput.clearFocus();
            activity.inputMethodManager.hideSoftInputFromWindow(
                activity.commentInput.getWindowToken(), 0);

            activity.contentLayout.setVisibility(View.GONE);
            activity.toolbarLayout.setVisibility(View.VISIBLE);

            //show dialog
            final View replyDialogView = LayoutInflater.from(
                activity.activityContext).inflate(
                    R.layout.smartcity_news_submit_comment_dialog, null);
            AlertDialog.Builder replyDialogBuilder = new AlertDialog.Builder(
                activity.activityContext);
            replyDialogBuilder.setInverseBackgroundForced(true);
            replyDialogBuilder.setView(replyDialogView);
            replyDialogBuilder.setNegativeButton("确定",
                new ReplyDialogDismissListener(this));
            replyDialogBuilder.create().show();

            activity.sendButton.setEnabled(true);

            activity.commentAddCount = newReplyCount;

            if (activity.submitProgressDialog.isShowing()) {
                activity.submitProgressDialog.dismiss();
            }

            activity.commentAdapter.notifyDataSetChanged();
            activity.finishRefresh(activity.commentListView);

            SmartCityBackService.sendEvent(activity.activityContext, 30003, "1#" + activity.contentId);
            break;

        //upvote comment failed
        case 10:
            Toast.makeText(activity.activityContext, "顶评论失败！", 1000)
                .show();
            break;

        //upvote comment result
        case 11:
            Map<String, String> upvoteResult = (Map<String, String>) msg.obj;

            if (upvoteResult == null) {
                Toast.makeText(activity.activityContext, "顶评论异常，请重试！", 1000)
                    .show();
            }
            else {
                // Status 1 raises floorNumber by one, shows it on topOption followed by "顶", and
                // copies it to the top count of the comment at selectedPosition. Any other status
                // shows the server's description. Example: floorNumber 4 becomes 5 and the label
                // reads "5顶".
                if (Integer.parseInt(upvoteResult.get("status").toString()) == 1) {
                    activity.floorNumber += 1;
                    activity.topOption.setText(activity.floorNumber + "顶");

                    activity.commentList.get(activity.selectedPosition)
                        .setTopCount(activity.floorNumber);
                }
                else {
                    Toast.makeText(activity.activityContext,
                        upvoteResult.get("description").toString(), 1000).show();
                }
            }
            break;

        //submit comment failed
        case 12:
            // Message 12 comes from an exception in SubmitCommentTask or SubmitReplyTask. It only
            // restores the send button and closes the progress dialog, with no toast, and the
            // input panel stays open.
            activity.sendButton.setEnabled(true);

            if (activity.submitProgressDialog.isShowing()) {
                activity.submitProgressDialog.dismiss();
            }
            break;

        //favorite comment failed
        case 13:
            Toast.makeText(activity.activityContext, "收藏失败！", 1000).show();
            break;

        //favorite comment result
        case 14:
            Map<String, String> favoriteResult = (Map<String, String>) msg.obj;

            if (favoriteResult == null) {
                Toast.makeText(activity.activityContext, "收藏异常，请重试！", 1000)
                    .show();
            }
            else {
                // Both statuses show the server's description; only status 1 also closes the
                // popup.
                if (Integer.parseInt(favoriteResult.get("status").toString()) == 1) {
                    activity.popupDialog.dismiss();
                    Toast.makeText(activity.activityContext,
                        favoriteResult.get("description").toString(), 1000).show();
                }
                else {
                    Toast.makeText(activity.activityContext,
                        favoriteResult.get("description").toString(), 1000).show();
                }
            }
            break;
        }

        super.handleMessage(msg);
    }

}
