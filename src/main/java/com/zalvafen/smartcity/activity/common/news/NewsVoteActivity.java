/*
 * Shows six feeling options in a GridView as vote bars and lets the user cast one vote for the
 * content id from the intent. votes comes from the "feeling" int array extra, updateBars scales
 * each bar's height against the largest count, and a tap starts voteRunnable on a worker thread
 * after checking the application-wide cachedList of voted ids. Back calls finishWithResult, which
 * returns the vote total and the array to the caller as RESULT_OK.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.activity.SmartCityApplication;

public class NewsVoteActivity extends ParentTitleActivity implements AdapterView.OnItemClickListener {

    GridView gridView;
    /**
     * One count per option; its length sets how many bars updateBars touches.
     */
    int votes[];
    android.os.Handler handler;
    Context context;
    int selectedIndex = 0;
    boolean canVote = true;
    Boolean isVoteDone = false;
    //一共6个表情，6种颜色
    String feelingLabels[] = {"期待", "难过", "碉堡", "关注", "开心", "酱油"};
    Integer normalIcons[] = {R.drawable.ic_feel_hope,
            R.drawable.ic_feel_sad,
            R.drawable.ic_feel_down,
            R.drawable.ic_feel_follow,
            R.drawable.ic_feel_happy,
            R.drawable.ic_feel_sauce};
    private Integer selectedIcons[] = {
            R.drawable.ic_sel_hope,
            R.drawable.ic_sel_sad,
            R.drawable.ic_sel_down,
            R.drawable.ic_sel_follow,
            R.drawable.ic_sel_happy,
            R.drawable.ic_sel_sauce};

    int contentId = 0;
    final int itemCount = 6;
    private Bitmap[] bitmaps = new Bitmap[itemCount];
    int density = 0;
    private int baseHeight = 0;
    /**
     * Bars are scaled against at least 15 votes, so small counts stay short.
     */
    private int maxVotes = 15;

    /**
     * A null votes array counts as 0 votes.
     */
    private int totalVotes() {
        if (votes != null) {
            int ret = 0;
            for (int i = 0; i < votes.length; ++i)
                ret += votes[i];
            return ret;
        } else {
            return 0;
        }
    }

    void updateBars(int h) {
        // scale is the larger of maxVotes and the top count: with counts 3, 6, 0, 0, 0, 0 and h
        // 300, scale is 15 and the second bar grows by 120 pixels; with a top count of 30, that
        // bar grows by the full 300.
        int maxv = this.maxValue(votes);
        int scale = maxv <= maxVotes ? maxVotes : maxv;
        for (int i = 0; i < votes.length; ++i) {
            float bg = h * ((float) votes[i] / (float) scale);
            // Grid children are matched to votes by index, so every option must be laid out as a
            // child when this runs.
            TextView tvBar = (TextView) gridView.getChildAt(i).findViewById(R.id.tv_vote_bar);
            ViewGroup.LayoutParams lp = tvBar.getLayoutParams();
            // baseHeight is added so a bar with 0 votes still has height.
            lp.height = (int) bg + baseHeight;
            tvBar.setLayoutParams(lp);
            tvBar.setText(String.valueOf(votes[i]));
            // Every option tied with the top count gets the selected icon, so a tie highlights
            // several bars.
            if (votes[i] == maxv) {
                tvBar.setBackgroundDrawable(getBaseContext().getResources().getDrawable(selectedIcons[i]));
            } else {
                tvBar.setBackgroundDrawable(getBaseContext().getResources().getDrawable(normalIcons[i]));
            }
        }
    }

    private void initHandler() {
        handler = new VoteHandler(this);
    }

    final void finishWithResult() {
        Intent newIntent = getIntent();
        // comment_count carries the vote total and vote_value the whole array back to the caller.
        newIntent.putExtra("comment_count", totalVotes());
        newIntent.putExtra("vote_value", votes);
        setResult(Activity.RESULT_OK, newIntent);
        ((Activity) context).finish();
        overridePendingTransition(0, R.anim.dialog_exit_anim);
    }

    public int maxValue(int[] voteArray) {
        // voteArray must hold at least one element, or reading index 0 throws.
        int maxValue = voteArray[0];
        for (int i = 1; i < voteArray.length; i++) {
            if (maxValue < voteArray[i]) {
                maxValue = voteArray[i];
            }
        }
        return maxValue;
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_vote);
        context = this;
        initHandler();

        Intent intent = getIntent();
        votes = intent.getIntArrayExtra("feeling");
        contentId = intent.getIntExtra("contentid", -1);

        gridView = (GridView) this.findViewById(R.id.grid);
        // A transparent selector hides the grid's default tap highlight.
        gridView.setSelector(new ColorDrawable(0));

        VoteOptionAdapter adapter = new VoteOptionAdapter(this, this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        // The task is queued on the UI thread and runs after onCreate returns, so density and
        // baseHeight below are already set when it runs.
        gridView.post(new VoteRefreshTask(this));

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.densityDpi;
        // baseHeight scales with density: 75 pixels at 120 dpi, 150 at 240 dpi.
        baseHeight = density * 75 / 120;

        findViewById(R.id.bt_ok).setOnClickListener(new VoteSubmitClickListener(this));
    }

    @Override
    public void onDestroy() {
        isVoteDone = true;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press calls finishWithResult; returning true consumes every key,
		// back included, so the superclass never sees one.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finishWithResult();
		}
        return true;
    }

    Runnable voteRunnable = new VoteSubmitTask(this);

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (canVote) {
            // A content id already in cachedList shows a toast and starts no thread.
            if(SmartCityApplication.cachedList.contains(contentId)) {
                Toast.makeText(context, "已经投过票了！", 1000).show();
            } else {
                // The id is recorded and canVote turns false before any result comes back, so a
                // second tap shows the too-fast toast.
                SmartCityApplication.cachedList.add(Integer.valueOf(contentId));
                selectedIndex = position;
                new Thread(voteRunnable).start();
                canVote = false;
            }
        } else {
            Toast.makeText(context, "你提交得太快了吧！", 1000)
                    .show();
        }
    }

}
