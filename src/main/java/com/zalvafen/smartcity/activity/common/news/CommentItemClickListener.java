/*
 * Handles a tap on a comment row in NewsCommentActivity by writing the tapped comment's data into
 * the activity's fields and opening its detail dialog. The view tag carries the comment's index in
 * commentList, a tag of -1 is ignored, and repeated taps are filtered by the inherited
 * isRepeatedTap check.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class CommentItemClickListener extends StatusClickListener {
    //根据TAG返回评论数据
    final NewsCommentActivity owner;

    CommentItemClickListener(NewsCommentActivity context) {
        owner = context;
    }

    @Override
    public void onClick(View v) {
        if (!super.isRepeatedTap()) {
            // The tag must hold integer text, or parseInt throws NumberFormatException.
            int tappedIndex = Integer.parseInt(v.getTag().toString());
            if (tappedIndex != -1) {
                //隐藏键盘
                owner.inputMethodManager.hideSoftInputFromWindow(owner.commentInput.getWindowToken(), 0);
                //隐藏新闻内容
                owner.contentLayout.setVisibility(View.GONE);
                //显示工具栏
                owner.toolbarLayout.setVisibility(View.VISIBLE);
                //这里是计算位置
                int offset = owner.commentListView.getFirstVisiblePosition() - owner.commentListView.getHeaderViewsCount();
                // getChildAt counts only visible children, so the list index is shifted by the
                // first visible position minus the header count: e.g. tappedIndex 7, first visible
                // position 5 and 1 header give offset 4 and child 3.
                View zoomedView = owner.commentListView.getChildAt(tappedIndex - offset);
                owner.dialogTop = zoomedView.getTop();
                //取出该条评论的数据
                owner.selectedText = owner.commentList.get(tappedIndex).getText();
                owner.selectedCommentId = owner.commentList.get(tappedIndex).getCount();
                owner.loadPageCount = 1;
                //显示评论详细信息
                owner.showCommentDialog(tappedIndex);
                View lineView = (View) v.getParent();
                // Draws the row's parent view into a new 200x200 bitmap kept in shareBitmap;
                // anything beyond that size is cut off.
                owner.shareBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(owner.shareBitmap);
                lineView.draw(c);
            }
        }
    }
}
