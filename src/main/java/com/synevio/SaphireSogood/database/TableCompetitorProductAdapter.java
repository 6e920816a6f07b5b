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
public class TableCompetitorProductAdapter {

	private static TableCompetitorProductAdapter instance;
	private DatabaseManager helper;

	private Dao dao;

	/**
	 * Only the first call creates the instance. Later Contexts are ignored.
	 */
	public static void init(Context context) {
		if (instance == null)
			instance = new TableCompetitorProductAdapter(context);
	}

	/**
	 * Returns null until init() has been called.
	 */
	public static TableCompetitorProductAdapter getInstance() {
		return instance;
	}

	// default constructor, make him to construct the OrmLiteSqliteOpenHelper
	// class
	public TableCompetitorProductAdapter(Context context) {
		helper = new DatabaseManager(context);
	}

	// method ini akan dipanggil oleh method-method lain dari database adaptor
	private DatabaseManager getHelper() {
		return helper;
	}

	// fungsi untuk mengambil semua data dari table TableCompetitorProduct
	public List<TableCompetitorProduct> getAllData() {
		// Sorted by ascending id. Null if the query fails.
		List<TableCompetitorProduct> apkList = null;
		try {
			// menyalin seluruh data TableCompetitorProduct di db ke apkList
			apkList = getHelper().getTableCompetitorProduct().queryBuilder()
					.orderBy("id", true).query();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return apkList;

	}

	// fungsi untuk mengambil data dari table TableCompetitorProduct dengan
	// kondisi
	public List<TableCompetitorProduct> getDatabyCondition(String column,
			Object value) {
		// Equality filter on one column with descending id order. Returns null on failure.
		List<TableCompetitorProduct> apkList = null;
		try {
			dao = getHelper().getTableCompetitorProduct();
			QueryBuilder<TableCompetitorProduct, String> queryBuilder = (QueryBuilder<TableCompetitorProduct, String>) dao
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
	 * product_price and product_value are passed as strings, so no numeric check happens here. All
	 * listed fields are overwritten, then the object is logged and inserted.
	 */
	public void insertData(TableCompetitorProduct objSave, String kode_office,
			String product_category, String brand_competitor,
			String product_type, String product_price, String product_value,
			String date_launch, String unixId, String tgl_input,
			String photo, String userid, int flag) {
		try {
			objSave.setKode_office(kode_office);
			objSave.setProduct_category(product_category);
			objSave.setBrand_competitor(brand_competitor);
			objSave.setProduct_type(product_type);
			objSave.setProduct_price(product_price);
			objSave.setProduct_value(product_value);
			objSave.setDate_launch(date_launch);
			objSave.setFlag(flag);
			objSave.setUnixId(unixId);
			objSave.setTgl_input(tgl_input);
			objSave.setPhoto(photo);
			objSave.setUserid(userid);

			Log.d("save data ", objSave.toString());
			getHelper().getTableCompetitorProduct().create(objSave);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// fungsi untuk update data untuk kolom tertentu saja di table
	// TableCompetitorProduct
	public void updatePartial(Context context, String updated_col,
			Object updated_value, String condition_col, Object condition_value) {
		try {
			dao = getHelper().getDao(TableCompetitorProduct.class);

			UpdateBuilder updateBuilder = dao.updateBuilder();
			// All matching rows are updated.
			updateBuilder.where().eq(condition_col, condition_value);
			updateBuilder.updateColumnValue(updated_col, updated_value);
			updateBuilder.update();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// fungsi untuk menghapus semua data di table TableCompetitorProduct
	public void deleteAll() {
		try {
			// query all data
			List<TableCompetitorProduct> listDelete = getHelper()
					.getTableCompetitorProduct().queryForAll();
			getHelper().getTableCompetitorProduct().delete(listDelete);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// fungsi untuk menghapus data tertentu dengan condition column dan where
	// clause
	public void deletePartial(Context context, int flag) {
		try {
			getHelper().getTableCompetitor().deleteBuilder();
			dao = getHelper().getDao(TableCompetitorProduct.class);

			DeleteBuilder deleteBuilder = dao.deleteBuilder();
			// bagian dimana masukkan query where-nya
			deleteBuilder.where().eq("flag", flag);
			deleteBuilder.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
