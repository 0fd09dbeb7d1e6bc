/*
 * Holds the comments shown on the comment screen and builds each row. It binds author, location,
 * text and time and stores the row position in tags read by the item click listener. Replies are
 * nested, with each reply view holding the previous one in its line layout; up to six are nested
 * and any beyond the sixth are appended flat below. addComment puts a comment on top, addComments
 * appends a page and setComments replaces the list.
 */
package com.zalvafen.smartcity.college.comment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.domain.Comment;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示评论与回复的列表
 */
public class CommentAdapter extends BaseAdapter{

	/**
	 * Raw list of Comment objects; getComment casts every element, so only Comment instances may
	 * be added.
	 */
	private List comments;//评论列表
	private LayoutInflater inflater;
	private Context context;
	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader;
	private View.OnClickListener itemClickListener;
	private View.OnClickListener replyClickListener; 
    /**
    *@param context
    *@param itemClickListener 评论点击事件
    *@param replyClickListener 回复点击事件
     */
	public CommentAdapter(Context context,View.OnClickListener itemClickListener,
			View.OnClickListener replyClickListener){
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		comments = new ArrayList();
		
		imageLoader = ImageLoader.getInstance();
		// Images are cached in memory and on disk; resetViewBeforeLoading clears a recycled
		// ImageView before the new avatar loads.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true).build();
		this.itemClickListener = itemClickListener;
		this.replyClickListener = replyClickListener;
	}
	
    /*获取一条评论 方法*/
	public Comment getComment(int position){
		 return (Comment)comments.get(position);
	}
	
    /*添加一条评论*/
	public void addComment(Comment comment) {  
		 // Inserts at index 0 so the newest comment shows first; every existing position shifts by
		 // one.
		 comments.add(0, comment);  
		 notifyDataSetChanged();  
	}	
	
	 /**
     * Append a list of comments
     * @param newComments
     */
	public void addComments(List newComments){
		 // A null or empty page leaves the list and the view untouched.
		 if (newComments == null || newComments.isEmpty()) {  
             return;  
		  }
		  comments.addAll(newComments);  
		  notifyDataSetChanged();  
	}
	
	/**
     * Set new comment list
     * @param newComments
     */
	public void setComments(List newComments){
		 if (newComments != null && !newComments.isEmpty()) {
			 // Adopts the caller's list object itself, so later changes to that list show through
			 // the adapter; null or empty input clears the current list instead.
			 this.comments = newComments;
		 } else {
			 this.comments.clear();
		 }
		notifyDataSetChanged();
	}
	
	public int getCount(){
		return comments.size();
	}
	
	public Object getItem(int position){
		return getComment(position);
	}
	
