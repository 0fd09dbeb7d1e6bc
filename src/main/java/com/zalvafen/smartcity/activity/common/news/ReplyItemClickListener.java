/*
 * Handles a tap on a sub-item row in the comment list. It closes the input panel, records the
 * tapped sub-item in selectedText and selectedCommentId, sets commentType to 2, and opens the
 * comment popup at a height worked out from the tapped group's row. It also draws the row's
 * container into a 200 by 200 shareBitmap.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

class ReplyItemClickListener extends StatusClickListener {
    final NewsCommentActivity activity;

    ReplyItemClickListener(NewsCommentActivity a) {
        this.activity = a;
    }

    public void onClick(View clickedView) {
        if (super.isRepeatedTap()) {
            return;
        }

        activity.inputMethodManager.hideSoftInputFromWindow(
            activity.commentInput.getWindowToken(), 0);
        activity.contentLayout.setVisibility(View.GONE);
        activity.toolbarLayout.setVisibility(View.VISIBLE);

        // The group position is read from the view's tag. A tag of -1 ends the tap here, after the
        // input panel has already been closed.
        int position = Integer.parseInt(clickedView.getTag(R.id.news_group_position)
            .toString());
        if (position == -1) {
            return;
        }
        // Turns the adapter position into an index among the list's visible children. Example:
        // position 7, first visible position 5 and one header view give 7 - (5 - 1) = 3.
        int offsetPosition = position
                - (activity.commentListView.getFirstVisiblePosition() - activity.commentListView.getHeaderViewsCount());
        View v = activity.commentListView.getChildAt(offsetPosition);
        RelativeLayout headerLayout = (RelativeLayout) v
                .findViewById(R.id.layoutGroupInfo);
        View shareLayout = clickedView
                .findViewById(R.id.smartcity_news_comment_share_layout);
        int marginHeight = 20;

        // The popup's top is the group row's top plus its header height, a 20-pixel margin and the
        // share layout's height. Example: 100 + 60 + 20 + 40 = 220.
        activity.dialogTop = v.getTop() + headerLayout.getHeight() + marginHeight
                + shareLayout.getHeight();

        // The sub-item index, also read from a tag, selects the tapped reply within the group's
        // sub items.
        int pendingIndex = Integer.parseInt(clickedView.getTag(R.id.news_item_position)
            .toString());
        activity.selectedText = activity.commentList.get(position).getSubItems()
            .get(pendingIndex).getContent();
        // selectedCommentId holds the sub item's id; SubmitReplyTask and FavoriteCommentTask send it to
        // the server.
        activity.selectedCommentId = activity.commentList.get(position).getSubItems()
            .get(pendingIndex).getId();

        // commentType 2 makes SubmitReplyTask copy sub items only up to the one with
        // selectedCommentId.
        activity.commentType = 2;

        // show popup window
        activity.showCommentDialog(position);

        // get screen bitmap
        View shareView = (View) clickedView.getParent().getParent();
        // The bitmap is fixed at 200 by 200 pixels, so only that top-left area of the grandparent
        // view is drawn into it.
        activity.shareBitmap = Bitmap
            .createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(activity.shareBitmap);
        shareView.draw(canvas);

    }

}
