/*
 * Applies background results to the index fragment on the handler's thread, dispatching on
 * msg.what. Worker code fills fragment fields such as indexData, navList and sourceMenuList, then
 * posts a code. This handler reads those fields, pushes data into MainActivity and updates views,
 * so the host activity must be a MainActivity. Codes 1, 5 and 11 carry their data in fragment
 * fields, while codes 0, 3 and 21 carry it in the message itself.
 */
package com.zalvafen.smartcity.fragment.index;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.activity.MainActivity;

import java.util.HashMap;

class IndexMessageHandler2 extends Handler {

    private final IndexFragment2 fragment;

    IndexMessageHandler2(IndexFragment2 f) {
        this.fragment = f;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                /** 页面刷新成功 */
                ((MainActivity) fragment.hostActivity).setIndexInfo(fragment.indexData);
                ((MainActivity) fragment.hostActivity).showLeftMenuDetail();
                fragment.refreshAll();
                // Section titles are copied from indexData into the fragment's own fields. Several
                // fields share one source: video, college and service all receive serviceTitle.
                fragment.newsSectionTitle = fragment.indexData.newsTitle;
                fragment.articleSectionTitle = fragment.indexData.weatherTitle;
                fragment.serviceSectionTitle = fragment.indexData.serviceTitle;
                fragment.transportSectionTitle = fragment.indexData.ticketTitle;
                fragment.videoSectionTitle = fragment.indexData.serviceTitle;
                fragment.collegeSectionTitle = fragment.indexData.serviceTitle;
                fragment.entrySectionTitle = fragment.indexData.lifeTitle;
                fragment.weatherTitle = fragment.indexData.schoolTitle;
                fragment.errorLayout.setVisibility(View.GONE);
                break;
            case 0:
                /** 轮播图片 */

                int what = msg.arg1;
                // arg1 is the banner page index to show; for example, arg1 = 2 moves the banner
                // pager to its third page.
                fragment.bannerPager.setCurrentItem(what);
                break;
            case 2:
                /** 刷新完成 */
                fragment.finishRefresh();
                break;
            case 3:

                @SuppressWarnings("unchecked")
                HashMap<String, String> weatherHashMap = (HashMap<String, String>) msg.obj;
                // obj must be a HashMap of strings. A null obj is skipped instead of being passed
                // on.
                if (weatherHashMap != null) {
                    fragment.updateWeather(weatherHashMap);
                }
                break;
            case 4:
                Toast.makeText(fragment.hostActivity, "获取更新数据异常，请重试！", 1000).show();
                break;
            case 7:
                fragment.openWeather();
                break;
            // 菜单数据
            case 11:
                // navList is written by LeftMenuLoadRunnable. When it is null, both menus stay
                // untouched.
                if (fragment.navList != null) {
                    ((MainActivity) fragment.hostActivity).setMenuList(fragment.navList);
                    ((MainActivity) fragment.hostActivity).setRightMenuList(fragment.navList);
                }
                break;
            case 20:
                fragment.roadTextView1.setText("温馨提示");
                fragment.roadTextView2.setText("-2");
                fragment.roadTextView3.setText("-2");
                fragment.roadInfoView.setRoadInfo("", 2, -2);
                break;
            case 21:
                // obj is converted with toString, so any object type is accepted and its text is
                // shown.
                String sss = msg.obj.toString();
                fragment.roadInfoView.setText(sss);
                break;
            case 5:
                // The sender must fill sourceMenuList before posting message 5. When it is null,
                // only a failure toast appears.
                if (fragment.sourceMenuList == null) {
                    Toast.makeText(fragment.hostActivity, "获取左侧菜单记录失败！", 1000).show();
                } else {
                    ((MainActivity) fragment.hostActivity).setNewsList(fragment.sourceMenuList);
                    // An empty menuFilter builds the lists with buildMenuMapList and
                    // filterMenuList. A non-empty one uses filterMenuByIds and filterMenuStructs.
                    // Either way, menuIds is handed to MainActivity as pendingTag.
                    if (fragment.menuFilter.equals("")) {
                        fragment.menuList = fragment.buildMenuMapList(fragment.sourceMenuList);
                        fragment.filteredMenuList = fragment.filterMenuList(fragment.sourceMenuList);
                        ((MainActivity) fragment.hostActivity).pendingTag = fragment.menuIds;
                    } else {
                        fragment.menuList = fragment.filterMenuByIds(fragment.sourceMenuList);
                        fragment.filteredMenuList = fragment.filterMenuStructs(fragment.sourceMenuList);
                        ((MainActivity) fragment.hostActivity).pendingTag = fragment.menuIds;
                    }
                    // Only a non-null menuList pushes filteredMenuList into the left menu.
                    // Otherwise the method returns early and skips super.handleMessage.
                    if (fragment.menuList != null) {
                        ((MainActivity) fragment.hostActivity).setLeftMenuList(fragment.filteredMenuList);
                    } else {
                        return;
                    }
                }
                break;
            case 6:
                Toast.makeText(fragment.hostActivity, "获取左侧菜单记录失败！", 1000).show();
                break;
            default:
                break;
        }

        // Every other path, including unknown codes, ends here by passing the message to the base
        // Handler.
        super.handleMessage(msg);
    }
}
