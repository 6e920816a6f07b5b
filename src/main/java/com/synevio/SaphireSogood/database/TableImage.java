package com.synevio.SaphireSogood.database;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite entity for the image table. A photo is stored as Base64 split into chunks, one row per
 * chunk, with index and total telling the chunk's place.
 */
@DatabaseTable(tableName = "image")
public class TableImage {
	/**
	 * The caller supplies this String id, so a second create with the same id fails at the database.
	 * DatabaseManager types the DAO with an Integer key, but nothing looks rows up by id.
	 */
	@DatabaseField(id = true)
	private String id;
	
	@DatabaseField
	private String id_image;
	
	@DatabaseField
	private String id_absen;
	
	/**
	 * One Base64 chunk of up to 10,000 characters, so it is stored as long text.
	 */
	@DatabaseField(dataType = DataType.LONG_STRING)
	private String image;
	
	@DatabaseField
	private String name;
	
	@DatabaseField
	private String m_path;
	
	@DatabaseField
	private String userid;
	
	@DatabaseField
	private int index;
	
	@DatabaseField
	private int total;
	
	@DatabaseField
	private String type;
	
	@DatabaseField
	private String date;
	
	@DatabaseField
	private int flag;
	
	/**
	 * ORMLite needs this no-argument constructor to build objects from rows it reads.
	 */
	public TableImage() {
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public String getId() {
		return id;
	}
	
	public void setId_image(String id_image) {
		this.id_image = id_image;
	}
	
	public String getId_image() {
		return id_image;
	}
	
	public void setId_absen(String id_absen) {
		this.id_absen = id_absen;
	}
	
	public String getId_absen() {
		return id_absen;
	}
	
	public void setImage(String image) {
		this.image = image;
	}
	
	public String getImage() {
		return image;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public void setM_path(String m_path) {
		this.m_path = m_path;
	}
	
	public String getM_path() {
		return m_path;
	}
	
	public void setUserid(String userid) {
		this.userid = userid;
	}
	
	public String getUserid() {
		return userid;
	}
	
	public void setIndex(int index) {
		this.index = index;
	}
	
	public int getIndex() {
		return index;
	}
	
	public void setTotal(int total) {
		this.total = total;
	}
	
	public int getTotal() {
		return total;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public String getType() {
		return type;
	}
	
	public void setDate(String date) {
		this.date = date;
	}
	
	public void setFlag(int flag) {
		this.flag = flag;
	}
}
