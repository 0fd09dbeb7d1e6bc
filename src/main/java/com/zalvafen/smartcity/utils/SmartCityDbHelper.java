/*
 * Defines the SQLite database SmartCity.db at schema version 5, holding six statistics tables:
 * traffic, sub_cat_click, index_click, index_video_click, notification_click and module_active.
 * onCreate builds all six on a fresh install. onUpgrade migrates older versions by dropping and
 * recreating tables. createTable rebuilds a single table by name, and StatsDatabase.query calls it
 * when a query reports a missing table. Each CREATE statement is written out in all three methods,
 * so changing a column means editing every copy.
 */
package com.zalvafen.smartcity.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * DBHelper：用以存放各种信息的sqlite数据库。先用createTable函数来创建所需的表格，
 * 然后，使用StatsDatabase类提供的写入数据库和查询的具体方法。
 */
public class SmartCityDbHelper extends SQLiteOpenHelper{
	
	private static String DB_NAME = "SmartCity.db";   //数据库名称  
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade with the old and new versions on
	 * the next open.
	 */
	private static int DB_VERSION = 5;
	
	public SmartCityDbHelper(Context context) {
		super(context,DB_NAME,null,DB_VERSION);
	}
	
	public void createTable (SQLiteDatabase db,String type){
		// type is the table name. An unknown name creates nothing, and a null type throws
		// NullPointerException.
		if (type.equals("traffic")) {
			db.execSQL("CREATE TABLE IF NOT EXISTS traffic(_id INTEGER PRIMARY KEY AUTOINCREMENT, userid INTEGER, traffic INTEGER, type INTEGER,city VARCHAR)");
		}else if (type.equals("sub_cat_click")) {
			db.execSQL("CREATE TABLE IF NOT EXISTS sub_cat_click(_id INTEGER PRIMARY KEY AUTOINCREMENT, parentid INTEGER, type INTEGER,catid INTEGER, catname VARCHAR,city VARCHAR)");
		}else if (type.equals("index_click")) {
			db.execSQL("CREATE TABLE IF NOT EXISTS index_click(_id INTEGER PRIMARY KEY AUTOINCREMENT, catid INTEGER, type INTEGER,catname VARCHAR,city VARCHAR)");
		}else if (type.equals("index_video_click")) {
			db.execSQL("CREATE TABLE IF NOT EXISTS index_video_click(_id INTEGER PRIMARY KEY AUTOINCREMENT, videoid INTEGER, duration INTEGER,videoname VARCHAR,city VARCHAR)");
        }else if (type.equals("notification_click")){
			db.execSQL("CREATE TABLE IF NOT EXISTS notification_click(_id INTEGER PRIMARY KEY AUTOINCREMENT, pid INTEGER)");
		}else if (type.equals("module_active")){
			db.execSQL("CREATE TABLE IF NOT EXISTS module_active(_id INTEGER PRIMARY KEY AUTOINCREMENT, deviceid VARCHAR, title VARCHAR, userid INTEGER,subtitle VARCHAR)");
		}
	}
		
	@Override
	public void onCreate(SQLiteDatabase db) {
		// IF NOT EXISTS lets these statements run without error when a table is already present.
		db.execSQL("CREATE TABLE IF NOT EXISTS traffic(_id INTEGER PRIMARY KEY AUTOINCREMENT, userid INTEGER, traffic INTEGER, type INTEGER,city VARCHAR)");
		db.execSQL("CREATE TABLE IF NOT EXISTS sub_cat_click(_id INTEGER PRIMARY KEY AUTOINCREMENT, parentid INTEGER, type INTEGER,catid INTEGER, catname VARCHAR,city VARCHAR)");
		db.execSQL("CREATE TABLE IF NOT EXISTS index_click(_id INTEGER PRIMARY KEY AUTOINCREMENT, catid INTEGER, type INTEGER,catname VARCHAR,city VARCHAR)");
		db.execSQL("CREATE TABLE IF NOT EXISTS index_video_click(_id INTEGER PRIMARY KEY AUTOINCREMENT, videoid INTEGER, duration INTEGER,videoname VARCHAR,city VARCHAR)");
		db.execSQL("CREATE TABLE IF NOT EXISTS notification_click(_id INTEGER PRIMARY KEY AUTOINCREMENT, pid INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS module_active(_id INTEGER PRIMARY KEY AUTOINCREMENT, deviceid VARCHAR, title VARCHAR, userid INTEGER,subtitle VARCHAR)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrade paths: from version 1, sub_cat_click, traffic and notification_click are dropped
		// and recreated; from 2, only traffic and notification_click; from 3, notification_click
		// is only added. Rows in dropped tables are lost.
		if (oldVersion == 1 && newVersion >= 4) {
			db.execSQL("DROP TABLE sub_cat_click");
			db.execSQL("DROP TABLE traffic");
			db.execSQL("DROP TABLE notification_click");

			db.execSQL("CREATE TABLE IF NOT EXISTS sub_cat_click(_id INTEGER PRIMARY KEY AUTOINCREMENT, parentid INTEGER, type INTEGER,catid INTEGER, catname VARCHAR,city VARCHAR)");
			db.execSQL("CREATE TABLE IF NOT EXISTS traffic(_id INTEGER PRIMARY KEY AUTOINCREMENT, userid INTEGER, traffic INTEGER, type INTEGER,city VARCHAR)");
			db.execSQL("CREATE TABLE IF NOT EXISTS notification_click(_id INTEGER PRIMARY KEY AUTOINCREMENT, pid INTEGER)");
		}else if (oldVersion == 2 && newVersion >= 4){
			db.execSQL("DROP TABLE traffic");
			db.execSQL("DROP TABLE notification_click");

			db.execSQL("CREATE TABLE IF NOT EXISTS traffic(_id INTEGER PRIMARY KEY AUTOINCREMENT, userid INTEGER, traffic INTEGER, type INTEGER,city VARCHAR)");
			db.execSQL("CREATE TABLE IF NOT EXISTS notification_click(_id INTEGER PRIMARY KEY AUTOINCREMENT, pid INTEGER)");
		}else if (oldVersion == 3 && newVersion >= 4){
			db.execSQL("CREATE TABLE IF NOT EXISTS notification_click(_id INTEGER PRIMARY KEY AUTOINCREMENT, pid INTEGER)");
		}
		// This check runs after the branches above, so an upgrade from 1 to 5 recreates traffic
		// and then drops it again. traffic is not recreated here; StatsDatabase.query rebuilds it
		// through createTable the first time a query hits the missing table, as initTrafficRows
		// does.
		if (oldVersion <= 4 && newVersion >= 5){
			db.execSQL("DROP TABLE traffic");

			// module_active is new in version 5, so every upgrade path that reaches 5 creates it
			// here.
			db.execSQL("CREATE TABLE IF NOT EXISTS module_active(_id INTEGER PRIMARY KEY AUTOINCREMENT, deviceid VARCHAR, title VARCHAR, userid INTEGER,subtitle VARCHAR)");
		}
	}
}
