/*
 * Keeps one lazily created, process-wide adapter that reads and writes TableMLogin rows through
 * ORMLite, using a DatabaseManager it opens itself. Callers run init with a Context once and then
 * use getInstance. Each public method fetches the DAO from the helper, builds a query, update or
 * delete, and runs it at once. Every method catches every exception and prints its stack trace.
 * List readers then return null, and writers return with no result, so failures never reach the
 * caller as exceptions.
 */
package com.synevio.SaphireSogood.database;

import android.content.Context;

import com.synevio.SaphireSogood.utility.DatabaseManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.util.List;

public class TableMLoginAdapter {

    /**
     * Raw-typed DAO slot that getDatabyCondition, getDatabyUser, updatePartial and delete each
     * overwrite before use, so it only holds whichever DAO was fetched last.
     */
    private Dao dao;
    /**
     * The DatabaseManager made in the constructor, used by every call.
     */
    private DatabaseManager helper;
    /**
     * Stays null until init runs, so getInstance returns null before that.
     */
    private static TableMLoginAdapter instance = null;

    /**
     * Builds the shared adapter only on the first call; later calls keep the first adapter and
     * ignore their context.
     */
    public static void init(Context context){
        if (instance == null){
            instance = new TableMLoginAdapter(context);
        }
    }

    /**
     * Returns null if init has not been called yet, so callers must run init first.
     */
    public static TableMLoginAdapter getInstance(){
        return instance;
    }


    // This is the constructor
    public TableMLoginAdapter(Context context) {
        // Every adapter opens its own DatabaseManager with the given context, including adapters
        // built with new rather than through init.
        helper = new DatabaseManager(context);
    }

    private DatabaseManager getHelper() {
        return helper;
    }


    /*
    * method selection
    * */
    public List<TableMLogin> getAllData(){
        // Stays null if the query throws, so callers see null rather than an empty list on
        // failure.
        List<TableMLogin> list = null;
        try {
            Dao<TableMLogin, String> simpleDao = getHelper().getTableMLoginDAO();
            // Sorts by userid ascending, the reverse of getAllDatabyLup.
            PreparedQuery<TableMLogin> preparedQuery = simpleDao.queryBuilder()
                    .orderBy("userid", true)

                    .prepare();

            list = simpleDao.query(preparedQuery);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Returns rows whose named column equals the value, sorted by userid descending. For example,
     * ("userlevel", "1") yields every row with userlevel 1, highest userid first. An unknown
     * column name makes ORMLite throw, and the method then returns null.
     */
    public List<TableMLogin> getDatabyCondition(String selColumnTablebook, Object selColumnTablebookValue){
        List<TableMLogin> tablebook = null;
        try {
            dao = getHelper().getTableMLoginDAO();
            QueryBuilder queryBuilder = dao.queryBuilder();
            queryBuilder.where().eq(selColumnTablebook, selColumnTablebookValue);
            queryBuilder.orderBy("userid", false);

            tablebook = queryBuilder.query();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return tablebook;
    }

    /**
     * Returns rows that match both column/value pairs, with no sort order. For example,
     * ("username", "password", "ana", "pw1") matches only rows where username is ana and password
     * is pw1.
     */
    public List<TableMLogin> getDatabyUser(String selColumnTable1, String selColumnTable2, Object selValueTable1, Object selValueTable2){
        List<TableMLogin> tmlist = null;
        try {
            dao = getHelper().getTableMLoginDAO();
            QueryBuilder queryBuilder = dao.queryBuilder();
            // The separate and() call joins the two eq clauses that come before and after it;
            // without it, ORMLite would reject a where clause holding two clauses.
            Where where = queryBuilder.where();
            where.eq(selColumnTable1, selValueTable1);
            where.and();
            where.eq(selColumnTable2, selValueTable2);
            tmlist = queryBuilder.query();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmlist;
    }
    /*
    * method insert
    * */

    public void insertData
                    (TableMLogin tb,String userid,String username,String password,
                     String userlevel,String userstatus,String jenis,
                     String kd_area,String kd_layanan,String sub_area,
                     String kd_sub_area,String jabatan,String skill_layanan,
                     String kd_skill_layanan,String teritory, String region,
                     String kode_office,String fail_login,String ket,String upd
                    ) {

        // Copies all nineteen arguments into tb before inserting it, so tb keeps those values even
        // if the insert fails. A failed insert shows only as a printed stack trace.
        try{
            tb.setUserid(userid);
            tb.setUsername(username);
            tb.setPassword(password);
            tb.setUserlevel(userlevel);
            tb.setUserstatus(userstatus);
            tb.setJenis(jenis);
            tb.setKd_area(kd_area);
            tb.setKd_layanan(kd_layanan);
            tb.setSub_area(sub_area);
            tb.setKd_sub_area(kd_sub_area);
            tb.setJabatan(jabatan);
            tb.setSkill_layanan(skill_layanan);
            tb.setKd_skill_layanan(kd_skill_layanan);
            tb.setTeritory(teritory);
            tb.setRegion(region);
            tb.setKode_office(kode_office);
            tb.setFail_login(fail_login);
            tb.setKet(ket);
            tb.setUpd(upd);

            Dao<TableMLogin, String> simpleDao = getHelper().getTableMLoginDAO();
            simpleDao.create(tb);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
    * method update partial
    * */
    public void updatePartial(Context context,String selColumnTablebook, Object selColumnTablebookValue, String selColumnTablebook2, Object selColumnTablebookValue2){
        // Sets column selColumnTablebook to the given value on every row where selColumnTablebook2
        // equals selColumnTablebookValue2. For example, (ctx, "fail_login", "0", "userid", "u7")
        // sets fail_login to 0 only for userid u7. If no row matches, nothing changes and no error
        // is raised.
        try {
            dao = getHelper().getDao(TableMLogin.class);
            UpdateBuilder<TableMLogin, String> updateBuilder = dao.updateBuilder();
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
            List<TableMLogin> tlist = null;
            // Loads every row into memory and passes that list to delete, so the work grows with
            // the size of the table; the table itself is kept.
            tlist = getHelper().getTableMLoginDAO().queryForAll();
            getHelper().getTableMLoginDAO().delete(tlist);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void delete(Context context,String selColumnTablebookValue){
        // Removes every row whose userid equals the given value; if no row matches, nothing
        // happens.
        try {
            getHelper().getTableMLoginDAO().deleteBuilder();
            dao = getHelper().getDao(TableMLogin.class);
            DeleteBuilder<TableMLogin, String> deleteBuilder = dao.deleteBuilder();
            // set the criteria like you would a QueryBuilder
            deleteBuilder.where().eq("userid", selColumnTablebookValue);
            // delete the matching rows
            deleteBuilder.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
    * method selection
    * */

    public List<TableMLogin> getAllDatabyLup(){
        List<TableMLogin> list = null;
        try {
            Dao<TableMLogin, String> simpleDao = getHelper().getTableMLoginDAO();
            // Sorts by userid descending and reads no lup column, so the result is getAllData's
            // list in reverse order.
            PreparedQuery<TableMLogin> preparedQuery = simpleDao.queryBuilder()
                    .orderBy("userid", false)

                    .prepare();

            list = simpleDao.query(preparedQuery);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }
}
