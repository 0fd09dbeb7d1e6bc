/*
 * Footer row for the pull-up list: an inner content view whose height is set directly, with an
 * arrow, a spinner and status text chosen by RefreshState. The owning list grows it with
 * setFooterHeight while dragging and animates it back through its Scroller. It switches the
 * visuals with setFooterState, and getFooterHeight reports the laid-out height those decisions
 * use.
 */
package com.zalvafen.smartcity.third.college.widget.listrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvafen.smartcity.R;

public class ListFooterView extends LinearLayout {

    /**
     * Starts as NORMAL, and setFooterState ignores repeats, so the first NORMAL request changes
     * nothing and the visuals set by resetView stay.
     */
    private RefreshState state = RefreshState.NORMAL;

    private View contentView = null;
    private ImageView arrowView = null;
    private ProgressBar progressBar = null;
    private TextView statusText = null;
    private RotateAnimation rotateDown = null;
    private RotateAnimation rotateUp = null;


    public ListFooterView(Context context) {
        this(context, null);
    }

    public ListFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context) {
        // Content is added at zero height here, then resetView switches it to WRAP_CONTENT, so a
        // new footer shows at its natural size.
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0);

        //动画部分
        contentView = LayoutInflater.from(context).inflate(R.layout.listview_footer, null);
        addView(contentView, localLayoutParams);

        arrowView = (ImageView) contentView.findViewById(R.id.layoutList_footerArrow);
        progressBar = (ProgressBar) contentView.findViewById(R.id.layoutList_footerProgress);
        statusText = (TextView) contentView.findViewById(R.id.layoutList_footerStatusText);

        // Both rotations pivot on the arrow's centre over 250 ms, and fillAfter keeps the final
        // angle, so the arrow stays flipped until the opposite animation runs.
        rotateUp = new RotateAnimation(0.0F, 180.0F,
                Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        rotateUp.setDuration(250L);
        rotateUp.setFillAfter(true);

        rotateDown = new RotateAnimation(180.0F, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        rotateDown.setDuration(250L);
        rotateDown.setFillAfter(true);

        resetView();
    }

    public void resetView() {
        // clearAnimation comes first to drop any flip held by fillAfter before the arrow is hidden
        // and the natural height is restored.
        arrowView.clearAnimation();
        arrowView.setVisibility(View.GONE);
        statusText.setText(R.string.refresh_has_finished);

        LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        localLayoutParams.height = LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(localLayoutParams);
    }

    public void setFooterHeight(int height) {
        int finalHeight = height;
        // Values at or below 0 become 0, e.g. a drag leaving -12 gives 0; a raw -1 or -2 would
        // otherwise be read as MATCH_PARENT or WRAP_CONTENT.
        if (height <= 0) {
            finalHeight = 0;
        }

        LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) this.contentView.getLayoutParams();
        localLayoutParams.height = finalHeight;
        contentView.setLayoutParams(localLayoutParams);

    }

    /**
     * 获取当前状态
     *
     * @return
     */
    public RefreshState getCurrentState() {
        return state;
    }

    /**
     * 获取高度
     *
     * @return 底部的高度
     */
    public int getFooterHeight() {
        // Returns the height from the last layout pass, so a height just set is not reported until
        // the next layout.
        return contentView.getHeight();
    }

    /**
     * 更改下部状态
     *
     * @param newState
     */
    public void setFooterState(RefreshState newState) {
        // Repeats return early, so the arrow animation is not restarted on every move event.
        if (state == newState) {
            return;
        }

        arrowView.clearAnimation();
        if (newState == RefreshState.LOADING)
        { //加载
            progressBar.setVisibility(View.VISIBLE);
            arrowView.setVisibility(View.GONE);
        } else if (newState == RefreshState.NODATA) { //无数据
            progressBar.setVisibility(View.GONE);
            arrowView.setVisibility(View.GONE);
        } else { //普通
            progressBar.setVisibility(View.GONE);
            arrowView.setVisibility(View.VISIBLE);
        }
        // NORMAL flips the arrow back down and WILL_RELEASE flips it up; LOADING and NODATA only
        // change the text, since the arrow is hidden for them.
        switch (newState) {
            case NORMAL:
                arrowView.startAnimation(rotateDown);
                statusText.setText(R.string.refresh_has_finished);
                break;

            case WILL_RELEASE:
                arrowView.startAnimation(rotateUp);
                statusText.setText(R.string.refresh_will_update_next);
                break;

            case LOADING:
                statusText.setText(R.string.refresh_loading_next_page);
                break;

            case NODATA:
                statusText.setText(R.string.no_data);
                break;

            default:
                break;
        }

        state = newState;
    }

}
