/*
 * Runs on the UI thread and turns the loaders' messages into UI updates for IndexFragment, reading
 * the fields the loaders have just written. Message 5 means the menu list is ready, 6 that loading
 * failed, 10 that a startup pack was extracted, and 11 that the subscription list is ready.
 */
package com.zalvafen.smartcity.fragment.index;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.smartcity.activity.MainActivity;

class IndexMessageHandler extends Handler {
	
	final IndexFragment owner;
	
	IndexMessageHandler(IndexFragment _owner){
		owner = _owner;
	}
	
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
              
        switch (msg.what) {
        case 5:
        	{
				if (owner.leftMenuData == null) {
					Toast toast = Toast.makeText(owner.activity,"获取左侧菜单记录失败！", 1000);
					toast.show();
				} else {
					
					((MainActivity) owner.activity).setNewsList(owner.leftMenuData);
					
					// No filter builds the full list; otherwise only the filterIds items. In each
					// branch the item-list builder runs second and overwrites selectedIds, so
					// pendingTag receives its comma-led form.
					if (owner.filterIds.equals("")) {
						owner.menuDisplayList = owner.buildMenuMaps(owner.leftMenuData);
						owner.footerMenuList = owner.filterSelectedMenu(owner.leftMenuData);
						((MainActivity) owner.activity).pendingTag = owner.selectedIds;
					} else {
						owner.menuDisplayList = owner.buildFilteredMenuMaps(owner.leftMenuData);
						owner.footerMenuList = owner.filterMenuList(owner.leftMenuData);
						((MainActivity) owner.activity).pendingTag = owner.selectedIds;
					}
					if (owner.menuDisplayList != null) {
						((MainActivity) owner.activity).setLeftMenuList(owner.footerMenuList);
						// An IndexFragment3 takes precedence whenever specialCityFragment is set;
						// IndexFragment2 gets the data only otherwise.
						if(owner.specialCityFragment != null) {
							((IndexFragment3)owner.specialCityFragment).setMenuData(owner.leftMenuData, owner.selectedIds, owner.filterIds);
						} else {
							if(owner.menuFragment != null) {
								((IndexFragment2)owner.menuFragment).setData(owner.leftMenuData, owner.selectedIds, owner.filterIds);
							}
						}
						
					}
				}
			}
            break;
        case 6:
            Toast toast = Toast.makeText(owner.activity, "获取左侧菜单记录失败！", 1000);
            toast.show();
            break;
        case 10:
        	{
        		owner.onStartupPackReady();
        	}
            break;
        case 11:
        	{
        		// The list is also saved on MainActivity, so refreshSubscribedList can reuse it
        		// without a new request.
        		if(owner.indexMenuList != null){
					((MainActivity) owner.activity).setMenuList(owner.indexMenuList);
					((MainActivity) owner.activity).setRightMenuList(owner.indexMenuList);
					if(owner.specialCityFragment != null) {
						((IndexFragment3)owner.specialCityFragment).setServiceList(owner.indexMenuList);
					} else {
						if(owner.menuFragment != null) {
							((IndexFragment2)owner.menuFragment).setNavigationList(owner.indexMenuList);
						}
					}
				}
        	}
            break;
        default:
        }
    }	
	
}
