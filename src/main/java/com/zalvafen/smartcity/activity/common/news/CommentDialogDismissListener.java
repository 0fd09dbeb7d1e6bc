/*
 * Button listener for the dialog that NewsCommentHandler shows after a comment is submitted
 * (message 7); a press only dismisses the dialog.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.content.DialogInterface;

class CommentDialogDismissListener implements DialogInterface.OnClickListener {
    final NewsCommentHandler handler;

    CommentDialogDismissListener(NewsCommentHandler h) {
        this.handler = h;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
