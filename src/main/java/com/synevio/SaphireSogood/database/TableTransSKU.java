/*
 * Holds one SKU row the way ORMLite maps it: each annotated field becomes a column with the same
 * name as the field. Other code fills a row only through the setters before a create, and reads it
 * only through the getters after a query. Nothing here checks or converts a value; ORMLite stores
 * each one as it was set.
 */
package com.synevio.SaphireSogood.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite entity for the trans_sku table, one row per product checked in an SKU report.
 */
@DatabaseTable(tableName = "trans_sku")
public class TableTransSKU {
	/**
	 * The database assigns this id on create; callers never set it.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	
	/**
	 * String columns that are never set hold null on the object, and ORMLite stores them as null.
	 */
	@DatabaseField
	private String userid;
	
	@DatabaseField
	private String tgl_input;
	
	@DatabaseField
	private String kode_office;
	
	@DatabaseField
	private String id_product;
	
	/**
	 * An int field that is never set stays 0, so a row created without setStatus or setFlag stores
	 * 0 in that column.
	 */
	@DatabaseField
	private int status;
	
	@DatabaseField
	private String photo;
	
	@DatabaseField
	private int flag;
	
	@DatabaseField
	private String unixId;
	
	@DatabaseField
	private String office;
	
	/**
	 * Stored on the row next to id_product, so each row carries the product's name itself and not
	 * only its key.
	 */
	@DatabaseField
	private String model_name;
	
	/**
	 * ORMLite needs this no-argument constructor to build objects from rows it reads.
	 */
	public TableTransSKU() {
	}
	
	public void setUserid(String userid) {
		this.userid = userid;
	}
	
	public String getUserid() {
		return userid;
	}
	
	public void setTgl_input(String tgl_input) {
		this.tgl_input = tgl_input;
	}
	
	public String getTgl_input() {
		return tgl_input;
	}
	
	public void setKode_office(String kode_office) {
		this.kode_office = kode_office;
	}
	
	public String getKode_office() {
		return kode_office;
	}
	
	public void setId_product(String id_product) {
		this.id_product = id_product;
	}
	
	public String getId_product() {
		return id_product;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
	
	public int getStatus() {
		return status;
	}
	
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	
	public String getPhoto() {
		return photo;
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
	
	public void setOffice(String office) {
		this.office = office;
	}
	
	public String getOffice() {
		return office;
	}
	
	public void setModel_name(String model_name) {
		this.model_name = model_name;
	}
	
	public String getModel_name() {
		return model_name;
	}
}
