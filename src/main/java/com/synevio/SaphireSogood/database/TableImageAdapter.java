/*
 * Provides ORMLite reads, inserts, updates and deletes for TableImage rows through one shared
 * instance. init creates that instance, and getInstance returns null until init has run. Each
 * operation gets the DAO from its DatabaseManager, filters with equality on named columns, and
 * prints and swallows any exception, so a query returns null and a write has no effect. The full
 * list is ordered by id_image ascending and filtered lists by id_image descending. delete matches
 * on the id column, while deletePartial filters on flag and type together.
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

public class TableImageAdapter {
	private DatabaseManager helper;
	
	private static TableImageAdapter instance;
	private Dao dao;
	
	/**
	 * Only the first call builds the adapter; later calls change nothing.
	 */
	public static void init(Context ctx) {
        if (null == instance) {
            instance = new TableImageAdapter(ctx);
        }
        
    }
    
    public static TableImageAdapter getInstance() {
        return instance;
    }
    
    public TableImageAdapter(Context context) {
		helper = new DatabaseManager(context);
	}
    
    private DatabaseManager getHelper() {
		return helper;
	}
    
    public List<TableImage> getAllData(){
		List<TableImage> rawDetail = null;
		try{
			// A null return signals a failed query, while an empty table gives an empty list.
			rawDetail = getHelper().getTableImageDAO().queryBuilder().orderBy("id_image", true).query();
		}catch (Exception e) {e.printStackTrace();}
    	return rawDetail;
    }
    
    public List<TableImage> getDatabyCondition(String field, Object value){
		List<TableImage> list = null;
		try {
			dao = getHelper().getTableImageDAO();
			QueryBuilder<TableImage,?> queryBuilder = dao.queryBuilder();
			Where<?,?>  where = queryBuilder.where();
			where.eq(field, value);
			// Sorts descending, the reverse of the order getAllData uses.
			queryBuilder.orderBy("id_image", false);
			list = queryBuilder.query();
	    } catch(Exception e){ e.printStackTrace(); }
		return list;
	}

    /**
     * Sets all twelve columns on the passed object before a single create call. Setting id_absen
     * last has no effect on the result, because nothing is written until create runs.
     */
    public void insertData(TableImage data, String id, String id_image, String id_absen, String image, String name, String m_path, String userid, int index, int total, String type, String date, int flag){
		try{
			data.setId(id);
			data.setId_image(id_image);
			data.setImage(image);
			data.setName(name);
			data.setM_path(m_path);
			data.setUserid(userid);
			data.setIndex(index);
			data.setTotal(total);
			data.setType(type);
			data.setDate(date);
			data.setFlag(flag);
			data.setId_absen(id_absen);

			
			getHelper().getTableImageDAO().create(data);
		} catch(Exception e){ e.printStackTrace(); }	
	}
    
    /**
     * Sets column field to newvalue on all rows where column id equals value.
     */
    public void updatePartial(Context appContext, String field, Object newvalue, String id, Object value){
		try {
			// For example, updatePartial(ctx, "flag", 1, "id", "A1") sets flag to 1 on each row
			// whose id column equals A1.
			dao = getHelper().getDao(TableImage.class);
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
        	// Reads the whole table first and then deletes those rows as one collection.
        	List<TableImage> list = getHelper().getTableImageDAO().queryForAll();
			getHelper().getTableImageDAO().delete(list);
		}
		catch(Exception e){ e.printStackTrace(); }     
    }
	
	/**
	 * Deletes every row with the given id, which may be more than one row.
	 */
	public void delete(Context appContext, String id) {
		try {
			getHelper().getTableImageDAO().deleteBuilder();
			dao = getHelper().getDao(TableImage.class);
		    DeleteBuilder<?,?> deleteBuilder = dao.deleteBuilder();
		    Where<?,?>  where = deleteBuilder.where();
		    where.eq("id", id);
		    deleteBuilder.delete();
		}
		catch(Exception e){ e.printStackTrace(); }     
    }

	/**
	 * Deletes only rows matching both conditions: the given flag and the given type.
	 */
	public void deletePartial(Context appContext, int flag, String type) {
		try {
			getHelper().getTableImageDAO().deleteBuilder();
			dao = getHelper().getDao(TableImage.class);
			DeleteBuilder<?,?> deleteBuilder = dao.deleteBuilder();
			// flag is compared as an int and type as a string, and and() joins the two terms into
			// a single where clause.
			Where<?,?>  where = deleteBuilder.where();
			where.eq("flag", flag).and().eq("type", type);
			deleteBuilder.delete();
		}
		catch(Exception e){ e.printStackTrace(); }
	}
   
}
