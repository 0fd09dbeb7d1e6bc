/*
 * Shared constants: the app's external-storage folder, preference key names, and gender filter
 * values with their display labels.
 */
package com.zalvafen.smartcity.third.college.common;

import android.os.Environment;

public class AppConstants {
    public static final String appDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+"SmartCity"+"/";
    public static String personBoKey = "person_bo";
    public static String personIdKey = "person_id";


    /**
     * Parallel to genderLabels by index, so "ALL" pairs with 不限 and "0" with 男.
     */
    public static final String[] genderValues = new String[] {"ALL", "0", "1"};
    public static final String[] genderLabels = new String[] {"不限", "男", "女"};

}
