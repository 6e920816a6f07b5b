/*
 * Holds one competitor price entry as an ORMLite row whose columns share the field names, with a
 * getter and setter for every field except id.
 */
package com.synevio.SaphireSogood.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite entity for the competitor table, one row per competitor price entry.
 */
@DatabaseTable(tableName = "competitor")
public class TableCompetitor {
	/**
	 * The database assigns this id on create; callers never set it.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	
	@DatabaseField
	private String perner;
	
	@DatabaseField
	private String nama;
	
	@DatabaseField
	private String kode_office;
	
	@DatabaseField
	private String product;
	
	/**
	 * Prices are whole ints, so fractional amounts and values above 2,147,483,647 cannot be held.
	 */
	@DatabaseField
	private int normalPrice;
	
	@DatabaseField
	private int promoPrice;
	
	@DatabaseField
	private String keterangan;
	
	/**
	 * periodeawal, periodeakhir and tgl_input are plain text, so the database orders and compares
	 * them as strings, not as dates.
	 */
	@DatabaseField
	private String periodeawal;
	
	@DatabaseField
	private String periodeakhir;
	
	@DatabaseField
	private String tgl_input;
	
	/**
	 * This int is 0 unless setFlag is called before the row is created.
	 */
	@DatabaseField
	private int flag;
	
	/**
	 * unixId is a separate text column beside the generated int id, and nothing here requires it
	 * to be unique.
	 */
	@DatabaseField
	private String unixId;
	
	/**
	 * photo is an ordinary text column, unlike the long-text image chunks in TableImage.
	 */
	@DatabaseField
	private String photo;
	
	@DatabaseField
	private String competitor;
	
	/**
	 * ORMLite needs this no-argument constructor to build objects from rows it reads.
	 */
	public TableCompetitor() {
	}
	
	public void setPerner(String perner) {
		this.perner = perner;
	}
	
	public String getPerner() {
		return perner;
	}
	
	public void setNama(String nama) {
		this.nama = nama;
	}
	
	public String getNama() {
		return nama;
	}
	
	public void setKode_office(String kode_office) {
		this.kode_office = kode_office;
	}
	
	public String getKode_office() {
		return kode_office;
	}
	
	public void setProduct(String product) {
		this.product = product;
	}
	
	public String getProduct() {
		return product;
	}
	
	public void setNormalPrice(int normalPrice) {
		this.normalPrice = normalPrice;
	}
	
	public int getNormalPrice() {
		return normalPrice;
	}
	
	public void setPromoPrice(int promoPrice) {
		this.promoPrice = promoPrice;
	}
	
	public int getPromoPrice() {
		return promoPrice;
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
	
	public void setTgl_input(String tgl_input) {
		this.tgl_input = tgl_input;
	}
	
	public String getTgl_input() {
		return tgl_input;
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
	
	public void setCompetitor(String competitor) {
		this.competitor = competitor;
	}
	
	public String getCompetitor() {
		return competitor;
	}
}
