/*
 * Header row for pull-to-refresh: it starts collapsed at zero height and the list stretches it as
 * the user drags down. It pairs an arrow, a spinner, status text and a last-updated label.
 * setHeaderState swaps these per RefreshState, and updateTime turns the stored refresh moment into
 * a coarse relative label.
 */
package com.zalvafen.smartcity.third.college.widget.listrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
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

public class ListHeaderView extends LinearLayout {

    /**
     * Unit lengths for the relative label: a month counts as 30 days and a year as 12 such months,
     * which is 360 days.
     */
    private final long minuteMillis = 1L * 60 * 1000;
    private final long hourMillis = 60L * 60 * 1000;
    private final long dayMillis = 24L * 60 * 60 * 1000;
    private final long monthMillis = 30L * 24 * 60 * 60 * 1000;
    private final long yearMillis = 12L * 30 * 24 * 60 * 60 * 1000;

    private RefreshState state = RefreshState.NORMAL;

    private View contentView = null;
    private ImageView arrowView = null;
    private ProgressBar progressBar = null;
    private TextView statusText = null;
    private TextView timeText = null;
    private RotateAnimation rotateUp = null;
    private RotateAnimation rotateDown = null;

    public ListHeaderView(Context context) {
        this(context, null);
    }

    public ListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context) {
        // Content starts at height 0, so the header stays hidden until it is dragged open.
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0);

        //动画部分
        contentView = LayoutInflater.from(context).inflate(R.layout.listview_header, null);
        addView(contentView, localLayoutParams);

        // Bottom gravity lines the content up with the header's bottom edge.
        setGravity(Gravity.BOTTOM);

        arrowView = (ImageView) contentView.findViewById(R.id.layoutList_arrow);
        progressBar = (ProgressBar) contentView.findViewById(R.id.layoutList_progress);
        statusText = (TextView) contentView.findViewById(R.id.layoutList_statusText);
        timeText = (TextView) contentView.findViewById(R.id.layoutList_dateText);

        // The header arrow turns counter-clockwise to -180 degrees and back, and fillAfter holds
        // the flipped angle between state changes.
        rotateUp = new RotateAnimation(0.0F, -180.0F,
                Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        rotateUp.setDuration(250L);
        rotateUp.setFillAfter(true);

        rotateDown = new RotateAnimation(-180.0F, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        rotateDown.setDuration(250L);
        rotateDown.setFillAfter(true);

    }

    /**
     * Picks the largest unit that fits and floors the count. Example: 90 minutes ago is 5,400,000
     * ms, which is past an hour but under a day, so 5,400,000 / 3,600,000 = 1 and the label reads
     * 1 hour.
     */
    protected void updateTime(long lastTime) {
        String str = null;

        long duration = System.currentTimeMillis() - lastTime;
        // -1 is the default read when no refresh time was saved. It is tested before the duration
        // checks because it would otherwise give a huge positive duration.
        if (lastTime == -1) {
            str = getResources().getString(R.string.refresh_last_never);
        } else if (duration < 0) {
            str = getResources().getString(R.string.refresh_wtf);
        } else if (duration < minuteMillis) {
            str = getResources().getString(R.string.refresh_last_now);
        } else if (duration < this.hourMillis) {
            long n = duration / minuteMillis;
            str = String.format(getResources().getString(R.string.refresh_last_template),
                    n + "分钟");
        } else if (duration < this.dayMillis) {
            long n = duration / hourMillis;
            str = String.format(getResources().getString(R.string.refresh_last_template),
                    n + "小时");
        } else if (duration < this.monthMillis) {
            long n = duration / dayMillis;
            str = String.format(getResources().getString(R.string.refresh_last_template),
                    n + "天");
        } else if (duration < this.yearMillis) {
            long n = duration / monthMillis;
            str = String.format(getResources().getString(R.string.refresh_last_template),
                    n + "个月");
        } else {
            long n = duration / yearMillis;
            str = String.format(getResources().getString(R.string.refresh_last_template),
                    n + "年");
        }

        timeText.setText(str);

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
     * @return 头部的高度
     */
    public int getHeaderHeight() {
        return contentView.getHeight();
    }

    /**
     * 设置头部高度(已经知道高度了)
     *
     * @param height
     */
    public void setHeaderHeight(int height) {
        int finalHeight = height;
        // Values at or below 0 become 0; a raw -1 or -2 would otherwise be read as MATCH_PARENT or
        // WRAP_CONTENT.
        if (finalHeight <= 0) {
            finalHeight = 0;
        }

        LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        localLayoutParams.height = finalHeight;
        contentView.setLayoutParams(localLayoutParams);
    }

    /**
     * 更改头部状态
     *
     * @param newState
     */
    public void setHeaderState(RefreshState newState) {
        // Ignoring repeats keeps the arrow from replaying its flip on each drag event.
        if (state == newState) {
            return;
        }

        arrowView.clearAnimation();
        // Only LOADING shows the spinner; every other state, NODATA included, shows the arrow.
        if (newState == RefreshState.LOADING) {
            arrowView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            arrowView.setVisibility(View.VISIBLE);
        }

        // NODATA has no case here, so it keeps whatever status text was set last.
        switch (newState) {
            case NORMAL:
                arrowView.startAnimation(rotateDown);
                statusText.setText(R.string.refresh_pull_to_refresh);
                break;

            case WILL_RELEASE:
                arrowView.startAnimation(rotateUp);
                statusText.setText(R.string.refresh_release_to_update);
                break;

            case LOADING:
                statusText.setText(R.string.refresh_loading); //刷新列表
                break;

            default:
                break;
        }

        state = newState;
    }
}
