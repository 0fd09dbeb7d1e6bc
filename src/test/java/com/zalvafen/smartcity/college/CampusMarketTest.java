package com.zalvafen.smartcity.college;

import static com.zalvafen.smartcity.college.CampusGroupsTest.clickInRow;
import static com.zalvafen.smartcity.college.CampusGroupsTest.list;
import static com.zalvafen.smartcity.college.CampusGroupsTest.open;
import static com.zalvafen.smartcity.college.CollegeScreens.login;
import static com.zalvafen.smartcity.college.CollegeScreens.shows;
import static com.zalvafen.smartcity.college.CollegeScreens.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.Waits;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.activitys.CollegeMainActivity;
import com.zalvafen.smartcity.college.market.activitys.ItemDetailActivity;
import com.zalvafen.smartcity.college.market.activitys.ItemEditActivity;
import com.zalvafen.smartcity.college.market.activitys.ItemPublishActivity;
import com.zalvafen.smartcity.college.market.activitys.ItemSameKindListActivity;
import com.zalvafen.smartcity.college.market.activitys.ItemSearchActivity;
import com.zalvafen.smartcity.college.market.fragments.MainMarketActivity;
import com.zalvafen.smartcity.college.personalcenter.activitys.PersonalCenterItemActivity;
import com.zalvafen.smartcity.college.photoedit.activitys.PhotoEditorActivity;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshMultiColumnListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.CityServer;

/** The second-hand market: publish with a picture, the grid, kinds, search and its history, detail, same kind, edit. */
@RunWith(RobolectricTestRunner.class)
public class CampusMarketTest {
    static final String SEED = "{users: [{user_id: 10001, nick: '小明'}, {user_id: 10002, nick: '小红'}],"
            + "market_items: [{id: 1, owner: 10001, title: '旧台灯', description: '能用', type: 1, category: '生活用品', price: '20', images: ['http://img.example/1.jpg']},"
            + "  {id: 2, owner: 10002, title: '电风扇', description: '夏天用', type: 1, category: '生活用品', price: '50', images: []},"
            + "  {id: 3, owner: 10002, title: '求购考研书', description: '数学', type: 0, category: '书籍', price: '', images: []}]}";
    CityServer server;

    @Before
    public void start() throws Exception {
        server = CityServer.start(SEED);
        UserSession.getInstance().clear();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void publishedItemIsInTheGridItsKindAndTheSearchWhichRemembersTheKeyword() throws Exception {
        login(10001, "小明");
        ItemPublishActivity publish = open(ItemPublishActivity.class, new Intent());
        // the first picture slot: pick from the album, the editor answers with a local picture
        ((ViewGroup) ((ViewGroup) publish.findViewById(R.id.pic_upload_view)).getChildAt(0)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.secondChoice).performClick();
        File picture = new File(publish.getCacheDir(), "bike.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("_result_photo", "gallery_" + picture.getPath()));
        ((EditText) publish.findViewById(R.id.item_title_edit)).setText("二手自行车");
        ((EditText) publish.findViewById(R.id.item_description_edit)).setText("九成新");
        ((EditText) publish.findViewById(R.id.item_price_edit)).setText("150");
        publish.findViewById(R.id.kind_set_btn).performClick();
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridView)).performItemClick(null, 4, 4);
        publish.findViewById(R.id.send_btn).performClick();
        Waits.until("the item and its picture are sent", publish::isFinishing);
        assertEquals(1, stored(server, "market_items", "title", "二手自行车").getJSONArray("images").length());
        assertEquals("运动", stored(server, "market_items", "title", "二手自行车").getString("category"));

        MainMarketActivity forSale = open(MainMarketActivity.class, new Intent().putExtra("type", "1"));
        Waits.until("the grid of items for sale", () -> shows(forSale.findViewById(R.id.list), "二手自行车")
                && !shows(forSale.findViewById(R.id.list), "求购考研书"));
        // its picture loads from the URL the upload handed out
        AdapterView<?> grid = ((PullToRefreshMultiColumnListView) forSale.findViewById(R.id.list)).getRefreshableView();
        View bike = null;
        for (int i = 0; bike == null; i++) {
            View row = grid.getAdapter().getView(i, null, grid);
            bike = shows(row.findViewById(R.id.market_item_title), "二手自行车") ? row : null;
        }
        ImageView shown = bike.findViewById(R.id.market_item_image);
        Waits.until("the item's picture", () -> shown.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == 40);
        MainMarketActivity wanted = open(MainMarketActivity.class, new Intent().putExtra("type", "0"));
        Waits.until("the wanted kind", () -> shows(wanted.findViewById(R.id.list), "求购考研书")
                && !shows(wanted.findViewById(R.id.list), "二手自行车"));
        // the campus home's market tab (channel 1): the newest items of every kind
        CollegeMainActivity home = open(CollegeMainActivity.class, new Intent().putExtra("channel", 1));
        Waits.until("the market tab", () -> shows(home.findViewById(R.id.college_main_body), "二手自行车"));

        ItemSearchActivity search = open(ItemSearchActivity.class, new Intent());
        EditText keyword = search.findViewById(R.id.keyword_edit);
        keyword.setText("自行车");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Waits.until("the search result", () -> shows(search.findViewById(R.id.result_list), "二手自行车")
                && !shows(search.findViewById(R.id.result_list), "电风扇"));
        ItemSearchActivity again = open(ItemSearchActivity.class, new Intent());
        Waits.until("the keyword in the history", () -> shows(again.findViewById(R.id.history_grid), "自行车"));
    }

