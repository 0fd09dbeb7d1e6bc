package com.zalvafen.smartcity.college.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalvafen.smartcity.college.domain.SecondaryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子分类（本地数据库 college_group.db）
 */
public class GroupCache extends SQLiteOpenHelper {

	private static final String[] DEFAULT_CATEGORIES = {"学习", "运动", "兴趣", "社团", "公益", "其他"};

	public GroupCache(Context context) {
		super(context, "college_group.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table group_category(_id integer primary key autoincrement, name text)");
		for (String name : DEFAULT_CATEGORIES) {
			ContentValues values = new ContentValues();
			values.put("name", name);
			db.insert("group_category", null, values);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 全部圈子分类（SecondaryItem）
	 */
	public List getCategories() {
		List list = new ArrayList();
		Cursor cursor = getReadableDatabase().query("group_category", new String[] {"name"}, null, null, null, null, "_id");
		while (cursor.moveToNext()) {
			list.add(new SecondaryItem(cursor.getString(0)));
		}
		cursor.close();
		return list;
	}
}
