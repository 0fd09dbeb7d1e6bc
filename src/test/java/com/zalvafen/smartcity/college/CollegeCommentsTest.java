package com.zalvafen.smartcity.college;

import static com.zalvafen.smartcity.college.CollegeScreens.login;
import static com.zalvafen.smartcity.college.CollegeScreens.shows;
import static com.zalvafen.smartcity.college.CollegeScreens.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.Waits;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.comment.activitys.CommentListActivity;
import com.zalvafen.smartcity.college.domain.Comment;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListView2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.CityServer;

/** The comment thread of a campus activity takes a comment, a reply and an upvote. */
@RunWith(RobolectricTestRunner.class)
public class CollegeCommentsTest {
    CityServer server;

    @Before
    public void start() throws Exception {
        server = CityServer.start(CollegeScreens.SEED);
        UserSession.getInstance().clear();
        login(10002, "小红");
    }

    @After
    public void stop() {
        server.stop();
    }

    static View seeded(ListView rows) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shows(rows.getChildAt(i), "一起去吧")) {
                return rows.getChildAt(i);
            }
        }
        // not laid out: scroll to the seeded comment
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItemAtPosition(i) instanceof Comment && ((Comment) rows.getItemAtPosition(i)).id == 1) {
                rows.setSelection(i);
            }
        }
        return null;
    }

    /** The button of the comment menu that is showing. */
    static View menu(int button) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(button) != null) {
                return dialog.findViewById(button);
            }
        }
        return null;
    }

    @Test
    public void commentReplyAndUpvote() throws Exception {
        // as the detail screen's comment button opens it
        CommentListActivity thread = Robolectric.buildActivity(CommentListActivity.class, new Intent()
                .putExtra("_objId", 1).putExtra("_objType", "4").putExtra("_objTitle", "周末登珞珈山")).setup().get();
        Waits.until("the thread", () -> shows(thread.findViewById(R.id.comment_list), "一起去吧"));

        thread.findViewById(R.id.input_hint_text).performClick();
        ((EditText) thread.findViewById(R.id.comment_edit_text)).setText("算我一个");
        thread.findViewById(R.id.comment_send_button).performClick();
        Waits.until("the comment is stored", () -> stored(server, "college_comments", "content", "算我一个") != null);
        Waits.until("the comment shows", () -> shows(thread.findViewById(R.id.comment_list), "算我一个"));

        // the seeded comment's menu: reply, then upvote
        ListView rows = ((PullToRefreshListView2) thread.findViewById(R.id.comment_list)).getRefreshableView();
        Waits.until("the rows", () -> seeded(rows) != null);
        seeded(rows).findViewById(R.id.comment_top_layout).performClick();
        menu(R.id.comment_reply_button).performClick();
        ((EditText) thread.findViewById(R.id.comment_edit_text)).setText("几点出发？");
        thread.findViewById(R.id.comment_send_button).performClick();
        Waits.until("the reply is stored", () -> stored(server, "college_comments", "content", "几点出发？") != null);
        assertEquals(1, server.store.first("college_comments", "content", "几点出发？").getInt("parent_id"));

        Waits.until("the rows", () -> seeded(rows) != null);
        seeded(rows).findViewById(R.id.comment_top_layout).performClick();
        menu(R.id.comment_top_button).performClick();
        Waits.until("the upvote", () -> stored(server, "college_comments", "id", 1).optInt("top") == 3);
    }

    @Test
    public void aCommentShowsItsTextAsTheContent() {
        CommentListActivity thread = Robolectric.buildActivity(CommentListActivity.class, new Intent()
                .putExtra("_objId", 1).putExtra("_objType", "4").putExtra("_objTitle", "周末登珞珈山")).setup().get();
        ListView rows = ((PullToRefreshListView2) thread.findViewById(R.id.comment_list)).getRefreshableView();
        Waits.until("the seeded comment", () -> seeded(rows) != null);
        assertTrue(shows(seeded(rows).findViewById(R.id.comment_content_text), "一起去吧"));
    }
}
