/*
 * Holds the rows of one SQLite table in memory as DataItem objects and keeps them in step with the
 * table. loadDataBase rebuilds the list from a query, turning each row into an item through the
 * subclass's readDataItem. addItem and the delete methods change the list and write that row at
 * once, while save rewrites every changed item inside one transaction. A running recordId counter
 * supplies ids for new items and is kept above every id seen. Subclass hooks are told of
 * additions, deletions, loads and clears.
 */
package com.lib.Data.dataBase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Vector;

public abstract class DataTable implements Serializable {
	/**
	 * unique id for serializable
	 */
	private static final long serialVersionUID = 2569549430229457683L;

	/**
	 * The next id to hand out; after addItem or loadDataBase it exceeds every id seen since the
	 * last load.
	 */
	private long recordId = 0;
	private String tableName = null;
	protected Vector<DataItem> items = new Vector<DataItem>();
	
	private SQLiteDatabase database = null;
	
	/**
	 * select column filter
	 */
	private String strLoadSelection = null;
	/**
	 * Both filters are passed straight to the query in loadDataBase; strLoadSelection is a where
	 * clause without the word where and takes no arguments.
	 */
	private String strOrderBy = null;
	
	private DataTable() {}
	
	public DataTable(String tableName,SQLiteDatabase database) {
		super();
		if(tableName==null || tableName.length()==0) {
			throw new NullPointerException("can not create DataTable, param tableName is null or empty!");
		}
		this.tableName = tableName;
		this.database = database;
	}
	
	public String getTableName() {
		return tableName;
	}
	
	public SQLiteDatabase getDatabase() {
		return database;
	}
	
	public int getItemCount() {
		return items.size();
	}
	
	public DataItem getItemAt(int index) {
		return items.elementAt(index);
	}
	
