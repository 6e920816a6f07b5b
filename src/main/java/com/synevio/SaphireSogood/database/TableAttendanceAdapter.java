package com.synevio.SaphireSogood.database;

import android.content.Context;

import com.synevio.SaphireSogood.utility.DatabaseManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.util.List;

/**
 * One adapter per app, created by init() and reached through getInstance(). Every method catches
 * and prints its own exceptions, so failures never reach the caller.
 */
public class TableAttendanceAdapter {

	private static TableAttendanceAdapter instance;
	private DatabaseManager helper;
	private Dao dao;

	/**
	 * Only the first call creates the instance. Later calls, even with another Context, change
	 * nothing.
	 */
	public static void init(Context context) {
		if (instance == null)
			instance = new TableAttendanceAdapter(context);
	}

	/**
	 * Returns null until init() has run at least once.
	 */
	public static TableAttendanceAdapter getInstance() {
		return instance;
	}

	// default constructor, make him to construct the OrmLiteSqliteOpenHelper
	// class
	public TableAttendanceAdapter(Context context) {
		// The adapter builds its own DatabaseManager here, and every method uses it.
		helper = new DatabaseManager(context);
	}

	// method ini akan dipanggil oleh method-method lain dari database adaptor
	private DatabaseManager getHelper() {
		return helper;
	}

