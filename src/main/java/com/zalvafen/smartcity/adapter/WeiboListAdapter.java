/*
 * Binds a list of maps, one per post, into rows with a head image, nickname, id, HTML-rendered
 * text, an optional image, an optional reposted block and a date. Views are found once and kept in
 * a WeiboViewHolder stored as the row's tag, so recycled rows skip findViewById. Each image's
 * large-size path is written into a text view beside it. WeiboImageClickListener and
 * WeiboPostImageClickListener read that path back through the image's parent.
 */
package com.zalvafen.smartcity.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.utils.LinkTagHandler;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WeiboListAdapter extends BaseAdapter { 
	
	private int layoutRes;
	private LayoutInflater inflater;
	private List items = new ArrayList();
	private String[] itemKeys;
	private int[] viewIds;
	Context context;
	private int widthHint;
	private int heightHint;
	
	/**
	 * Both listeners hold this adapter to reach its context.
	 */
	private StatusClickListener imageClickListener = new WeiboImageClickListener(this);
	public StatusClickListener postImageClickListener=new WeiboPostImageClickListener(this);
	
	public WeiboListAdapter(Context c,
		    int appWidgetWidth ,
            int appWidgetHeight,
			int resource,
			List data,
			String[] from,
			int[] to)
		{
		this.context=c;
		this.items=data;
		this.itemKeys=from;
		this.layoutRes=resource;
		this.viewIds=to;
		this.widthHint=appWidgetWidth;
		this.heightHint=appWidgetHeight;
		inflater=LayoutInflater.from(c);
		}
	
	public int getCount() 
	{
		return items.size();
	}

	public Object getItem(int position)
	{
		return items.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		WeiboViewHolder holder = null;
		// A new row finds its views once and stores them in the holder; a reused row gets its
		// holder back from the tag.
		if(convertView == null)
		{
			convertView = inflater.inflate(this.layoutRes, null);
			holder=new WeiboViewHolder();
			holder.userHead = (ImageView)convertView.findViewById(R.id.user_head);
			holder.userNick = (TextView)convertView.findViewById(R.id.user_nick);
			holder.weiboId = (TextView)convertView.findViewById(R.id.weibo_id);
			holder.weiboText = (TextView)convertView.findViewById(R.id.weibo_text);
			holder.postText = (TextView)convertView.findViewById(R.id.weibo_post_text);
			holder.weiboImage = (ImageView)convertView.findViewById(R.id.weibo_image);
			holder.postImage = (ImageView)convertView.findViewById(R.id.weibo_post_image);
			holder.imagePath = (TextView)convertView.findViewById(R.id.weibo_image_path);
			holder.postImagePath = (TextView)convertView.findViewById(R.id.weibo_post_image_path);
			holder.postContent = (LinearLayout)convertView.findViewById(R.id.weibo_post_content);
			holder.weiboDate = (TextView)convertView.findViewById(R.id.weibo_date);
			
			convertView.setTag(holder);
			
		}else{
			holder = (WeiboViewHolder) convertView.getTag();
			// Reused rows reset both content images to the placeholder so the previous post's
			// pictures do not linger.
			holder.weiboImage.setImageResource(R.drawable.ic_bg_thumb);
			holder.postImage.setImageResource(R.drawable.ic_bg_thumb);
		}
		
		
		
		// user_head, user_nick, weibo_id, weibo_text, original and weibo_date must be present,
		// since toString on a missing value throws NullPointerException.
		Map m = (Map)this.items.get(position);
		String imgsrc ="";
		imgsrc = m.get("user_head").toString();
		
		holder.userHead.setScaleType(ImageView.ScaleType.CENTER_CROP); 
		// An empty head URL shows the placeholder instead of calling the loader.
		if(imgsrc != null && !imgsrc.equals(""))
		{
			SmartCityApplication.imageLoader.displayImage(imgsrc, holder.userHead);
		}else{
			//打开空图片
			holder.userHead.setImageResource(R.drawable.ic_bg_thumb);
		}
	
		holder.userNick.setText(m.get("user_nick").toString());
		holder.weiboId.setText(m.get("weibo_id").toString());
		
		
	
		// The text is parsed as HTML with no image getter, and LinkTagHandler receives the tags
		// the parser does not handle itself.
		holder.weiboText.setText(Html.fromHtml(m.get("weibo_text").toString(),
				null,
				new LinkTagHandler(context)));
		
		// Image values are String arrays, and only element 0 is used; a non-null empty array
		// throws ArrayIndexOutOfBoundsException.
		String[] imgs = (String[])m.get("weibo_image");


		// No array, or an empty first entry, clears the image with resource 0 and hides it. The
		// click listener is attached only when the image is shown.
		if(imgs == null){
			holder.weiboImage.setImageResource(0);
			holder.weiboImage.setVisibility(View.GONE);

		}
		else{
			String img = imgs[0];
			holder.weiboImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
			if(img != null && !img.equals(""))
			{
				holder.weiboImage.setVisibility(View.VISIBLE);
				holder.weiboImage.setOnClickListener(imageClickListener);
				SmartCityApplication.imageLoader.displayImage(img, holder.weiboImage);


			}
			else
			{
				holder.weiboImage.setImageResource(0);
				holder.weiboImage.setVisibility(View.GONE);
			}
		}

		// The first large path, or an empty string when there is none, is what
		// WeiboImageClickListener passes on.
		String[] imgs_path = (String[])m.get("weibo_image_large");
		if(imgs_path == null){
			holder.imagePath.setText("");
		}else{
			String img_path = imgs_path[0];
			holder.imagePath.setText(img_path);
		}
		
		// original must parse as int. A value of 1 hides the reposted block and leaves its views
		// as they were last bound; any other value fills the block.
		if (Integer.parseInt(m.get("original").toString())==1){
			holder.postContent.setVisibility(View.GONE);
		}
		else
		{holder.postContent.setVisibility(View.VISIBLE);
		
		String text=m.get("weibo_post_text").toString();
		holder.postText.setText(Html.fromHtml(text,null,new LinkTagHandler(context)));
		// Same rule as the main image: element 0 only, hidden and cleared when absent or empty,
		// with the listener attached only when shown.
		String[] imgs1 = (String[])m.get("weibo_post_image");
		if(imgs1 == null){
			holder.postImage.setImageResource(0);
			holder.postImage.setVisibility(View.GONE);
		}
		else{
			String img1 = imgs1[0];
			holder.postImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
			if(img1 != null && !img1.equals(""))
			{
				holder.postImage.setOnClickListener(postImageClickListener);
				holder.postImage.setVisibility(View.VISIBLE);
				SmartCityApplication.imageLoader.displayImage(img1, holder.postImage);
			}
			else
			{
				holder.postImage.setImageResource(0);
				holder.postImage.setVisibility(View.GONE);
			}
			
		}

		// This path is what WeiboPostImageClickListener reads when the reposted image is tapped.
		String[] imgs_pathl1 = (String[])m.get("weibo_post_image_large");
		if(imgs_pathl1 == null){
			holder.postImagePath.setText("");
		}else{
			String img_pathl1 = imgs_pathl1[0];
			holder.postImagePath.setText(img_pathl1);
		}
		}
		
		
		holder.weiboDate.setText(m.get("weibo_date").toString());
		
		return convertView;
	}
}
