package com.synevio.SaphireSogood.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite entity for the kategori table, the product categories and the channel each belongs to.
 */
@DatabaseTable(tableName = "kategori")
public class TableKategori {
	/**
	 * The database assigns this id on create; callers never set it. DatabaseManager types the DAO
	 * with a String key, but nothing looks rows up by id, so the mismatch is never hit.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	
	@DatabaseField
	private String product_category;
	
	@DatabaseField
	private String channel;
	
	@DatabaseField
	private String upd;
	
	@DatabaseField
	private String lup;
	
	/**
	 * ORMLite needs this no-argument constructor to build objects from rows it reads.
	 */
	public TableKategori() {
	}
	
	public void setProduct_category(String product_category) {
		this.product_category = product_category;
	}
	
	public String getProduct_category() {
		return product_category;
	}
	
	public void setUpd(String upd) {
		this.upd = upd;
	}
	
	public void setLup(String lup) {
		this.lup = lup;
	}
}
