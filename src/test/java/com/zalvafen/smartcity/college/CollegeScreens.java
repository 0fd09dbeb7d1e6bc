package com.zalvafen.smartcity.college;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Adapter;
import android.widget.TextView;

import com.zalvafen.smartcity.bean.global.UserSession;

import org.json.JSONObject;

import server.CityServer;

import java.util.HashMap;
import java.util.Map;

/** Seed data and view lookups shared by the campus tests. */
final class CollegeScreens {
    static final String SEED = "{users: [{user_id: 10001, user_name: '13800000000', user_password: '1', nick: '小明'},"
            + "        {user_id: 10002, user_name: '13900000000', user_password: '1', nick: '小红'}],"
            + "colleges: [{univ_id: 1, title: '武汉大学', lat: '30.5405', lon: '114.3653'},"
            + "           {univ_id: 2, title: '华中科技大学', lat: '30.5131', lon: '114.4200'}],"
            + "college_activities: [{id: 1, college: '武汉大学', group_id: 1, group_name: '登山社', title: '周末登珞珈山',"
            + "   content: '周六早上八点校门口集合', category: '运动', images: ['http://img.example/1.jpg'], time: 1714959000000, creator: 10001},"
            + "  {id: 2, college: '华中科技大学', group_id: 2, group_name: '读书会', title: '读书分享会',"
            + "   content: '周日下午图书馆二楼', category: '学习', time: 1714903200000, creator: 10001}],"
            + "college_comments: [{id: 1, obj_type: '4', obj_id: '1', parent_id: 0, uid: 10001, content: '一起去吧', time: '昨天', top: 2}]}";

    private CollegeScreens() {
    }

    static void login(int userId, String nick) {
        Map<String, Object> user = new HashMap<>();
        user.put("user_id", userId);
        user.put("user_nick", nick);
        UserSession.getInstance().setUserInfo(user);
    }

    /** The first stored row whose key has the value, or null. */
    static JSONObject stored(CityServer server, String table, String key, Object value) {
        try {
            return server.store.first(table, key, value);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Whether a TextView under root, or in a row of an adapter view under it, shows the text. */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof AdapterView) {
            Adapter adapter = ((AdapterView<?>) root).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                if (shows(adapter.getView(i, null, (ViewGroup) root), text)) {
                    return true;
                }
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