	public long getItemId(int position){
		// The row position doubles as the id, so an id changes when addComment shifts the rows.
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {  
		 // Rows are reused, so every field below is rebound on each call, including hiding the
		 // delete text.
		 if (convertView == null) {  
			  convertView = inflater.inflate(R.layout.comment_item, null);  
		 }  
		 TextView deleteButton = (TextView) convertView.findViewById(R.id.comment_delete_text); 
		 deleteButton.setVisibility(TextView.GONE);
		 ImageView avatarImage = (ImageView) convertView  
	     .findViewById(R.id.comment_user_icon_image);  
		 TextView nameText = (TextView) convertView  
		     .findViewById(R.id.comment_name_text);  
		 TextView levelText = (TextView) convertView  
		     .findViewById(R.id.comment_level_text);
		 TextView contentText = (TextView) convertView  
		     .findViewById(R.id.comment_content_text);  
		 RelativeLayout topLayout = (RelativeLayout) convertView  
		     .findViewById(R.id.comment_top_layout);
		 // Position is stored as a plain tag; CommentItemClickListener reads it back with toString
		 // and Integer.parseInt.
		 topLayout.setTag(position);
		 topLayout.setOnClickListener(itemClickListener);
		 TextView timeText = (TextView) convertView  
		     .findViewById(R.id.comment_time_text);
		 LinearLayout replies = (LinearLayout) convertView  
	     	.findViewById(R.id.comment_reply_layout);

	 Comment comment = getComment(position);  
	 if (!TextUtils.isEmpty(comment.user.avatarUrl)) {  
		  imageLoader.displayImage(comment.user.avatarUrl, avatarImage, displayOptions);  
	 }  
	 nameText.setText(comment.user.name);
	 levelText.setText("["+comment.user.location+"]");
	 contentText.setText(comment.content);  
	 timeText.setText(comment.time);
	 timeText.setTag(position);
	 timeText.setOnClickListener(itemClickListener);
	 if (comment.replies != null && !comment.replies.isEmpty()) {  
		  /*评论的评论可用，则显示*/  
		  replies.setVisibility(View.VISIBLE);  
		  // Removes the reply views a reused row may still hold before rebuilding them.
		  replies.removeAllViews();  
		  View preView = null;  
		  int repliesSize = comment.replies.size();
		  // With five or fewer replies, every reply is nested.
		  if(repliesSize<=5){  //回复数量小于等于5条回复
			  for (int i = 0; i < comment.replies.size(); i++) {
				  View view = inflater.inflate(  
				    R.layout.comment_reply_item, null);  
		   
				  LinearLayout lineLayout = (LinearLayout) view  
				    .findViewById(R.id.comment_reply_line_layout); 
				  
				  TextView replyName = (TextView) view.findViewById(R.id.user_name);  //评论者名字
				  TextView replyLevelText = (TextView) view  
					     .findViewById(R.id.level_text);  
				  TextView replyFloor = (TextView) view.findViewById(R.id.comment_floor_text); //评论楼层
				  TextView replyContent= (TextView) view.findViewById(R.id.reply_content_text);	//回复内容
				  Comment replyComment = (Comment) comment.replies.get(i);  //获取回复内容
				  replyName.setText(replyComment.user.name);
				  replyLevelText.setText("["+replyComment.user.location+"]");
				  replyFloor.setText(Integer.toString(i+1));
				  replyContent.setText(replyComment.content);
				  
				  
				  // Tags read by ReplyClickListener: the parent comment's position and the reply's
				  // index in its replies list.
				  view.setTag(R.id.tag_comment_index, position);
				  view.setTag(R.id.tag_reply_index, i);
				  view.setOnClickListener(replyClickListener);  
				     
				  // 每条回复嵌套显示前一条回复
				  if (preView == null) {  
				    lineLayout.setVisibility(View.GONE);  
				  } else {  
				    lineLayout.setVisibility(View.VISIBLE);  
				    lineLayout.removeAllViews();  
				    lineLayout.addView(preView);  
				  }  
				  // After the loop preView is the last reply, which contains all the earlier ones;
				  // e.g. with three replies view 3 holds view 2, which holds view 1, so floor 1 is
				  // innermost.
				  preView = view;  
				}
			  // Only the outermost view is added; the others are reached through the nesting.
			  replies.addView(preView);  
		  }else{	//回复数量大于5条
			  for(int i=0;i<comment.replies.size();i++){
				 // Indices 0 to 5, six replies, are nested the same way; the chain is added once,
				 // when i reaches 5.
				 if(i<=5){		//前6条回复嵌套显示
					 System.out.println("aa:"+i);
					 View view = inflater.inflate(  
							    R.layout.comment_reply_item, null);  
					  LinearLayout lineLayout = (LinearLayout) view  
					    .findViewById(R.id.comment_reply_line_layout); 
					  TextView replyName = (TextView) view.findViewById(R.id.user_name);  
					  TextView replyLevelText = (TextView) view  
						     .findViewById(R.id.level_text); 
					  TextView replyFloor = (TextView) view.findViewById(R.id.comment_floor_text);
					  TextView replyContent= (TextView) view.findViewById(R.id.reply_content_text);	
					  System.out.println("bb:"+i);
					  Comment replyComment = (Comment) comment.replies.get(i);  
					  replyName.setText(replyComment.user.name);
					  replyLevelText.setText("["+replyComment.user.location+"]");
					  replyFloor.setText(Integer.toString(i+1));
					  replyContent.setText(replyComment.content);
					  System.out.println("cc:"+i);
					  view.setTag(R.id.tag_comment_index, position);
					  view.setTag(R.id.tag_reply_index, i);
					  view.setOnClickListener(replyClickListener);  
					  System.out.println("dd:"+i);
					  if (preView == null) {  
					    lineLayout.setVisibility(View.GONE); 
					    System.out.println("ee:"+i);
					  } else{  
					    lineLayout.setVisibility(View.VISIBLE);  
					    lineLayout.removeAllViews();  
					    lineLayout.addView(preView); 
					    System.out.println("ff:"+i);
					  }  
					  preView = view;   
					     
					  if(i==5)
					  {
						  System.out.println("gg:"+i);
						  replies.addView(preView); 
						  System.out.println("hh:"+i);
					  }
				 }else{  //i>5的回复逐条单独添加
					 // Replies from index 6 on use a flat layout with the line layout hidden and
					 // go after the nested chain, numbered from floor 7 up.
					 View view = inflater.inflate(  
							    R.layout.comment_reply_linear, null);  
					LinearLayout lineLayout = (LinearLayout) view  
						    .findViewById(R.id.comment_reply_line_layout); 
					lineLayout.setVisibility(View.GONE);
					TextView replyName = (TextView) view.findViewById(R.id.user_name);  
					TextView replyLevelText = (TextView) view  
						     .findViewById(R.id.level_text); 
					TextView replyFloor = (TextView) view.findViewById(R.id.comment_floor_text);
					TextView replyContent= (TextView) view.findViewById(R.id.reply_content_text);	
					Comment replyComment = (Comment) comment.replies.get(i);
				    replyName.setText(replyComment.user.name);
				    replyLevelText.setText("["+replyComment.user.location+"]");
				    replyFloor.setText(Integer.toString(i+1));
				    replyContent.setText(replyComment.content);
				    view.setTag(R.id.tag_comment_index, position);
					view.setTag(R.id.tag_reply_index, i);
					view.setOnClickListener(replyClickListener);  
					replies.addView(view);
				 }
			 }
			 
		  }
		}else{  //没有回复，不显示
		  // Hides the reply container so a reused row does not keep showing another comment's
		  // replies.
		  replies.setVisibility(View.GONE);  
		}  
		return convertView;  
	}

}
