package com.synevio.SaphireSogood.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite entity for the kategori2 table, the detail categories under each product category.
 */
@DatabaseTable(tableName = "kategori2")
public class TableKategori2 {
	/**
	 * The database assigns this id on create; callers never set it. DatabaseManager types the DAO
	 * with a String key, but nothing looks rows up by id, so the mismatch is never hit.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	
	@DatabaseField
	private String product_category;
	
	@DatabaseField
	private String detail_category;
	
	@DatabaseField
	private String upd;
	
	@DatabaseField
	private String lup;
	
	/**
	 * ORMLite needs this no-argument constructor to build objects from rows it reads.
	 */
	public TableKategori2() {
	}
	
	public void setProduct_category(String product_category) {
		this.product_category = product_category;
	}
	
	public void setDetail_category(String detail_category) {
		this.detail_category = detail_category;
	}
	
	public String getDetail_category() {
		return detail_category;
	}
	
	public void setUpd(String upd) {
		this.upd = upd;
	}
	
	public void setLup(String lup) {
		this.lup = lup;
	}
}
