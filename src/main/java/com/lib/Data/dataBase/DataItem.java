/*
 * Base for one row of a table, identified by recordId, which is stored in the PRIMARY_KEY column.
 * readRecord fills an item from a cursor, writeRecord inserts or updates its row, and delete
 * removes it. Both writes act only after beginEdit has set the changed flag, and each clears the
 * flag once it succeeds. Subclasses supply the column reading and the ContentValues to store.
 */
package com.lib.Data.dataBase;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;

/**
 * 数据库 数据项
 *
 */
public abstract class DataItem implements Serializable {
	/**
	 * unique id
	 */
	private static final long serialVersionUID = 4255914166083095954L;
	/**
	 * The same column name is used by DataBase.putTable when it builds the table and by
	 * getQueryCondition.
	 */
	public static final String PRIMARY_KEY = "recordId";
	private DataItem() {}
	
	public DataItem(String tableName) {
		super();
		setTableName(tableName);
	}
	
	private String tableName = null;
	private boolean isDataChanged = false;
	/**
	 * -1 means no id yet; DataTable.addItem replaces any negative id with a generated one.
	 */
	protected long recordId = -1;
	/**
	 * 设定表名
	 * @param tableName 表名
	 */
	public final void setTableName(String tableName) {
		// Only null is rejected; an empty name is stored.
		if(tableName==null) {
			throw new NullPointerException("can not set table name, because param tableName is null or empty!");
		}
		this.tableName = tableName;
	}
	
	public final long getRecordId() {
		return recordId;
	}
	
	public final void setRecordId(long recordId) {
		this.recordId = recordId;
	}
	
	/**
	 * 修改任意字段需要在前调用
	 */
	public final void beginEdit() {
		isDataChanged = true;
	}
	
	/**
	 * 是否修改 ?
	 * @return
	 */
	public final boolean isDataSetChanged() {
		return isDataChanged;
	}
	
	final public String getTableName() {
		return tableName;
	}
	
	/**
	 * 
	 * @param cursor 字段游标
	 */
	public final void readRecord(Cursor cursor) throws Exception{
		if(cursor==null) {
			throw new NullPointerException("can not resovle DatabaseItem from data item, param cursor is null!");
		}
		int cols = cursor.getColumnCount();		//column number
		for(int i = 0 ; i < cols ; i++) {
			/** first column should be the record id */
			if(i==0) {
				recordId = cursor.getLong(0);
			}else {
				String columnName = cursor.getColumnName(i);	//column name
				onReadColumn(cursor, i, columnName);
			}
		}
	}
	
	public final void writeRecord(SQLiteDatabase database) throws Exception {
		// Unchanged items are skipped, which is why DataTable calls beginEdit before every write.
		if(!isDataChanged) {
			return;
		}
		
		//resolve query condition
		if(recordId<0) {
			throw new IllegalStateException("can not write record to table : " + tableName + " , please set record id first!");
		}
		
		// A row matching the id means update; none means insert.
		String queryCondition = getQueryCondition();
		Cursor cursor = database.query(tableName, null, queryCondition, null, null, null, null);
		//如果数据库中不存在则访问数据库
		if(cursor!=null) {
			if(cursor.getCount()==0) {
				cursor.close();
			}else {
				// On insert the row carries this recordId only if getContentValues puts it under
				// PRIMARY_KEY; otherwise SQLite picks the integer primary key itself.
				ContentValues values = getContentValues();
				database.update(tableName, values, queryCondition, null);
				cursor.close();
				isDataChanged = false;
				return;
			}
		}
		ContentValues values = getContentValues();
		database.insert(tableName, null, values);
		isDataChanged = false;
	}
	
	public void delete(SQLiteDatabase database) throws Exception {
		// Like writeRecord, this does nothing unless beginEdit was called first.
		if(!isDataChanged)
			return;
		String query_condition = getQueryCondition();
		String strSql = "delete from " + tableName + " where " + query_condition;
		database.execSQL(strSql);
		isDataChanged = false;
	}
	
	/**
	 * 获取查询条件
	 * @return
	 */
	public String getQueryCondition() {
		// For recordId 7 this gives "recordId=7".
		return PRIMARY_KEY + "=" + recordId;
	}
	
	/**
	 * from cursor read column tuple for globe variable
	 * @param cursor	cursor
	 * @param column	current column index includes first column -> recordId
	 * @param columnName current column name
	 */
	protected abstract void onReadColumn(Cursor cursor, int column, String columnName);
	public abstract String[][] getTupleAndType();
	public abstract ContentValues getContentValues();
}
