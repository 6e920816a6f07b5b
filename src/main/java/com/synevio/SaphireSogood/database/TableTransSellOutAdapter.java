/*
 * Wraps ORMLite access to the TableTransSellOut table behind one shared instance that init
 * creates, with getInstance returning null before that. Each data method fetches the DAO from the
 * adapter's DatabaseManager, applies an equality filter or ordering, and runs the query, insert,
 * update or delete. Every exception is printed and swallowed. A failed read therefore returns
 * null, and a failed write simply does nothing.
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

public class TableTransSellOutAdapter {

    /**
     * Single shared adapter, assigned only by init.
     */
    private static TableTransSellOutAdapter instance;

    private Dao dao;
    private DatabaseManager helper;

    public static void init (Context context) {
        // Only the first call builds the adapter; the Context of any later call is ignored.
        if (null == instance){
            instance = new TableTransSellOutAdapter(context);
        }
    }

    public static TableTransSellOutAdapter getInstance(){
        return instance;
    }

    public TableTransSellOutAdapter(Context context){
        this.helper = new DatabaseManager(context);
    }

    private DatabaseManager getHelper(){
        return helper;
    }

    public List<TableTransSellOut> getAllData (){
        List<TableTransSellOut> TableTransSellOutList = null;
        try {

            // Sorted by id ascending; null is returned if the query throws.
            TableTransSellOutList = getHelper().getTableTransSellOutDAO().queryBuilder()
                    .orderBy("id", true)
                    .query();

        }catch (Exception e) {
            e.printStackTrace();
        }
        return TableTransSellOutList;
    }

    /**
     * Equality filter on the named column, with results in descending id order so the highest id
     * comes first.
     */
    public List<TableTransSellOut> getDatabyCondition (String condit, Object value){
        List<TableTransSellOut> TableTransSellOutList = null;
        try {
            dao = getHelper().getTableTransSellOutDAO();
            QueryBuilder<TableTransSellOut, Integer> queryBuilder = dao.queryBuilder();
            Where where = queryBuilder.where();
            where.eq(condit, value);
            queryBuilder.orderBy("id", false);
            TableTransSellOutList = queryBuilder.query();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return TableTransSellOutList;
    }

    /**
     * total_jual comes before qty here, so callers passing arguments by position must keep that
     * order. The entity passed in is filled and then inserted as is.
     */
    public void insertData (TableTransSellOut TableTransSellOut, String userid, String tgl_input, String kode_office, String office, String id_product, String model_name, int total_jual, int qty, int flag, String unixId, String photo, String nama, String address, String phone, int instalation, String custprice){
        try {
            TableTransSellOut.setUserid(userid);
            TableTransSellOut.setTgl_input(tgl_input);
            TableTransSellOut.setKode_office(kode_office);
            TableTransSellOut.setOffice(office);
            TableTransSellOut.setId_product(id_product);
            TableTransSellOut.setModel_name(model_name);
            TableTransSellOut.setQty(qty);
            TableTransSellOut.setTotal_jual(total_jual);
            TableTransSellOut.setFlag(flag);
            TableTransSellOut.setUnixId(unixId);
            TableTransSellOut.setPhoto(photo);
            TableTransSellOut.setNama(nama);
            TableTransSellOut.setAddress(address);
            TableTransSellOut.setPhone(phone);
            TableTransSellOut.setInstalation(instalation);
            TableTransSellOut.setCustPrice(custprice);

            Log.d("save data ", TableTransSellOut.toString());
            // An insert failure is only printed, so the caller cannot tell whether the row was
            // saved.
            getHelper().getTableTransSellOutDAO().create(TableTransSellOut);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates one column on all rows matching condit = value.
     */
    public void updatePartial (final Context context, final String column, final Object col_data, final String condit, final Object value){
        try {

            dao = getHelper().getDao(TableTransSellOut.class);
            UpdateBuilder<TableTransSellOut, Object> updateBuilder = dao.updateBuilder();
            Where where = updateBuilder.where();
            where.eq(condit, value);
            // Sets a single column to col_data on every row where condit equals value; zero
            // matches leaves the table unchanged.
            updateBuilder.updateColumnValue(column, col_data);
            updateBuilder.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteAll (){
        try {
            // Reads all rows first and then deletes them as a collection.
            List<TableTransSellOut> TableTransSellOutList = getHelper().getTableTransSellOutDAO().queryForAll();
            getHelper().getTableTransSellOutDAO().delete(TableTransSellOutList);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void delete (Context context, int value){
        try {
            getHelper().getTableTransSellOutDAO().deleteBuilder();
            dao = getHelper().getDao(TableTransSellOut.class);
            DeleteBuilder<TableTransSellOut, Object> deleteBuilder = dao.deleteBuilder();
            Where where = deleteBuilder.where();
            where.eq("id", value);
            deleteBuilder.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
