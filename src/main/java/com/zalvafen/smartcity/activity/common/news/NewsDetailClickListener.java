/*
 * Routes taps on the news detail screen to actions on the shared NewsDetailActivity, matching the
 * clicked view by identity against the activity's fields. Several branches first close the table
 * and share panels, then open the vote screen, ask uiHandler to open the comment list, reveal the
 * comment editor, submit a comment or change the font size. Sending disables the send button
 * first; the login branch re-enables it here, while the submit path relies on the handler's reply
 * messages 6 and 7.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.usercenter.UserCenterLoginZHHBActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.StatusClickListener;

class NewsDetailClickListener extends StatusClickListener {
  final NewsDetailActivity activity;

  NewsDetailClickListener(NewsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // No branch runs when the parent's isRepeatedTap() returns true.
    if (!super.isRepeatedTap()){
    // Opens NewsVoteActivity with the current vote counts and newsId under request code 0.
    if (v == this.activity.tabVoteButton) {
      // panelsOpen is the open state of the table and share panels. False hides both.
      this.activity.panelsOpen = false;
      this.activity.tableLayout.setVisibility(this.activity.panelsOpen ? View.VISIBLE : View.GONE);
      this.activity.shareLayout.setVisibility(this.activity.panelsOpen ? View.VISIBLE : View.GONE);
      Intent voteIntent = new Intent();
      voteIntent.putExtra("feeling", this.activity.voteValues);
      voteIntent.putExtra("contentid", this.activity.newsId);
      voteIntent.setClass(this.activity.context, NewsVoteActivity.class);
      this.activity.startActivityForResult(voteIntent, 0);
      this.activity.overridePendingTransition(R.anim.push_up_in, 0);
    } 
    else if (v == this.activity.commentCountView) {
      this.activity.panelsOpen = false;
      this.activity.tableLayout.setVisibility(this.activity.panelsOpen ? View.VISIBLE : View.GONE);
      this.activity.shareLayout.setVisibility(this.activity.panelsOpen ? View.VISIBLE : View.GONE);
      // The comment list opens through message 10, whose handler packs the allow flag, count, id,
      // type and title into the intent.
      Message message = this.activity.uiHandler.obtainMessage();
      message.what = 10;
      this.activity.uiHandler.sendMessage(message);
    } 
    else if (v == this.activity.tabInfoButton) {
      // displayMode 1 allows comments; NewsFeelingLoader sets it from the server and forces 0 for
      // type "0-0".
      if (this.activity.displayMode == 1) {
        this.activity.commentLayout.setVisibility(View.VISIBLE);
        this.activity.commentBarLayout.setVisibility(View.GONE);
        // showSoftInput needs the edit text to hold focus, so focus is requested before the
        // keyboard is raised.
        this.activity.commentEditText.setFocusable(true);
        this.activity.commentEditText.requestFocus();
        this.activity.inputMethodManager.showSoftInput(this.activity.commentEditText, 0);
      }
      else {
        Toast.makeText(this.activity.context, "当前新闻不允许评论！", 0).show();
      }
      this.activity.panelsOpen = false;
      this.activity.tableLayout.setVisibility(this.activity.panelsOpen ? View.VISIBLE : View.GONE);
      this.activity.shareLayout.setVisibility(this.activity.panelsOpen ? View.VISIBLE : View.GONE);
    } 
    else if (v == this.activity.sendCommentButton) {
      // Disabled before validation so a second tap cannot start another submit while one runs.
      this.activity.sendCommentButton.setEnabled(false);
      if (this.activity.validateComment()) {
        // The session is read again on each send, so a login finished under request code 6 is
        // picked up on the next tap.
        this.activity.userInfo = UserSession.getInstance();
        this.activity.uid = this.activity.userInfo.getUserId();
        // A uid of 0 or 1000 is treated as not logged in. The user goes to login under request
        // code 6 instead of submitting.
        if ((this.activity.uid == 0) || (this.activity.uid == 1000)) {
          Toast.makeText(this.activity.context, "用户未登录，请先登录或注册！", 0).show();
          Intent loginIntent = new Intent();
          loginIntent.setClass(this.activity.context, UserCenterLoginZHHBActivity.class);
          this.activity.startActivityForResult(loginIntent, 6);
          
          this.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
          this.activity.sendCommentButton.setEnabled(true);
        }
        else {
          // Submission runs off the UI thread through submitCommentRunnable.
          new Thread(this.activity.submitCommentRunnable).start();
        }
      }
    } 
    else if (v == this.activity.commentButton) {
      // Collapses the editor back to the comment bar, the reverse of the tabInfoButton branch.
      this.activity.inputMethodManager.hideSoftInputFromWindow(this.activity.commentEditText.getWindowToken(), 0);
      this.activity.commentEditText.clearFocus();
      this.activity.commentLayout.setVisibility(View.GONE);
      this.activity.commentBarLayout.setVisibility(View.VISIBLE);
    } 
    else if (v == this.activity.tabDetailButton) {
      // Toggles panelsOpen; both panels always follow the flag together.
      this.activity.panelsOpen = (this.activity.panelsOpen ? false : true);
      this.activity.tableLayout.setVisibility(this.activity.panelsOpen ? View.VISIBLE : View.GONE);
      this.activity.shareLayout.setVisibility(this.activity.panelsOpen ? View.VISIBLE : View.GONE);
    } 
    else if (v == this.activity.fontSmallButton) {
      // Sizes 0, 1 and 2 map to the small, medium and large buttons; each is saved before it is
      // applied to the page.
      this.activity.saveFontSize(0);
      this.activity.applyFontSize(0);
    } 
    else if (v == this.activity.fontMediumButton) {
      this.activity.saveFontSize(1);
      this.activity.applyFontSize(1);
    } 
    else if (v == this.activity.fontLargeButton) {
      this.activity.saveFontSize(2);
      this.activity.applyFontSize(2);
    }
    else if(v == this.activity.shareLayout){
        // Tapping the share panel itself toggles the flag, so while it is open the tap closes both
        // panels.
        this.activity.panelsOpen = (this.activity.panelsOpen ? false : true);
    	this.activity.tableLayout.setVisibility(this.activity.panelsOpen ? View.VISIBLE : View.GONE);
    	this.activity.shareLayout.setVisibility(this.activity.panelsOpen ? View.VISIBLE : View.GONE);
    }
    else if (v == this.activity.backButton) {
      // Back leaves the screen through the activity's exitToMain.
      this.activity.exitToMain();
    } 
    else if (v == this.activity.tabCommentButton){
      // tabCommentButton leads to tryOpenShare, not to the comment editor.
      this.activity.tryOpenShare();
    }
    }
  }
}
