/*
 * Reads and writes TableKategori2 rows through ORMLite using a single shared adapter. init builds
 * the adapter once, and getInstance returns null before that. Queries order by id, or by lup in
 * getAllDatabyLup, and delete removes rows by detail_category rather than by id. Each method
 * fetches the DAO from its DatabaseManager and prints and swallows any exception, so a failed
 * query yields null and a failed write changes nothing.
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

public class TableKategori2Adapter {
	private DatabaseManager helper;

	private static TableKategori2Adapter instance;
	private Dao dao;

	/**
	 * Keeps the first instance; a repeat call with another Context changes nothing.
	 */
	public static void init(Context ctx) {
        if (null == instance) {
            instance = new TableKategori2Adapter(ctx);
        }
    }

    public static TableKategori2Adapter getInstance() {
        return instance;
    }

    public TableKategori2Adapter(Context context) {
		helper = new DatabaseManager(context);
	}

    private DatabaseManager getHelper() {
		return helper;
	}

    public List<TableKategori2> getAllData(){
		List<TableKategori2> rawDetail = null;
		try{
			// Rows come back ascending by id, and the result is null only if the query threw.
			rawDetail = getHelper().getTableKategoriDAO2().queryBuilder().orderBy("id", true).query();
		}catch (Exception e) {e.printStackTrace();}
    	return rawDetail;
    }

    public List<TableKategori2> getDatabyCondition(String field, Object value){
		List<TableKategori2> list = null;
		try {
			dao = getHelper().getTableKategoriDAO2();
			QueryBuilder<TableKategori2,?> queryBuilder = dao.queryBuilder();
			Where<?,?>  where = queryBuilder.where();
			where.eq(field, value);
			// Filtered results come back in descending id order, unlike getAllData.
			queryBuilder.orderBy("id", false);
			list = queryBuilder.query();
	    } catch(Exception e){ e.printStackTrace(); }
		return list;
	}

    /**
     * Sets only the four columns that are passed in. id is left as whatever the passed object
     * already holds.
     */
    public void insertData(TableKategori2 data, String product_category, String detail_category, String upd, String lup){
		try{
			data.setDetail_category(detail_category);
			data.setProduct_category(product_category);
			data.setUpd(upd);
			data.setLup(lup);


			getHelper().getTableKategoriDAO2().create(data);
		} catch(Exception e){ e.printStackTrace(); }
	}

    /**
     * Sets column field to newvalue wherever column id equals value.
     */
    public void updatePartial(Context appContext, String field, Object newvalue, String id, Object value){
		// For example, updatePartial(ctx, "upd", "u2", "detail_category", "A") rewrites upd on
		// every row whose detail_category is A.
		try {
			dao = getHelper().getDao(TableKategori2.class);
		    UpdateBuilder<?,?> updateBuilder = dao.updateBuilder();

		    Where<?,?>  where = updateBuilder.where();
			where.eq(id, value);

		    updateBuilder.updateColumnValue(field, newvalue);
		    updateBuilder.update();
		}
		catch(Exception e){ e.printStackTrace(); }
	}

	public void deleteAll() {
        try {
			List<TableKategori2> list = getHelper().getTableKategoriDAO2().queryForAll();
			getHelper().getTableKategoriDAO2().delete(list);
		}
		catch(Exception e){ e.printStackTrace(); }
    }

	/**
	 * Matches detail_category exactly, so every row that shares the value is removed, which may be
	 * several rows.
	 */
	public void delete(Context appContext, String kat) {
		try {
			getHelper().getTableKategoriDAO2().deleteBuilder();
			dao = getHelper().getDao(TableKategori2.class);
		    DeleteBuilder<?,?> deleteBuilder = dao.deleteBuilder();
		    Where<?,?>  where = deleteBuilder.where();
		    where.eq("detail_category", kat);
		    deleteBuilder.delete();
		}
		catch(Exception e){ e.printStackTrace(); }
    }

	/**
	 * No filter is applied, and rows are sorted descending by lup so the greatest lup value comes
	 * first.
	 */
	public List<TableKategori2> getAllDatabyLup(){
		List<TableKategori2> rawDetail = null;
		try{
			rawDetail = getHelper().getTableKategoriDAO2().queryBuilder().orderBy("lup", false).query();
		}catch (Exception e) {e.printStackTrace();}
		return rawDetail;
	}

}
