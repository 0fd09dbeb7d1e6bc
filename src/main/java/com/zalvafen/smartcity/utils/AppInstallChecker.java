/*
 * Reports whether a package with the given name is installed by fetching every installed package
 * from the PackageManager and comparing package names one at a time until a match is found; a null
 * name always yields false.
 */
package com.zalvafen.smartcity.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class AppInstallChecker {
	public static boolean isPackageInstalled(Context mContext, String packageName) {
	    boolean isInstalled = false;
	    PackageManager pm = mContext.getPackageManager();
	    List<PackageInfo> list = pm.getInstalledPackages(0);
	    for(int i = 0; i < list.size(); i ++) {
	        PackageInfo packageInfo = list.get(i);
	        if( packageName!=null && packageName.equals(packageInfo.packageName) ) {
	            isInstalled = true;
	            break;
	        }
	    }
	    return isInstalled;
	}
}
