/*
 * Renders service sites as ListView rows, each showing a picture, name, star rating and a
 * traffic-state badge. Entries of the supplied list are read by position and cast to ServiceSite.
 * Pictures load asynchronously through the shared ImageLoader singleton, with a placeholder
 * drawable and rounded corners, and report to ImageLoadListener.
 */
package com.zalvafen.smartcity.third.carinspection.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvafen.smartcity.R;

import java.util.ArrayList;
import java.util.List;

public class CarListAdapter extends BaseAdapter{
	/**
	 * 服务站列表的适配器
	 */
	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader;
	/**
	 * The constructor stores the caller's list itself rather than a copy, so the adapter sees
	 * later changes made to that list.
	 */
	private List items=new ArrayList();  
	private Context context;
	//初始化imageLoader
	public CarListAdapter(Context context, List items) {
		this.context=context;
		this.items=items;
		imageLoader=ImageLoader.getInstance();
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//将布局实例化成view对象
		View itemView=LayoutInflater.from(context).inflate(
				R.layout.item_car_list, null);
		ImageView carImage=(ImageView)itemView.findViewById(R.id.car_list_image);//服务站图片
		// The value "没有图片" means there is no picture, so no load is started. Otherwise the value
		// may hold several comma-separated URLs, and only the first is shown; for example,
		// "a.jpg,b.jpg" loads "a.jpg".
		if(!((ServiceSite) items.get(position)).getPictureUrl().equals("没有图片")){
			//取第一张图片
	        String[] pictureURLs=((ServiceSite) items.get(position)).getPictureUrl().split(",");
	        
			//图片显示设置
			displayOptions=new DisplayImageOptions.Builder()
		    .showImageOnLoading(R.drawable.default_car)
		    .showImageForEmptyUri(R.drawable.default_car)
		    .showImageOnFail(R.drawable.default_car)
		    .cacheInMemory(true)
		    .cacheOnDisk(true)
			.considerExifParams(true)
			.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(20))
			.build();
			ImageLoadListener lis=new ImageLoadListener(this);
			imageLoader.displayImage(pictureURLs[0],carImage, displayOptions,lis);//加载图片
		}
		//服务站名
		TextView siteName=(TextView)itemView.findViewById(R.id.car_list_site_name);
		//星级
		RatingBar rating=(RatingBar)itemView.findViewById(R.id.car_list_service_star);
		//流量状态
		TextView flowState=(TextView)itemView.findViewById(R.id.car_list_flow_state);
		siteName.setText(((ServiceSite) items.get(position)).getName());
		rating.setRating(((ServiceSite) items.get(position)).getStar());
		int flow=((ServiceSite) items.get(position)).getFlowState();
		// Flow codes 0 to 3 each select a label and a badge drawable; any other value leaves the
		// text view as inflated. Only code 1 also turns the text red, and because every row is
		// freshly inflated, that colour cannot carry over to another row.
		if(flow==0){
			flowState.setText("正常");
			flowState.setBackgroundResource(R.drawable.item_car_list_state_icon_4);
		}
		else if(flow==1){
			flowState.setText("排队");
			flowState.setTextColor(context.getResources().getColor(R.color.red));
			flowState.setBackgroundResource(R.drawable.item_car_list_state_icon_3);
		}
		else if(flow==2){
			flowState.setText("拥挤");
			flowState.setBackgroundResource(R.drawable.item_car_list_state_icon_2);
		}
		else if(flow==3){
			flowState.setText("暂停");
			flowState.setBackgroundResource(R.drawable.item_car_list_state_icon_1);
		}
		
		return itemView;
	}

}
