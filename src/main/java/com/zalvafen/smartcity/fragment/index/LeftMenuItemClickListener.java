/*
 * Opens the target of a tapped left-menu row according to its entry_type. Each row map in the list
 * given at construction must hold entry_type as an Integer. Types -8 and 2 read JSON from
 * entry_config, -7 opens the family bill screen, and -4 opens the transport screen with a channel
 * taken from the fragment's filteredMenuList. Any other type, and any entry_config that fails to
 * parse, leaves the tap without effect.
 */
package com.zalvafen.smartcity.fragment.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.news.NewsSingleChannelActivity;
import com.zalvafen.smartcity.activity.common.rightmenu.account.RightMenuUserBillActivity;
import com.zalvafen.smartcity.activity.fragment.TransMainActivity;
import com.zalvafen.smartcity.bean.index.IndexLeftMenuListDataStruct;
import com.zalvafen.smartcity.open.OpenWebViewModelActivity;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class LeftMenuItemClickListener implements AdapterView.OnItemClickListener {

    private final IndexFragment2 fragment;
    private final List<Map<String, Object>> items;

    LeftMenuItemClickListener(IndexFragment2 f, List<Map<String, Object>> items) {
        this.fragment = f;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map<String, Object> map = items.get(position);
        // 入口类型
        int n_type = (Integer) map.get("entry_type");
        switch (n_type) {
            case -8: {
                try {
                    JSONObject jsonobj = new JSONObject(map.get("entry_config").toString());
                    // getInt throws JSONException when id is absent or not numeric. That lands in
                    // the empty catch, so no screen opens.
                    int catid = jsonobj.getInt("id");// 自定义频道id
                    // The channel id becomes the catid query value; for example, id 37 gives a
                    // source ending in catid=37.
                    String url = "http://www.citynews.example/open/client_news?catid=" + catid;// 自定义频道路径
                    String title = map.get("entry_title").toString();
                    Intent it = new Intent();
                    it.setClass(fragment.hostActivity, NewsSingleChannelActivity.class);
                    it.putExtra("source", url);
                    it.putExtra("title", title);
                    fragment.startActivity(it);
                    fragment.hostActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
                catch (JSONException e) {
                }
                break;
            }
            case -7: {
                Intent intent = new Intent();
                intent.putExtra("parent_title", "家庭账单中心");
                intent.setClass(fragment.hostActivity, RightMenuUserBillActivity.class);
                fragment.startActivity(intent);
                fragment.hostActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            }
            case -4: {
                int transType = -1;
                // The loop does not stop at the first match, so the last entry with type 1 wins.
                // For example, type-1 entries with sortIndex 3 and then 5 give 5. With no such
                // entry, transType stays -1.
                for (int i = 0; i < fragment.filteredMenuList.size(); ++i) {
                    if (((IndexLeftMenuListDataStruct) fragment.filteredMenuList.get(i)).type == 1) {
                        transType = ((IndexLeftMenuListDataStruct) fragment.filteredMenuList.get(i)).sortIndex;
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("channelId", transType);
                intent.setClass(fragment.hostActivity, TransMainActivity.class);
                fragment.startActivity(intent);
                fragment.hostActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            }
            case 2: // 外部链接
            {
                try {
                    JSONObject jsonobj = new JSONObject(map.get("entry_config").toString());
                    // entry_config must contain both title and url. getString throws for a missing
                    // key, and the catch then leaves the tap without effect.
                    String titile = jsonobj.getString("title");
                    String openWebUrl = jsonobj.getString("url");
                    Intent it = new Intent();
                    it.setClass(fragment.hostActivity, OpenWebViewModelActivity.class);
                    it.putExtra("url", openWebUrl);
                    it.putExtra("title", titile);
                    fragment.startActivity(it);
                    fragment.hostActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
                catch (JSONException e) {
                }
                break;
            }
        }
    }
}
