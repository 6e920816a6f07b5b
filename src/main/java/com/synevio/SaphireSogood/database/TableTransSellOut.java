/*
 * Carries one sell-out line for ORMLite: each annotated field is a column with the same name.
 * Callers fill it through the setters before a create and read it back through the getters after a
 * query. Besides the user, office and product fields, each row holds text columns for a name, an
 * address, a phone number and a customer price, and int columns for the amounts and flags.
 */
package com.synevio.SaphireSogood.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite entity for the trans_sellout table, one row per product line of a sell-out report.
 */
@DatabaseTable(tableName = "trans_sellout")
public class TableTransSellOut {
	/**
	 * The database assigns this id on create; callers never set it.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	
	@DatabaseField
	private String userid;
	
	@DatabaseField
	private String tgl_input;
	
	@DatabaseField
	private String kode_office;
	
	@DatabaseField
	private String office;
	
	@DatabaseField
	private String id_product;
	
	@DatabaseField
	private String model_name;
	
	/**
	 * Both total_jual and qty are plain ints; nothing in this class ties one to the other, so any
	 * sum or product is the caller's work.
	 */
	@DatabaseField
	private int total_jual;
	
	@DatabaseField
	private int qty;
	
	/**
	 * Stays 0 on a new object unless setFlag is called, and a row created that way stores 0.
	 */
	@DatabaseField
	private int flag;
	
	@DatabaseField
	private String unixId;
	
	@DatabaseField
	private String photo;
	
	/**
	 * The columns nama, address and phone are free text, stored exactly as the setters receive
	 * them; an unset one is null.
	 */
	@DatabaseField
	private String nama;
	
	@DatabaseField
	private String address;
	
	@DatabaseField
	private String phone;
	
	@DatabaseField
	private int instalation;
	
	/**
	 * Held as text, unlike total_jual and qty, so a caller must parse it before doing any
	 * arithmetic with it.
	 */
	@DatabaseField
	private String custPrice;
	
	/**
	 * ORMLite needs this no-argument constructor to build objects from rows it reads.
	 */
	public TableTransSellOut() {
	}
	
	/**
	 * Returns 0 on a new object; ORMLite writes the database's generated id into the field after a
	 * create or when it builds the object from a queried row.
	 */
	public int getId() {
		return id;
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
	
	public void setOffice(String office) {
		this.office = office;
	}
	
	public String getOffice() {
		return office;
	}
	
	public void setId_product(String id_product) {
		this.id_product = id_product;
	}
	
	public String getId_product() {
		return id_product;
	}
	
	public void setModel_name(String model_name) {
		this.model_name = model_name;
	}
	
	public String getModel_name() {
		return model_name;
	}
	
	public void setTotal_jual(int total_jual) {
		this.total_jual = total_jual;
	}
	
	public int getTotal_jual() {
		return total_jual;
	}
	
	public void setQty(int qty) {
		this.qty = qty;
	}
	
	public int getQty() {
		return qty;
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
	
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	
	public String getPhoto() {
		return photo;
	}
	
	public void setNama(String nama) {
		this.nama = nama;
	}
	
	public String getNama() {
		return nama;
	}
	
	public void setAddress(String address) {
		this.address = address;
	}
	
	public String getAddress() {
		return address;
	}
	
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public String getPhone() {
		return phone;
	}
	
	public void setInstalation(int instalation) {
		this.instalation = instalation;
	}
	
	public int getInstalation() {
		return instalation;
	}
	
	public void setCustPrice(String custPrice) {
		this.custPrice = custPrice;
	}
	
	public String getCustPrice() {
		return custPrice;
	}
}
