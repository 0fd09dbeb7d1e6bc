package com.zalvafen.smartcity.fragment.region;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.adapter.TransVideoAdapter;
import com.zalvafen.smartcity.utils.Region;

import java.util.List;

/**
 * One district page of the road cameras: the district's devices in a list, a tap opens the
 * camera's player (TransVideoAdapter). Each page registers itself in the pager's fragment cache
 * under its position.
 */
public class RegionFragment extends Fragment {
	private List devices;

	public static RegionFragment newInstance(Region region, int position, SparseArray fragmentRefs, List devices) {
		RegionFragment fragment = new RegionFragment();
		fragment.devices = devices;
		fragmentRefs.put(position, fragment);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = (ListView) inflater.inflate(R.layout.fragment_region, container, false);
		listView.setAdapter(new TransVideoAdapter(getActivity(), devices));
		return listView;
	}
}
