/*
 * Keeps one lazily created, process-wide adapter for TableStatusFeed rows, whose DAO is keyed by
 * Integer, using ORMLite and its own DatabaseManager. Callers run init once and then use
 * getInstance; each method fetches the DAO through getTableStatusFeed or getDao and runs one
 * statement. Every exception is caught and printed, so reads return null on failure and writes end
 * silently. Rows are sorted by id, ascending in getAllData and descending in getDatabyCondition,
 * or by lup descending in getAllDatabyLup.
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
 *Adapter untuk semua transaksi database TableStatusFeed
 */

public class TableStatusFeedAdapter {

    /**
     * Raw-typed DAO slot overwritten by getDatabyCondition, updatePartial and delete before each
     * use.
     */
    private Dao dao;
    /**
     * Made by the constructor and used by every call.
     */
    private DatabaseManager helper;
    /**
     * Null until init runs, so getInstance returns null before that.
     */
    private static TableStatusFeedAdapter instance = null;

    /**
     * Only the first call builds the adapter; a later context has no effect.
     */
    public static void init(Context context){
        if (instance == null){
            instance = new TableStatusFeedAdapter(context);
        }
    }

    public static TableStatusFeedAdapter getInstance(){
        return instance;
    }

    // This is the constructor
    public TableStatusFeedAdapter(Context context) {
        // Each adapter gets its own DatabaseManager, even one built with new outside init.
        helper = new DatabaseManager(context);
    }

    private DatabaseManager getHelper() {
        return helper;
    }


    /*
    * method selection
    * */
    public List<TableStatusFeed> getAllData(){
        // Remains null if the query throws.
        List<TableStatusFeed> list = null;
        try {
            Dao<TableStatusFeed, Integer> simpleDao = getHelper().getTableStatusFeed();
            PreparedQuery<TableStatusFeed> preparedQuery = simpleDao.queryBuilder()
                    .orderBy("id", true)

                    .prepare();

            list = simpleDao.query(preparedQuery);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Returns rows whose named column equals the value, highest id first. For example,
     * ("status_feed", "open") lists matching rows as ids 9, 4, 1. An unknown column or a failure
     * gives null.
     */
    public List<TableStatusFeed> getDatabyCondition(String selColumnTablebook, Object selColumnTablebookValue){
        List<TableStatusFeed> tablebook = null;
        try {
            dao = getHelper().getTableStatusFeed();
            QueryBuilder queryBuilder = dao.queryBuilder();
            queryBuilder.where().eq(selColumnTablebook, selColumnTablebookValue);
            queryBuilder.orderBy("id", false);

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
                    (TableStatusFeed tb,int id,String status_feed
                    ) {

        // The caller chooses the integer id, so two inserts with the same id both reach create;
        // what happens then depends on the table's key, and any error is only printed.
        try{
            tb.setStatus_feed(status_feed);
            tb.setId(id);


            Dao<TableStatusFeed, Integer> simpleDao = getHelper().getTableStatusFeed();
            simpleDao.create(tb);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
    * method update partial
    * */
    public void updatePartial(Context context,String selColumnTablebook, Object selColumnTablebookValue, String selColumnTablebook2, Object selColumnTablebookValue2){
        // Sets column selColumnTablebook to the given value where selColumnTablebook2 equals
        // selColumnTablebookValue2. For example, (ctx, "status_feed", "done", "id", 3) updates
        // only row 3.
        try {
            dao = getHelper().getDao(TableStatusFeed.class);
            UpdateBuilder<TableStatusFeed, String> updateBuilder = dao.updateBuilder();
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
            List<TableStatusFeed> tlist = null;
            // Reads every row and then deletes that list, so the cost grows with table size.
            tlist = getHelper().getTableStatusFeed().queryForAll();
            getHelper().getTableStatusFeed().delete(tlist);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void delete(Context context,int selColumnTablebookValue){
        // Deletes the rows whose integer id equals the argument; if no id matches, nothing is
        // removed.
        try {
            getHelper().getTableStatusFeed().deleteBuilder();
            dao = getHelper().getDao(TableStatusFeed.class);
            DeleteBuilder<TableStatusFeed, String> deleteBuilder = dao.deleteBuilder();
            // set the criteria like you would a QueryBuilder
            deleteBuilder.where().eq("id", selColumnTablebookValue);
            // delete the matching rows
            deleteBuilder.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
    * method selection
    * */

    public List<TableStatusFeed> getAllDatabyLup(){
        List<TableStatusFeed> list = null;
        try {
            Dao<TableStatusFeed, Integer> simpleDao = getHelper().getTableStatusFeed();
            // Sorts by lup descending, so the largest lup value comes first.
            PreparedQuery<TableStatusFeed> preparedQuery = simpleDao.queryBuilder()
                    .orderBy("lup", false)

                    .prepare();

            list = simpleDao.query(preparedQuery);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }
}
