package com.zalvafen.smartcity.bean.global;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 一条微博：平台(1 新浪，2 腾讯)、发布者、正文、配图、转发内容和发布时间(秒)。
 */
public class WeiboItem {
	public int platform;
	public String source;
	public String userHead;
	public String userNick;
	public String weiboId;
	public int original;
	public String weiboText;
	public String weiboPostText;
	public String[] weiboImage;
	public String[] weiboImageLarge;
	public String[] weiboPostImage;
	public String[] weiboPostImageLarge;
	public String weiboDate;
	public long weiboDateLong;

	/** 配图只有一种尺寸时(腾讯微博)，缩略图与大图用同一组地址。 */
	public WeiboItem(int platform, String source, String userHead, String userNick, String weiboId, int original,
			String weiboText, String weiboPostText, String[] image, String[] postImage, long time) {
		this(platform, source, userHead, userNick, weiboId, original, weiboText, weiboPostText, image, image,
				postImage, postImage, time);
	}

	public WeiboItem(int platform, String source, String userHead, String userNick, String weiboId, int original,
			String weiboText, String weiboPostText, String[] image, String[] imageLarge, String[] postImage,
			String[] postImageLarge, long time) {
		this.platform = platform;
		this.source = source;
		this.userHead = userHead;
		this.userNick = userNick;
		this.weiboId = weiboId;
		this.original = original;
		this.weiboText = weiboText;
		this.weiboPostText = weiboPostText;
		this.weiboImage = image;
		this.weiboImageLarge = imageLarge;
		this.weiboPostImage = postImage;
		this.weiboPostImageLarge = postImageLarge;
		this.weiboDateLong = time;
		this.weiboDate = new SimpleDateFormat("MM-dd HH:mm").format(new Date(time * 1000));
	}
}
