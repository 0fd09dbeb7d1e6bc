package com.zalvafen.smartcity.college.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalvafen.smartcity.college.domain.TertiaryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 跳蚤市场的物品分类（本地数据库 college_market.db）
 */
public class CategoryStore extends SQLiteOpenHelper {

	private static final String[] DEFAULT_KINDS = {"数码", "书籍", "生活用品", "服饰", "运动", "其他"};

	public CategoryStore(Context context) {
		super(context, "college_market.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table item_kind(_id integer primary key autoincrement, name text)");
		for (String name : DEFAULT_KINDS) {
			ContentValues values = new ContentValues();
			values.put("name", name);
			db.insert("item_kind", null, values);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 全部物品分类（TertiaryItem）
	 */
	public List getKindList() {
		List list = new ArrayList();
		Cursor cursor = getReadableDatabase().query("item_kind", new String[] {"name"}, null, null, null, null, "_id");
		while (cursor.moveToNext()) {
			list.add(new TertiaryItem(cursor.getString(0)));
		}
		cursor.close();
		return list;
	}
}
