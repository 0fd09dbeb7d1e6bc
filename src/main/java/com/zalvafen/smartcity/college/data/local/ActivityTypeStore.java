package com.zalvafen.smartcity.college.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalvafen.smartcity.college.domain.PrimaryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动类型（本地数据库 college_activity.db）
 */
public class ActivityTypeStore extends SQLiteOpenHelper {

	private static final String[] DEFAULT_TYPES = {"运动", "学习", "娱乐", "公益", "旅行", "其他"};

	public ActivityTypeStore(Context context) {
		super(context, "college_activity.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table activity_type(_id integer primary key autoincrement, name text)");
		for (String name : DEFAULT_TYPES) {
			ContentValues values = new ContentValues();
			values.put("name", name);
			db.insert("activity_type", null, values);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 全部活动类型（PrimaryItem）
	 */
	public List loadCategories() {
		List list = new ArrayList();
		Cursor cursor = getReadableDatabase().query("activity_type", new String[] {"name"}, null, null, null, null, "_id");
		while (cursor.moveToNext()) {
			list.add(new PrimaryItem(cursor.getString(0)));
		}
		cursor.close();
		return list;
	}
}
