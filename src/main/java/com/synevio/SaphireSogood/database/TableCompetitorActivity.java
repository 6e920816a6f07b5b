/*
 * Holds one competitor activity entry as an ORMLite row, with a getter and setter for each field
 * except the generated id, and with columns named after the fields.
 */
package com.synevio.SaphireSogood.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite entity for the competitor_activity table, one row per competitor activity entry.
 */
@DatabaseTable(tableName = "competitor_activity")
public class TableCompetitorActivity {
	/**
	 * The database assigns this id on create; callers never set it.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	
	@DatabaseField
	private String kode_office;
	
	/**
	 * Unannotated fields map to same-named columns, so renaming one changes the column it reads
	 * and writes.
	 */
	@DatabaseField
	private String product_type;
	
	/**
	 * competitor is text, not a reference to the int id of TableMCompetitor.
	 */
	@DatabaseField
	private String competitor;
	
	@DatabaseField
	private String activity;
	
	@DatabaseField
	private String area_activity;
	
	/**
	 * If never set, this int is stored as 0.
	 */
	@DatabaseField
	private int flag;
	
	/**
	 * unixId is text alongside the generated int id and carries no unique constraint here.
	 */
	@DatabaseField
	private String unixId;
	
	/**
	 * tgl_input, periodeawal and periodeakhir are strings, so any date comparison or sorting on
	 * them follows text order.
	 */
	@DatabaseField
	private String tgl_input;
	
	/**
	 * photo is a normal text column, not the long-text type TableImage uses.
	 */
	@DatabaseField
	private String photo;
	
	@DatabaseField
	private String keterangan;
	
	@DatabaseField
	private String periodeawal;
	
	@DatabaseField
	private String periodeakhir;
	
	/**
	 * userid is plain text here, with no foreign key to the userid key of TableMLogin.
	 */
	@DatabaseField
	private String userid;
	
	/**
	 * ORMLite needs this no-argument constructor to build objects from rows it reads.
	 */
	public TableCompetitorActivity() {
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
	
	public void setCompetitor(String competitor) {
		this.competitor = competitor;
	}
	
	public String getCompetitor() {
		return competitor;
	}
	
	public void setActivity(String activity) {
		this.activity = activity;
	}
	
	public String getActivity() {
		return activity;
	}
	
	public void setArea_activity(String area_activity) {
		this.area_activity = area_activity;
	}
	
	public String getArea_activity() {
		return area_activity;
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
	
	public void setKeterangan(String keterangan) {
		this.keterangan = keterangan;
	}
	
	public String getKeterangan() {
		return keterangan;
	}
	
	public void setPeriodeawal(String periodeawal) {
		this.periodeawal = periodeawal;
	}
	
	public String getPeriodeawal() {
		return periodeawal;
	}
	
	public void setPeriodeakhir(String periodeakhir) {
		this.periodeakhir = periodeakhir;
	}
	
	public String getPeriodeakhir() {
		return periodeakhir;
	}
	
	public void setUserid(String userid) {
		this.userid = userid;
	}
	
	public String getUserid() {
		return userid;
	}
}