	// fungsi untuk mengambil semua data dari table AttendanceLogin
	public List<TableAttendance> getAllData() {
		// Rows come back in ascending id order. The result is null, not an empty list, when the
		// query throws.
		List<TableAttendance> apkList = null;
		try {
			// menyalin seluruh data AttendanceLogin di db ke apkList
			apkList = getHelper().getTableAttendanceDAO().queryBuilder()
					.orderBy("id", true).query();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return apkList;

	}

	// fungsi untuk mengambil data dari table AttendanceLogin dengan kondisi
	public List<TableAttendance> getDatabyCondition(String column, Object value) {
		// Filters on one column by equality and sorts by descending id. Returns null if the query
		// fails, for example on an unknown column name.
		List<TableAttendance> apkList = null;
		try {
			dao = getHelper().getTableAttendanceDAO();
			QueryBuilder<TableAttendance, String> queryBuilder = (QueryBuilder<TableAttendance, String>) dao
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
	 * Copies every argument onto objSave before create(), so fields set on the object beforehand
	 * are overwritten. If create() fails, the error is printed and the caller is not told.
	 */
	public void insertData(TableAttendance objSave, String id, String userid,
			String tanggal, String waktu, String status, String lng,
			String lat, String office, int jenis, String photo_status,
			String photo_name, String photo_path, String ip_address,
			String mc_address, String imei, int flag) {
		try {
			objSave.setId(id);
			objSave.setUserid(userid);
			objSave.setTanggal(tanggal);
			objSave.setWaktu(waktu);
			objSave.setStatus(status);
			objSave.setLng(lng);
			objSave.setLat(lat);
			objSave.setOffice(office);
			objSave.setJenis(jenis);
			objSave.setPhoto_status(photo_status);
			objSave.setPhoto_name(photo_name);
			objSave.setPhoto_path(photo_path);
			objSave.setIp_address(ip_address);
			objSave.setMc_address(mc_address);
			objSave.setImei(imei);
			objSave.setFlag(flag);
			getHelper().getTableAttendanceDAO().create(objSave);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// fungsi untuk update data untuk kolom tertentu saja di table
	// AttendanceLogin
	public void updatePartial(Context context, String updated_col,
			Object updated_value, String condition_col, Object condition_value) {
		try {
			dao = getHelper().getDao(TableAttendance.class);
			UpdateBuilder updateBuilder = dao.updateBuilder();
			// Every row matching the condition is updated, not just the first one.
			updateBuilder.where().eq(condition_col, condition_value);
			updateBuilder.updateColumnValue(updated_col, updated_value);
			updateBuilder.update();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// fungsi untuk menghapus semua data di table TableAttendance
	public void deleteAll() {
		try {
			// query all data
			List<TableAttendance> listDelete = getHelper()
					.getTableAttendanceDAO().queryForAll();
			getHelper().getTableAttendanceDAO().delete(listDelete);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public long countByCondition(Context context, String col,
			Object pkg_name) {
		try {
			dao = getHelper().getDao(TableAttendance.class);
			QueryBuilder<TableAttendance, String> queryBuilder = dao
					.queryBuilder();
			queryBuilder.setCountOf(true);
			queryBuilder.setWhere(queryBuilder.where().eq(col, pkg_name));
			return dao.countOf(queryBuilder.prepare());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns 0 both when no row matches and when the query fails, so callers cannot tell
		// these cases apart.
		return 0;
	}

	// fungsi untuk mengambil data dari table AttendanceLogin dengan empat kondisi
	public List<TableAttendance> getDatabyConditionArray(List<String> column,
			List<Object> value) {
		// Needs at least four entries in both column and value. Entries after the fourth are not
		// used in the where clause. Shorter lists throw, which makes the method return null.
		List<TableAttendance> apkList = null;
		try {
			dao = getHelper().getTableAttendanceDAO();
			QueryBuilder<TableAttendance, String> queryBuilder = (QueryBuilder<TableAttendance, String>) dao
					.queryBuilder();
			// bagian dimana masukkan query where-nya
			queryBuilder.where().eq(column.get(0), value.get(0)).and()
					.eq(column.get(1), value.get(1)).and()
					.eq(column.get(2), value.get(2)).and()
					.eq(column.get(3), value.get(3));
			String ordering = "";
			for (int i = 0; i < value.size(); i++) {
				ordering += column.get(i);
			}
			// bagian order by
			queryBuilder.orderBy("id", false);
			apkList = queryBuilder.query();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return apkList;
	}

	// fungsi untuk mengambil data dari table AttendanceLogin dengan empat kondisi
	public List<TableAttendance> getLastDatabyConditionArray(List<String> column,
			List<Object> value) {
		// Same four-way equality filter as getDatabyConditionArray, with the same list-length
		// rule.
		List<TableAttendance> apkList = null;
		try {
			dao = getHelper().getTableAttendanceDAO();
			QueryBuilder<TableAttendance, String> queryBuilder = (QueryBuilder<TableAttendance, String>) dao
					.queryBuilder();
			// bagian dimana masukkan query where-nya
			queryBuilder.where().eq(column.get(0), value.get(0)).and()
					.eq(column.get(1), value.get(1)).and()
					.eq(column.get(2), value.get(2)).and()
					.eq(column.get(3), value.get(3));
			String ordering = "";
			for (int i = 0; i < value.size(); i++) {
				ordering += column.get(i);
			}
			// bagian order by
			queryBuilder.orderBy("id", true);
			apkList = queryBuilder.query();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return apkList;
	}
	// fungsi untuk menghapus data tertentu dengan condition column dan where
	// clause
	public void delete(Context context, String id) {
		try {
			getHelper().getTableAttendanceDAO().deleteBuilder();
			dao = getHelper().getDao(TableAttendance.class);
			DeleteBuilder deleteBuilder = dao.deleteBuilder();
			// bagian dimana masukkan query where-nya
			deleteBuilder.where().eq("id", id);
			deleteBuilder.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// fungsi untuk menghapus data tertentu dengan condition column dan where
	// clause
	public void deletePartial(Context context, int flag) {
		try {
			getHelper().getTableAttendanceDAO().deleteBuilder();
			dao = getHelper().getDao(TableAttendance.class);
			DeleteBuilder deleteBuilder = dao.deleteBuilder();
			// bagian dimana masukkan query where-nya
			deleteBuilder.where().eq("flag", flag);
			deleteBuilder.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// fungsi untuk menghapus data tertentu dengan condition column dan where
	// clause
	public void deleteId(Context context, String id) {
		try {
			getHelper().getTableAttendanceDAO().deleteBuilder();
			dao = getHelper().getDao(TableAttendance.class);
			DeleteBuilder deleteBuilder = dao.deleteBuilder();
			// bagian dimana masukkan query where-nya
			deleteBuilder.where().eq("id", id);
			deleteBuilder.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
