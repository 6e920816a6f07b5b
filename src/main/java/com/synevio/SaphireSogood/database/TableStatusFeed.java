package com.synevio.SaphireSogood.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite entity for the status_feed table, the list of feedback statuses.
 */
@DatabaseTable(tableName = "status_feed")
public class TableStatusFeed {
	/**
	 * The caller supplies this id, so a second create with the same id fails at the database.
	 */
	@DatabaseField(id = true)
	private int id;
	
	@DatabaseField
	private String status_feed;
	
	/**
	 * ORMLite needs this no-argument constructor to build objects from rows it reads.
	 */
	public TableStatusFeed() {
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public void setStatus_feed(String status_feed) {
		this.status_feed = status_feed;
	}
	
	public String getStatus_feed() {
		return status_feed;
	}
}
