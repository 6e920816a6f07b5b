/*
 * Maps one row of the feedbackdetail table for ORMLite. Each annotated private field is a column,
 * and the adapter fills the fields through the setters before it calls create. When rows are read
 * back, the getters return the stored column values.
 */
package com.synevio.SaphireSogood.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "feedbackdetail")
public class TableFeedbackDetail {
	/**
	 * idsoal is the primary key, so a second create with an idsoal that already exists is rejected
	 * by the database.
	 */
	@DatabaseField(id = true)
	private int idsoal;
	
	/**
	 * kategori and soal are plain text columns, and jawabsatu to jawablima are five more text
	 * columns that use the default mapping.
	 */
	@DatabaseField
	private String kategori;
	
	@DatabaseField
	private String soal;
	
	@DatabaseField
	private String jawabsatu;
	
	@DatabaseField
	private String jawabdua;
	
	@DatabaseField
	private String jawabtiga;

	@DatabaseField
	private String jawabempat;

	@DatabaseField
	private String jawablima;
	
	/**
	 * ORMLite needs a public no-argument constructor to build instances when it reads rows; every
	 * field starts at its Java default.
	 */
	public TableFeedbackDetail() {
	}
	
	public void setIdsoal(int s) {
		this.idsoal= s;
	}
	
	public int getIdsoal() {
		return idsoal;
	}
	
	public void setKategori(String s) {
		this.kategori= s;
	}
	
	public void setSoal(String s) {
		this.soal= s;
	}
	
	public String getSoal() {
		return soal;
	}
	
	public void setJawabsatu(String s){
		this.jawabsatu= s;
	}
	
	public void setJawabdua(String s){
		this.jawabdua= s;
	}
	
	public void setJawabtiga(String s){
		this.jawabtiga= s;
	}

	public void setJawabempat(String s){
		this.jawabempat= s;
	}

	public void setJawablima(String s){
		this.jawablima= s;
	}
	
	public String getKategori(){
		return kategori;
	}
	
	public String getJawabsatu(){
		return jawabsatu;
	}
	
	public String getJawabdua(){
		return jawabdua;
	}
	
	public String getJawabtiga(){
		return jawabtiga;
	}

	public String getJawabempat(){
		return jawabempat;
	}

	public String getJawablima(){
		return jawablima;
	}
}
