/*
 * Gives ORMLite access to TableKategori rows through a lazily created shared adapter, and
 * getInstance returns null until init runs. Besides general queries ordered by id or lup, two
 * methods filter on fixed channel values. delete removes rows by product_category. Every method
 * gets the DAO from its own DatabaseManager and prints and swallows any exception, which leaves a
 * null result for queries and no change for writes.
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

public class TableKategoriAdapter {
	private DatabaseManager helper;

	private static TableKategoriAdapter instance;
	private Dao dao;

	/**
	 * Builds the adapter only on the first call; later Contexts are ignored.
	 */
	public static void init(Context ctx) {
        if (null == instance) {
            instance = new TableKategoriAdapter(ctx);
        }
    }

    public static TableKategoriAdapter getInstance() {
        return instance;
    }

    public TableKategoriAdapter(Context context) {
		helper = new DatabaseManager(context);
	}

    private DatabaseManager getHelper() {
		return helper;
	}

    public List<TableKategori> getAllData(){
		List<TableKategori> rawDetail = null;
		try{
			// Sorts ascending by id, and returns null if the query threw.
			rawDetail = getHelper().getTableKategoriDAO().queryBuilder().orderBy("id", true).query();
		}catch (Exception e) {e.printStackTrace();}
    	return rawDetail;
    }
	//BY CHANNEL
	public List<TableKategori> getAllDataKokita(){
		// Matches the exact channel string KOKITA and sets no ordering, so rows come back in the
		// database's order.
		List<TableKategori> rawDetail = null;
		try{
			rawDetail = getHelper().getTableKategoriDAO().queryBuilder().where()
					.eq("channel", "KOKITA").query();
		}catch (Exception e) {e.printStackTrace();}
		return rawDetail;
	}

	public List<TableKategori> getAllDataMrp(){
		List<TableKategori> rawDetail = null;
		// Works the same way for channel MR.P, with exact equality, so stored values that differ
		// in case or spacing are not matched.
		try{
			rawDetail = getHelper().getTableKategoriDAO().queryBuilder().where()
					.eq("channel", "MR.P").query();
		}catch (Exception e) {e.printStackTrace();}
		return rawDetail;
	}

    public List<TableKategori> getDatabyCondition(String field, Object value){
		List<TableKategori> list = null;
		try {
			dao = getHelper().getTableKategoriDAO();
			QueryBuilder<TableKategori,?> queryBuilder = dao.queryBuilder();
			Where<?,?>  where = queryBuilder.where();
			where.eq(field, value);
			// Matches come back in descending id order.
			queryBuilder.orderBy("id", false);
			list = queryBuilder.query();
	    } catch(Exception e){ e.printStackTrace(); }
		return list;
	}

    /**
     * Only product_category, upd and lup are set here; the object's other fields keep their
     * existing values.
     */
    public void insertData(TableKategori data, String product_category, String upd, String lup){
		try{
			data.setProduct_category(product_category);
			data.setUpd(upd);
			data.setLup(lup);


			getHelper().getTableKategoriDAO().create(data);
		} catch(Exception e){ e.printStackTrace(); }
	}

    /**
     * Sets column field to newvalue on all rows where column id equals value.
     */
    public void updatePartial(Context appContext, String field, Object newvalue, String id, Object value){
		try {
			// For example, updatePartial(ctx, "lup", "x", "product_category", "A") sets lup to x
			// on each row whose product_category is A.
			dao = getHelper().getDao(TableKategori.class);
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
			List<TableKategori> list = getHelper().getTableKategoriDAO().queryForAll();
			getHelper().getTableKategoriDAO().delete(list);
		}
		catch(Exception e){ e.printStackTrace(); }
    }

	/**
	 * Deletes by product_category, so every row in that category goes, not a single row.
	 */
	public void delete(Context appContext, String kat) {
		try {
			getHelper().getTableKategoriDAO().deleteBuilder();
			dao = getHelper().getDao(TableKategori.class);
		    DeleteBuilder<?,?> deleteBuilder = dao.deleteBuilder();
		    Where<?,?>  where = deleteBuilder.where();
		    where.eq("product_category", kat);
		    deleteBuilder.delete();
		}
		catch(Exception e){ e.printStackTrace(); }
    }

	/**
	 * No filter is applied, and rows are sorted descending by lup, largest first.
	 */
	public List<TableKategori> getAllDatabyLup(){
		List<TableKategori> rawDetail = null;
		try{
			rawDetail = getHelper().getTableKategoriDAO().queryBuilder().orderBy("lup", false).query();
		}catch (Exception e) {e.printStackTrace();}
		return rawDetail;
	}

}
