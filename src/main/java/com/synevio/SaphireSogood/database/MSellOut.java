/*
 * Has the same seven fields and accessor pairs as MSKUOut. Each setter stores its argument
 * unchanged and each getter hands it back, with no checks or conversions.
 */
package com.synevio.SaphireSogood.database;

public class MSellOut {
	private int id;
	private String model_name;
	private String tgl_input;
	private String office;
	/**
	 * Strings such as this one read null until set.
	 */
	private String nama;
	/**
	 * A primitive int that defaults to 0, so an unset total cannot be told apart from a real zero.
	 */
	private int total_jual;


    private String userid;

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setModel_name(String model_name) {
		this.model_name = model_name;
	}

	public String getModel_name() {
		return model_name;
	}

	public String getTgl_input() {
		return tgl_input;
	}

	public void setTgl_input(String tgl_input) {
		this.tgl_input = tgl_input;
	}

	public void setOffice(String office) {
		this.office = office;
	}

	public String getOffice() {
		return office;
	}

	public void setNama(String nama) {
		this.nama = nama;
	}

	public String getNama() {
		return nama;
	}

	public void setTotal_jual(int total_jual) {
		this.total_jual = total_jual;
	}

	public int getTotal_jual() {
		return total_jual;
	}

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