    @Test
    public void detailOpensItsSameKindAndTheOwnerEditsIt() {
        login(10001, "小明");
        ItemDetailActivity detail = open(ItemDetailActivity.class, new Intent().putExtra("_itemid", 1));
        Waits.until("the detail", () -> shows(detail.findViewById(R.id.container), "旧台灯")
                && detail.findViewById(R.id.related_image_2).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.more_related_text).performClick();
        ItemSameKindListActivity sameKind = open(ItemSameKindListActivity.class, shadowOf(detail).getNextStartedActivity());
        Waits.until("the same kind", () -> shows(sameKind.findViewById(R.id.result_list), "电风扇"));

        PersonalCenterItemActivity mine = open(PersonalCenterItemActivity.class, new Intent());
        Waits.until("my items", () -> shows(mine.findViewById(R.id.list), "旧台灯"));
        clickInRow(list(mine.findViewById(android.R.id.content), R.id.list), "旧台灯", R.id.pc_item_edit);
        ItemEditActivity edit = open(ItemEditActivity.class, shadowOf(mine).getNextStartedActivity());
        Waits.until("the form", () -> edit.findViewById(R.id.scroller).getVisibility() == View.VISIBLE);
        ((EditText) edit.findViewById(R.id.item_title)).setText("旧台灯九成新");
        edit.findViewById(R.id.submit_button).performClick();
        Waits.until("the item is saved", edit::isFinishing);
        assertEquals("旧台灯九成新", stored(server, "market_items", "id", 1).optString("title"));
        Waits.until("my items show the edit", () -> shows(mine.findViewById(R.id.list), "旧台灯九成新"));
    }

    @Test
    public void aPhotoTakenWhileTheScreenTurnsComesBack() {
        login(10001, "小明");
        ItemPublishActivity publish = open(ItemPublishActivity.class, new Intent());
        // the first picture slot: take a photo
        ((ViewGroup) ((ViewGroup) publish.findViewById(R.id.pic_upload_view)).getChildAt(0)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.firstChoice).performClick();
        ActivityController<PhotoEditorActivity> editor = Robolectric.buildActivity(PhotoEditorActivity.class,
                shadowOf(publish).getNextStartedActivity()).setup();
        Intent camera = shadowOf(editor.get()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        String photo = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        // the screen turns while the camera is open, so the editor is made again from its saved state
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        editor.recreate();
        assertNull("the camera opened again", shadowOf(editor.get()).getNextStartedActivity());
        shadowOf(editor.get()).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals("gallery_" + photo, shadowOf(editor.get()).getResultIntent().getStringExtra("_result_photo"));
    }
}
