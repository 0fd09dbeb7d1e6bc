package com.zalvafen.smartcity.activity.common.news;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvafen.smartcity.Waits;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.news.NewsComment;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.CityServer;

/** An article with its comment count, its comments (post, reply, upvote), the mood vote, a topic and the government info. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.zalvafen.smartcity.utils")
public class NewsTest {
    static final String SEED = "{cities: [{cid: 1, city_name: '武汉', three_character_code: 'WUH'}],"
            + "users: [{user_id: 10001, user_name: '13800000000', user_password: '1', nick: '小明'}],"
            + "news: [{id: 101, category_id: 3, title: '长江大桥灯光秀', summary: '每晚七点半', content: '<p>灯光秀持续四十分钟</p>', created: '1714996800'},"
            + "       {id: 102, category_id: 3, title: '地铁新线试运营', summary: '设站十五座', created: '1714903200'},"
            + "       {id: 301, category_id: 9, title: '政府工作报告全文', summary: '', created: '1714903200'}],"
            + "topics: [{id: 7, name: '两江四岸', news_ids: [102, 101]}],"
            + "comments: [{id: 1, content_id: '101', uid: 20, user_name: '老王', content: '很漂亮', created: 1714959100},"
            + "           {id: 2, content_id: '101', uid: 21, user_name: '小李', content: '去看过了', created: 1714959200}]}";

    CityServer server;

    @Before
    public void start() throws Exception {
        server = CityServer.start(SEED);
        UserSession session = UserSession.getInstance();
        session.setCityName("武汉");
        session.setUserId(10001);
        session.setUserName("小明");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Lets the tap guard's half second pass before the next tap. */
    static void tap(View v) {
        // the guard's last tap may be left from an earlier test; after this one the next tap counts
        com.zalvafen.smartcity.utils.ClickGuard.isRepeatedTap();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.performClick();
    }

    /** The article as a channel list opens it, once its comment count shows. */
    static NewsDetailActivity article() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra("id", 101).putExtra("type_cid", "6-43").putExtra("title", "长江大桥灯光秀");
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        Waits.until("the comment count", () -> "2".equals(detail.commentCountView.getText().toString()));
        return detail;
    }

    /** The screen the article's button opens. */
    static <T extends android.app.Activity> T opened(NewsDetailActivity detail, View button, Class<T> type) {
        tap(button);
        shadowOf(getMainLooper()).idle();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(type.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(type, open).setup().get();
    }

    @Test
    public void anArticleOpensWithItsBodyAndCommentCount() throws Exception {
        NewsDetailActivity detail = article();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Waits.until("the article page", () -> detail.webFragment != null && detail.webFragment.webView != null
                && String.valueOf(shadowOf(detail.webFragment.webView).getLastLoadedUrl()).contains("contentid=101"));
        // the loaded page gets the saved font size and day/night style
        android.webkit.WebView web = detail.webFragment.webView;
        String url = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        shadowOf(getMainLooper()).idle();
        assertEquals(android.graphics.Color.WHITE, shadowOf(web).getBackgroundColor());
        // the page the WebView was given shows the article's title, time and body
        String page = new String(new java.net.URL(url).openStream().readAllBytes(), "UTF-8");
        assertTrue(page.contains("<h1>长江大桥灯光秀</h1>") && page.contains("2024-05-06") && page.contains("<p>灯光秀持续四十分钟</p>"));
    }

    @Test
    public void backFirstClosesTheLoadingDialogAndOtherKeysAreLeftToTheSystem() {
        NewsDetailActivity detail = article();
        // the article's page is loading, under its loading dialog
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Waits.until("the loading dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(detail.isFinishing());
        // the volume keys still reach the system
        assertFalse(detail.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    @Test
    public void thePagesFileChooserGetsItsAnswer() throws Exception {
        NewsDetailActivity detail = article();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Waits.until("the article page", () -> detail.webFragment != null && detail.webFragment.webView != null);
        android.webkit.WebView web = detail.webFragment.webView;
        // the page's file field opens the chooser, and the user backs out of it
        java.util.List<android.net.Uri[]> chosen = new java.util.ArrayList<>();
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, chosen::add, null);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        shadowOf(detail).receiveResult(chooser, android.app.Activity.RESULT_CANCELED, null);
        assertEquals(1, chosen.size());
        assertEquals(0, chosen.get(0).length);
    }

    @Test
    public void commentsArePostedRepliedAndUpvoted() throws Exception {
        NewsDetailActivity detail = article();
        NewsCommentActivity screen = opened(detail, detail.commentCountView, NewsCommentActivity.class);
        Waits.until("the comments", () -> screen.commentAdapter != null && screen.commentAdapter.getCount() == 2);

        // an empty comment gets the app's answer and nothing is sent
        tap(screen.actionTextView);
        tap(screen.sendButton);
        assertEquals("评论内容不能为空！", ShadowToast.getTextOfLatestToast());

        screen.commentInput.setText("灯光很美");
        tap(screen.sendButton);
        Waits.until("the new comment", () -> screen.commentList.size() == 3);
        assertEquals(1, server.store.where("comments", "content", "灯光很美").size());
        assertEquals("灯光很美", ((TextView) row(screen, 0).findViewById(com.zalvafen.smartcity.R.id.newsSummary)).getText().toString());

        // reply to 老王's comment (now the third row)
        tap(row(screen, 2).findViewById(com.zalvafen.smartcity.R.id.layoutGroupInfo));
        tap(screen.secondOption);
        screen.commentInput.setText("同意");
        tap(screen.sendButton);
        Waits.until("the reply", () -> screen.commentList.size() == 4);
        JSONObject reply = server.store.first("comments", "content", "同意");
        assertEquals(1, reply.getInt("parent_id"));
        assertEquals("很漂亮", screen.commentList.get(0).getSubItems().get(0).getContent());

        // upvote 小李's comment
        int row = 0;
        while (!"去看过了".equals(screen.commentList.get(row).getContent())) {
            row++;
        }
        tap(row(screen, row).findViewById(com.zalvafen.smartcity.R.id.layoutGroupInfo));
        tap(screen.topOption);
        Waits.until("the upvote", () -> "1顶".equals(screen.topOption.getText().toString()));
        assertEquals(1, server.store.first("comments", "id", 2).getInt("top_count"));
    }

    @Test
    public void anEmojiTypedOverSelectedTextIsRefused() {
        NewsDetailActivity detail = article();
        NewsCommentActivity screen = opened(detail, detail.commentCountView, NewsCommentActivity.class);
        screen.commentInput.setText("灯光很美");
        // the user selects "很美" and picks an emoji from the keyboard
        screen.commentInput.setSelection(2, 4);
        screen.commentInput.getText().replace(2, 4, "\uD83D\uDE00");
        assertEquals("灯光很美", screen.commentInput.getText().toString());
    }

    static View row(NewsCommentActivity screen, int position) {
        ListView list = screen.commentListView;
        shadowOf(list).populateItems();
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    @Test
    public void aMoodVoteUpdatesTheCounts() throws Exception {
        NewsDetailActivity detail = article();
        NewsVoteActivity vote = opened(detail, detail.tabVoteButton, NewsVoteActivity.class);
        shadowOf(getMainLooper()).idle();
        View happy = vote.gridView.getChildAt(4);
        vote.gridView.performItemClick(happy, 4, 4);
        Waits.until("the vote", () -> "1".equals(((TextView) happy.findViewById(com.zalvafen.smartcity.R.id.tv_vote_bar)).getText().toString()));
        assertEquals(5, server.store.first("news_feelings", "content_id", "101").getInt("feeling_type"));
    }

    @Test
    public void aTopicListsItsArticles() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsTopicNewsListActivity.class)
                .putExtra("id", 7).putExtra("title", "两江四岸");
        NewsTopicNewsListActivity topic = Robolectric.buildActivity(NewsTopicNewsListActivity.class, intent).setup().get();
        Waits.until("the topic's articles", () -> topic.newsList != null && topic.newsList.size() == 2);
        assertEquals("地铁新线试运营", ((java.util.Map) topic.newsList.get(0)).get("news_title"));
    }

    @Test
    public void aTopicWithoutImageOpensItsFirstArticle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsTopicNewsListActivity.class)
                .putExtra("id", 7).putExtra("title", "两江四岸");
        NewsTopicNewsListActivity topic = Robolectric.buildActivity(NewsTopicNewsListActivity.class, intent).setup().get();
        Waits.until("the topic's articles", () -> topic.newsList != null && topic.newsList.size() == 2);
        ListView list = topic.findViewById(com.zalvafen.smartcity.R.id.topic_news_list);
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent open = shadowOf(topic).getNextStartedActivity();
        assertEquals(102, open.getIntExtra("id", -1));
        assertEquals("地铁新线试运营", open.getStringExtra("title"));
    }

    @Test
    public void theGovernmentInfoListAndAnArticleOpen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsGovInfoListActivity.class).putExtra("id", 9);
        NewsGovInfoListActivity list = Robolectric.buildActivity(NewsGovInfoListActivity.class, intent).setup().get();
        Waits.until("the government info", () -> list.listView != null && list.adapter.getCount() == 1);
        shadowOf(list.listView).populateItems();
        View first = list.listView.getChildAt(list.listView.getHeaderViewsCount());
        assertEquals("政府工作报告全文", ((TextView) first.findViewById(com.zalvafen.smartcity.R.id.gov_news_title)).getText().toString());
        list.listView.performItemClick(first, list.listView.getHeaderViewsCount(), 0);

        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(301, open.getIntExtra("id", -1));
        NewsGovDetailActivity detail = Robolectric.buildActivity(NewsGovDetailActivity.class, open).setup().get();
        android.webkit.WebView web = detail.findViewById(com.zalvafen.smartcity.R.id.news_web);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("contentid=301"));
    }

    @Test
    public void theGovernmentInfoListIsSetUpEmptyWhenTheServerFails() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsGovInfoListActivity.class).putExtra("id", 9);
        // an answer that is not JSON, then a refusal
        server.on("www.citynews.example", "/open/client_news", r -> "<html>502 Bad Gateway</html>");
        NewsGovInfoListActivity broken = Robolectric.buildActivity(NewsGovInfoListActivity.class, intent).setup().get();
        Waits.until("the list after a broken answer", () -> broken.listView != null && broken.adapter.getCount() == 0);
        server.on("www.citynews.example", "/open/client_news", r -> "{\"retval\":0,\"info\":\"Busy\"}");
        NewsGovInfoListActivity refused = Robolectric.buildActivity(NewsGovInfoListActivity.class, intent).setup().get();
        Waits.until("the list after a refusal", () -> refused.listView != null && refused.adapter.getCount() == 0);
    }
}
