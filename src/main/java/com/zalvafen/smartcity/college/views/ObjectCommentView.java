/*
 * Shows a paged list of comments for one source inside an XListView. setQueryParams must be called
 * first to set the source type, id, time window and latestId. loadFirstPage and loadMore start
 * CategoryPostListTask requests whose results return through the two ObjectComment callbacks.
 * showComments builds the adapter on first use and refreshes it afterwards, and prependComment
 * inserts a new comment at the top locally.
 */
package com.zalvafen.smartcity.college.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.weibo.adapter.WeiboListAdapter;
import com.zalvafen.smartcity.college.weibo.model.WeiboItem;
import com.zalvafen.smartcity.college.weibo.callback.CommentLoadCallback;
import com.zalvafen.smartcity.college.weibo.task.CategoryPostListTask;
import com.zalvafen.smartcity.ui.ProgressView;
import com.zalvafen.smartcity.ui.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ObjectCommentView extends LinearLayout
{
    XListView listView;
    ProgressView progressView;
    List comments;
    private Context context;
    Boolean isRefreshing = false;
    private int sourceType;
    private int sourceId;
    private long sinceTime;
    /**
     * Passed to the adapter as latestId - 100 when the adapter is created.
     */
    private int latestId;
    private WeiboListAdapter commentAdapter;

    /**
     * Defaults to true; only the five-argument setQueryParams changes it.
     */
    private Boolean showDetails = true;

    ResultCallback commentSubmitter;
    private CommentLoadCallback refreshCallback = new ObjectCommentLoadCallback(this);
    private CommentLoadCallback loadMoreCallback = new ObjectCommentMoreCallback(this);

    public ObjectCommentView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context);
    }

    public ObjectCommentView(Context context)
    {
        super(context);
        initViews(context);
    }

    private void initViews(Context context)
    {
        this.context = context;

        LayoutInflater.from(this.context)
                .inflate(R.layout.object_comments, this,true);

        listView = (XListView) findViewById(R.id.post_comments);
        progressView = (ProgressView) findViewById(R.id.post_comments_progress);

        ObjectCommentRefreshListener progressListener = new ObjectCommentRefreshListener(this);

        progressView.setOnLoadProgressListener(progressListener);
    }

    /**
     * Stops both the refresh and the load-more indicators, whichever was running.
     */
    final void finishLoading(XListView xListView, Boolean updateTime)
    {
        xListView.stopRefresh();
        xListView.stopLoadMore();
        // When updateTime is true, the refresh label gets the current time in yyyy-MM-dd HH:mm:ss
        // form.
        if(updateTime)
        {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            xListView.setRefreshTime(format.format(new Date()));
        }
    }

    final void showComments(List entries)
    {
        // The adapter is created once, from the first list given; later calls ignore entries and
        // only notify the existing adapter.
        if(commentAdapter == null)
        {
            commentAdapter = new WeiboListAdapter(context, entries, latestId - 100, showDetails);
            // Pull-to-refresh is disabled and load-more is enabled, with a tap-to-load footer.
            listView.setPullRefreshEnable(false);
            listView.setPullLoadEnable(true);
            listView.setFootText("单击加载更多");
            listView.setAdapter(commentAdapter);
            listView.setXListViewListener(new ObjectCommentScrollListener(this));

            // A first page of fewer than 10 comments is taken as the end, so 7 entries turn
            // load-more off at once.
            if(entries.size() < 10)
            {
                listView.noMoreData();
            }
        }
        else
        {
            commentAdapter.notifyDataSetChanged();
        }
    }

    public void loadFirstPage()
    {
        // Must follow setQueryParams; otherwise the query uses a source type, id and time of zero.
        new CategoryPostListTask(refreshCallback, -1, sourceType, sourceId, sinceTime, 0l, 0)
                .execute();
    }

    public void setQueryParams(int latestId, int sourceType, int sourceId, long sinceTime)
    {
        this.latestId = latestId;
        this.sourceType = sourceType;
        this.sourceId = sourceId;
        this.sinceTime = sinceTime;
    }

    public void setQueryParams(int latestId, int sourceType, int sourceId, long sinceTime, Boolean showDetails)
    {
        this.latestId = latestId;
        this.sourceType = sourceType;
        this.sourceId = sourceId;
        this.sinceTime = sinceTime;
        this.showDetails = showDetails;
    }

    public void prependComment(WeiboItem entry)
    {
        // A comment added before any page loads starts the list, and showComments then builds the
        // adapter from it.
        if(comments == null)
        {
            comments = new ArrayList();
        }

        comments.add(0, entry);

        showComments(comments);
    }

    public void loadMore()
    {
        // With nothing loaded yet, loading more falls back to the first page.
        if(comments == null || comments.size() == 0)
        {
            loadFirstPage();
            return;
        }

        // page after the last loaded comment
        long downTime = ((WeiboItem)comments.get(comments.size() - 1)).time;
        new CategoryPostListTask(loadMoreCallback, -1, sourceType, sourceId, sinceTime, downTime, 1)
                .execute();
    }
}
