/*
 * SQLiteOpenHelper subclass that keeps a name-to-DataTable map in step with the tables of one
 * SQLite file. When the file opens, onOpen reads every table name from sqlite_master. It asks the
 * subclass to wrap each name in a DataTable through onReadTable, then registers and loads each one
 * before calling onOpenDataBase. putTable creates a table with an integer primary key column plus
 * the table's own column text and registers it, and removeTable unregisters and drops it. The
 * constructor opens the file, so all of this runs while the object is being built.
 */
package com.lib.Data.dataBase;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.Logger;

import java.io.Serializable;
import java.util.HashMap;

public abstract class DataBase extends SQLiteOpenHelper implements Serializable {
	
	protected SQLiteDatabase dataBase = null;
	private String fileName = null;
	private HashMap<String,DataTable> tables = new HashMap<String,DataTable>();

	public DataBase(Context context, String name, int version) {
		super(context, name, null, version);
		// Opening here runs onCreate for a new file and then onOpen inside this constructor, so
		// the subclass's onReadTable and onOpenDataBase run before the subclass's own field
		// initializers have run.
		dataBase = super.getWritableDatabase();
	}
	
	/**
	 * must overwrite
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		dataBase = db;
	}
	/**
	 * must overwrite
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		dataBase = db;
		// The list holds every table in the file, internal ones included, so onReadTable can
		// return null for any name it does not handle.
		String strQuery = "select name from sqlite_master where type='table' order by name";
		Cursor cursor = dataBase.rawQuery(strQuery, null);
		while(cursor.moveToNext()) {
			String strTableName  = cursor.getString(0);
			DataTable tableData = onReadTable(dataBase, strTableName);
			if(tableData!=null) {
				try {
					// The table is put in the map before loading, so it stays registered even if
					// loadDataBase throws.
					tables.put(strTableName, tableData);
					tableData.loadDataBase();
				}catch(Exception e) {
					Logger.v(this, "load database failed because of error occured");
					e.printStackTrace();
				}
			}
		}
		onOpenDataBase(dataBase);
	}
	
	
	public void clear() {
		
	}
	
	public SQLiteDatabase getDataBase() {
		return dataBase;
	}

	public String getFileName() {
		return fileName;
	}
	
	public abstract DataTable onReadTable(SQLiteDatabase sqlDataBase, String tableName);
	public abstract void onOpenDataBase(SQLiteDatabase sqlDataBase);
	
	/**
	 * Returns true when the table was created or the same object is already registered under
	 * tableName, and false when a different object holds that name. The map key is tableName,
	 * while the SQL uses tab.getTableName(). For example, a table named notes with column text
	 * "title text" runs "create table if not exists notes(recordId integer primary key,title
	 * text)".
	 */
	public synchronized boolean putTable(DataTable tab, String tableName) {
		if(tab==null) {
			throw new NullPointerException("can not put tab to database: " + fileName + ", param table is null!");
		}
		if(tableName==null || tableName.length()==0) {
			throw new NullPointerException("can not put tab to database: " + fileName + ", param tableName is null or empty!");
		}
		
		DataTable preTab = tables.get(tableName);
		if(preTab==null) {
			String strTableName = tab.getTableName();
			if(strTableName==null || strTableName.length()==0) {
				throw new NullPointerException("can not put tab to database: " + fileName + ", param tab's table name is null or empty!");
			}
			String strFormatText = tab.getCreateTableStructString();
			if(strTableName==null || strTableName.length()==0) {
				throw new NullPointerException("can not put tab to database: " + fileName + ", param tab's tab structor text is null or empty!");
			}
			// Reopens a handle closed by close() before running the create statement.
			if(!dataBase.isOpen()) {
				open();
			}
			StringBuffer sbStructor = new StringBuffer("create table if not exists ");
			sbStructor.append(strTableName + "(");
			sbStructor.append(DataItem.PRIMARY_KEY + " integer primary key");
			// Empty column text yields a table with only the primary key column.
			if(strFormatText!=null && strFormatText.length()!=0) {
				sbStructor.append(",");
				sbStructor.append(strFormatText);
			}
			sbStructor.append(")");
			Logger.v(this, "put table: " + strTableName + "--->" + sbStructor.toString());
			dataBase.execSQL(sbStructor.toString());
			tables.put(tableName, tab);
			return true;
		} else if(preTab!=tab){
			return false;
		}
		return true;
	}
	
	/**
	 * Detaches the table from its handle before dropping it; an unknown name changes nothing and
	 * returns null.
	 */
	public synchronized DataTable removeTable(String TableName) {
		DataTable tableObj = tables.remove(TableName);
		if(tableObj!=null) {
			tableObj.setDataBase(null);
			String strSql = "drop table " + TableName;
			dataBase.execSQL(strSql);
		}
		return tableObj;
	}
	
	public DataTable getTable(String tableName) {
		if(tableName==null) return null;
		return tables.get(tableName);
	}
	
	public boolean save() {
		try {
			if(tables.isEmpty()) {
				return true;
			}
			tables.values();
		}catch(Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	@Override
	public void close() {
		// save runs before the handle is closed.
		save();
		if(dataBase.isOpen()) {
			dataBase.close();
		}
	}
	
	/**
	 * Reopens the file at the same path without going through the helper, so onOpen does not run
	 * again and registered tables keep whatever handle they were given.
	 */
	public void open() {
		if(!dataBase.isOpen()) {
			dataBase = SQLiteDatabase.openOrCreateDatabase(dataBase.getPath(), null);
		}
	}
}
