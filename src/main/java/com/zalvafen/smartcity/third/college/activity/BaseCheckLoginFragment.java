/*
 * Fragment version of the login gate: onCreate inflates the layout named by getValue into rootView
 * up front, then either starts the login flow or saves user info and calls initData. onCreateView
 * returns that prebuilt rootView through createContentView, which subclasses can override. A login
 * result with request code 1 runs the same init plus a friend sync, otherwise it shows a toast and
 * the fragment stays open. onResume calls onLoggedResume only while logged in.
 */
package com.zalvafen.smartcity.third.college.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zalvafen.smartcity.third.college.common.CommonTool;
import com.zalvafen.smartcity.third.college.common.ValueProvider;

public abstract class BaseCheckLoginFragment extends Fragment
        implements ValueProvider {
    private final String TAG = "[BaseCheckLoginFragment]";
    protected ViewGroup rootView;

    public abstract void initData();

    public boolean shouldRequireLogin() {
        return true;
    }

    private void checkLoginAndInit() {
        CommonTool.saveUserInfo(getActivity());

        initData();
    }

    /**
     * The default returns the view built in onCreate, so the layout exists before the login check
     * and before initData runs.
     */
    public ViewGroup createContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (CommonTool.isLogin()) {
                checkLoginAndInit();

                CommonTool.syncFriends(getActivity());
            } else {
                // Unlike the activity base, a failed login keeps the fragment on screen, and
                // initData has not run.
                Toast.makeText(getActivity(), getText(2131231451), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(getValue(), null);

        if (!CommonTool.isLogin() && shouldRequireLogin()) {
            CommonTool.startLoginFragment(this);
        } else {
            checkLoginAndInit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return createContentView(inflater, container, savedInstanceState);
    }

    public void onLoggedResume() {
    }

    // 回调，该方法用于非登录状态返回到activity之后状态改变
    @Override
    public void onResume() {
        if (CommonTool.isLogin()) {
            onLoggedResume();
        }
        super.onResume();
    }
}
