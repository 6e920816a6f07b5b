/*
 * Holds one customer feedback entry as an ORMLite row whose columns share the field names. Every
 * field except id and flag has a getter and setter; flag has only a setter.
 */
package com.synevio.SaphireSogood.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite entity for the feedback table, one row per customer feedback entry.
 */
@DatabaseTable(tableName = "feedback")
public class TableFeedback {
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
	private String product_type;
	
	@DatabaseField
	private String customer_name;
	
	/**
	 * phone is text, so leading zeros and a plus sign survive as entered.
	 */
	@DatabaseField
	private String phone;
	
	@DatabaseField
	private String tgl_input;
	
	/**
	 * This field has no getter, so callers cannot read it back from the object. ORMLite still
	 * stores it through reflection, and writes 0 when it is unset.
	 */
	@DatabaseField
	private int flag;
	
	/**
	 * unixId is text beside the generated int id and has no unique constraint here.
	 */
	@DatabaseField
	private String unixId;
	
	@DatabaseField
	private String feedback;
	
	@DatabaseField
	private String status;
	
	@DatabaseField
	private String userid;
	
	/**
	 * ORMLite needs this no-argument constructor to build objects from rows it reads.
	 */
	public TableFeedback() {
	}
	
	public void setKode_office(String kode_office) {
		this.kode_office = kode_office;
	}
	
	public String getKode_office() {
		return kode_office;
	}
	
	public void setProduct_type(String product_type) {
		this.product_type = product_type;
	}
	
	public String getProduct_type() {
		return product_type;
	}
	
	public void setCustomer_name(String customer_name) {
		this.customer_name = customer_name;
	}
	
	public String getCustomer_name() {
		return customer_name;
	}
	
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public String getPhone() {
		return phone;
	}
	
	public void setTgl_input(String tgl_input) {
		this.tgl_input = tgl_input;
	}
	
	public String getTgl_input() {
		return tgl_input;
	}
	
	public void setFlag(int flag) {
		this.flag = flag;
	}
	
	public void setUnixId(String unixId) {
		this.unixId = unixId;
	}
	
	public String getUnixId() {
		return unixId;
	}
	
	public void setFeedback(String feedback) {
		this.feedback = feedback;
	}
	
	public String getFeedback() {
		return feedback;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}
	
	public String getStatus() {
		return status;
	}
	
	public void setUserid(String userid) {
		this.userid = userid;
	}
	
	public String getUserid() {
		return userid;
	}
}
