/*
 * Supplies gallery cells for a list of app entries, each a map whose values are read by string key
 * and turned into text, a download or open button label, a progress bar and two images. getView
 * inflates the layout only when no recycled view is given, then rebinds every widget from the map
 * at that position. Button clicks go to the listeners passed to the constructor, and the action
 * button carries its position as a tag so that listener can look the entry up in the same list.
 * Both images load through the application's shared imageLoader.
 */
package com.zalvafen.smartcity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.List;
import java.util.Map;

public class AppGalleryAdapter extends BaseAdapter {

    /**
     * getView casts each element to Map<String, Object> and calls toString on every value it
     * reads, so each key it reads must be present with a non-null value.
     */
    private List items;

    private Context context;
    private LayoutInflater inflater;
    private int layoutId;
    /**
     * Width in pixels of one gallery cell; it also sets the cover image size.
     */
    private int itemWidth;
    private StatusClickListener detailListener;//详情按钮的监听
    private StatusClickListener actionListener;//下载or打开按钮的监听
    private StatusClickListener itemListener;

    public AppGalleryAdapter(Context context, int itemWidth, int layoutId,List items,
                             StatusClickListener actionListener, StatusClickListener itemListener,StatusClickListener detailListener) {
        super();
        this.context = context;
        this.itemWidth = itemWidth;
        this.layoutId = layoutId;
        this.items = items;
        this.inflater = LayoutInflater.from(context);

        this.actionListener = actionListener;
        this.itemListener = itemListener;
        this.detailListener = detailListener;


    }

    @Override
    public int getCount() {
        // The count follows the shared list as it stands when the gallery asks, so entries added
        // to or removed from that list change the count directly.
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

        // Only a fresh view is inflated; a recycled convertView keeps its inflated layout, and all
        // its widgets are set again below.
        if (convertView == null) {
           convertView = inflater.inflate(layoutId, null);
        }

        // A missing key here throws NullPointerException on toString; the three numeric fields and
        // exist are parsed from their string forms below.
        String thumb = ((Map<String, Object>)items.get(position)).get("thumb").toString();
        String image = ((Map<String, Object>)items.get(position)).get("bigImage").toString();
        String title = ((Map<String, Object>)items.get(position)).get("title").toString();
        String version = ((Map<String, Object>)items.get(position)).get("version").toString();
        String size = ((Map<String, Object>)items.get(position)).get("size").toString();
        String detail = ((Map<String, Object>)items.get(position)).get("link").toString();
        String description = ((Map<String, Object>)items.get(position)).get("price").toString();
        String label = ((Map<String, Object>)items.get(position)).get("description").toString();
        String progresslayout = ((Map<String, Object>)items.get(position)).get("show_progress").toString();
        // parseInt throws NumberFormatException for any text that is not a plain integer, e.g.
        // "1.0".
        int  show_progress=Integer.parseInt(progresslayout);
        String progress = ((Map<String, Object>)items.get(position)).get("max_progress").toString();
        int  max_progress=Integer.parseInt(progress);

        String value = ((Map<String, Object>)items.get(position)).get("progress").toString();
        int  progress1=Integer.parseInt(value);
        String flag= ((Map<String, Object>)items.get(position)).get("exist").toString();
        // Boolean.parseBoolean gives true only for "true" in any letter case; any other text, such
        // as "1", gives false.
        boolean exist = Boolean.parseBoolean(flag);

        ImageView thumbView = (ImageView) convertView.findViewById(R.id.app_thumb_view);
        ImageView coverView = (ImageView) convertView.findViewById(R.id.app_cover_view);
        TextView titleView = (TextView) convertView.findViewById(R.id.app_title);
        TextView versionView = (TextView) convertView.findViewById(R.id.app_version);
        TextView descriptionView = (TextView) convertView.findViewById(R.id.app_description);

        Button detailButton = (Button) convertView.findViewById(R.id.detail_button);
        Button actionButton = (Button) convertView.findViewById(R.id.update_button);
        ProgressBar appProgressBar = (ProgressBar) convertView.findViewById(R.id.appProgressBar);


        titleView.setText(title);
        versionView.setText("版本号:"+version);
        detailButton.setOnClickListener(detailListener);
        detailButton.setTag(detail);
        detailButton.setVisibility(View.GONE);
        descriptionView.setText(label);
        // An installed entry (exist true) shows "打开"; otherwise a value of "0" shows "免费下载", and
        // any other value, e.g. "6.00", is shown unchanged.
        if(exist){
            actionButton.setText("打开");
        }else{
            if(description.equals("0")){
                actionButton.setText("免费下载");
            }else{
                actionButton.setText(description);
            }
        }
        // show_progress 0 hides the bar and resets max and progress to 0, so a recycled cell does
        // not keep an earlier bar; any other value shows progress out of max_progress, e.g. 40 of
        // 100.
        if(show_progress==0) {
            appProgressBar.setVisibility(View.GONE);
            appProgressBar.setMax(0);
            appProgressBar.setProgress(0);
        }else{
            appProgressBar.setVisibility(View.VISIBLE);
            appProgressBar.setMax(max_progress);
            appProgressBar.setProgress(progress1);
        }

        actionButton.setOnClickListener(actionListener);
        // The position is stored as an Integer so actionListener can find which entry was tapped.
        actionButton.setTag(Integer.valueOf(position));

        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        SmartCityApplication.imageLoader.displayImage(thumb,thumbView);

        ViewGroup.LayoutParams covLp = coverView.getLayoutParams();
        // The cover is sized from the cell width with integer division: itemWidth 300 gives 180
        // wide and 300 high, and 301 also gives 180 wide, since 903 / 5 truncates to 180.
        covLp.width = itemWidth * 3 / 5;
        covLp.height = covLp.width * 5 / 3;
        coverView.setLayoutParams(covLp);
        SmartCityApplication.imageLoader.displayImage(image, coverView);

        LinearLayout itemLayout = (LinearLayout)convertView.findViewById(R.id.appItemLayout);

        itemLayout.setTag(position);

        // The cell gets Gallery.LayoutParams that are itemWidth wide and fill the gallery's
        // height.
        Gallery.LayoutParams lp = new Gallery.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        convertView.setLayoutParams(lp);
        // The root view and the item layout both carry the position as their tag.
        convertView.setTag(position);
        return convertView;
    }

}
