/*
 * Routes a tap on a college grid cell to a screen chosen by the cell's college_id. Each row map in
 * the list given at construction must carry a college_id that converts to an int. Ids 1 and 3 open
 * college channels 1 and 2, and ids 4 and 5 open the guide map or the news wall. Ids 6 to 10 open
 * screens only after the fragment's login check passes. Any other id, such as 2, matches no case,
 * so the tap has no effect.
 */
package com.zalvafen.smartcity.fragment.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.college.activitys.ActivitiesCreateActivity;
import com.zalvafen.smartcity.college.activitys.CollegeMainActivity;
import com.zalvafen.smartcity.college.group.activitys.GroupCreateActivity;
import com.zalvafen.smartcity.college.guidemap.activitys.CollegeGuidemapActivity;
import com.zalvafen.smartcity.college.newswall.activitys.CollegeNewswallActivity;
import com.zalvafen.smartcity.college.personalcenter.activitys.PersonalCenterActivity;

import java.util.List;
import java.util.Map;

class CollegeGridItemClickListener implements AdapterView.OnItemClickListener {

    private final IndexFragment2 fragment;
    private final List<Map<String, Object>> items;

    CollegeGridItemClickListener(IndexFragment2 f, List<Map<String, Object>> items) {
        this.fragment = f;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long j) {

        Map<String, Object> map = items.get(position);
        // Parsing goes through toString, so a numeric String and an Integer both work.
        int college_id = Integer.parseInt(map.get("college_id").toString());
        Intent it;
        // Each branch builds a fresh Intent, so extras set in one branch never carry into another.
        switch (college_id) {
            case 1:
                it = new Intent();
                it.setClass(fragment.hostActivity, CollegeMainActivity.class);
                it.putExtra("channel", 1);
                fragment.startActivity(it);
                fragment.hostActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            // Grid id 3 opens the same main screen as id 1 but with channel 2. Grid ids and
            // channel numbers therefore do not line up one to one.
            case 3:
                it = new Intent();
                it.setClass(fragment.hostActivity, CollegeMainActivity.class);
                it.putExtra("channel", 2);
                fragment.startActivity(it);
                fragment.hostActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case 4:// 地图
            {
                it = new Intent();
                // A selectedIndex other than -1 opens the guide map directly. With -1, the college
                // main screen opens instead and carries type 1.
                if (SmartCityApplication.selectedIndex != -1) {
                    it.setClass(fragment.hostActivity, CollegeGuidemapActivity.class);
                }else{
                    it.putExtra("type", 1);
                    it.setClass(fragment.hostActivity, CollegeMainActivity.class);
                }
                fragment.startActivity(it);
                fragment.hostActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            }
            case 5:
            {
                it = new Intent();
                // This follows the same rule as the map cell. With -1, the college main screen
                // opens with type 2; otherwise the news wall opens directly.
                if (SmartCityApplication.selectedIndex != -1) {
                    it.setClass(fragment.hostActivity, CollegeNewswallActivity.class);
                }else{
                    it.putExtra("type", 2);
                    it.setClass(fragment.hostActivity, CollegeMainActivity.class);
                }
                fragment.startActivity(it);
                fragment.hostActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            }
            case 6:
                // 其他登录时才有效
                if (fragment.checkLogin()) {
                    it = new Intent();
                    it.setClass(fragment.hostActivity, CollegeMainActivity.class);
                    it.putExtra("channel", 3);
                    fragment.startActivity(it);
                    fragment.hostActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
                break;
            case 7:
                // 其他登录时才有效
                if (fragment.checkLogin()) {
                    it = new Intent();
                    // The create screen starts with no extras.
                    it.setClass(fragment.hostActivity, ActivitiesCreateActivity.class);
                    fragment.startActivity(it);
                    fragment.hostActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
                break;
            case 8:
                if (fragment.checkLogin()) {
                    it = new Intent();
                    it.setClass(fragment.hostActivity, PersonalCenterActivity.class);
                    it.putExtra("channel", 2);
                    fragment.startActivity(it);
                    fragment.hostActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    // The break sits inside the login branch, which is what allows the fallthrough
                    // noted below.
                    break;
                }
                // 未登录时继续执行下一分支
            case 9:
                // This point is reached by grid id 9, or by id 8 after its login check failed.
                // checkLogin is called again before the group create screen opens.
                if (fragment.checkLogin()) {
                    it = new Intent();
                    it.setClass(fragment.hostActivity, GroupCreateActivity.class);
                    fragment.startActivity(it);
                    fragment.hostActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
                break;
            case 10:
                if (fragment.checkLogin()) {
                    it = new Intent();
                    it.setClass(fragment.hostActivity, CollegeMainActivity.class);
                    // Channel 0 is used only here. Ids 1 and 3 use channels 1 and 2, and id 6 uses
                    // channel 3.
                    it.putExtra("channel", 0);
                    fragment.startActivity(it);
                    fragment.hostActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
                break;
        }
    }
}
