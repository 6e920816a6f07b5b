/*
 * Wraps ORMLite access to the TableTransSKU table behind one shared instance. init must run first:
 * it builds the instance and its own DatabaseManager, and getInstance returns null until then.
 * Each data method gets the DAO from that helper, builds a query, update or delete with an
 * equality condition, and runs it. Every exception is caught and only printed, so a failed read
 * comes back as null and a failed write is skipped without the caller knowing.
 */
package com.synevio.SaphireSogood.database;

import android.content.Context;
import android.util.Log;

import com.synevio.SaphireSogood.utility.DatabaseManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.util.List;

public class TableTransSKUAdapter {

    /**
     * Process-wide adapter, set once by init and null until then.
     */
    private static TableTransSKUAdapter instance;

    /**
     * Overwritten by each method that builds a query, so it only holds whichever DAO was fetched
     * last; no method reads it before assigning it.
     */
    private Dao dao;
    private DatabaseManager helper;

    public static void init (Context context) {
        // Later calls keep the first instance and ignore the Context they are given.
        if (null == instance){
            instance = new TableTransSKUAdapter(context);
        }
    }

    public static TableTransSKUAdapter getInstance(){
        return instance;
    }

    public TableTransSKUAdapter(Context context){
        this.helper = new DatabaseManager(context);
    }

    private DatabaseManager getHelper(){
        return helper;
    }

    public List<TableTransSKU> getAllData (){
        List<TableTransSKU> TableTransSKUList = null;
        try {

            // Rows come back in ascending id order; on any error the method returns null, not an
            // empty list.
            TableTransSKUList = getHelper().getTableTransSKUDAO().queryBuilder()
                    .orderBy("id", true)
                    .query();

        }catch (Exception e) {
            e.printStackTrace();
        }
        return TableTransSKUList;
    }

    /**
     * condit is a column name compared for equality with value; matches come back newest first, in
     * descending id order.
     */
    public List<TableTransSKU> getDatabyCondition (String condit, Object value){
        List<TableTransSKU> TableTransSKUList = null;
        try {
            dao = getHelper().getTableTransSKUDAO();
            QueryBuilder<TableTransSKU, Integer> queryBuilder = dao.queryBuilder();
            Where where = queryBuilder.where();
            where.eq(condit, value);
            queryBuilder.orderBy("id", false);
            TableTransSKUList = queryBuilder.query();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return TableTransSKUList;
    }

    /**
     * Fills the caller's entity in place with the given values and then inserts it, so the same
     * object is changed after the call.
     */
    public void insertData (TableTransSKU TableTransSKU, String tgl_input, String kode_office, String userid, String id_product, int status, String photo, int flag, String unixId, String office, String model_name){
        try {
            TableTransSKU.setUserid(userid);
            TableTransSKU.setTgl_input(tgl_input);
            TableTransSKU.setKode_office(kode_office);
            TableTransSKU.setId_product(id_product);
            TableTransSKU.setStatus(status);
            TableTransSKU.setPhoto(photo);
            TableTransSKU.setFlag(flag);
            TableTransSKU.setUnixId(unixId);
            TableTransSKU.setOffice(office);
            TableTransSKU.setModel_name(model_name);

            Log.d("save data ", TableTransSKU.toString());
            // Any insert error is printed and dropped, and the method returns normally.
            getHelper().getTableTransSKUDAO().create(TableTransSKU);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets column to col_data on every row where condit equals value.
     */
    public void updatePartial (final Context context, final String column, final Object col_data, final String condit, final Object value){
        try {
            dao = getHelper().getDao(TableTransSKU.class);
            UpdateBuilder<TableTransSKU, Object> updateBuilder = dao.updateBuilder();
            Where where = updateBuilder.where();
            where.eq(condit, value);
            // Writes col_data into the column on every row that matches; if no row matches,
            // nothing changes.
            updateBuilder.updateColumnValue(column, col_data);
            updateBuilder.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteAll (){
        try {
            // Loads every row into memory before deleting them, so cost grows with table size.
            List<TableTransSKU> TableTransSKUList = getHelper().getTableTransSKUDAO().queryForAll();
            getHelper().getTableTransSKUDAO().delete(TableTransSKUList);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void delete (Context context, int value){
        try {
            getHelper().getTableTransSKUDAO().deleteBuilder();
            dao = getHelper().getDao(TableTransSKU.class);
            DeleteBuilder<TableTransSKU, Object> deleteBuilder = dao.deleteBuilder();
            Where where = deleteBuilder.where();
            where.eq("id", value);
            deleteBuilder.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deletePartial (Context context, String value){
        try {
            getHelper().getTableTransSKUDAO().deleteBuilder();
            dao = getHelper().getDao(TableTransSKU.class);
            DeleteBuilder<TableTransSKU, Object> deleteBuilder = dao.deleteBuilder();
            Where where = deleteBuilder.where();
            where.eq("unixId", value);
            deleteBuilder.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
