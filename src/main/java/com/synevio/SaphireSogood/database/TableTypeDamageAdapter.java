/*
 * Wraps ORMLite access to the TableTypeDamage table behind a shared instance built by init;
 * getInstance gives null before init. Each method takes the DAO from the adapter's DatabaseManager
 * and runs one query, insert, update or delete on it. Reads are ordered by id ascending, by id
 * descending after a filter, or by lup descending. Every exception is printed and swallowed, so
 * failed reads return null and failed writes are silently skipped.
 */
package com.synevio.SaphireSogood.database;

import android.content.Context;

import com.synevio.SaphireSogood.utility.DatabaseManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.util.List;

public class TableTypeDamageAdapter {

    /**
     * Shared adapter; null until init runs.
     */
    private static TableTypeDamageAdapter instance;

    private Dao dao;
    private DatabaseManager helper;

    public static void init (Context context) {
        // A second init keeps the existing adapter.
        if (null == instance){
            instance = new TableTypeDamageAdapter(context);
        }
    }

    public static TableTypeDamageAdapter getInstance(){
        return instance;
    }

    public TableTypeDamageAdapter(Context context){
        this.helper = new DatabaseManager(context);
    }

    private DatabaseManager getHelper(){
        return helper;
    }

    public List<TableTypeDamage> getAllData (){
        List<TableTypeDamage> TableTypeDamageList = null;
        try {

            // Ascending by id; null if the query fails.
            TableTypeDamageList = getHelper().getTableTypeDamage().queryBuilder()
                    .orderBy("id", true)
                    .query();

        }catch (Exception e) {
            e.printStackTrace();
        }
        return TableTypeDamageList;
    }

    /**
     * Rows where the named column equals value, highest id first.
     */
    public List<TableTypeDamage> getDatabyCondition (String condit, Object value){
        List<TableTypeDamage> TableTypeDamageList = null;
        try {
            dao = getHelper().getTableTypeDamage();
            QueryBuilder<TableTypeDamage, Integer> queryBuilder = dao.queryBuilder();
            Where where = queryBuilder.where();
            where.eq(condit, value);
            queryBuilder.orderBy("id", false);
            TableTypeDamageList = queryBuilder.query();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return TableTypeDamageList;
    }

    /**
     * The id is supplied by the caller and set before create, so callers decide the row id.
     */
    public void insertData (TableTypeDamage TableTypeDamage, int id, String type_damage, String kategori){
        try {
            TableTypeDamage.setId(id);
            TableTypeDamage.setType_damage(type_damage);
            TableTypeDamage.setKategori(kategori);

            // Errors during insert are printed and not rethrown.
            getHelper().getTableTypeDamage().create(TableTypeDamage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets column to col_data where condit equals value.
     */
    public void updatePartial (final Context context, final String column, final Object col_data, final String condit, final Object value){
        try {

            dao = getHelper().getDao(TableTypeDamage.class);
            UpdateBuilder<TableTypeDamage, Object> updateBuilder = dao.updateBuilder();
            Where where = updateBuilder.where();
            where.eq(condit, value);
            // Every row matching condit = value receives col_data in that column.
            updateBuilder.updateColumnValue(column, col_data);
            updateBuilder.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteAll (){
        try {
            // Loads the whole table before deleting each loaded row.
            List<TableTypeDamage> TableTypeDamageList = getHelper().getTableTypeDamage().queryForAll();
            getHelper().getTableTypeDamage().delete(TableTypeDamageList);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void delete (Context context, int value){
        try {
            getHelper().getTableTypeDamage().deleteBuilder();
            dao = getHelper().getDao(TableTypeDamage.class);
            DeleteBuilder<TableTypeDamage, Object> deleteBuilder = dao.deleteBuilder();
            Where where = deleteBuilder.where();
            where.eq("id", value);
            deleteBuilder.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rows as getAllData, ordered by the lup column with the largest value first.
     */
    public List<TableTypeDamage> getAllDatabyLup (){
        List<TableTypeDamage> TableTypeDamageList = null;
        try {

            TableTypeDamageList = getHelper().getTableTypeDamage().queryBuilder()
                    .orderBy("lup", false)
                    .query();

        }catch (Exception e) {
            e.printStackTrace();
        }
        return TableTypeDamageList;
    }
}
