package com.zalvafen.smartcity.utils;

import android.content.Context;

import java.util.LinkedList;

/**
 * Stores one list per name through StorageUtils under the key "TYPE_LIFE_PAY_" + name.
 */
public class LifePayCache {

	/**
	 * Never returns null: a null read gives a new empty list.
	 */
	public static LinkedList getLifePayList(String name,Context context){
		LinkedList lifePayList = (LinkedList)StorageUtils.readObject(context, "TYPE_LIFE_PAY_" + name);
        if (lifePayList == null)
            lifePayList = new LinkedList();

        return lifePayList;
	}

	public static void saveLifePayList(String name,Context context, LinkedList lifePayList){
		StorageUtils.saveObject(context, "TYPE_LIFE_PAY_" + name, lifePayList);
	}

	public static void clearLifePayList(String name, Context context){
		StorageUtils.deleteObject(context, "TYPE_LIFE_PAY_" + name);
	}
	
}
