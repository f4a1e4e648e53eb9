/*
 * Opens the SQLite file dataeye_database.db at schema version 8 and keeps two tables in it, an
 * agenda log and a history log. Creating either table first drops any existing copy, so both
 * onCreate and the upgrade path end with empty tables in the current layout. Upgrading from any
 * version below 8 also drops seven tables of the earlier layout, and no stored rows are carried
 * over. getDatabase returns a writable handle, or null when opening fails.
 */
package com.dataeye.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper  extends SQLiteOpenHelper
{
	private final String dropAgendaLogSql="DROP TABLE IF EXISTS dataeye_agenda_log";
	private final String dropHistoryLogSql="DROP TABLE IF EXISTS dataeye_history_log";
	
	// Tables of older schema versions, dropped on upgrade
	private final String dropDeviceSql="DROP TABLE IF EXISTS dataeye_device";
	private final String dropUserSql="DROP TABLE IF EXISTS dataeye_user";
	private final String dropOnlineSql="DROP TABLE IF EXISTS dataeye_online";
	private final String dropPaymentSql="DROP TABLE IF EXISTS dataeye_payment";
	private final String dropOssSql="DROP TABLE IF EXISTS dataeye_oss";
	private final String dropEventSql="DROP TABLE IF EXISTS dataeye_event";
	private final String dropErrorReportSql="DROP TABLE IF EXISTS dataeye_error_report";
	
	private final String createAgendaLogSql="CREATE TABLE dataeye_agenda_log "
			+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, type VARCHAR not null default '' "
			+ ", account_id VARCHAR not null default '' "
			+ ", agenda_data TEXT not null default ''  "
			+ " )";
	
	private final String createHistoryLogSql="CREATE TABLE dataeye_history_log "
			+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, history_data VARCHAR not null default '' "
			+ "  )";
	
	public DatabaseHelper(Context context) 
	{
		// This version number must agree with the oldVersion<8 check in onUpgrade. Raising it
		// without adding a new branch would make the upgrade do nothing.
		super(context, "dataeye_database.db", null, 8);  
	}
	
	private void createAgendaLogTable(final SQLiteDatabase dataeyeDatabase)
	{
		dataeyeDatabase.execSQL(dropAgendaLogSql);
		dataeyeDatabase.execSQL(createAgendaLogSql);
	}
	
	private void createHistoryLogTable(final SQLiteDatabase dataeyeDatabase)
	{
		dataeyeDatabase.execSQL(dropHistoryLogSql);
		dataeyeDatabase.execSQL(createHistoryLogSql);
	}
	
	public SQLiteDatabase getDatabase()
	{
		SQLiteDatabase dataeyeDatabase=null;
		try
		{
			// getWritableDatabase may create or upgrade the file, which runs onCreate or
			// onUpgrade. Any exception is swallowed, so callers must handle a null result.
			dataeyeDatabase=this.getWritableDatabase();
		}catch (Exception e) 
		{	
		}
		return dataeyeDatabase;
	}

    // No-op
    public void configureDatabase (SQLiteDatabase db)
    {
    }
    
	@Override
	public void onCreate(SQLiteDatabase dataeyeDatabase)
	{
		createAgendaLogTable(dataeyeDatabase);
		createHistoryLogTable(dataeyeDatabase);
	}

	@Override
	public void onUpgrade(SQLiteDatabase dataeyeDatabase, int oldVersion, int newVersion) 
	{
		// A database already at version 8 or later is left untouched.
		if(oldVersion<8)
		{
			dataeyeDatabase.execSQL(dropDeviceSql);
			dataeyeDatabase.execSQL(dropUserSql);
			dataeyeDatabase.execSQL(dropOnlineSql);
			dataeyeDatabase.execSQL(dropPaymentSql);
			dataeyeDatabase.execSQL(dropOssSql);
			dataeyeDatabase.execSQL(dropEventSql);
			dataeyeDatabase.execSQL(dropErrorReportSql);
			
			createAgendaLogTable(dataeyeDatabase);
			createHistoryLogTable(dataeyeDatabase);
		}
	}
}
