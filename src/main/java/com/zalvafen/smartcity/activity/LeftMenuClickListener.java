/*
 * Routes a click on a left-menu entry to the screen for that entry's type. The clicked view's tag
 * holds the entry's position in the fragment's menuList, and that entry's sortIndex, title, type
 * and url choose the target and fill the intent extras. Most branches start an activity through
 * the fragment and then play the slide-from-right animation on the host activity. Every path,
 * including unmatched types, ends by posting message 2 to the fragment's handler after 200 ms.
 */
package com.zalvafen.smartcity.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.ApkDownloadActivity;
import com.zalvafen.smartcity.activity.common.EmailActivity;
import com.zalvafen.smartcity.activity.common.OrderLeftMenuActivity;
import com.zalvafen.smartcity.activity.common.activity.ActivityMainActivity;
import com.zalvafen.smartcity.activity.common.index.life.LifeMainActivity;
import com.zalvafen.smartcity.activity.fragment.HouseMainActivity;
import com.zalvafen.smartcity.activity.fragment.NewsMainActivity;
import com.zalvafen.smartcity.activity.fragment.TransMainActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.activitys.CollegeMainActivity;
import com.zalvafen.smartcity.college.market.fragments.MainMarketActivity;
import com.zalvafen.smartcity.utils.LogUtil;
import com.zalvafen.smartcity.utils.StatusClickListener;

class LeftMenuClickListener extends StatusClickListener {
    final LeftMenuFragment fragment;

    LeftMenuClickListener(LeftMenuFragment indexfragment)
    {
        fragment = indexfragment;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent;
        // The tag must be the decimal position of the entry in menuList; a non-numeric tag throws
        // NumberFormatException and an out-of-range position fails on the list lookup.
        int i = Integer.parseInt(view.getTag().toString());
        int sortIndex = fragment.menuList.get(i).sortIndex;
        String title = fragment.menuList.get(i).title;
        int menuType = fragment.menuList.get(i).type;
        // Logs the title and type joined by a comma, e.g. a type 0 entry titled News logs
        // "News,0".
        LogUtil.log("模块", (new StringBuilder()).append(title).append(",").append(menuType).toString());
        switch(menuType)
        {
        // Types with no case below launch nothing but still post the delayed handler message.
        default:
            break;

        // Type -1 entries are routed by sortIndex: 99 and 88 start activities for a result with
        // request codes 7 and 8, and any other value launches nothing.
        case -1: 
            switch(sortIndex)
            {
            default:
                break;

            case 99:
                intent = new Intent();
                intent.setClass(fragment.context, OrderLeftMenuActivity.class);
                // Casting the context requires the fragment to be hosted by MainActivity, whose
                // pendingTag is passed on as leftMenuStatus.
                intent.putExtra("leftMenuStatus", ((MainActivity)fragment.context).pendingTag);
                // Starting through the fragment sends the result back to this fragment's
                // onActivityResult.
                fragment.startActivityForResult(intent, 7);
                ((Activity)fragment.context).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;

            case 88:
                intent = new Intent();
                intent.setClass(fragment.context, EmailActivity.class);
                fragment.startActivityForResult(intent, 8);
                ((Activity)fragment.context).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            }
            // The message is posted here and the method then returns, so type -1 also sends it
            // exactly once.
            fragment.handler.sendEmptyMessageDelayed(2, 200L);
            return;

        case 18:
			// Type 18 opens a download screen with fixed type, id, package, file and address
			// extras; it launches through the activity with FLAG_ACTIVITY_NO_ANIMATION and no
			// slide animation.
			Intent downloadIntent = new Intent(fragment.context,ApkDownloadActivity.class);
			downloadIntent.putExtra("type", 2);
			downloadIntent.putExtra("id", 18);
            downloadIntent.putExtra("packageName", "com.zalvafen.video.webchina");
			downloadIntent.putExtra("apkName", "tysx_leader.apk");
			downloadIntent.putExtra("apkUrL", "http://downloads.example/install/tysx_leader.apk");
			downloadIntent.putExtra("apkIconUrL","");
			downloadIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);           
			((Activity)fragment.context).startActivity(downloadIntent);
			break;
        case 8:
        	Intent marketIntent = new Intent();
        	// The market screen receives type as the string "-1", not as an int.
        	marketIntent.putExtra("type", "-1");
        	marketIntent.setClass(fragment.context, MainMarketActivity.class);
        	fragment.startActivity(marketIntent);
        	((Activity)fragment.context).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        	break;
        case 7:
            intent = new Intent();
            intent.setClass(fragment.context, LifeMainActivity.class);
            fragment.startActivity(intent);
            ((Activity)fragment.context).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            break;

        case 6:
            String url = fragment.menuList.get(i).url;
            // Only sortIndex 15 gets the user's open id, mobile, name and points appended as
            // URL-encoded query parameters. They are joined with & when the url already contains ?
            // and with ? otherwise, so page?a=1 becomes page?a=1&open_id=…
            if(sortIndex == 15) {
            	UserSession u = UserSession.getInstance();
            	url += (new StringBuilder()).append(url != null && url.contains("?") ? "&" : "?").append("open_id=").append(Uri.encode(String.valueOf(u.getOpenId()))).append("&user_mobile=").append(Uri.encode(String.valueOf(u.getMobile()))).append("&username=").append(Uri.encode(String.valueOf(u.getUserName()))).append("&jifen=").append(Uri.encode(String.valueOf(u.getPoints()))).toString();
            }
           fragment.openWebPage(title,url);
            break;

        // Types 0 and 5 both open the news screen, passing sortIndex as channelType and the title
        // as both title and parent_title.
        case 0:
        case 5:
            intent = new Intent();
            intent.putExtra("channelType", sortIndex);
            intent.putExtra("parent_title", title);
            intent.putExtra("title", title);
            intent.setClass(fragment.context, NewsMainActivity.class);
            fragment.startActivity(intent);
            ((Activity)fragment.context).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            break;
        case 4:
            intent = new Intent();
            intent.setClass(fragment.context,CollegeMainActivity.class);
            // The college screen always gets channel 0, whatever the entry's sortIndex.
            intent.putExtra("channel", 0);
            fragment.startActivity(intent);
            ((Activity)fragment.context).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        	break;
        // Types 3, 2 and 1 differ only in the target activity; each passes sortIndex as channelId
        // and the title as parent_title.
        case 3:
            intent = new Intent();
            intent.putExtra("channelId", sortIndex);
            intent.putExtra("parent_title", title);
            intent.setClass(fragment.context, ActivityMainActivity.class);
            fragment.startActivity(intent);
            ((Activity)fragment.context).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            break;
        case 2:
            intent = new Intent();
            intent.putExtra("channelId", sortIndex);
            intent.putExtra("parent_title", title);
            intent.setClass(fragment.context, HouseMainActivity.class);
            fragment.startActivity(intent);
            ((Activity)fragment.context).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            break;

        case 1:
            intent = new Intent();
            intent.putExtra("channelId", sortIndex);
            intent.putExtra("parent_title", title);
            intent.setClass(fragment.context, TransMainActivity.class);
            fragment.startActivity(intent);
            ((Activity)fragment.context).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            break;
        }
        // Reached after every routed type and after the default case.
        fragment.handler.sendEmptyMessageDelayed(2, 200L);
    } 
}
