/*
 * Keeps one lazily created, process-wide adapter for TableMOffice rows, using ORMLite and a
 * DatabaseManager it opens itself. Callers run init once and then use getInstance; each method
 * fetches the DAO, builds one statement and runs it. Every exception is caught and printed. Reads
 * then return null, and writes return with nothing, so callers must check lists for null. Lists
 * are sorted by office name ascending, except getAllDatabyLup, which sorts by lup descending.
 */
package com.synevio.SaphireSogood.database;

import android.content.Context;

import com.synevio.SaphireSogood.utility.DatabaseManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.util.List;

public class TableMOfficeAdapter {

    /**
     * Raw-typed DAO slot that getDatabyCondition, updatePartial and delete each overwrite before
     * use; it holds only the last fetched DAO.
     */
    private Dao dao;
    /**
     * The constructor's DatabaseManager, used by every call.
     */
    private DatabaseManager helper;
    /**
     * Null until init runs, which is why getInstance can return null.
     */
    private static TableMOfficeAdapter instance = null;

    /**
     * Only the first call creates the adapter; later contexts are ignored.
     */
    public static void init(Context context){
        if (instance == null){
            instance = new TableMOfficeAdapter(context);
        }
    }

    public static TableMOfficeAdapter getInstance(){
        return instance;
    }


    // This is the constructor
    public TableMOfficeAdapter(Context context) {
        // Each adapter, including one built with new, opens its own DatabaseManager.
        helper = new DatabaseManager(context);
    }

    private DatabaseManager getHelper() {
        return helper;
    }


    /*
    * method selection
    * */
    public List<TableMOffice> getAllData(){
        // Remains null when the query throws, so failure and success are told apart by a null
        // check.
        List<TableMOffice> list = null;
        try {
            Dao<TableMOffice, String> simpleDao = getHelper().getTableMOfficeDAO();
            // Sorts rows alphabetically by the office column, e.g. "Alpha" before "Beta".
            PreparedQuery<TableMOffice> preparedQuery = simpleDao.queryBuilder()
                            .orderBy("office", true)

                            .prepare();

            list = simpleDao.query(preparedQuery);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Returns rows whose named column equals the value, sorted by office ascending. For example,
     * ("kota", "Bandung") lists all offices in that city by name. An unknown column makes ORMLite
     * throw, and the method then returns null.
     */
    public List<TableMOffice> getDatabyCondition(String selColumnTablebook, Object selColumnTablebookValue){
        List<TableMOffice> tablebook = null;
        try {
            dao = getHelper().getTableMOfficeDAO();
            QueryBuilder queryBuilder = dao.queryBuilder();
            queryBuilder.where().eq(selColumnTablebook, selColumnTablebookValue);
            queryBuilder.orderBy("office", true);

            tablebook = queryBuilder.query();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return tablebook;
    }



    /*
    * method insert
    * */

    public void insertData
                    (TableMOffice tb,String kode_office,String officeName,int channel,
                     String jenis,String alamat,String kota,String propinsi, String pic,
                     String map_lat, String map_lng, String upd,String lup,String ket,
                     String region, String rek, String bank, String rental,String teritory,String program
                    ) {

        // Copies the nineteen arguments into tb, with officeName going to the office column and
        // channel stored as an int, and then inserts tb as a new row. Any failure is only printed,
        // and tb keeps the values that were set.
        try{
            tb.setKode_office(kode_office);
            tb.setOffice(officeName);
            tb.setChannel(channel);
            tb.setJenis(jenis);
            tb.setAlamat(alamat);
            tb.setKota(kota);
            tb.setPropinsi(propinsi);
            tb.setPic(pic);
            tb.setRegion(region);
            tb.setMap_lat(map_lat);
            tb.setMap_lng(map_lng);
            tb.setTeritory(teritory);
            tb.setProgram(program);
            tb.setUpd(upd);
            tb.setLup(lup);
            tb.setKet(ket);
            tb.setRek(rek);
            tb.setBank(bank);
            tb.setRental(rental);

            Dao<TableMOffice, String> simpleDao = getHelper().getTableMOfficeDAO();
            simpleDao.create(tb);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
    * method update partial
    * */
    public void updatePartial(Context context,String selColumnTablebook, Object selColumnTablebookValue, String selColumnTablebook2, Object selColumnTablebookValue2){
        // Sets column selColumnTablebook to the given value on each row where selColumnTablebook2
        // equals selColumnTablebookValue2. For example, (ctx, "pic", "Budi", "kode_office", "K01")
        // changes pic only for office K01. Zero matches change nothing and raise no error.
        try {
            dao = getHelper().getDao(TableMOffice.class);
            UpdateBuilder<TableMOffice, String> updateBuilder = dao.updateBuilder();
            // set the criteria like you would a QueryBuilder
            updateBuilder.where().eq(selColumnTablebook2, selColumnTablebookValue2);
            // update the value of your field(s)
            updateBuilder.updateColumnValue(selColumnTablebook,selColumnTablebookValue);
            updateBuilder.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    * method delete
    * */
    public void deleteAll(){
        try {
            List<TableMOffice> tlist = null;
            // Reads all rows first and then deletes that list, so memory use grows with the table;
            // the table itself remains.
            tlist = getHelper().getTableMOfficeDAO().queryForAll();
            getHelper().getTableMOfficeDAO().delete(tlist);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void delete(Context context,String selColumnTablebookValue){
        // Deletes every row whose kode_office equals the given value.
        try {
            getHelper().getTableMOfficeDAO().deleteBuilder();
            dao = getHelper().getDao(TableMOffice.class);
            DeleteBuilder<TableMOffice, String> deleteBuilder = dao.deleteBuilder();
            // set the criteria like you would a QueryBuilder
            deleteBuilder.where().eq("kode_office", selColumnTablebookValue);
            // delete the matching rows
            deleteBuilder.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
    * method selection
    * */

    public List<TableMOffice> getAllDatabyLup(){
        List<TableMOffice> list = null;
        try {
            Dao<TableMOffice, String> simpleDao = getHelper().getTableMOfficeDAO();
            // Sorts by the lup column descending, so the largest lup value comes first.
            PreparedQuery<TableMOffice> preparedQuery = simpleDao.queryBuilder()
                    .orderBy("lup", false)

                    .prepare();

            list = simpleDao.query(preparedQuery);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }
}
