package com.synevio.SaphireSogood.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite entity for the produk table, one row per product keyed by its String id.
 */
@DatabaseTable(tableName = "produk")
public class TableProduk {
	/**
	 * The caller supplies this id, so a second create with the same id fails at the database.
	 */
	@DatabaseField(id = true)
	private String id;
	
	@DatabaseField
	private String model_name;
	
	@DatabaseField
	private String product_category;
	
	@DatabaseField
	private String detail_category;
	
	@DatabaseField
	private int gram;
	
	@DatabaseField
	private String entity;
	
	@DatabaseField
	private String region;
	
	/**
	 * Stored as a String; callers parse it as an int.
	 */
	@DatabaseField
	private String price;
	
	@DatabaseField
	private String url;
	
	@DatabaseField
	private int qty;
	
	@DatabaseField
	private int total_jual;
	
	/**
	 * ORMLite needs this no-argument constructor to build objects from rows it reads.
	 */
	public TableProduk() {
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public String getId() {
		return id;
	}
	
	public void setModel_name(String model_name) {
		this.model_name = model_name;
	}
	
	public String getModel_name() {
		return model_name;
	}
	
	public void setProduct_category(String product_category) {
		this.product_category = product_category;
	}
	
	public String getProduct_category() {
		return product_category;
	}
	
	public void setDetail_category(String detail_category) {
		this.detail_category = detail_category;
	}
	
	public String getDetail_category() {
		return detail_category;
	}
	
	public void setGram(int gram) {
		this.gram = gram;
	}
	
	public void setEntity(String entity) {
		this.entity = entity;
	}
	
	public void setRegion(String region) {
		this.region = region;
	}
	
	public void setPrice(String price) {
		this.price = price;
	}
	
	public String getPrice() {
		return price;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	public void setQty(int qty) {
		this.qty = qty;
	}
	
	public int getQty() {
		return qty;
	}
	
	public void setTotal_jual(int total_jual) {
		this.total_jual = total_jual;
	}
	
	public int getTotal_jual() {
		return total_jual;
	}
}
