package com.synevio.SaphireSogood.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite entity for the type_damage table, the list of damage types per category.
 */
@DatabaseTable(tableName = "type_damage")
public class TableTypeDamage {
	/**
	 * The caller supplies this id, so a second create with the same id fails at the database.
	 */
	@DatabaseField(id = true)
	private int id;
	
	@DatabaseField
	private String type_damage;
	
	@DatabaseField
	private String kategori;
	
	/**
	 * ORMLite needs this no-argument constructor to build objects from rows it reads.
	 */
	public TableTypeDamage() {
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public void setType_damage(String type_damage) {
		this.type_damage = type_damage;
	}
	
	public void setKategori(String kategori) {
		this.kategori = kategori;
	}
}
