package com.zalvafen.smartcity.college;

import static com.zalvafen.smartcity.college.CollegeScreens.login;
import static com.zalvafen.smartcity.college.CollegeScreens.shows;
import static com.zalvafen.smartcity.college.CollegeScreens.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.Waits;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.newswall.activitys.CollegeNewswallActivity;
import com.zalvafen.smartcity.college.weibo.activity.CollegeWeiboDetailActivity;
import com.zalvafen.smartcity.college.weibo.activity.CollegeWeiboPublishAblumActivity;
import com.zalvafen.smartcity.college.weibo.activity.CollegeWeiboPublishActivity;
import com.zalvafen.smartcity.college.weibo.activity.CollegeWeiboPublishImageGridActivity;
import com.zalvafen.smartcity.college.weibo.activity.CollegeWeiboSameTopicActivity;
import com.zalvafen.smartcity.college.weibo.activity.CollegeWeiboTopicListActivity;
import com.zalvafen.smartcity.utils.SelectedPhotos;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.CityServer;

/** The campus news wall: its posts and a topic's, publishing with an album photo, likes and replies, the topic lists. */
@RunWith(RobolectricTestRunner.class)
public class CampusWeiboTest {
    static final String SEED = "{users: [{user_id: 10001, nick: '小明'}, {user_id: 10002, nick: '小红'}],"
            + "college_topics: [{id: 1, topic: '迎新', topic_content: '新生报到'}, {id: 2, topic: '考研', topic_content: '备考经验'},"
            + " {id: 3, topic: '社团', topic_content: '招新'}],"
            + "college_posts: [{id: 1, publisher: 10001, category: 7, objective: 0, parent: 0, topic_id: 0, content: '图书馆今天开到十点', photos: '0', created: 1714900000},"
            + " {id: 2, publisher: 10002, category: 7, objective: 0, parent: 0, topic_id: 1, content: '#迎新#欢迎新同学', photos: '0', created: 1714950000},"
            + " {id: 3, publisher: 10002, category: 7, objective: 0, parent: 0, topic_id: 2, content: '#考研#一起自习', photos: '0', created: 1714960000},"
            + " {id: 4, publisher: 10001, category: 7, objective: 0, parent: 0, topic_id: 2, content: '#考研#求资料', photos: '0', created: 1714970000}]}";

    CityServer server;

    @Before
    public void start() throws Exception {
        server = CityServer.start(SEED);
        UserSession.getInstance().clear();
        login(10001, "小明");
        SelectedPhotos.paths.clear();
        SelectedPhotos.bitmaps.clear();
        SelectedPhotos.mode = 0;
    }

    @After
    public void stop() {
        server.stop();
    }

    static ListView wall(Activity screen) {
        return screen.findViewById(R.id.college_newswall_list);
    }

    <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void wallListsThePostsAndATopicItsOwn() {
        CollegeNewswallActivity wall = Robolectric.buildActivity(CollegeNewswallActivity.class).setup().get();
        Waits.until("the posts", () -> shows(wall(wall), "图书馆今天开到十点") && shows(wall(wall), "#迎新#欢迎新同学"));

        CollegeWeiboSameTopicActivity topic = Robolectric.buildActivity(CollegeWeiboSameTopicActivity.class,
                new Intent().putExtra("topicid", 2)).setup().get();
        Waits.until("the topic's posts", () -> shows(wall(topic), "#考研#一起自习") && shows(wall(topic), "#考研#求资料"));
        assertFalse(shows(wall(topic), "图书馆今天开到十点"));
    }

