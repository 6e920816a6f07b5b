/*
 * Wraps ORMLite access to TableMCompetitor rows in a shared adapter that init creates once, and
 * getInstance returns null until then. Queries order by id, or by lup in getAllDatabyLup, and
 * filters are always equality on a single named column. The caller supplies the id for inserts and
 * deletes. Each method gets the DAO from its own DatabaseManager and prints and swallows any
 * exception, so a failed query returns null.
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

public class TableMCompetitorAdapter {
	private DatabaseManager helper;

	private static TableMCompetitorAdapter instance;
	private Dao dao;

	/**
	 * Later calls keep the existing instance and ignore their Context.
	 */
	public static void init(Context ctx) {
        if (null == instance) {
            instance = new TableMCompetitorAdapter(ctx);
        }
    }

    public static TableMCompetitorAdapter getInstance() {
        return instance;
    }

    public TableMCompetitorAdapter(Context context) {
		helper = new DatabaseManager(context);
	}

    private DatabaseManager getHelper() {
		return helper;
	}

    public List<TableMCompetitor> getAllData(){
		List<TableMCompetitor> rawDetail = null;
		try{
			// Returns rows ascending by id, or null if the query threw.
			rawDetail = getHelper().getTableMCompetitor().queryBuilder().orderBy("id", true).query();
		}catch (Exception e) {e.printStackTrace();}
    	return rawDetail;
    }

    public List<TableMCompetitor> getDatabyCondition(String field, Object value){
		List<TableMCompetitor> list = null;
		try {
			dao = getHelper().getTableMCompetitor();
			QueryBuilder<TableMCompetitor,?> queryBuilder = dao.queryBuilder();
			Where<?,?>  where = queryBuilder.where();
			where.eq(field, value);
			// Matches are listed from the highest id down.
			queryBuilder.orderBy("id", false);
			list = queryBuilder.query();
	    } catch(Exception e){ e.printStackTrace(); }
		return list;
	}

    /**
     * The caller supplies id along with competitor and kategori, and create stores the values as
     * given.
     */
    public void insertData(TableMCompetitor data, int id, String competitor, String kategori){
		try{
			data.setId(id);
			data.setCompetitor(competitor);
			data.setKategori(kategori);


			getHelper().getTableMCompetitor().create(data);
		} catch(Exception e){ e.printStackTrace(); }
	}

    /**
     * Sets column field to newvalue wherever column id equals value.
     */
    public void updatePartial(Context appContext, String field, Object newvalue, String id, Object value){
		// For example, updatePartial(ctx, "kategori", "B", "id", 3) sets kategori to B on the rows
		// whose id is 3.
		try {
			dao = getHelper().getDao(TableMCompetitor.class);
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
			// Reads every row first, then deletes that whole list in one call.
			List<TableMCompetitor> list = getHelper().getTableMCompetitor().queryForAll();
			getHelper().getTableMCompetitor().delete(list);
		}
		catch(Exception e){ e.printStackTrace(); }
    }

	/**
	 * Deletes the rows with the given id.
	 */
	public void delete(Context appContext, int id) {
		// The int id is matched with a single equality term in the delete statement.
		try {
			getHelper().getTableMCompetitor().deleteBuilder();
			dao = getHelper().getDao(TableMCompetitor.class);
		    DeleteBuilder<?,?> deleteBuilder = dao.deleteBuilder();
		    Where<?,?>  where = deleteBuilder.where();
		    where.eq("id", id);
		    deleteBuilder.delete();
		}
		catch(Exception e){ e.printStackTrace(); }
    }

	/**
	 * Rows are sorted descending by lup with no filter, so the largest lup comes first.
	 */
	public List<TableMCompetitor> getAllDatabyLup(){
		List<TableMCompetitor> rawDetail = null;
		try{
			rawDetail = getHelper().getTableMCompetitor().queryBuilder().orderBy("lup", false).query();
		}catch (Exception e) {e.printStackTrace();}
		return rawDetail;
	}

}
