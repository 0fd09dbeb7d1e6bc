/*
 * Lets the user pick a community from a list fetched in the background and sends the choice back
 * to the caller as an activity result. onCreate starts ZoneListTask with zoneCallback.
 * initListView turns the zones field into filteredZones, a list of maps with "title" and "zoneId"
 * keys that a SimpleAdapter shows, so zones must be filled before it runs. filter narrows that
 * list by name, full pinyin or pinyin initials. returnResult writes the choice into the launching
 * intent and finishes.
 */
package com.zalvafen.smartcity.third.community.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.third.community.bean.ZoneItem;
import com.zalvafen.smartcity.third.community.callback.ZoneDataCallback;
import com.zalvafen.smartcity.third.community.task.ZoneListTask;
import com.zalvafen.smartcity.utils.PinyinUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZoneListActivity extends ParentTitleActivity {

    private String collegeListName = "CollegeList";
    /**
     * This is the intent that launched the screen, reused to carry the result. It is set in
     * onCreate, so returnResult must not run before that.
     */
    private Intent intent;
    
    Context context = null;
    ListView listView = null;
    SimpleAdapter adapter = null;
    EditText searchEdit = null;
    /**
     * This holds ZoneItem objects and is the source for both building and filtering the list.
     */
    List zones = null;
    /**
     * This backs the adapter. It stays null until initListView runs with non-null zones, and
     * filter does nothing while it is null.
     */
    private List filteredZones = null;
    
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    
    private ZoneDataCallback zoneCallback = new ZoneListDataCallback(this);
    
    final void filter(String filterStr) {

        if (filteredZones != null) {

            // An empty filter restores the full list. Because buildZoneMaps returns a new list
            // object, bindAdapter must create an adapter for it.
            if ((filterStr == "") || (filterStr.length() == 0)) {

                filteredZones = buildZoneMaps();

                bindAdapter();

            } else {

                // A non-empty filter clears and refills the same list object in place.
                filteredZones.clear();
                // Matching is a case-sensitive String.contains test. Because of the else-if chain,
                // each zone is added at most once, checked first by name, then by full pinyin,
                // then by pinyin initials.
                for (int i = 0; i < zones.size(); i++) { // 按名称或拼音匹配

                    if (((ZoneItem) zones.get(i)).title.contains(filterStr)) {

                        Map map = new HashMap();
                        map.put("title", ((ZoneItem) zones.get(i)).title);
                        map.put("zoneId", ((ZoneItem) zones.get(i)).id);
                        filteredZones.add(map);

                    } else if (PinyinUtils.toPinyin(((ZoneItem) zones.get(i)).title).contains(filterStr)) {

                        Map map = new HashMap();
                        map.put("title", ((ZoneItem) zones.get(i)).title);
                        map.put("zoneId", ((ZoneItem) zones.get(i)).id);
                        filteredZones.add(map);

                    } else if (PinyinUtils.toPinyinInitials(((ZoneItem) zones.get(i)).title).contains(filterStr)) {

                        Map map = new HashMap();
                        map.put("title", ((ZoneItem) zones.get(i)).title);
                        map.put("zoneId", ((ZoneItem) zones.get(i)).id);
                        filteredZones.add(map);

                    }
                }
            }
        }
    }
    
    /**
     * The title and zoneId go on the original launching intent, which becomes the result with
     * RESULT_OK.
     */
    final void returnResult(String title, String zoneId) {
        intent.putExtra("title", title);
        intent.putExtra("zoneId", zoneId);
        setResult(Activity.RESULT_OK, intent);
        ((Activity) context).finish();
        overridePendingTransition(0, R.anim.exit_out_to_left);
    }
    
    private void loadZones() {
        // The result comes back through zoneCallback, not as a return value.
        new ZoneListTask(zoneCallback).execute();
    }
    final void initSearch() {
        searchEdit = (EditText) findViewById(R.id.zone_searchText);
        searchEdit.setHint("输入社区名、拼音首字母");
        searchEdit.addTextChangedListener(new ZoneSearchWatcher(this));
    }

    private void bindAdapter() {
        // The key-to-view mapping must match the one in initListView: "title" goes to
        // zone_list_item and "zoneId" to zone_list_item_value.
        adapter = new SimpleAdapter(this, filteredZones, R.layout.zone_list_item, new String[] {"title", "zoneId"}, new int[] { R.id.zone_list_item,R.id.zone_list_item_value });
        listView.setAdapter(adapter);
    }
    
    final void initListView() {

        // If zones is still null this is null, and nothing is set up, so listView also stays null.
        filteredZones = buildZoneMaps();

        if (filteredZones != null) {
            // 实例化一个适配器
            adapter = new SimpleAdapter(this, filteredZones,
                    R.layout.zone_list_item, new String[] { "title", "zoneId" }, 
                    new int[] { R.id.zone_list_item,R.id.zone_list_item_value });

            listView = (ListView) findViewById(R.id.zone_listView);

            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new ZoneSelectItemClickListener(this));
        }
    }
    
    /**
     * A null zones field gives null, but an empty one gives an empty list. Callers rely on that
     * difference through their null checks.
     */
    private List buildZoneMaps() {

        List list = new ArrayList();

        if (zones != null) {

            for (int i = 0; i < zones.size(); i++) { // 建立title和id的对应关系

                Map map = new HashMap();
                map.put("title", ((ZoneItem) zones.get(i)).title);
                map.put("zoneId", ((ZoneItem) zones.get(i)).id);
                list.add(map);

            }

            return list;
        } else {
            return null;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        context = this;
        // Stored so returnResult can put its extras on the same intent.
        intent = getIntent();
        setContentView(R.layout.zone_activity_zonelist);
        TextView titleText = (TextView)findViewById(R.id.text_title_left);
        titleText.setText("社区列表");
        titleText  = (TextView)findViewById(R.id.zoneListTitle);
        titleText.setText("社区列表");
        ImageView backButton = (ImageView) findViewById(R.id.imageButtonBackZoneBar);
        backButton.setOnClickListener(new ZoneListBackClickListener(this));
        loadZones();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            ((Activity) context).finish();
            overridePendingTransition(0, R.anim.exit_out_to_left);
        }
        return super.onKeyDown(keyCode, event);
    }
}
