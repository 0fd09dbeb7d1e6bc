package com.zalvafen.smartcity.fragment.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.trans.TransSearchCarResultActivity;
import com.zalvafen.smartcity.activity.common.trans.TransSearchPeopleResultActivity;

/**
 * Traffic tab 3: the vehicle violation query (plate, plate type, owner's id card) and the driving
 * licence query (licence and file number), each opening its result screen.
 */
public class NewsFragment2 extends Fragment implements View.OnClickListener
{
	private View rootView;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_news2, container, false);
		rootView.findViewById(R.id.trans_search_car).setOnClickListener(this);
		rootView.findViewById(R.id.trans_search_people).setOnClickListener(this);
		rootView.findViewById(R.id.trans_search_car_search).setOnClickListener(this);
		rootView.findViewById(R.id.trans_search_people_search).setOnClickListener(this);
		return rootView;
	}

	private String text(int id)
	{
		return ((EditText) rootView.findViewById(id)).getText().toString().trim();
	}

	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.trans_search_car:
		case R.id.trans_search_people:
			// the two tabs switch between the vehicle and the licence form
			boolean car = v.getId() == R.id.trans_search_car;
			rootView.findViewById(R.id.trans_search_car_layout).setVisibility(car ? View.VISIBLE : View.GONE);
			rootView.findViewById(R.id.trans_search_people_layout).setVisibility(car ? View.GONE : View.VISIBLE);
			break;
		case R.id.trans_search_car_search:
			if (text(R.id.trans_srarch_car_number).length() == 0 || text(R.id.trans_srarch_car_user_id).length() == 0)
			{
				Toast.makeText(getActivity(), "请输入车牌号和身份证号", Toast.LENGTH_SHORT).show();
				break;
			}
			Intent carIntent = new Intent(getActivity(), TransSearchCarResultActivity.class);
			carIntent.putExtra("TransCarNum", text(R.id.trans_srarch_car_number));
			carIntent.putExtra("TransCarType", text(R.id.trans_srarch_car_type));
			carIntent.putExtra("TransUserId", text(R.id.trans_srarch_car_user_id));
			startActivity(carIntent);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case R.id.trans_search_people_search:
			if (text(R.id.trans_srarch_people_drive_license).length() == 0 || text(R.id.trans_srarch_people_doc_number).length() == 0)
			{
				Toast.makeText(getActivity(), "请输入驾驶证号和档案编号", Toast.LENGTH_SHORT).show();
				break;
			}
			Intent peopleIntent = new Intent(getActivity(), TransSearchPeopleResultActivity.class);
			peopleIntent.putExtra("UserDriveLicense", text(R.id.trans_srarch_people_drive_license));
			peopleIntent.putExtra("DocNumber", text(R.id.trans_srarch_people_doc_number));
			startActivity(peopleIntent);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		}
	}
}
