package com.zalvafen.smartcity.college.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalvafen.smartcity.college.domain.ChatMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地保存的私信（已有 id 的），按会话（"<我的id>_<对方id>"）分开，打开聊天时先显示这些。
 */
public class MessageDbHelper extends SQLiteOpenHelper {

	public MessageDbHelper(Context context) {
		super(context, "college_message.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE message (conversation TEXT, message_id TEXT, sender INTEGER, receiver INTEGER,"
				+ " content TEXT, time TEXT, incoming INTEGER, PRIMARY KEY (conversation, message_id))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 会话中的私信，按 id 从旧到新
	 */
	public List loadMessages(String conversation) {
		List list = new ArrayList();
		Cursor cursor = getReadableDatabase().query("message", null, "conversation = ?",
				new String[] { conversation }, null, null, "CAST(message_id AS INTEGER)");
		while (cursor.moveToNext()) {
			ChatMessage m = new ChatMessage();
			m.messageId = cursor.getString(cursor.getColumnIndex("message_id"));
			m.sender.id = cursor.getInt(cursor.getColumnIndex("sender"));
			m.receiver.id = cursor.getInt(cursor.getColumnIndex("receiver"));
			m.content = cursor.getString(cursor.getColumnIndex("content"));
			m.setTime(cursor.getString(cursor.getColumnIndex("time")));
			m.incoming = cursor.getInt(cursor.getColumnIndex("incoming")) != 0;
			m.status = 1;
			list.add(m);
		}
		cursor.close();
		return list;
	}

	/**
	 * 保存（或更新）一条已有 id 的私信
	 */
	public void saveMessage(String conversation, ChatMessage m) {
		ContentValues values = new ContentValues();
		values.put("conversation", conversation);
		values.put("message_id", m.messageId);
		values.put("sender", m.sender.id);
		values.put("receiver", m.receiver.id);
		values.put("content", m.content);
		values.put("time", m.getTime());
		values.put("incoming", m.incoming ? 1 : 0);
		getWritableDatabase().insertWithOnConflict("message", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void deleteMessage(String conversation, String messageId) {
		getWritableDatabase().delete("message", "conversation = ? AND message_id = ?",
				new String[] { conversation, messageId });
	}
}
