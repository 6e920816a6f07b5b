/*
 * Holds one competitor product entry as an ORMLite row, with a getter and setter for each field
 * except the generated id, and with columns named after the fields.
 */
package com.synevio.SaphireSogood.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite entity for the competitor_product table, one row per competitor product entry.
 */
@DatabaseTable(tableName = "competitor_product")
public class TableCompetitorProduct {
	/**
	 * The database assigns this id on create; callers never set it.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	
	/**
	 * Unannotated fields map to same-named columns, so renaming one changes the column it reads
	 * and writes.
	 */
	@DatabaseField
	private String kode_office;
	
	@DatabaseField
	private String product_category;
	
	/**
	 * brand_competitor is text, with no link to the int id of TableMCompetitor.
	 */
	@DatabaseField
	private String brand_competitor;
	
	@DatabaseField
	private String product_type;
	
	/**
	 * product_price and product_value are strings, unlike the int prices in TableCompetitor, so
	 * text is stored exactly as entered and callers must parse it before doing arithmetic.
	 */
	@DatabaseField
	private String product_price;
	
	@DatabaseField
	private String product_value;
	
	/**
	 * date_launch and tgl_input are text, so ordering them is string ordering.
	 */
	@DatabaseField
	private String date_launch;
	
	/**
	 * This int is 0 unless set before create.
	 */
	@DatabaseField
	private int flag;
	
	/**
	 * unixId is text beside the generated int id and has no unique constraint here.
	 */
	@DatabaseField
	private String unixId;
	
	@DatabaseField
	private String tgl_input;
	
	@DatabaseField
	private String photo;
	
	/**
	 * userid is text with no foreign key to TableMLogin.
	 */
	@DatabaseField
	private String userid;
	
	/**
	 * ORMLite needs this no-argument constructor to build objects from rows it reads.
	 */
	public TableCompetitorProduct() {
	}
	
	public void setKode_office(String kode_office) {
		this.kode_office = kode_office;
	}
	
	public String getKode_office() {
		return kode_office;
	}
	
	public void setProduct_category(String product_category) {
		this.product_category = product_category;
	}
	
	public String getProduct_category() {
		return product_category;
	}
	
	public void setBrand_competitor(String brand_competitor) {
		this.brand_competitor = brand_competitor;
	}
	
	public String getBrand_competitor() {
		return brand_competitor;
	}
	
	public void setProduct_type(String product_type) {
		this.product_type = product_type;
	}
	
	public String getProduct_type() {
		return product_type;
	}
	
	public void setProduct_price(String product_price) {
		this.product_price = product_price;
	}
	
	public String getProduct_price() {
		return product_price;
	}
	
	public void setProduct_value(String product_value) {
		this.product_value = product_value;
	}
	
	public String getProduct_value() {
		return product_value;
	}
	
	public void setDate_launch(String date_launch) {
		this.date_launch = date_launch;
	}
	
	public String getDate_launch() {
		return date_launch;
	}
	
	public void setFlag(int flag) {
		this.flag = flag;
	}
	
	public int getFlag() {
		return flag;
	}
	
	public void setUnixId(String unixId) {
		this.unixId = unixId;
	}
	
	public String getUnixId() {
		return unixId;
	}
	
	public void setTgl_input(String tgl_input) {
		this.tgl_input = tgl_input;
	}
	
	public String getTgl_input() {
		return tgl_input;
	}
	
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	
	public String getPhoto() {
		return photo;
	}
	
	public void setUserid(String userid) {
		this.userid = userid;
	}
	
	public String getUserid() {
		return userid;
	}
}