    /** The album as MediaStore answers it: one photo in 相机. */
    public static class Album extends ContentProvider {
        static String photo;

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[] {photo, "相机"});
            return cursor;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void publishesAPostWithAnAlbumPhoto() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "IMG_1.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Album.photo = photo.getPath();
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);

        CollegeNewswallActivity wall = Robolectric.buildActivity(CollegeNewswallActivity.class).setup().get();
        wall.findViewById(R.id.college_newswall_publish).performClick();
        Intent publishIntent = shadowOf(wall).getNextStartedActivity();
        assertEquals(CollegeWeiboPublishActivity.class.getName(), publishIntent.getComponent().getClassName());
        ActivityController<CollegeWeiboPublishActivity> controller = Robolectric.buildActivity(
                CollegeWeiboPublishActivity.class, publishIntent).setup();
        Activity publish = controller.get();

        // the add cell opens the photo popup; its album button opens the albums
        GridView photos = publish.findViewById(R.id.college_weibo_publish_photo_grid);
        shadowOf(publish).setCurrentFocus(publish.findViewById(R.id.college_weibo_publish_text));
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.college_weibo_publish_layout_popwin_btnalbum).performClick();
        Activity albums = next(publish, CollegeWeiboPublishAblumActivity.class);
        GridView buckets = albums.findViewById(R.id.square_area_grid);
        buckets.performItemClick(buckets.getAdapter().getView(0, null, buckets), 0, 0);
        Activity grid = next(albums, CollegeWeiboPublishImageGridActivity.class);
        GridView images = grid.findViewById(R.id.grid_view);
        images.getAdapter().getView(0, null, images).findViewById(R.id.thumbnail_ic).performClick();
        grid.findViewById(R.id.college_weibo_publish_image_grid_done).performClick();

        controller.pause().resume();
        Waits.until("the picked photo", () -> SelectedPhotos.bitmaps.size() == 1 && photos.getAdapter().getCount() == 2);
        ((EditText) publish.findViewById(R.id.college_weibo_publish_text)).setText("操场的晚霞");
        publish.findViewById(R.id.college_weibo_publish_send).performClick();
        Waits.until("the post saved with its photo", () -> publish.isFinishing());
        JSONObject post = stored(server, "college_posts", "content", "操场的晚霞");
        assertEquals(10001, post.getInt("publisher"));
        assertTrue(post.getString("photos").endsWith(".jpg"));

        shadowOf(wall).receiveResult(publishIntent, Activity.RESULT_OK, shadowOf(publish).getResultIntent());
        Waits.until("the new post on the wall", () -> shows(wall(wall), "操场的晚霞"));
        // its photo loads from the URL the upload handed out
        View row = wall(wall).getAdapter().getView(wall(wall).getHeaderViewsCount(), null, wall(wall));
        ImageView shown = (ImageView) ((ViewGroup) row.findViewById(R.id.first_row)).getChildAt(0);
        Waits.until("the post's photo", () -> shown.getDrawable() != null);
        assertEquals(8, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth()); // the uploaded 8x8 photo
    }

    @Test
    public void likeAndReplyShowOnThePost() {
        CollegeNewswallActivity wall = Robolectric.buildActivity(CollegeNewswallActivity.class).setup().get();
        ListView rows = wall(wall);
        Waits.until("the posts", () -> shows(rows, "图书馆今天开到十点"));
        int first = rows.getHeaderViewsCount();
        rows.performItemClick(rows.getAdapter().getView(first, null, rows), first, 0);
        CollegeWeiboDetailActivity detail = next(wall, CollegeWeiboDetailActivity.class);
        assertEquals("#考研#求资料", ((TextView) detail.findViewById(R.id.college_weibodetail_content)).getText().toString());

        detail.findViewById(R.id.bbs_diary_details_like).performClick();
        TextView likes = detail.findViewById(R.id.weibodetail_options_like);
        Waits.until("the like", () -> likes.getText().toString().endsWith("1"));

        detail.findViewById(R.id.bbs_diary_details_repost).performClick();
        Intent replyIntent = shadowOf(detail).getNextStartedActivity();
        CollegeWeiboPublishActivity reply = Robolectric.buildActivity(CollegeWeiboPublishActivity.class, replyIntent).setup().get();
        ((EditText) reply.findViewById(R.id.college_weibo_publish_text)).setText("我有笔记");
        reply.findViewById(R.id.college_weibo_publish_send).performClick();
        Waits.until("the reply saved", () -> reply.isFinishing());
        shadowOf(detail).receiveResult(replyIntent, Activity.RESULT_OK, shadowOf(reply).getResultIntent());
        Waits.until("the reply on the post", () -> shows(detail.findViewById(R.id.college_weibodetail_comments_list), "我有笔记")
                && !((TextView) detail.findViewById(R.id.weibodetail_options_reply)).getText().toString().endsWith(" 0"));
        assertEquals(4, stored(server, "college_posts", "content", "我有笔记").optInt("parent"));
    }

    @Test
    public void aWebAddressWithoutATopicIsALink() throws Exception {
        server.store.insert("college_posts", new JSONObject("{id: 5, publisher: 10002, category: 7, objective: 0, parent: 0,"
                + " topic_id: 0, content: '选课通知见 http://jw.example.edu/notice', photos: '0', created: 1714980000}"));
        CollegeNewswallActivity wall = Robolectric.buildActivity(CollegeNewswallActivity.class).setup().get();
        ListView rows = wall(wall);
        Waits.until("the posts", () -> shows(rows, "选课通知见"));
        int first = rows.getHeaderViewsCount();
        rows.performItemClick(rows.getAdapter().getView(first, null, rows), first, 0);
        CollegeWeiboDetailActivity detail = next(wall, CollegeWeiboDetailActivity.class);
        Spanned content = (Spanned) ((TextView) detail.findViewById(R.id.college_weibodetail_content)).getText();
        URLSpan[] links = content.getSpans(0, content.length(), URLSpan.class);
        assertEquals(1, links.length);
        assertEquals("http://jw.example.edu/notice", links[0].getURL());
    }

    @Test
    public void hotAndLatestTopicListsLoad() {
        CollegeWeiboTopicListActivity topics = Robolectric.buildActivity(CollegeWeiboTopicListActivity.class).setup().get();
        ListView hot = topics.findViewById(R.id.college_weibo_topic_list);
        Waits.until("the hot topics", () -> shows(hot, "#社团#"));
        // 考研 has two posts, 迎新 one
        assertEquals("#考研#", ((TextView) hot.getAdapter().getView(hot.getHeaderViewsCount(), null, hot)
                .findViewById(R.id.college_weibo_topic_item_title)).getText().toString());

        topics.findViewById(R.id.college_weibo_topic_list_latest_tab).performClick();
        ListView latest = (ListView) ((android.view.ViewGroup) topics.findViewById(R.id.college_weibo_topic_fragment))
                .findViewById(R.id.college_weibo_topic_list);
        Waits.until("the latest topics", () -> shows(latest, "#社团#"));
        assertEquals("#社团#", ((TextView) latest.getAdapter().getView(latest.getHeaderViewsCount(), null, latest)
                .findViewById(R.id.college_weibo_topic_item_title)).getText().toString());
    }
}
