/*
 * Reads and writes the statistics tables in SmartCity.db. An instance keeps one writable
 * connection for query() until close() is called. The write helpers each open and close their own
 * connection, and the static execWrite does the same for parameterised statements from other
 * classes. query() recovers from a missing table by creating it with SmartCityDbHelper.createTable
 * and retrying.
 */
package com.zalvafen.smartcity.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalvafen.smartcity.bean.global.UserSession;

/**
 * 统计信息数据库helper
 */
public class StatsDatabase {

	private SmartCityDbHelper helper;
	private SQLiteDatabase db;
	private Context context;
	
	public StatsDatabase(Context context) {
		helper = new SmartCityDbHelper(context);
		db = helper.getWritableDatabase();
		this.context = context;
	}
	
	/**
	 * Opens a new connection for each call and closes it afterwards. It always returns true, and
	 * SQL errors surface as exceptions.
	 */
	public static boolean execWrite(Context context, String sql, Object[] args){
		SmartCityDbHelper helper = new SmartCityDbHelper(context);
		SQLiteDatabase db = helper.getWritableDatabase();
		db.execSQL(sql,args);
		db.close();
		return true;
	}
	
	public Cursor query(String sql,String type){
		Cursor cursor = null;
		try{
			cursor = db.rawQuery(sql,null);
		}catch(Exception e){
			// Only a "no such table" failure is retried, using type as the table to create. Any
			// other failure returns null, and an error during the retry propagates.
			if(e.getMessage().contains("no such table")){
				helper.createTable(db,type);
				cursor = db.rawQuery(sql,null);
			}
		}
		return cursor;
	}
	
	public void close(){
		db.close();
	}
	
	public void resetTraffic(Context context){
		SmartCityDbHelper helper = new SmartCityDbHelper(context);
		SQLiteDatabase db = helper.getWritableDatabase();
		String updateSql = "UPDATE traffic SET traffic=0";
		db.execSQL(updateSql);
		db.close();
	}
	
	public void addTraffic(Context context,int type,int num,int userid){
		SmartCityDbHelper helper = new SmartCityDbHelper(context);
		SQLiteDatabase db = helper.getWritableDatabase();
		// For example, type 1, num 300 and userid 42 build UPDATE traffic SET traffic=traffic+300,
		// userid=42 where type=1. This changes only rows already present for that type.
		String updateSql = "UPDATE traffic SET traffic=traffic+"+num+", userid="+userid+" where type="+type;
		db.execSQL(updateSql);
		db.close();
	}
	
	public void deleteRows(Context context,String tableName,String where,String whereValue){
		SmartCityDbHelper helper = new SmartCityDbHelper(context);
		SQLiteDatabase db = helper.getWritableDatabase();
		db.delete(tableName, where, new String[]{whereValue});
		db.close();
	}
	
	public void initTrafficRows(){
		Cursor cur = query("select * from traffic", "traffic");
		if (cur != null) {
			UserSession u = UserSession.getInstance();
			String city = u.getCityName();
			int userid = u.getUserId();
			// traffic keeps one running row for each type, 1 and 2. Both rows are seeded at 0 only
			// when the table is empty, because addTraffic only updates existing rows.
			if(cur.getCount()==0){
				String insertSql = "insert into traffic(userid,traffic,type,city) values(?,?,?,?)";
				StatsDatabase.execWrite(this.context,insertSql, new Object[]{userid,0,1,city});
				StatsDatabase.execWrite(this.context,insertSql, new Object[]{userid,0,2,city});
			}
			cur.close();
		}
	}
	
}
