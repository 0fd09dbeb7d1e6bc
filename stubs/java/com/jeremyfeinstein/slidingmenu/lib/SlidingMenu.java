// Stand-in for SlidingMenu's SlidingMenu (com.jeremyfeinstein.slidingmenu.lib): a left/right drawer
// on plain Android views. The content lies on top and slides aside to show the left menu (behind)
// or the right menu (secondary); a horizontal swipe or the calls below open and close them.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SlidingMenu extends FrameLayout {

    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int LEFT_RIGHT = 2;

    private final FrameLayout behind;
    private final FrameLayout secondary;
    private final FrameLayout above;
    private final List<View> ignoredViews = new ArrayList<View>();
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int behindOffset;
    private int shadowWidth;
    private float fadeDegree;
    private Drawable shadow;
    private Drawable secondaryShadow;
    /** 0 content, 1 left menu, 2 right menu */
    private int showing;
    private final int touchSlop;
    private float downX, downY;
    private boolean dragging;
    private boolean ignoring;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        secondary = new FrameLayout(context);
        above = new FrameLayout(context);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(secondary, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        update();
    }

    public void setContent(View view) {
        above.removeAllViews();
        above.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int res) {
        behind.removeAllViews();
        LayoutInflater.from(getContext()).inflate(res, behind, true);
    }

    public void setSecondaryMenu(int res) {
        secondary.removeAllViews();
        LayoutInflater.from(getContext()).inflate(res, secondary, true);
    }

    public void setMode(int mode) {
        this.mode = mode;
        showContent();
    }

    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public void setBehindOffsetRes(int res) {
        behindOffset = getResources().getDimensionPixelSize(res);
        requestLayout();
    }

    public void setShadowWidthRes(int res) {
        shadowWidth = getResources().getDimensionPixelSize(res);
    }

    public void setShadowDrawable(int res) {
        shadow = getResources().getDrawable(res);
    }

    public void setSecondaryShadowDrawable(int res) {
        secondaryShadow = getResources().getDrawable(res);
    }

    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    public void addIgnoredView(View v) {
        ignoredViews.add(v);
    }

    public void showMenu() {
        if (mode != RIGHT) {
            showing = 1;
            update();
        }
    }

    public void showSecondaryMenu() {
        if (mode != LEFT) {
            showing = 2;
            update();
        }
    }

    public void showContent() {
        showing = 0;
        update();
    }

    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }

    public boolean isMenuShowing() {
        return showing != 0;
    }

    public boolean isSecondaryMenuShowing() {
        return showing == 2;
    }

    /** The open menu is as wide as the screen less behindOffset; the content keeps that strip. */
    private void update() {
        int w = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int menuWidth = Math.max(0, w - behindOffset);
        behind.setVisibility(showing == 1 ? VISIBLE : INVISIBLE);
        secondary.setVisibility(showing == 2 ? VISIBLE : INVISIBLE);
        above.setTranslationX(showing == 1 ? menuWidth : showing == 2 ? -menuWidth : 0);
        above.setAlpha(showing == 0 ? 1f : 1f - fadeDegree / 2);
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int menuWidth = Math.max(0, r - l - behindOffset);
        behind.layout(0, 0, menuWidth, b - t);
        secondary.layout(r - l - menuWidth, 0, r - l, b - t);
        if (changed) {
            update();
        }
    }

    @Override
    protected void dispatchDraw(android.graphics.Canvas canvas) {
        super.dispatchDraw(canvas);
        Drawable d = showing == 1 ? shadow : showing == 2 ? secondaryShadow : null;
        if (d != null && shadowWidth > 0) {
            int x = (int) above.getTranslationX();
            if (showing == 1) {
                d.setBounds(x - shadowWidth, 0, x, getHeight());
            } else {
                d.setBounds(getWidth() + x, 0, getWidth() + x + shadowWidth, getHeight());
            }
            d.draw(canvas);
        }
    }

    private boolean inIgnoredView(MotionEvent ev) {
        Rect rect = new Rect();
        for (View v : ignoredViews) {
            if (v.isShown() && v.getGlobalVisibleRect(rect)
                    && rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                return true;
            }
        }
        return false;
    }

    /** A touch on the content strip beside an open menu, or a horizontal swipe, is ours. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
            ignoring = showing == 0 && (touchModeAbove == TOUCHMODE_NONE || inIgnoredView(ev)
                    || touchModeAbove == TOUCHMODE_MARGIN && !nearEdge(downX));
            return showing != 0 && onContent(downX);
        case MotionEvent.ACTION_MOVE:
            return checkDrag(ev);
        default:
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            checkDrag(ev);
        } else if (action == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            if (dragging && dx > touchSlop) {
                if (showing == 2) {
                    showContent();
                } else {
                    showMenu();
                }
            } else if (dragging && dx < -touchSlop) {
                if (showing == 1) {
                    showContent();
                } else {
                    showSecondaryMenu();
                }
            } else if (showing != 0 && onContent(ev.getX())) {
                showContent();
            }
            dragging = false;
        }
        return true;
    }

    private boolean checkDrag(MotionEvent ev) {
        if (!ignoring && !dragging) {
            float dx = ev.getX() - downX;
            dragging = Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY);
        }
        return dragging;
    }

    private boolean nearEdge(float x) {
        int margin = (int) (48 * getResources().getDisplayMetrics().density);
        return x < margin || x > getWidth() - margin;
    }

    private boolean onContent(float x) {
        float left = above.getTranslationX();
        return x >= left && x <= left + getWidth();
    }
}
