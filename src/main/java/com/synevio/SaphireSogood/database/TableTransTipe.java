package com.synevio.SaphireSogood.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite entity for the trans_tipe table. Nothing reads or writes it yet: DatabaseManager only
 * creates and drops it, and ORMLite needs at least the key field to do that.
 */
@DatabaseTable(tableName = "trans_tipe")
public class TableTransTipe {
	/**
	 * Keyed by String to match the DAO type in DatabaseManager.
	 */
	@DatabaseField(id = true)
	private String id;
	
	/**
	 * ORMLite needs this no-argument constructor to build objects from rows it reads.
	 */
	public TableTransTipe() {
	}
}
