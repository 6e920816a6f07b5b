/*
 * Keeps one lazily created, process-wide adapter for TableProduk rows, using ORMLite and a
 * DatabaseManager it opens itself. After init, callers reach it through getInstance, and each
 * method fetches the DAO and runs a single query, insert, update or delete. All exceptions are
 * caught and printed. Readers then return null instead of a list, and writers return silently.
 * getAllData sorts by id ascending, the condition queries by id descending, and getAllDatabyLup by
 * lup descending.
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

public class TableProdukAdapter {

    /**
     * Raw-typed DAO slot that the condition queries, updatePartial and delete overwrite before
     * use; only the last fetched DAO is held.
     */
    private Dao dao;
    /**
     * Made by the constructor and used by every call.
     */
    private DatabaseManager helper;
    /**
     * Remains null until init, so getInstance returns null before the first init call.
     */
    private static TableProdukAdapter instance = null;

    /**
     * Creates the adapter on the first call only; later calls change nothing.
     */
    public static void init(Context context){
        if (instance == null){
            instance = new TableProdukAdapter(context);
        }
    }

    public static TableProdukAdapter getInstance(){
        return instance;
    }


    // This is the constructor
    public TableProdukAdapter(Context context) {
        // Opens a separate DatabaseManager for each adapter, whether it is built by init or with
        // new.
        helper = new DatabaseManager(context);
    }

    private DatabaseManager getHelper() {
        return helper;
    }


    /*
    * method selection
    * */
    public List<TableProduk> getAllData(){
        // Null when the query throws; callers must check it before iterating.
        List<TableProduk> list = null;
        try {
            Dao<TableProduk, String> simpleDao = getHelper().getTableProdukDAO();
            // Sorts by id ascending, the opposite of the condition queries.
            PreparedQuery<TableProduk> preparedQuery = simpleDao.queryBuilder()
                    .orderBy("id", true)

                    .prepare();

            list = simpleDao.query(preparedQuery);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Returns rows that satisfy both equalities, joined by the chained and(), sorted by id
     * descending. For example, ("region", "R1", "entity", "E1") returns only products with region
     * R1 and entity E1. Null is returned if either column is unknown or the query fails.
     */
    public List<TableProduk> getDatabyConditionz(String selColumnTable1, Object selColumnTablebookValue1, String selColumnTable2, Object selColumnTablebookValue2) {
        List<TableProduk> tablebook = null;
        try {
            dao = getHelper().getTableProdukDAO();
            QueryBuilder queryBuilder = dao.queryBuilder();
            queryBuilder.where().eq(selColumnTable1, selColumnTablebookValue1).and().eq(selColumnTable2, selColumnTablebookValue2);
            queryBuilder.orderBy("id", false);
            tablebook = queryBuilder.query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tablebook;
    }

    /**
     * Single-column form of getDatabyConditionz. For example, ("product_category", "Ring") returns
     * every product in that category, highest id first, or null on failure.
     */
    public List<TableProduk> getDatabyCondition(String selColumnTablebook, Object selColumnTablebookValue){
        List<TableProduk> tablebook = null;
        try {
            dao = getHelper().getTableProdukDAO();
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
                    (TableProduk tb,String id,String model_name,String product_category,
                     String detail_category,int gram, String entity, String region,String price,
                     String url,int qty
                    ) {

        // Copies the ten arguments into tb, with gram and qty as ints and price as a string, and
        // then inserts tb. A failure is only printed, and tb keeps the values that were set.
        try{
            tb.setId(id);
            tb.setModel_name(model_name);
            tb.setProduct_category(product_category);
            tb.setDetail_category(detail_category);
            tb.setGram(gram);
            tb.setEntity(entity);
            tb.setRegion(region);
            tb.setPrice(price);
            tb.setUrl(url);
            tb.setQty(qty);

            Dao<TableProduk, String> simpleDao = getHelper().getTableProdukDAO();
            simpleDao.create(tb);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
    * method update partial
    * */
    public void updatePartial(Context context,String selColumnTablebook, Object selColumnTablebookValue, String selColumnTablebook2, Object selColumnTablebookValue2){
        // Sets column selColumnTablebook to the given value on each row whose selColumnTablebook2
        // equals selColumnTablebookValue2. For example, (ctx, "qty", 5, "id", "P9") sets qty to 5
        // for product P9. No match means no change and no error.
        try {
            dao = getHelper().getDao(TableProduk.class);
            UpdateBuilder<TableProduk, String> updateBuilder = dao.updateBuilder();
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
            List<TableProduk> tlist = null;
            // Loads all rows and then deletes that list, so memory use follows table size; the
            // table is kept.
            tlist = getHelper().getTableProdukDAO().queryForAll();
            getHelper().getTableProdukDAO().delete(tlist);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void delete(Context context,String selColumnTablebookValue){
        // Deletes each row whose id equals the given value.
        try {
            getHelper().getTableProdukDAO().deleteBuilder();
            dao = getHelper().getDao(TableProduk.class);
            DeleteBuilder<TableProduk, String> deleteBuilder = dao.deleteBuilder();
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

    public List<TableProduk> getAllDatabyLup(){
        List<TableProduk> list = null;
        try {
            Dao<TableProduk, String> simpleDao = getHelper().getTableProdukDAO();
            // Sorts by lup descending, so the largest lup value comes first.
            PreparedQuery<TableProduk> preparedQuery = simpleDao.queryBuilder()
                    .orderBy("lup", false)

                    .prepare();

            list = simpleDao.query(preparedQuery);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }
}
