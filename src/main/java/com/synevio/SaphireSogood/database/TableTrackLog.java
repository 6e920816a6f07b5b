package com.synevio.SaphireSogood.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite entity for the track_log table. Nothing reads or writes it yet: DatabaseManager only
 * creates and drops it, and ORMLite needs at least the key field to do that.
 */
@DatabaseTable(tableName = "track_log")
public class TableTrackLog {
	/**
	 * Keyed by String to match the DAO type in DatabaseManager.
	 */
	@DatabaseField(id = true)
	private String id;
	
	/**
	 * ORMLite needs this no-argument constructor to build objects from rows it reads.
	 */
	public TableTrackLog() {
	}
}
