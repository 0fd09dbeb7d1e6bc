/*
 * Builds list rows for news comments, each showing a NewsComment's title, image, date, top count,
 * content and category, plus a button and a block of replies. getView binds the row from the item
 * at that position, tags the button and row layout with the position, and rebuilds the reply block
 * from scratch each time. Replies nest: each reply view wraps the one before it inside its
 * multi-reply layout, so the last nested reply is outermost and the first sits deepest. With six
 * or more replies, the first six nest this way and each later reply is added as a flat row below
 * the nest.
 */
package com.zalvafen.smartcity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.bean.news.NewsComment;
import com.zalvafen.smartcity.bean.news.NewsSubItem;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.List;

public class NewsListAdapter extends BaseAdapter {

    /**
     * getView casts each element to NewsComment.
     */
    private List items;

    private Context context;
    private LayoutInflater inflater;
    private int layoutId;

    private StatusClickListener buttonListener;//button按钮的监听
    private StatusClickListener itemClickListener;//列表项的监听
    private StatusClickListener extraListener;

    public NewsListAdapter(Context context, int layoutId,List items,
                           StatusClickListener itemClickListener,StatusClickListener extraListener,
                           StatusClickListener buttonListener) {
        super();
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
        this.itemClickListener = itemClickListener;
        this.extraListener = extraListener;
        this.buttonListener = buttonListener;
        this.inflater = LayoutInflater.from(context);


    }


    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the NewsComment itself, while the item id is only the position.
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A layout is inflated only when no recycled view is given; the text, tags, listeners and
        // reply block are all set again below.
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, null);
        }


        LinearLayout newsLayout = (LinearLayout) convertView.findViewById(R.id.news_layout);

        TextView newsTitleTextView = (TextView) convertView.findViewById(R.id.news_title_text_view);
        ImageView eventImageView = (ImageView) convertView.findViewById(R.id.event_image_view);
        TextView eventTimeTextView = (TextView) convertView.findViewById(R.id.event_time_text_view);
        TextView countTextView = (TextView) convertView.findViewById(R.id.count_text_view);
        TextView newsTextView = (TextView) convertView.findViewById(R.id.news_text_view);
        TextView newsUrlTextView = (TextView) convertView.findViewById(2131362325);

        Button thumbUpButton = (Button) convertView.findViewById(R.id.think_button);
        thumbUpButton.setOnClickListener(buttonListener);
        // The button and the row layout both carry the position, so their listeners can look up
        // the comment.
        thumbUpButton.setTag(Integer.valueOf(position));
        newsLayout.setTag(position);
        newsLayout.setOnClickListener(itemClickListener);

        LinearLayout commentLinearLayout = (LinearLayout) convertView.findViewById(R.id.comment_replies_linear_layout);

        // 获取当前项的对象
        NewsComment temp = (NewsComment) items.get(position);

        // 动态获取当前对象的属性
        String title = temp.title;
        // The button (delete) shows only where the list has a listener for it.
        Boolean showButton = buttonListener != null;

        String imageUrl = temp.getImageUrl();
        String data = temp.getDate();
        String num = String.valueOf(temp.getTopCount());
        String description = temp.getContent();
        String newsUrl = temp.getCategory();
        String newsId = String.valueOf(temp.newsId);

        // 给相应控件添加内容
        newsTitleTextView.setText(title);
        // The image loads only for a non-empty URL; with none, the image view is left as it was.
        if (imageUrl != null && imageUrl.length() > 0) {
            SmartCityApplication.imageLoader.displayImage(imageUrl, eventImageView);
        }
        eventTimeTextView.setText(data);
        // The top count is shown in brackets, e.g. 12 as "[12]".
        countTextView.setText("[" + num + "]");
        newsTextView.setText(description);
        newsUrlTextView.setText(newsUrl);
        if(showButton) {
            thumbUpButton.setVisibility(View.VISIBLE);
        }
        else {
            thumbUpButton.setVisibility(View.GONE);
        }

        List<NewsSubItem> replyItems = temp.getSubItems();
        // A null reply list hides the block. An empty list takes the else path, shows the block
        // and adds nothing, because parentView stays null.
        if (replyItems == null) {
            commentLinearLayout.setVisibility(View.GONE);
        } else {
            commentLinearLayout.setVisibility(View.VISIBLE);
            // Clears a recycled row's old replies before rebuilding.
            commentLinearLayout.removeAllViews();
            // 每条回复把上一条回复嵌套进自己的布局，最后只添加最外层的一条
            View parentView = null;

            // Trace with 8 replies: indexes 0 to 5 nest, and the nest is added when i is 5 with
            // reply 5 outermost; then replies 6 and 7 each go in as a comment_reply_item_more row
            // after it.
            if (replyItems.size() > 5) {

                for (int i = 0; i < replyItems.size(); i++) {
                    // i <= 5 covers indexes 0 through 5, which is six replies.
                    if (i <= 5) {
                        View replyView = inflater.inflate(R.layout.comment_reply_item, null);
                        LinearLayout mutiReplyLinearLayout = (LinearLayout) replyView
                                .findViewById(R.id.multi_reply_linear_layout);
                        TextView replyUserNameView = (TextView) replyView
                                .findViewById(R.id.reply_user_name);
                        TextView replyLevelView = (TextView) replyView
                                .findViewById(R.id.reply_level);
                        TextView replyNumView = (TextView) replyView.findViewById(R.id.reply_num);
                        TextView replyTextView = (TextView) replyView.findViewById(R.id.reply_text);
                        NewsSubItem reply = replyItems.get(i);
                        String replyUserId = String.valueOf(reply.getId());
                        String replyUserName = reply.getTitle();
                        String replyUserLevel = reply.getCategory();
                        int replyNum = reply.getCount();
                        String reply_text = reply.getContent();
                        replyUserNameView.setText(replyUserName);
                        // The level is shown in brackets, e.g. "[3]".
                        replyLevelView.setText("[" + replyUserLevel + "]");
                        replyNumView.setText(Integer.toString(replyNum));
                        replyTextView.setText(reply_text);

                        // Two keyed tags hold the comment position and the reply index, so code
                        // that reads the view can locate the reply.
                        replyView.setTag(R.id.tag_first, position);
                        replyView.setTag(R.id.tag_second, i);

                        // The first reply has nothing to wrap, so its inner layout is hidden; each
                        // later reply clears that layout and puts the previous reply view inside
                        // it.
                        if (parentView == null) {
                            mutiReplyLinearLayout.setVisibility(View.GONE);
                        } else {
                            mutiReplyLinearLayout.setVisibility(View.VISIBLE);
                            mutiReplyLinearLayout.removeAllViews();
                            mutiReplyLinearLayout.addView(parentView);
                        }
                        // 前六条嵌套完成后添加最外层的一条
                        if (i == 5) {
                            commentLinearLayout.addView(replyView);
                        }
                        // The current view becomes the one the next reply wraps.
                        parentView = replyView;
                    } else {
                        View moreView = inflater.inflate(R.layout.comment_reply_item_more, null);
                        LinearLayout mutiReplyLinearLayout = (LinearLayout) moreView
                                .findViewById(R.id.multi_reply_linear_layout);
                        // Extra rows never wrap another reply, so their inner layout stays hidden.
                        mutiReplyLinearLayout.setVisibility(View.GONE);
                        TextView replyUserNameView = (TextView) moreView
                                .findViewById(R.id.reply_user_name);
                        TextView replyLevelView = (TextView) moreView
                                .findViewById(R.id.reply_level);
                        TextView replyNumView = (TextView) moreView.findViewById(R.id.reply_num);
                        TextView replyTextView = (TextView) moreView.findViewById(R.id.reply_text);

                        NewsSubItem reply = replyItems.get(i);
                        String replyUserId = String.valueOf(reply.getId());
                        String replyUserName = reply.getTitle();
                        String replyUserLevel = reply.getCategory();
                        int replyNum = reply.getCount();
                        String reply_text = reply.getContent();
                        replyUserNameView.setText(replyUserName);
                        replyLevelView.setText("[" + replyUserLevel + "]");
                        replyNumView.setText(Integer.toString(replyNum));
                        replyTextView.setText(reply_text);

                        moreView.setTag(R.id.tag_first, position);
                        moreView.setTag(R.id.tag_second, i);
                        // The nest was added at i == 5, so each extra row follows it in index
                        // order.
                        commentLinearLayout.addView(moreView);
                    }
                }
            }

            else {
                // With one to five replies, all of them nest; e.g. three replies give reply 2
                // wrapping reply 1, which wraps reply 0.
                for (int i = 0; i < replyItems.size(); i++) {

                    View replyView = inflater.inflate(R.layout.comment_reply_item, null);
                    LinearLayout mutiReplyLinearLayout = (LinearLayout) replyView
                            .findViewById(R.id.multi_reply_linear_layout);
                    TextView replyUserNameView = (TextView) replyView
                            .findViewById(R.id.reply_user_name);
                    TextView replyLevelView = (TextView) replyView.findViewById(R.id.reply_level);
                    TextView replyNumView = (TextView) replyView.findViewById(R.id.reply_num);
                    TextView replyTextView = (TextView) replyView.findViewById(R.id.reply_text);
                    NewsSubItem reply = replyItems.get(i);
                    String replyUserId = String.valueOf(reply.getId());
                    String replyUserName = reply.getTitle();
                    String replyUserLevel = reply.getCategory();
                    int replyNum = reply.getCount();
                    String reply_text = reply.getContent();
                    replyUserNameView.setText(replyUserName);
                    replyLevelView.setText("[" + replyUserLevel + "]");
                    replyNumView.setText(Integer.toString(replyNum));
                    replyTextView.setText(reply_text);

                    replyView.setTag(R.id.tag_first, position);
                    replyView.setTag(R.id.tag_second, i);

                    if (parentView == null) {
                        mutiReplyLinearLayout.setVisibility(View.GONE);
                    } else {
                        mutiReplyLinearLayout.setVisibility(View.VISIBLE);
                        mutiReplyLinearLayout.removeAllViews();
                        mutiReplyLinearLayout.addView(parentView);
                    }
                    parentView = replyView;

                }
                // parentView is null only for an empty list, and then nothing is added.
                if (parentView != null) {
                    commentLinearLayout.addView(parentView);
                }
            }
        }
        return convertView;
    }
}
