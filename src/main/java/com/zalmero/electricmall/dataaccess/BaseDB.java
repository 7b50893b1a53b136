/*
 * Keeps two local SQLite tables: collect for a user's favourites, grouped by a list type, and foot
 * for visited categories. onCreate builds both tables the first time the database is opened. The
 * insert, select and delete helpers each open the database themselves, so callers only need an
 * instance built with a Context.
 */
package com.zalmero.electricmall.dataaccess;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalmero.electricmall.entity.CollectGoods;
import com.zalmero.electricmall.entity.TClassify;

import java.util.ArrayList;

/**
 * 本地数据库：收藏(collect)和足迹(foot)
 */
public class BaseDB extends SQLiteOpenHelper {
	public BaseDB(Context context) {
		// Schema version 1; if this number is raised, onUpgrade is called, and its body currently
		// leaves both tables as they are.
		super(context, "electricmall.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE collect (_id INTEGER PRIMARY KEY AUTOINCREMENT, userid TEXT, goodsid TEXT, iconurl TEXT, listtype TEXT)");
		db.execSQL("CREATE TABLE foot (_id INTEGER PRIMARY KEY AUTOINCREMENT, sid TEXT, sname TEXT, pic TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** 记录足迹，返回行号 */
	public long insertFoot(TClassify classify) {
		ContentValues values = new ContentValues();
		values.put("sid", classify.getsId());
		values.put("sname", classify.getsName());
		values.put("pic", classify.getPic());
		// insertFoot adds a new row on every call, even for an sid already stored;
		// SQLiteDatabase.insert returns -1 on failure.
		return getWritableDatabase().insert("foot", null, values);
	}

	/** 收藏，返回行号；已经收藏过返回 99999，失败为负数 */
	public int insertCollect(String userId, String goodsId, String iconUrl, String listType) {
		SQLiteDatabase db = getWritableDatabase();
		// A duplicate is the same user, goods id and list type, so the same goods may be collected
		// once per list type.
		Cursor cursor = db.query("collect", null, "userid=? AND goodsid=? AND listtype=?",
				new String[] { userId, goodsId, listType }, null, null, null);
		try {
			if (cursor.moveToFirst()) {
				return 99999;
			}
		} finally {
			// The cursor is closed in finally, so it is released on both the duplicate return and
			// the path that goes on to insert.
			cursor.close();
		}
		ContentValues values = new ContentValues();
		values.put("userid", userId);
		values.put("goodsid", goodsId);
		values.put("iconurl", iconUrl);
		values.put("listtype", listType);
		// The long row id from insert is narrowed to int; -1 still means failure.
		return (int) db.insert("collect", null, values);
	}

	/** 用户某一类的收藏 */
	public ArrayList<CollectGoods> selectCollect(String userId, String listType) {
		ArrayList<CollectGoods> list = new ArrayList<CollectGoods>();
		Cursor cursor = getReadableDatabase().query("collect", new String[] { "goodsid", "iconurl" },
				"userid=? AND listtype=?", new String[] { userId, listType }, null, null, "_id");
		while (cursor.moveToNext()) {
			list.add(new CollectGoods(cursor.getString(0), cursor.getString(1)));
		}
		cursor.close();
		return list;
	}

	/** 删除用户的一条收藏 */
	public int deleteGoods(String id, String userId) {
		// Deletes matching rows in every list type for that user and returns the number of rows
		// removed.
		return getWritableDatabase().delete("collect", "goodsid=? AND userid=?", new String[] { id, userId });
	}
}
