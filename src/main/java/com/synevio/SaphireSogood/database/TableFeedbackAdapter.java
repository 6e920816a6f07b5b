package com.synevio.SaphireSogood.database;

import android.content.Context;
import android.util.Log;

import com.synevio.SaphireSogood.utility.DatabaseManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.util.List;

/**
 * One adapter per app, created by init() and reached through getInstance(). Errors are printed
 * only.
 */
public class TableFeedbackAdapter {

	private static TableFeedbackAdapter instance;
	private DatabaseManager helper;

	private Dao dao;

	/**
	 * Only the first call creates the instance. Later Contexts are ignored.
	 */
	public static void init(Context context) {
		if (instance == null)
			instance = new TableFeedbackAdapter(context);
	}

	/**
	 * Returns null until init() has been called.
	 */
	public static TableFeedbackAdapter getInstance() {
		return instance;
	}

	// default constructor, make him to construct the OrmLiteSqliteOpenHelper
	// class
	public TableFeedbackAdapter(Context context) {
		helper = new DatabaseManager(context);
	}

	// method ini akan dipanggil oleh method-method lain dari database adaptor
	private DatabaseManager getHelper() {
		return helper;
	}

	// fungsi untuk mengambil semua data dari table Feedback
	public List<TableFeedback> getAllData() {
		// Ascending id order. Null if the query throws.
		List<TableFeedback> apkList = null;
		try {
			// menyalin seluruh data Feedback di db ke apkList
			apkList = getHelper().getTableFeedback().queryBuilder()
					.orderBy("id", true).query();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return apkList;

	}

	// fungsi untuk mengambil data dari table Feedback dengan kondisi
	public List<TableFeedback> getDatabyCondition(String column, Object value) {
		// Equality filter on one column, newest id first. Returns null on failure.
		List<TableFeedback> apkList = null;
		try {
			dao = getHelper().getTableFeedback();
			QueryBuilder<TableFeedback, String> queryBuilder = (QueryBuilder<TableFeedback, String>) dao
					.queryBuilder();
			// bagian dimana masukkan query where-nya
			queryBuilder.where().eq(column, value);
			// bagian order by
			queryBuilder.orderBy("id", false);
			apkList = queryBuilder.query();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return apkList;
	}

	/**
	 * Every listed field is overwritten on objSave before it is logged and inserted.
	 */
	public void insertData(TableFeedback objSave, String kode_office,
			String product_type, String customer_name, String phone,
			String tgl_input, int flag, String unixId, String feedback,
			String status, String userid) {
		try {
			objSave.setKode_office(kode_office);
			objSave.setProduct_type(product_type);
			objSave.setCustomer_name(customer_name);
			objSave.setPhone(phone);
			objSave.setTgl_input(tgl_input);
			objSave.setFlag(flag);
			objSave.setUnixId(unixId);
			objSave.setFeedback(feedback);
			objSave.setStatus(status);

			objSave.setUserid(userid);

			Log.d("save data ", objSave.toString());
			getHelper().getTableFeedback().create(objSave);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// fungsi untuk update data untuk kolom tertentu saja di table Feedback
	public void updatePartial(Context context, String updated_col,
			Object updated_value, String condition_col, Object condition_value) {
		try {
			dao = getHelper().getDao(TableFeedback.class);

			UpdateBuilder updateBuilder = dao.updateBuilder();
			// All matching rows are updated, not just one.
			updateBuilder.where().eq(condition_col, condition_value);
			updateBuilder.updateColumnValue(updated_col, updated_value);
			updateBuilder.update();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// fungsi untuk menghapus semua data di table Feedback
	public void deleteAll() {
		try {
			// query all data
			List<TableFeedback> listDelete = getHelper().getTableFeedback()
					.queryForAll();
			getHelper().getTableFeedback().delete(listDelete);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// fungsi untuk menghapus data tertentu dengan condition column dan where
	// clause
	public void deletePartial(Context context, int flag) {
		try {
			getHelper().getTableCompetitorActivity().deleteBuilder();
			dao = getHelper().getDao(TableFeedback.class);

			DeleteBuilder deleteBuilder = dao.deleteBuilder();
			// bagian dimana masukkan query where-nya
			deleteBuilder.where().eq("flag", flag);
			deleteBuilder.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
