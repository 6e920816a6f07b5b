/*
 * Maps each field to a column of the same name through ORMLite's @DatabaseField and exposes plain
 * setters, with getters for every field but photo_path. OverviewAttendanceAdapter reads id,
 * office, tanggal, waktu, status and flag from these rows.
 */
package com.synevio.SaphireSogood.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite entity for the attendance table, one row per check-in or check-out keyed by its String id.
 */
@DatabaseTable(tableName = "attendance")
public class TableAttendance {
	/**
	 * The caller supplies this id, so a second create with the same id fails at the database.
	 */
	@DatabaseField(id = true)
	private String id;
	
	/**
	 * With no arguments, ORMLite names each column after its field, so renaming a field here
	 * changes the column it reads and writes.
	 */
	@DatabaseField
	private String userid;
	
	@DatabaseField
	private String tanggal;
	
	@DatabaseField
	private String waktu;
	
	@DatabaseField
	private String status;
	
	/**
	 * Longitude and latitude are kept as text, so callers must parse them before any numeric use.
	 */
	@DatabaseField
	private String lng;
	
	@DatabaseField
	private String lat;
	
	@DatabaseField
	private String office;
	
	/**
	 * This is an int, so a row built without setJenis is stored with 0.
	 */
	@DatabaseField
	private int jenis;
	
	@DatabaseField
	private String photo_status;
	
	@DatabaseField
	private String photo_name;
	
	/**
	 * This field has a setter but no getter; ORMLite writes the field through reflection, so the
	 * value still reaches the column.
	 */
	@DatabaseField
	private String photo_path;
	
	@DatabaseField
	private String ip_address;
	
	@DatabaseField
	private String mc_address;
	
	@DatabaseField
	private String imei;
	
	/**
	 * OverviewAttendanceAdapter shows the sent-to-server label only when this is 1. A new object
	 * left unset holds 0 and shows as not sent.
	 */
	@DatabaseField
	private int flag;
	
	/**
	 * ORMLite needs this no-argument constructor to build objects from rows it reads.
	 */
	public TableAttendance() {
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public String getId() {
		return id;
	}
	
	public void setUserid(String userid) {
		this.userid = userid;
	}
	
	public String getUserid() {
		return userid;
	}
	
	public void setTanggal(String tanggal) {
		this.tanggal = tanggal;
	}
	
	public String getTanggal() {
		return tanggal;
	}
	
	public void setWaktu(String waktu) {
		this.waktu = waktu;
	}
	
	public String getWaktu() {
		return waktu;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}
	
	public String getStatus() {
		return status;
	}
	
	public void setLng(String lng) {
		this.lng = lng;
	}
	
	public String getLng() {
		return lng;
	}
	
	public void setLat(String lat) {
		this.lat = lat;
	}
	
	public String getLat() {
		return lat;
	}
	
	public void setOffice(String office) {
		this.office = office;
	}
	
	public String getOffice() {
		return office;
	}
	
	public void setJenis(int jenis) {
		this.jenis = jenis;
	}
	
	public int getJenis() {
		return jenis;
	}
	
	public void setPhoto_status(String photo_status) {
		this.photo_status = photo_status;
	}
	
	public String getPhoto_status() {
		return photo_status;
	}
	
	public void setPhoto_name(String photo_name) {
		this.photo_name = photo_name;
	}
	
	public String getPhoto_name() {
		return photo_name;
	}
	
	public void setPhoto_path(String photo_path) {
		this.photo_path = photo_path;
	}
	
	public void setIp_address(String ip_address) {
		this.ip_address = ip_address;
	}
	
	public String getIp_address() {
		return ip_address;
	}
	
	public void setMc_address(String mc_address) {
		this.mc_address = mc_address;
	}
	
	public String getMc_address() {
		return mc_address;
	}
	
	public void setImei(String imei) {
		this.imei = imei;
	}
	
	public String getImei() {
		return imei;
	}
	
	public void setFlag(int flag) {
		this.flag = flag;
	}
	
	public int getFlag() {
		return flag;
	}
}
