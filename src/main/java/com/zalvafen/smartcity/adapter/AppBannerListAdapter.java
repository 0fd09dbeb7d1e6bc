/*
 * Feeds a list whose first row is a swipeable banner and whose other rows each show one app from
 * appItems. getView inflates the banner layout for row 0 and the item layout for every other row.
 * Each app row and its download button are tagged with the app's index in appItems, so the click
 * listeners built in the field initialisers can find that app again. BannerPageChangeListener
 * shares headerDots and currentPage with this adapter: getView builds one indicator dot per pager
 * item and lights the one at currentPage, and the listener moves the light and updates currentPage
 * whenever the page changes.
 */
package com.zalvafen.smartcity.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.ui.MyViewPager;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppBannerListAdapter extends BaseAdapter {
	Context context;
	List bannerItems;
	List appItems;
	private List pagerItems;

	/**
	 * Indicator dots in page order, so dot i belongs to pager page i. It stays null until a banner
	 * row with more than one page is bound, and the page listener checks for that null.
	 */
	List headerDots = null;
	/**
	 * Index of the highlighted page. getView reads it to light the right dot when the banner row
	 * is rebuilt, and the page listener writes it.
	 */
	int currentPage = 0;

	private LayoutInflater inflater;
	private int itemLayoutRes;
	private int pagerWidth;
	private int pagerHeight;
	
	TextView titleView = null;
	
	/**
	 * Each listener holds this adapter and reads its fields when it fires, so it sees the lists as
	 * they are at click time.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new BannerPageChangeListener(this);
	private StatusClickListener itemClickListener = new AppListItemClickListener(this);
	/**
	 * Supplied by the caller and attached to every visible download button; the button's tag
	 * carries the appItems index.
	 */
	private StatusClickListener downloadClickListener;
	private View.OnClickListener linkClickListener  = new AppListLinkClickListener(this);

	public AppBannerListAdapter(Context context,
			int layoutId, 
			int pagerWidth, 
			int pagerHeight,
			List bannerItems,
			List appItems,List pagerItems,
			StatusClickListener downloadClickListener){
		this.context = context;
		this.itemLayoutRes = layoutId;
		this.pagerWidth = pagerWidth;
		this.pagerHeight = pagerHeight;
		this.bannerItems = bannerItems;
		this.appItems = appItems;
		this.pagerItems = pagerItems;
		this.downloadClickListener = downloadClickListener;
		
		this.inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Sizes a dot to 6 by 6 with a margin of 2 on the left and right (LayoutParams values are
	 * pixels), then picks the on or off drawable.
	 */
	private void setDotStyle(View dot, boolean isCurrent) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(6, 6);
		params.setMargins(2, 0, 2, 0);
		dot.setLayoutParams(params);

		if (isCurrent) {
			dot.setBackgroundResource(R.drawable.banner_dot_on);

		} else {
			dot.setBackgroundResource(R.drawable.banner_dot_off);

		}
	}

	public int getCount() {
		// one extra row for the banner, which always occupies position 0
		int count=appItems.size();
		// For example, 5 apps give 6 rows.
		count+=1;
		return count;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Position 0 is type 1 (the banner) and every other position is type 0, so the list only hands
	 * getView a recycled view of the matching layout. Both values must stay below the
	 * getViewTypeCount of 2.
	 */
	public int getItemViewType(int position) {
		return position > 0 ? 0 : 1;
	}

	public int getViewTypeCount() {
		return 2;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if(position == 0){//显示滚动pager
			if(convertView == null)
			convertView = inflater.inflate(R.layout.app_banner, null);
			
			// A new pager adapter is set each time row 0 is bound, so the pages reflect pagerItems
			// at that moment.
			MyViewPager webPager = (MyViewPager) convertView.findViewById(R.id.img_pager);
			webPager.setAdapter(new BannerPagerAdapter(this.pagerItems,bannerItems.size()));
			webPager.setOnPageChangeListener(pageChangeListener);
			
			// The pager's width and height come from the constructor values, not from the layout
			// file.
			webPager.setLayoutParams(new RelativeLayout.LayoutParams(
				  pagerWidth,
				  pagerHeight
		    ));
			
			if(pagerItems.size() > 1){//多于1页轮播图片，显示轮播指示小圆点
			
				headerDots = new ArrayList();
			
				LinearLayout vg = (LinearLayout) convertView.findViewById(R.id.img_group);
				// Clearing the group first keeps dots from piling up when a recycled banner row is
				// bound again.
				vg.removeAllViews();
				
			   for (int i = 0; i < pagerItems.size(); i++) {
					View dot = new View(this.context);
	
					// Example: with 3 pages and currentPage 1, dots 0 and 2 get the off drawable
					// and dot 1 gets the on drawable.
					if (i == currentPage) {
						setDotStyle(dot, true);
					} else {
						setDotStyle(dot, false);
					}
	
					vg.addView(dot);
	
					headerDots.add(dot);
				}
			}//end if(pagerItems.size() > 1)
			 
			convertView.setTag(0);
			
			
		}else{//显示应用
			if(convertView == null)
				convertView = inflater.inflate(this.itemLayoutRes, null);
			
			TextView appTitle = (TextView)convertView.findViewById(R.id.app_title_code);
			TextView appVersion = (TextView)convertView.findViewById(R.id.app_version_code);
			TextView appSize = (TextView)convertView.findViewById(R.id.app_size_code);
			ImageView appIcon = (ImageView)convertView.findViewById(R.id.app_icon);	    
		    Button openApp = (Button)convertView.findViewById(R.id.app_open);
		    Button downApp = (Button)convertView.findViewById(R.id.app_down);
		    ProgressBar bar = (ProgressBar)convertView.findViewById(R.id.progressBar_layout);

		    // App rows start at list position 1, so position 3 reads appItems index 2. Every key
		    // read below must be present, because toString on a missing value throws
		    // NullPointerException, and the four numeric fields must parse as int.
		    Map m = (Map)this.appItems.get(position - 1);
			String  title = m.get("title").toString();		
			String  version = "版本号:" + m.get("version").toString();
			String  size = "大小:" + m.get("size").toString() + "m";
			String  thumb = m.get("thumb").toString();
			String  price = m.get("price").toString();
			

			
			int  type = Integer.parseInt(m.get("type").toString());
			int  show_progress = Integer.parseInt(m.get("show_progress").toString());
			int  max_progress = Integer.parseInt(m.get("max_progress").toString());
			int  progress = Integer.parseInt(m.get("progress").toString());
	
			// parseBoolean gives true only for the text true, in any letter case; any other value
			// is false.
			boolean exist = Boolean.parseBoolean(m.get("exist").toString());	
			String  link = m.get("link").toString();
			String  download = m.get("download").toString();

			//打开app button显示或隐藏
			openApp.setVisibility(View.GONE);
			// Type 0 never shows the download button. For other types the button shows only when
			// download is non-empty, labelled with price and tagged with the appItems index.
			if(type == 0){
				downApp.setVisibility(View.GONE);
			}else{
				//安装app button显示或隐藏
				if( download == ""|| download == null||download.length() <= 0)
	            {
					downApp.setVisibility(View.GONE);
	            }else{
	            	 downApp.setText(price);
	            	 downApp.setVisibility(View.VISIBLE);
	                 downApp.setOnClickListener(downloadClickListener);
	                 downApp.setTag(position - 1);//position传入参数
	            }				
			}

			 // This runs after visibility is chosen and replaces the label either way: exist true
			 // shows 打开 (open), otherwise price, even on a hidden button. Example: type 1 with a
			 // non-empty download and exist true gives a visible button reading 打开.
			 if(exist){
		    	 downApp.setText("打开");
		                 
		     }else{
		             downApp.setText(price);
		     }
			
			// A show_progress of 0 hides the bar and zeroes it. Any other value shows it; for
			// example, max_progress 200 with progress 50 fills a quarter.
			if(show_progress == 0){
				bar.setVisibility(View.GONE);
				bar.setMax(0);
				bar.setProgress(0);	
			}else{
				bar.setVisibility(View.VISIBLE);
				bar.setMax(max_progress);
				bar.setProgress(progress);	
			}
				

	        
	        // The placeholder is set first so that a recycled row does not keep the previous app's
	        // icon while the loader handles thumb.
	        appIcon.setImageResource(R.drawable.ic_bg_thumb);
		   
		    SmartCityApplication.imageLoader.displayImage(thumb, appIcon);
		    
		    appTitle.setText(title);
		    appVersion.setText(version);
		    appSize.setText(size);
		    // The tag is the appItems index (position minus 1), which AppListItemClickListener
		    // parses back.
		    convertView.setOnClickListener(this.itemClickListener);
			convertView.setTag(position - 1);
		}
		    
		return convertView;
	}
}
