/*
 * Keeps users' chat id, nickname and avatar path in one SQLite table behind a static helper and a
 * static database handle. getInstance must be called before insert, delete, update or quey,
 * because it is the only place that sets db.
 */
package com.torsatix.nmtx.hx.user.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torsatix.nmtx.entity.HXdata;

import java.util.ArrayList;
import java.util.List;

public class HXuserSqlite extends SQLiteOpenHelper{
	public static String DATABASE_NAME = "at14.db";	
	public static int DATABASE_VERSION = 1;	
	public static String DB_TABLE_NAME = "HXuser";	// 用户环信表名
	public static String DB_HX_USER_ID = "HXid";    // 环信id
	public static String DB_HX_NICKNAME = "nickname";    // 昵称
	public static String DB_AVATAR_URL = "avatarURLPath"; // 头像地址
	
	private static HXuserSqlite mSQL = null;
	private static SQLiteDatabase db = null;
	
	public HXuserSqlite(Context context) {
		// The database file is named after DB_TABLE_NAME, that is "HXuser".
		super(context, DB_TABLE_NAME, null, DATABASE_VERSION);
	}
	/**
	 *  实例化数据库
	 * @param context
	 * @return
	 */
	public  static HXuserSqlite getInstance(Context context) {
		// Only the first context is kept. Later calls reuse the existing helper whatever context
		// they pass.
		if(mSQL == null) {
			mSQL = new HXuserSqlite(context);
		}
		// Reopens and reassigns the shared handle on every call.
		db = mSQL.getReadableDatabase();
		return mSQL;
	}
	/**
	 * 创建表
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// No key or unique constraint is declared, so the same HXid can be stored more than once.
		// Each column is not null, so an insert with a null value fails.
		String sql = "create table "+ DB_TABLE_NAME+" ( "+ 
		DB_HX_USER_ID+" text  not null, "+
		DB_HX_NICKNAME+" text not null,"+
		DB_AVATAR_URL+ " text not null "
		+" ) ";
		System.out.println("-------创建表"  + sql);
		db.execSQL(sql);
		
	}
	/**
	 * 删除表
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Dropping the table discards every stored row before the new schema is created.
		String sql = " drop table if exists " + DB_TABLE_NAME;
		db.execSQL(sql);
		onCreate(db);

	}
	
	/**
	 * 添加
	 * @param id		用户环信id
	 * @param nicknanme	昵称
	 * @param url		头像路径
	 */
	public long insert(String id,String nicknanme,String url) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(DB_HX_USER_ID, id);
		contentValues.put(DB_HX_NICKNAME, nicknanme);
		contentValues.put(DB_AVATAR_URL, url);
		// Returns the new row id, or -1 if the insert fails.
		return db.insert(DB_TABLE_NAME, null, contentValues);
	}
	
	/**
	 * 删除
	 * @param num
	 * @return
	 */
	public int delete(String num) {
		// Removes every row with that id and returns how many were removed.
		return db.delete(DB_TABLE_NAME, DB_HX_USER_ID + " = ? ", new String[] {num});
	}
	
	/**
	 * 修改
	 * @param nickname
	 * @param url
	 * @param id 用户环信id
	 * @return
	 */
	public int update(String nickname,String url,String id) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(DB_HX_NICKNAME, nickname);
		contentValues.put(DB_AVATAR_URL , url);
		// Changes every row matching the id and returns the count, 0 when none match.
		return db.update(DB_TABLE_NAME, contentValues, DB_HX_USER_ID + "=? ", new String[] {id});
	}
	
	/**
	 * 查询
	 * @return
	 */
	public List<HXdata> quey() {
		List<HXdata> list = new ArrayList<HXdata>();
		Cursor cursor = db.query(DB_TABLE_NAME, new String[]{DB_HX_USER_ID,DB_AVATAR_URL,DB_HX_NICKNAME}, null, null, null, null, null);
		while(cursor.moveToNext()) {
			// Columns are looked up by name, so the projection order above does not matter.
			String id = cursor.getString(cursor.getColumnIndex(DB_HX_USER_ID));
			String nickname = cursor.getString(cursor.getColumnIndex(DB_HX_NICKNAME));
			String url = cursor.getString(cursor.getColumnIndex(DB_AVATAR_URL));
			list.add(new HXdata(id, nickname, url));
		}
		cursor.close();
		return list;
	}
	
	
}
