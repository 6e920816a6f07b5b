/*
 * Holds one office record as an ORMLite row keyed by kode_office, with columns named after the
 * fields. Getters exist only for kode_office, office, map_lat, map_lng and region; the other
 * fields are set-only.
 */
package com.synevio.SaphireSogood.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite entity for the m_office table, one row per office or outlet keyed by kode_office.
 */
@DatabaseTable(tableName = "m_office")
public class TableMOffice {
	/**
	 * kode_office is the primary key, so a second create with the same code fails at the database.
	 */
	@DatabaseField(id = true)
	private String kode_office;
	
	/**
	 * Unannotated fields map to same-named columns, so renaming one changes its column.
	 */
	@DatabaseField
	private String office;
	
	/**
	 * channel is an int here while the channel of TableKategori is a String, so matching the two
	 * needs a conversion.
	 */
	@DatabaseField
	private int channel;
	
	@DatabaseField
	private String jenis;
	
	@DatabaseField
	private String alamat;
	
	@DatabaseField
	private String kota;
	
	@DatabaseField
	private String propinsi;
	
	@DatabaseField
	private String pic;
	
	/**
	 * map_lat and map_lng are text, so callers parse them into numbers before any distance or map
	 * use; a null or non-numeric value fails that parse.
	 */
	@DatabaseField
	private String map_lat;
	
	@DatabaseField
	private String map_lng;
	
	/**
	 * upd and lup are text columns filled only through their setters.
	 */
	@DatabaseField
	private String upd;
	
	@DatabaseField
	private String lup;
	
	@DatabaseField
	private String ket;
	
	@DatabaseField
	private String region;
	
	/**
	 * rek, bank and rental are set-only text columns; ORMLite persists them by reflection even
	 * without getters.
	 */
	@DatabaseField
	private String rek;
	
	@DatabaseField
	private String bank;
	
	@DatabaseField
	private String rental;
	
	@DatabaseField
	private String teritory;
	
	@DatabaseField
	private String program;
	
	/**
	 * ORMLite needs this no-argument constructor to build objects from rows it reads.
	 */
	public TableMOffice() {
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
	
	/**
	 * If never set, channel is stored as 0.
	 */
	public void setChannel(int channel) {
		this.channel = channel;
	}
	
	public void setJenis(String jenis) {
		this.jenis = jenis;
	}
	
	public void setAlamat(String alamat) {
		this.alamat = alamat;
	}
	
	public void setKota(String kota) {
		this.kota = kota;
	}
	
	public void setPropinsi(String propinsi) {
		this.propinsi = propinsi;
	}
	
	public void setPic(String pic) {
		this.pic = pic;
	}
	
	public void setMap_lat(String map_lat) {
		this.map_lat = map_lat;
	}
	
	public String getMap_lat() {
		return map_lat;
	}
	
	public void setMap_lng(String map_lng) {
		this.map_lng = map_lng;
	}
	
	public String getMap_lng() {
		return map_lng;
	}
	
	public void setUpd(String upd) {
		this.upd = upd;
	}
	
	public void setLup(String lup) {
		this.lup = lup;
	}
	
	public void setKet(String ket) {
		this.ket = ket;
	}
	
	public void setRegion(String region) {
		this.region = region;
	}
	
	public String getRegion() {
		return region;
	}
	
	public void setRek(String rek) {
		this.rek = rek;
	}
	
	public void setBank(String bank) {
		this.bank = bank;
	}
	
	public void setRental(String rental) {
		this.rental = rental;
	}
	
	public void setTeritory(String teritory) {
		this.teritory = teritory;
	}
	
	public void setProgram(String program) {
		this.program = program;
	}
}
