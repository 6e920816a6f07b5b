package com.synevio.SaphireSogood.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite entity for the m_competitor table, the master list of competitors per category.
 */
@DatabaseTable(tableName = "m_competitor")
public class TableMCompetitor {
	/**
	 * The caller supplies this id, so a second create with the same id fails at the database.
	 */
	@DatabaseField(id = true)
	private int id;
	
	@DatabaseField
	private String competitor;
	
	@DatabaseField
	private String kategori;
	
	/**
	 * ORMLite needs this no-argument constructor to build objects from rows it reads.
	 */
	public TableMCompetitor() {
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public int getId() {
		return id;
	}
	
	public void setCompetitor(String competitor) {
		this.competitor = competitor;
	}
	
	public String getCompetitor() {
		return competitor;
	}
	
	public void setKategori(String kategori) {
		this.kategori = kategori;
	}
}
