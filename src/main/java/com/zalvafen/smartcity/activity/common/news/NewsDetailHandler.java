/*
 * Runs on the UI thread and turns codes posted by the loaders and listeners into screen updates on
 * NewsDetailActivity. Code 0 follows NewsFeelingLoader's fetch, 1 restores preferences when the
 * page hides, 11 fires when the page shows, 6 and 7 report a failed or successful comment submit,
 * and 10 opens the comment list.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.service.SmartCityBackService;

class NewsDetailHandler extends Handler {
  final NewsDetailActivity activity;

  NewsDetailHandler(NewsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msgObject) {
    switch (msgObject.what) {
    case 0:
      this.activity.updateCommentCount();
      break;
    case 1:
      this.activity.restorePreferences();
      break;
    case 11:
    	// The touch listener is attached only once the page shows, so a tap on the article
    	// collapses the editor; the article loads only when newsId is not -1.
    	this.activity.webFragment.webView.setOnTouchListener(new NewsTouchListener(this));
        if (this.activity.newsId != -1) {
          this.activity.loadArticle(this.activity.newsId);
        }
        
      break;
    // Failure reply of NewsCommentCountLoader: the editor collapses and send is re-enabled so the
    // user can retry.
    case 6:
      Toast.makeText(this.activity.context, "提交评论失败！", 1000).show();
      this.activity.commentLayout.setVisibility(View.GONE);
      this.activity.commentBarLayout.setVisibility(View.VISIBLE);
      this.activity.sendCommentButton.setEnabled(true);
      break;
    case 7:
      // arg1 holds the server's new count; for example 12 shows "12跟帖" and becomes the
      // commentCount that message 10 later passes on.
      int commentCount = msgObject.arg1;
      this.activity.commentEditText.setText("");

      this.activity.commentEditText.clearFocus();

      this.activity.inputMethodManager.hideSoftInputFromWindow(this.activity.
        commentEditText.getWindowToken(), 0);

      this.activity.commentLayout.setVisibility(View.GONE);

      this.activity.commentBarLayout.setVisibility(View.VISIBLE);

      AlertDialog.Builder commentBuilder = new AlertDialog.Builder(this.activity.context);
      commentBuilder.setInverseBackgroundForced(true);

      View commentLayout = LayoutInflater.from(this.activity.context).inflate(R.layout.news_detail_comment_dialog, null);

      commentBuilder.setView(commentLayout);

      commentBuilder.setNegativeButton("确定", new CommentDialogListener(this));


      AlertDialog dialog = commentBuilder.create();

      dialog.show();
      
 

      this.activity.sendCommentButton.setEnabled(true);
      this.activity.commentCountView.setText(new StringBuilder().append(commentCount).append("跟帖").toString());

      this.activity.commentCount = commentCount;
      
      // Reports the event with "1#" followed by newsId, for example "1#345".
      SmartCityBackService.sendEvent(this.activity.context, 30003,
              "1#" + this.activity.newsId);
      break;
    case 10:
      Intent intent = new Intent();
      intent.putExtra("allow_comment", this.activity.displayMode);
      intent.putExtra("comment_count", this.activity.commentCount);
      intent.putExtra("contentid", this.activity.newsId);
      intent.putExtra("contentType", this.activity.newsType);
      intent.putExtra("newstitle", this.activity.newsTitle);
      intent.putExtra("location", this.activity.userId);
      intent.setClass(this.activity.context, NewsCommentActivity.class);
      // The comment list opens under request code 5.
      this.activity.startActivityForResult(intent, 5);
      this.activity.overridePendingTransition(R.anim.push_up_in, R.anim.out_to_left);
    }
    // Runs after every case, including codes no case matches.
    super.handleMessage(msgObject);
  }
}
