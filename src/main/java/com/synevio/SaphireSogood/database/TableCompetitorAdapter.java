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
public class TableCompetitorAdapter {

	private static TableCompetitorAdapter instance;
	private DatabaseManager helper;

	private Dao dao;

	/**
	 * Only the first call creates the instance. Later Contexts are ignored.
	 */
	public static void init(Context context) {
		if (instance == null)
			instance = new TableCompetitorAdapter(context);
	}

	/**
	 * Returns null until init() has been called.
	 */
	public static TableCompetitorAdapter getInstance() {
		return instance;
	}

	// default constructor, make him to construct the OrmLiteSqliteOpenHelper
	// class
	public TableCompetitorAdapter(Context context) {
		helper = new DatabaseManager(context);
	}

	// method ini akan dipanggil oleh method-method lain dari database adaptor
	private DatabaseManager getHelper() {
		return helper;
	}

	// fungsi untuk mengambil semua data dari table TableCompetitor
	public List<TableCompetitor> getAllData() {
		// Sorted by perner ascending, not by id. Null if the query throws.
		List<TableCompetitor> apkList = null;
		try {
			// menyalin seluruh data TableCompetitor di db ke apkList
			apkList = getHelper().getTableCompetitor().queryBuilder()
					.orderBy("perner", true).query();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return apkList;

	}

	// fungsi untuk mengambil data dari table TableCompetitor dengan kondisi
	public List<TableCompetitor> getDatabyCondition(String column, Object value) {
		// Equality filter on one column, sorted by perner descending. Returns null on failure.
		List<TableCompetitor> apkList = null;
		try {
			dao = getHelper().getTableCompetitor();
			QueryBuilder<TableCompetitor, String> queryBuilder = (QueryBuilder<TableCompetitor, String>) dao.queryBuilder();
			// bagian dimana masukkan query where-nya
			queryBuilder.where().eq(column, value);
			// bagian order by
			queryBuilder.orderBy("perner", false);
			apkList = queryBuilder.query();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return apkList;
	}

	/**
	 * normalPrice and promoPrice are ints, so fractional prices cannot be stored. Every field
	 * listed here is overwritten before the insert.
	 */
	public void insertData(TableCompetitor objSave, String perner, String nama,
			String kode_office, String product, int normalPrice,
			String keterangan, String periodeawal, String periodeakhir,
			String tgl_input, int flag, String unixId, String photo,
			int promoPrice, String competitor) {
		try {
			objSave.setPerner(perner);
			objSave.setNama(nama);
			objSave.setKode_office(kode_office);
			objSave.setProduct(product);
			objSave.setNormalPrice(normalPrice);
			objSave.setKeterangan(keterangan);
			objSave.setFlag(flag);
			objSave.setUnixId(unixId);
			objSave.setPeriodeawal(periodeawal);
			objSave.setPeriodeakhir(periodeakhir);
			objSave.setTgl_input(tgl_input);
			objSave.setPhoto(photo);
			objSave.setPromoPrice(promoPrice);
			objSave.setCompetitor(competitor);

			Log.d("save data ", objSave.toString());
			getHelper().getTableCompetitor().create(objSave);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// fungsi untuk update data untuk kolom tertentu saja di table
	// TableCompetitor
	public void updatePartial(Context context, String updated_col,
			Object updated_value, String condition_col, Object condition_value) {
		try {
			dao = getHelper().getDao(TableCompetitor.class);

			UpdateBuilder updateBuilder = dao.updateBuilder();
			// All rows matching the condition get the new value.
			updateBuilder.where().eq(condition_col, condition_value);
			updateBuilder.updateColumnValue(updated_col, updated_value);
			updateBuilder.update();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// fungsi untuk menghapus semua data di table TableCompetitor
	public void deleteAll() {
		try {
			// query all data
			List<TableCompetitor> listDelete = getHelper().getTableCompetitor()
					.queryForAll();
			getHelper().getTableCompetitor().delete(listDelete);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// fungsi untuk menghapus data tertentu dengan condition column dan where
	// clause
	public void delete(Context context, int flag) {
		// Unlike the other adapters, this is named delete, yet it removes every row with the given
		// flag value.
		try {
			getHelper().getTableCompetitor().deleteBuilder();
			dao = getHelper().getDao(TableCompetitor.class);

			DeleteBuilder deleteBuilder = dao.deleteBuilder();
			// bagian dimana masukkan query where-nya
			deleteBuilder.where().eq("flag", flag);
			deleteBuilder.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