	/**
	 * Linear scan that returns the first match, or null when none matches.
	 */
	public DataItem getItemByRecordId(long recordId) {
		try {
			for(DataItem item : items) {
				if(item.getRecordId()==recordId) {
					return item;
				}
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public void beginTransaction() {
		// A transaction is started only when none is active, so a call inside an outer transaction
		// joins it.
		if(!database.inTransaction()) {
			database.beginTransaction();
		}
	}
	
	public void endTransaction() {
		// Marks success and ends whatever transaction is active, including one this object did not
		// start.
		if(database.inTransaction()) {
			try {
				database.setTransactionSuccessful();
			}finally {
				database.endTransaction();
			}
		}
	}
	
	
	
	/**
	 * Returns false without writing when an equal item is already listed. Otherwise a negative id
	 * is replaced from the counter and the counter is raised above the item's id. With the counter
	 * at 5, id -1 becomes 5 and the counter becomes 6; id 10 makes the counter 11. The item stays
	 * listed even if the write fails, and then the method returns false.
	 */
	public synchronized boolean addItem(DataItem item, boolean... notice) {
		//定义返回值
		boolean ret = false;
		//加入数据集
		int index = items.indexOf(item);
		if(index==-1) {
			items.add(item);
		}else {
			return false;
		}
		
		//设定 recoreId
		if(item.getRecordId()<0) {
			item.setRecordId(generateNextRecordId());
		}
		
		//添加事件
		if(notice==null || notice.length<1 || notice[0]) {
			onItemAdded(item);
		}
		
		//设定最大recordID
		if(recordId<=item.getRecordId()) {
			recordId = item.getRecordId() + 1;
		}
		
		//####需要写数据库####
		//设定底层写事务
		item.beginEdit();
		//设定表名
		item.setTableName(this.tableName);
		try {
			item.writeRecord(database);
			ret = true;
		}catch(Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * An out-of-range index returns null; onItemDeleted runs only when notice[0] is true, which is
	 * the reverse of addItem's default.
	 */
	public synchronized DataItem deletItem(int index,boolean... notice) {
		DataItem dataObj = null;
		if(index>=0 && index<items.size()) {
			dataObj = items.remove(index);
			//删除事件
			if(notice!=null && notice.length>0 && notice[0]) {
				onItemDeleted(dataObj);
			}
			//####需要写数据库#### 设定底层写事务
			dataObj.beginEdit();
			dataObj.setTableName(this.tableName);
			try {
				dataObj.delete(database);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return dataObj;
	}
	
	public synchronized DataItem deleteItemByRecordId(long recordId,boolean... notice) {
		try {
			Iterator<DataItem> iterator = items.iterator();
			// The position is counted next to the iterator so removal goes by index; returning
			// right after removal keeps the iterator from being used again.
			int index = 0;
			while(iterator.hasNext()) {
				DataItem item = iterator.next();
				if(item.getRecordId()==recordId) {
					//###删除事件###
					if(notice!=null && notice.length>0 && notice[0]) {
						onItemDeleted(item);
					}
					items.remove(index);
					//####需要写数据库#### 设定底层写事务
					item.beginEdit();
					item.delete(database);
					return item;
				}
				index++;
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public synchronized boolean deleteItem(DataItem item,boolean... notice) {
		boolean ret = false;
		try {
			// Removes only the first equal item; the row is deleted only if something was removed.
			ret = items.remove(item);
			if(ret) {
				//###删除事件###
				if(notice!=null && notice.length>0 && notice[0]) {
					onItemDeleted(item);
				}
				//####需要写数据库#### 设定底层写事务
				item.beginEdit();
				item.delete(database);
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public long generateNextRecordId() {
		// Post-increment: returns the current value, then advances the counter.
		return recordId++;
	}
	
	/**
	 * 清空表
	 */
	public synchronized void clear() {
		try {
			// An exception stops the row deletions, but the list is still cleared and onClear
			// still runs.
			for(DataItem item : items) {
				item.beginEdit();
				item.delete(database);
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
		items.clear();
		onClear();
	}
	
	/**
	 * 将内存数据存储到Sqlite中
	 */
	public synchronized void save() {
		// If the caller already holds a transaction, save joins it and leaves the commit to the
		// caller.
		boolean ownTransaction = !database.inTransaction();
		beginTransaction();
		try {
			for(DataItem item : items) {
				item.writeRecord(database);
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
		if(ownTransaction) {
			endTransaction();
		}
	}
	
	public void setDataBase(SQLiteDatabase dataBase) {
		this.database = dataBase;
	}
	
	public synchronized void loadDataBase() throws Exception{
		// The list and counter are reset even when no handle is set.
		items.clear();	
		recordId = 0;
		if(this.database==null) {
			return;
		}
		Cursor cursor = database.query(tableName, null, strLoadSelection, null, null, null, strOrderBy, null);
		if(cursor==null) {
			return;
		}
		try {
		// An empty result returns without calling onDataTableLoaded; the finally block still
		// closes the cursor.
		if(cursor.getCount()==0) {
			return;
		}
		cursor.moveToFirst();
		// Ids are processed in row order. For ids 3, -1 and 7, the counter goes to 4, the unset
		// item gets 4 and the counter goes to 5, then 7 raises it to 8. Ids given here exist only
		// in memory.
		do {
			DataItem item = readDataItem(database, cursor, tableName);
			if(item!=null) {
				items.add(item);
				long itemRecordId = item.getRecordId();
				if(itemRecordId<0) {
					itemRecordId = generateNextRecordId();
					item.setRecordId(itemRecordId);
				}else {
					if(recordId<=itemRecordId) {
						recordId = itemRecordId + 1;
					}
				}
				onItemAdded(item);
			}
		}while(cursor.moveToNext());
		onDataTableLoaded(database, tableName);
		} finally {
			cursor.close();
		}
	}
	
	public void setSelectionFilter(String filter) {
		strLoadSelection = filter;
	}
	
	public String getSelectionFilter() {
		return strLoadSelection;
	}
	
	public void setOrderByFilter(String filter) {
		this.strOrderBy = filter;
	}
	
	/**
	 * 可以手动实现
	 */
	public void orderManually() {
		
	}
	
	public String setOrderByFilter() {
		return strOrderBy;
	}
	
	/**
	 * 从数据库中构造数据项
	 * @param database	当前数据库句柄
	 * @param cursor	当前有效游标
	 * @param tableName 当前表名
	 * @return	构造的数据项 or null
	 * @throws Exception
	 */
	protected abstract DataItem readDataItem(SQLiteDatabase database, Cursor cursor,String tableName) throws Exception;
	public abstract String getCreateTableStructString();
	protected abstract void onItemDeleted(DataItem dataObj);
	protected abstract void onItemAdded(DataItem dataObj);
	protected abstract void onDataTableLoaded(SQLiteDatabase database,String tableName);
	protected abstract void onClear();
}
