package com.zalvafen.smartcity.third.carinspection.map;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {

	final CarListFragment fragment;

	SpinnerSelectListener(CarListFragment fragment) {
		this.fragment=fragment;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

				
		// Rebuilt from scratch on every selection, using copies of the sites, so cars itself is
		// never changed. If no site is in the chosen district, filteredCars ends up empty. A new
		// adapter replaces the old one each time.
		fragment.filteredCars.clear();
		String chosenD=parent.getItemAtPosition(position).toString();
		if(!chosenD.equals("全部")){
			for(ServiceSite cs:(List<ServiceSite>) fragment.cars){
				if(cs.getAddress().equals(chosenD)){
					//创建该区的服务站对象，并加到过滤列表中
					ServiceSite tmpS=new ServiceSite(cs.getStar(), cs.getName(), cs.getFlowState(), cs.getLatitude(), cs.getLongitude(), cs.getPictureUrl(),cs.getAddress());
					fragment.filteredCars.add(tmpS);
				}
			}
		}
		else{
			for(ServiceSite cs:(List<ServiceSite>) fragment.cars){
				ServiceSite tmpS=new ServiceSite(cs.getStar(), cs.getName(), cs.getFlowState(), cs.getLatitude(), cs.getLongitude(), cs.getPictureUrl(),cs.getAddress());
				fragment.filteredCars.add(tmpS);
				
			}
		}
		//测试
		System.out.println("tmpNuml:"+fragment.filteredCars.size());
		CarListAdapter carListAdapter=new CarListAdapter(fragment.getActivity(), fragment.filteredCars);
		fragment.listView.setAdapter(carListAdapter);
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	
	}

}
