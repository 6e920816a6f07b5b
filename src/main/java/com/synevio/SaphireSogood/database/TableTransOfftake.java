package com.synevio.SaphireSogood.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite entity for the trans_offtake table. Nothing reads or writes it yet: DatabaseManager only
 * creates and drops it, and ORMLite needs at least the key field to do that.
 */
@DatabaseTable(tableName = "trans_offtake")
public class TableTransOfftake {
	/**
	 * The database assigns this id on create; callers never set it.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	
	/**
	 * ORMLite needs this no-argument constructor to build objects from rows it reads.
	 */
	public TableTransOfftake() {
	}
}
