/*
 * Keeps one lazily created, process-wide adapter that stores TableTransFeedbackDetail objects in
 * the trans_detailfeedback table through ORMLite and its own DatabaseManager. After init,
 * getInstance hands it out, and each method fetches the DAO and runs one query, insert, update or
 * delete. All exceptions are caught and printed, so reads return null on failure and writes give
 * no sign of it. Reads sort by idsoal, ascending in getAllData and descending in
 * getDatabyCondition, and single-row deletes select rows by flag.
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

/**
 *Adapter untuk semua transaksi database trans_detailfeedback
 */

public class TableTransFeedbackDetailAdapter {

    /**
     * Raw-typed DAO slot that getDatabyCondition, updatePartial and delete overwrite before use.
     */
    private Dao dao;
    /**
     * Made by the constructor and used by every call.
     */
    private DatabaseManager helper;
    /**
     * Null until init, so getInstance returns null if called first.
     */
    private static TableTransFeedbackDetailAdapter instance = null;

    /**
     * Creates the adapter once; any later call keeps the first one.
     */
    public static void init(Context context){
        if (instance == null){
            instance = new TableTransFeedbackDetailAdapter(context);
        }
    }

    public static TableTransFeedbackDetailAdapter getInstance(){
        return instance;
    }


    // This is the constructor
    public TableTransFeedbackDetailAdapter(Context context) {
        // Each adapter opens its own DatabaseManager, whether built by init or with new.
        helper = new DatabaseManager(context);
    }

    private DatabaseManager getHelper() {
        return helper;
    }


    /*
    * method selection
    * */
    public List<TableTransFeedbackDetail> getAllData(){
        // Stays null when the query throws.
        List<TableTransFeedbackDetail> list = null;
        try {
            Dao<TableTransFeedbackDetail, String> simpleDao = getHelper().getTableTransFeedbackDetailDAO();
            PreparedQuery<TableTransFeedbackDetail> preparedQuery = simpleDao.queryBuilder()
                    .orderBy("idsoal", true)

                    .prepare();

            list = simpleDao.query(preparedQuery);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Returns rows whose named column equals the value, highest idsoal first. For example,
     * ("trans_id", "T1") lists every answer row of transaction T1, starting from the largest
     * idsoal. Null is returned on failure.
     */
    public List<TableTransFeedbackDetail> getDatabyCondition(String selColumnTablebook, Object selColumnTablebookValue){
        List<TableTransFeedbackDetail> tablebook = null;
        try {
            dao = getHelper().getTableTransFeedbackDetailDAO();
            QueryBuilder queryBuilder = dao.queryBuilder();
            queryBuilder.where().eq(selColumnTablebook, selColumnTablebookValue);
            queryBuilder.orderBy("idsoal", false);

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
                    (TableTransFeedbackDetail tb,int idsoal,int flag,String trans_id,
                     String jawaban,String note
                    ) {

        // Sets trans_id, idsoal, flag, jawaban and note on tb and then inserts it.
        try{

            // tb is filled in place, so it keeps these values even if create then fails.
            tb.setTrans_id(trans_id);
            tb.setIdsoal(idsoal);
            tb.setFlag(flag);
            tb.setJawaban(jawaban);
            tb.setNote(note);

            Dao<TableTransFeedbackDetail, String> simpleDao = getHelper().getTableTransFeedbackDetailDAO();
            simpleDao.create(tb);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
    * method update partial
    * */
    public void updatePartial(Context context,String selColumnTablebook, Object selColumnTablebookValue, String selColumnTablebook2, Object selColumnTablebookValue2){
        // Sets column selColumnTablebook to the given value on rows where selColumnTablebook2
        // equals selColumnTablebookValue2. For example, (ctx, "flag", 1, "trans_id", "T1") marks
        // every row of T1 with flag 1.
        try {
            dao = getHelper().getDao(TableTransFeedbackDetail.class);
            UpdateBuilder<TableTransFeedbackDetail, String> updateBuilder = dao.updateBuilder();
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
            List<TableTransFeedbackDetail> tlist = null;
            // Loads every row and then deletes that list, so cost follows table size.
            tlist = getHelper().getTableTransFeedbackDetailDAO().queryForAll();
            getHelper().getTableTransFeedbackDetailDAO().delete(tlist);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void delete(Context context,int selColumnTablebookValue){
        // Removes every row whose flag equals the argument, whatever its trans_id or idsoal. For
        // example, delete(ctx, 1) clears all rows with flag 1.
        try {
            getHelper().getTableTransFeedbackDetailDAO().deleteBuilder();
            dao = getHelper().getDao(TableTransFeedbackDetail.class);
            DeleteBuilder<TableTransFeedbackDetail, String> deleteBuilder = dao.deleteBuilder();
            // set the criteria like you would a QueryBuilder
            deleteBuilder.where().eq("flag", selColumnTablebookValue);
            // delete the matching rows
            deleteBuilder.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
