package com.zalvafen.smartcity.bean.global;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 城市微博列表中的一条微博（WeiboManager解析得到）。
 * 配图为数组，列表只显示第一张；时间戳为秒。
 */
public class WeiboItem {
	public String weiboId;
	public String userHead;
	public String userNick;
	public int original;
	public String weiboText;
	public String[] weiboImage;
	public String[] weiboImageLarge;
	public String weiboPostText;
	public String[] weiboPostImage;
	public String[] weiboPostImageLarge;
	public String weiboDate;
	public long weiboDateLong;

	/**
	 * 配图只有一种尺寸的平台：缩略图和大图用同一组地址。
	 */
	public WeiboItem(int platform, String source, String userHead, String userNick, String weiboId, int original,
			String text, String postText, String[] images, String[] postImages, long timestamp) {
		this(platform, source, userHead, userNick, weiboId, original, text, postText, images, images, postImages,
				postImages, timestamp);
	}

	public WeiboItem(int platform, String source, String userHead, String userNick, String weiboId, int original,
			String text, String postText, String[] images, String[] largeImages, String[] postImages,
			String[] largePostImages, long timestamp) {
		this.userHead = userHead;
		this.userNick = userNick;
		this.weiboId = weiboId;
		this.original = original;
		this.weiboText = text;
		this.weiboPostText = postText;
		this.weiboImage = images;
		this.weiboImageLarge = largeImages;
		this.weiboPostImage = postImages;
		this.weiboPostImageLarge = largePostImages;
		this.weiboDateLong = timestamp;
		this.weiboDate = new SimpleDateFormat("MM-dd HH:mm").format(new Date(timestamp * 1000));
	}
}
