/*
 * Gives ORMLite access to the feedbackdetail table through a shared instance that is created
 * lazily, and getInstance returns null until init has run with a Context. Each method gets the DAO
 * from the DatabaseManager and builds a query, update or delete filtered on one column. Any
 * exception is printed and swallowed, so a query returns null and a write has no effect. The dao
 * field is overwritten at the start of every method that uses it, so only the helper carries over
 * between calls.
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

public class TableFeedbackDetailAdapter {
	/**
	 * The constructor creates this helper for each adapter, and every DAO lookup goes through it.
	 */
	private DatabaseManager helper;
	
	private static TableFeedbackDetailAdapter instance;
	private Dao dao;
	
	/**
	 * Once an instance exists, later calls keep it and ignore their Context.
	 */
	public static void init(Context ctx) {
        if (null == instance) {
            instance = new TableFeedbackDetailAdapter(ctx);
        }
        
    }
    
    public static TableFeedbackDetailAdapter getInstance() {
        return instance;
    }
    
    public TableFeedbackDetailAdapter(Context context) {
		helper = new DatabaseManager(context);
	}
    
    private DatabaseManager getHelper() {
		return helper;
	}
    
    public List<TableFeedbackDetail> getAllData(){
    	List<TableFeedbackDetail> rawDetail = null;

    	try{
    		// Rows come back sorted by idsoal, ascending. A null return means the query threw,
    		// while an empty table gives an empty list.
    		rawDetail = getHelper().getTableFeedbackDetailDAO().queryBuilder().orderBy("idsoal", true).query();
		}catch (Exception e) {e.printStackTrace();}
    	return rawDetail;
    }
    
    public List<TableFeedbackDetail> getDatabyCondition(String field, Object value){
		List<TableFeedbackDetail> list = null;
		try {
			dao = getHelper().getTableFeedbackDetailDAO();
			QueryBuilder<TableFeedbackDetail,?> queryBuilder = dao.queryBuilder();
			Where<?,?>  where = queryBuilder.where();
			where.eq(field, value);
			// Unlike getAllData, the matching rows come back with the highest idsoal first.
			queryBuilder.orderBy("idsoal", false);
			list = queryBuilder.query();
	    } catch(Exception e){ e.printStackTrace(); }
		return list;
	}

    /**
     * Writes every argument into the passed object and then inserts it. If the insert fails, the
     * caller's object is still changed but nothing is stored.
     */
    public void insertData(TableFeedbackDetail data, int idsoal, String kategori, String soal, String jawabsatu, String jawabdua, String jawabtiga, String jawabempat, String jawablima){
		try{
			data.setIdsoal(idsoal);
			data.setKategori(kategori);
			data.setSoal(soal);
			data.setJawabsatu(jawabsatu);
			data.setJawabtiga(jawabtiga);
			data.setJawabdua(jawabdua);
			data.setJawabempat(jawabempat);
			data.setJawablima(jawablima);

			
			getHelper().getTableFeedbackDetailDAO().create(data);
		} catch(Exception e){ e.printStackTrace(); }	
	}
    
    /**
     * field and id are column names, not values. For example, updatePartial(ctx, "soal", "X",
     * "idsoal", 5) sets soal to X on the single row keyed 5.
     */
    public void updatePartial(Context appContext, String field, Object newvalue, String id, Object value){
		try {
			dao = getHelper().getDao(TableFeedbackDetail.class);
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
			// Loads every row into memory and then deletes them all as one collection, so the list
			// grows with the table.
			List<TableFeedbackDetail> list = getHelper().getTableFeedbackDetailDAO().queryForAll();
			getHelper().getTableFeedbackDetailDAO().delete(list);
		}
		catch(Exception e){ e.printStackTrace(); }     
    }
	
	/**
	 * Deletes only the row with the given idsoal.
	 */
	public void delete(Context appContext, Integer idsoal) {
		try {
			getHelper().getTableFeedbackDetailDAO().deleteBuilder();
			dao = getHelper().getDao(TableFeedbackDetail.class);
		    DeleteBuilder<?,?> deleteBuilder = dao.deleteBuilder();
		    Where<?,?>  where = deleteBuilder.where();
		    where.eq("idsoal", idsoal);
		    deleteBuilder.delete();
		}
		catch(Exception e){ e.printStackTrace(); }     
    }
   
}
