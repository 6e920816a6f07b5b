/*
 * Holds one user's login and placement data as an ORMLite row keyed by userid. The class has
 * setters only, so values are filled in and written through it but never read back through
 * getters.
 */
package com.synevio.SaphireSogood.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite entity for the m_login table, one row per user keyed by userid.
 */
@DatabaseTable(tableName = "m_login")
public class TableMLogin {
	/**
	 * userid is the primary key, so a second create with the same userid fails at the database.
	 */
	@DatabaseField(id = true)
	private String userid;
	
	/**
	 * Unannotated fields map to same-named columns, so renaming one changes the column it reads
	 * and writes.
	 */
	@DatabaseField
	private String username;
	
	/**
	 * This column stores whatever string setPassword received.
	 */
	@DatabaseField
	private String password;
	
	@DatabaseField
	private String userlevel;
	
	@DatabaseField
	private String userstatus;
	
	@DatabaseField
	private String jenis;
	
	@DatabaseField
	private String kd_area;
	
	@DatabaseField
	private String kd_layanan;
	
	@DatabaseField
	private String sub_area;
	
	@DatabaseField
	private String kd_sub_area;
	
	@DatabaseField
	private String jabatan;
	
	@DatabaseField
	private String skill_layanan;
	
	@DatabaseField
	private String kd_skill_layanan;
	
	@DatabaseField
	private String teritory;
	
	@DatabaseField
	private String region;
	
	/**
	 * kode_office is text, the same type as the kode_office key of TableMOffice, though no foreign
	 * key ties the two.
	 */
	@DatabaseField
	private String kode_office;
	
	/**
	 * fail_login is text, not an int, so any count kept in it must be parsed and stored back as a
	 * string.
	 */
	@DatabaseField
	private String fail_login;
	
	@DatabaseField
	private String ket;
	
	/**
	 * upd is plain text, like upd in the other master tables.
	 */
	@DatabaseField
	private String upd;
	
	/**
	 * ORMLite needs this no-argument constructor to build objects from rows it reads.
	 */
	public TableMLogin() {
	}
	
	/**
	 * There are only setters; ORMLite reads and writes the fields by reflection, so they persist
	 * without getters.
	 */
	public void setUserid(String userid) {
		this.userid = userid;
	}
	
	public void setUsername(String username) {
		this.username = username;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}
	
	public void setUserlevel(String userlevel) {
		this.userlevel = userlevel;
	}
	
	public void setUserstatus(String userstatus) {
		this.userstatus = userstatus;
	}
	
	public void setJenis(String jenis) {
		this.jenis = jenis;
	}
	
	public void setKd_area(String kd_area) {
		this.kd_area = kd_area;
	}
	
	public void setKd_layanan(String kd_layanan) {
		this.kd_layanan = kd_layanan;
	}
	
	public void setSub_area(String sub_area) {
		this.sub_area = sub_area;
	}
	
	public void setKd_sub_area(String kd_sub_area) {
		this.kd_sub_area = kd_sub_area;
	}
	
	public void setJabatan(String jabatan) {
		this.jabatan = jabatan;
	}
	
	public void setSkill_layanan(String skill_layanan) {
		this.skill_layanan = skill_layanan;
	}
	
	public void setKd_skill_layanan(String kd_skill_layanan) {
		this.kd_skill_layanan = kd_skill_layanan;
	}
	
	public void setTeritory(String teritory) {
		this.teritory = teritory;
	}
	
	public void setRegion(String region) {
		this.region = region;
	}
	
	public void setKode_office(String kode_office) {
		this.kode_office = kode_office;
	}
	
	public void setFail_login(String fail_login) {
		this.fail_login = fail_login;
	}
	
	public void setKet(String ket) {
		this.ket = ket;
	}
	
	public void setUpd(String upd) {
		this.upd = upd;
	}
}
