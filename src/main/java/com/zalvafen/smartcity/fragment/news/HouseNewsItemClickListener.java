package com.zalvafen.smartcity.fragment.news;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.trans.TransSearchListAMapActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * The map tab's controls: the search box searches its keyword in the user's city, the tool panel
 * searches a category (its first entry: the service stations nearby), and the buttons locate,
 * zoom, toggle traffic, clear the results and open the result list.
 */
class HouseNewsItemClickListener extends StatusClickListener
{

	HouseNewsItemClickListener(MapFragment fragment)
	{
		this.fragment = fragment;
	}

	public void onClick(View v)
	{
		if (super.isRepeatedTap())
			return;
		String city = UserSession.getInstance().getCityName();
		switch (v.getId())
		{
		case R.id.map_layout_showtools1:
			fragment.layout2.setVisibility(fragment.layout2.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			break;
		case R.id.map_layout_showtools0:
			fragment.startNearbySearch();
			break;
		case R.id.map_layout_showtools2:
		case R.id.map_layout_showtools3:
		case R.id.map_layout_showtools4:
		case R.id.map_layout_showtools5:
		case R.id.map_layout_showtools6:
		case R.id.map_layout_showtools7:
			// the tool's label is the category searched
			String category = ((TextView)((ViewGroup)v).getChildAt(0)).getText().toString();
			fragment.searchPoi(category, 0, MapFragment.defaultLocation, "", city);
			break;
		case R.id.map_edit_search:
			String keyword = ((EditText)v).getText().toString().trim();
			if (keyword.length() == 0)
			{
				Toast.makeText(fragment.getActivity(), "请输入搜索关键字", Toast.LENGTH_SHORT).show();
				break;
			}
			fragment.searchPoi(keyword, 0, MapFragment.defaultLocation, "", city);
			break;
		case R.id.map_list_btn:
			Intent intent = new Intent(fragment.getActivity(), TransSearchListAMapActivity.class);
			intent.putExtra("keyword", MapFragment.searchKeyword);
			fragment.startActivityForResult(intent, 1000);
			break;
		case R.id.map_btn_getloc:
			fragment.mapHelper.startLocation(fragment.nearbyListener);
			break;
		case R.id.map_btn_max:
			fragment.routeHelper.zoomIn();
			break;
		case R.id.map_btn_min:
			fragment.routeHelper.zoomOut();
			break;
		case R.id.map_btn_gettraffic:
			fragment.routeHelper.setTrafficEnabled(fragment.nextTrafficEnabled);
			fragment.nextTrafficEnabled = !fragment.nextTrafficEnabled;
			break;
		case R.id.map_btn_delete:
			fragment.routeHelper.clearMarkers();
			MapFragment.routePoints = null;
			MapFragment.poiList = null;
			fragment.resultCountView.setVisibility(View.GONE);
			fragment.clearButton.setVisibility(View.GONE);
			break;
		}
	}

	final MapFragment fragment;
}
