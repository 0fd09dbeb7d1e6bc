/*
 * Handles the confirm button of the dialog that NewsDetailHandler shows after a comment is posted,
 * and only dismisses that dialog.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.content.DialogInterface;

class CommentDialogListener implements DialogInterface.OnClickListener {
  final NewsDetailHandler handler;

  CommentDialogListener(NewsDetailHandler handler) {
    this.handler = handler;
  }
  @Override
  public void onClick(DialogInterface dialog, int paramInt) {
	    dialog.dismiss();
	  }
}
