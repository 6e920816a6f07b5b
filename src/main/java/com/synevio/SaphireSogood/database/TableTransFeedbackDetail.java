/*
 * Maps each row of the trans_detailfeedback table to an object with five ORMLite columns: idsoal
 * and flag as ints, and trans_id, jawaban and note as strings. The getters and setters only copy
 * values, with no checks. It implements Serializable, so instances can go through Java
 * serialization as well as the database.
 */
package com.synevio.SaphireSogood.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "trans_detailfeedback")
public class TableTransFeedbackDetail implements Serializable {
    @DatabaseField
    private int idsoal;
    @DatabaseField
    private int flag;
    @DatabaseField
    private String trans_id;
    @DatabaseField
    private String jawaban;
    @DatabaseField
    private String note;


    public void setIdsoal(int idsoal) {
        this.idsoal = idsoal;
    }

    public int getIdsoal() {
        return idsoal;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public void setTrans_id(String trans_id) {
        this.trans_id = trans_id;
    }

    public String getTrans_id() {
        return trans_id;
    }

    public void setJawaban(String jawaban) {
        this.jawaban = jawaban;
    }

    public String getJawaban() {
        return jawaban;
    }

public void setNote(String note) {
        this.note = note;
        }

public String getNote() {
        return note;
        }
}
