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
 * only and never passed back.
 */
public class TableCompetitorActivityAdapter {

	private static TableCompetitorActivityAdapter instance;
	private DatabaseManager helper;

	private Dao dao;

	/**
	 * Only the first call creates the instance. Later Contexts are ignored.
	 */
	public static void init(Context context) {
		if (instance == null)
			instance = new TableCompetitorActivityAdapter(context);
	}

	/**
	 * Returns null until init() has been called.
	 */
	public static TableCompetitorActivityAdapter getInstance() {
		return instance;
	}

	// default constructor, make him to construct the OrmLiteSqliteOpenHelper
	// class
	public TableCompetitorActivityAdapter(Context context) {
		helper = new DatabaseManager(context);
	}

	// method ini akan dipanggil oleh method-method lain dari database adaptor
	private DatabaseManager getHelper() {
		return helper;
	}

	// fungsi untuk mengambil semua data dari table Promo
	public List<TableCompetitorActivity> getAllData() {
		// Rows come back in ascending id order, or null if the query throws.
		List<TableCompetitorActivity> apkList = null;
		try {
			// menyalin seluruh data Promo di db ke apkList
			apkList = getHelper().getTableCompetitorActivity()
					.queryBuilder()
					.orderBy("id", true).query();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return apkList;

	}

	// fungsi untuk mengambil data dari table Promo dengan kondisi
	public List<TableCompetitorActivity> getDatabyCondition(String column,
			Object value) {
		// Filters on one column by equality and sorts by descending id. Returns null on any
		// failure.
		List<TableCompetitorActivity> apkList = null;
		try {
			dao = getHelper().getTableCompetitorActivity();
			QueryBuilder<TableCompetitorActivity, String> queryBuilder = (QueryBuilder<TableCompetitorActivity, String>) dao.queryBuilder();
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
	 * Overwrites every listed field on objSave, then inserts it. The object is logged before the
	 * write.
	 */
	public void insertData(TableCompetitorActivity objSave, String kode_office,
			String product_type, String competitor, String activity,
			String area_activity, int flag, String unixId, String tgl_input,
			String photo, String keterangan, String periodeawal,
			String periodeakhir, String userid) {
		try {
			objSave.setKode_office(kode_office);
			objSave.setProduct_type(product_type);
			objSave.setCompetitor(competitor);
			objSave.setActivity(activity);
			objSave.setArea_activity(area_activity);
			objSave.setFlag(flag);
			objSave.setUnixId(unixId);
			objSave.setTgl_input(tgl_input);
			objSave.setPhoto(photo);
			objSave.setKeterangan(keterangan);
			objSave.setPeriodeawal(periodeawal);
			objSave.setPeriodeakhir(periodeakhir);
			objSave.setUserid(userid);

			Log.d("save data ", objSave.toString());
			getHelper().getTableCompetitorActivity().create(objSave);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// fungsi untuk update data untuk kolom tertentu saja di table Promo
	public void updatePartial(Context context, String updated_col,
			Object updated_value, String condition_col, Object condition_value) {
		try {
			dao = getHelper().getDao(TableCompetitorActivity.class);

			UpdateBuilder updateBuilder = dao.updateBuilder();
			// Updates all matching rows, not only one.
			updateBuilder.where().eq(condition_col, condition_value);
			updateBuilder.updateColumnValue(updated_col, updated_value);
			updateBuilder.update();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// fungsi untuk menghapus semua data di table Promo
	public void deleteAll() {
		try {
			// query all data
			List<TableCompetitorActivity> listDelete = getHelper()
					.getTableCompetitorActivity().queryForAll();
			getHelper().getTableCompetitorActivity().delete(listDelete);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// fungsi untuk menghapus data tertentu dengan condition column dan where
	// clause
	public void deletePartial(Context context, int flag) {
		try {
			getHelper().getTableCompetitorActivity().deleteBuilder();
			dao = getHelper().getDao(TableCompetitorActivity.class);

			DeleteBuilder deleteBuilder = dao.deleteBuilder();
			// bagian dimana masukkan query where-nya
			deleteBuilder.where().eq("flag", flag);
			deleteBuilder.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
