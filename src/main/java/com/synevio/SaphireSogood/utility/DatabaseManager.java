/*
 * Opens the app's local SQLite database through ORMLite, builds or rebuilds its tables, and hands
 * out one lazily fetched Dao per entity class. Android calls onCreate when the database file is
 * first made and onUpgrade when DATABASE_VERSION is higher than the version stored in the file.
 * onUpgrade drops its list of tables and then calls onCreate, so an upgrade discards the rows of
 * every table it drops. Each getter keeps its Dao in a private field, fetches it through getDao on
 * the first call, and returns that same object on later calls. close shuts the helper and then
 * nulls the cached Dao fields it lists, so those getters fetch fresh Dao objects when called
 * afterwards.
 */
package com.synevio.SaphireSogood.utility;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.synevio.SaphireSogood.database.TableAppVersion;
import com.synevio.SaphireSogood.database.TableAttendance;
import com.synevio.SaphireSogood.database.TableCatalog;
import com.synevio.SaphireSogood.database.TableCompetitor;
import com.synevio.SaphireSogood.database.TableCompetitorActivity;
import com.synevio.SaphireSogood.database.TableCompetitorProduct;
import com.synevio.SaphireSogood.database.TableDamageGood;
import com.synevio.SaphireSogood.database.TableDetailing;
import com.synevio.SaphireSogood.database.TableDisplay;
import com.synevio.SaphireSogood.database.TableFeedback;
import com.synevio.SaphireSogood.database.TableFeedbackDetail;
import com.synevio.SaphireSogood.database.TableFormUpdate;
import com.synevio.SaphireSogood.database.TableImage;
import com.synevio.SaphireSogood.database.TableImageDetailing;
import com.synevio.SaphireSogood.database.TableImageInserting;
import com.synevio.SaphireSogood.database.TableImageTransGimmick;
import com.synevio.SaphireSogood.database.TableImageVisibility;
import com.synevio.SaphireSogood.database.TableInsertion;
import com.synevio.SaphireSogood.database.TableJadwalAbsen;
import com.synevio.SaphireSogood.database.TableJadwalAbsenMobile;
import com.synevio.SaphireSogood.database.TableJudul;
import com.synevio.SaphireSogood.database.TableKategori;
import com.synevio.SaphireSogood.database.TableKategori2;
import com.synevio.SaphireSogood.database.TableMCompetitor;
import com.synevio.SaphireSogood.database.TableMGimmick;
import com.synevio.SaphireSogood.database.TableMLogin;
import com.synevio.SaphireSogood.database.TableMOffice;
import com.synevio.SaphireSogood.database.TableMSIgnature;
import com.synevio.SaphireSogood.database.TableMapping;
import com.synevio.SaphireSogood.database.TableOtherInfo;
import com.synevio.SaphireSogood.database.TableProduk;
import com.synevio.SaphireSogood.database.TableProdukKategori;
import com.synevio.SaphireSogood.database.TablePromo;
import com.synevio.SaphireSogood.database.TableQr;
import com.synevio.SaphireSogood.database.TableSellOut;
import com.synevio.SaphireSogood.database.TableStatusDamage;
import com.synevio.SaphireSogood.database.TableStatusFeed;
import com.synevio.SaphireSogood.database.TableTrackLog;
import com.synevio.SaphireSogood.database.TableTransFeedbackDetail;
import com.synevio.SaphireSogood.database.TableTransGimmick;
import com.synevio.SaphireSogood.database.TableTransInsertion;
import com.synevio.SaphireSogood.database.TableTransKategori;
import com.synevio.SaphireSogood.database.TableTransOfftake;
import com.synevio.SaphireSogood.database.TableTransOutGimmick;
import com.synevio.SaphireSogood.database.TableTransSKU;
import com.synevio.SaphireSogood.database.TableTransSellOut;
import com.synevio.SaphireSogood.database.TableTransTipe;
import com.synevio.SaphireSogood.database.TableTypeDamage;
import com.synevio.SaphireSogood.database.TableUrl;
import com.synevio.SaphireSogood.database.TableVisibility;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * Extends OrmLiteSqliteOpenHelper, which supplies getDao and the ConnectionSource that Android's
 * open path passes into onCreate and onUpgrade below.
 */
public class DatabaseManager  extends OrmLiteSqliteOpenHelper {

    /**
     * File name handed to the super constructor. Changing it makes the helper open a different
     * file, and rows in the old file are no longer reached.
     */
    public static final String DATABASE_NAME = "tabish";
    /**
     * Android compares this with the version stored in the file. A new file triggers onCreate, and
     * a stored value below this one triggers onUpgrade. For example, raising this to 2 makes the
     * next open on a device holding version 1 call onUpgrade(db, cs, 1, 2). A stored value above
     * this one goes to SQLiteOpenHelper's default onDowngrade, which this class does not override.
     */
    public static final int DATABASE_VERSION = 1;

    /**
     * Cached Dao for TableTransSKU. It is null until getTableTransSKUDAO first succeeds, and null
     * again after close.
     */
    private Dao<TableTransSKU, Integer> tableTransSKUDAO = null;
    /**
     * Holds the DAO for TableCompetitorActivity. The DAO for TablePromo is kept in tablePromox.
     */
    private Dao<TableCompetitorActivity, Integer> tableCompetitorActivity = null;
    /**
     * Each Dao field from here on starts null and is filled by its own getter on first use. Its
     * second type argument is the id type callers pass to Dao methods such as queryForId.
     */
    private Dao<TableCompetitorProduct, Integer> tableCompetitorProduct = null;
    private Dao<TableStatusFeed, Integer> tableStatusFeed = null;
    /**
     * TableKategori and TableKategori2 each get their own field and getter, with String ids.
     */
    private Dao<TableKategori, String> tableKategoriDAO = null;
    private Dao<TableKategori2, String> tableKategoriDAO2 = null;
    private Dao<TableCompetitor, Integer> tableCompetitor = null;
    /**
     * Holds a Dao for TableSellOut typed with an Integer id. tableSellOutDAO holds one for the
     * same entity typed with a String id, and the two fields are filled and cleared separately.
     */
    private Dao<TableSellOut, Integer> tableSellOut = null;
    private Dao<TableDamageGood, Integer> tableDamageGood = null;
    private Dao<TableStatusDamage, Integer> tableStatusDamage = null;
    private Dao<TableJudul, String> tableJudulDAO = null;
    private Dao<TableTypeDamage, Integer> tableTypeDamage = null;
    private Dao<TableMCompetitor, Integer> tableMCompetitor = null;
    private Dao<TableFeedback, Integer> tableFeedback = null;
    private Dao<TableFeedbackDetail, String> tableFeedbackDetailDAO = null;
    private Dao<TableTransFeedbackDetail, String> tableTransFeedbackDetailDAO = null;


    private Dao<TablePromo, Integer> tablePromox = null;
    private Dao<TableTransSellOut, Integer> tableTransSellOutDAO = null;
    /**
     * The String-keyed counterpart of tableSellOut. It is filled only by getTableSellOutDAO.
     */
    private Dao<TableSellOut, String> tableSellOutDAO = null;
    /**
     * Holds the Dao for TableQr despite the Trans in its name. getTableQrDAO fills it.
     */
    private Dao<TableQr, Integer> tableTransQrDAO = null;
    private Dao<TableDisplay, Integer> tableDisplay = null;

    private Dao<TableCatalog, Integer> tableListCatalogDAO = null;
    private Dao<TableMLogin, String> tableListMLoginDAO = null;
    private Dao<TableTransKategori, String> tableTransKategoriDAO = null;
    private Dao<TableTransTipe, String> tableTransTipeDAO = null;
    private Dao<TableAttendance, String> tableAttendanceDAO = null;
    private Dao<TableMOffice, String> tableMOfficeDAO = null;
    private Dao<TableJadwalAbsen, Integer> tableJadwalAbsenDAO = null;
    private Dao<TableAppVersion, String> tableAppVersionDAO = null;
    private Dao<TableUrl, String> tableUrlDAO = null;
    private Dao<TableMapping, String> tableMappingDAO = null;
    private Dao<TableMSIgnature, String> tableSignDAO = null;
    private Dao<TableImage, Integer> tableImageDAO = null;
    private Dao<TableProduk, String> tableProdukDAO = null;
    private Dao<TableTransOfftake, Integer> tableTransOfftakeDAO = null;
    private Dao<TableVisibility, String> tableVisibilityDAO = null;
    private Dao<TableTrackLog, String> tableTrackLogDAO = null;
    private Dao<TableJadwalAbsenMobile, Integer> tableJadwalAbsenMobileDAO = null;
    private Dao<TableProdukKategori, String> tableProdukKategoriDAO = null;
    private Dao<TableMGimmick, String> tableGimmickDAO = null;
    private Dao<TableTransGimmick, String> tableTransGimmicksDAO = null;
    private Dao<TableDetailing, String> tableDetailingDAO = null;
    private Dao<TableTransOutGimmick, String> tableTransOGimmicksDAO = null;

    private Dao<TableInsertion, String> tableInsertionDAO = null;
    private Dao<TableTransInsertion, String> tableTransInsertionDAO = null;


    private Dao<TableOtherInfo, String> tableOtherInfoDAO = null;
    private Dao<TableFormUpdate, String> tableFormDAO = null;
    private Dao<TableImageDetailing, Integer> tableImageDetailingDAO = null;
    private Dao<TableImageTransGimmick, Integer> tableImageTransGimmickDAO = null;
    private Dao<TableImageInserting, Integer> tableImageInsertingDAO = null;
    private Dao<TableImageVisibility, Integer> tableImageVisibilityDAO = null;







    /**
     * Passes a null cursor factory, so SQLite uses its default cursor. No file is opened here:
     * SQLiteOpenHelper opens the database on the first getReadableDatabase or getWritableDatabase
     * call, and onCreate or onUpgrade runs at that point.
     */
    public DatabaseManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    /**
     * Runs once when the file is new. It creates 24 tables through the ORMLite mapping of each
     * entity class.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // Tables are created one after another. If one createTable call throws, the tables after
        // it in this list are not created in this call.
        try {
            TableUtils.createTable(connectionSource, TableMLogin.class);
            TableUtils.createTable(connectionSource, TableAttendance.class);
            TableUtils.createTable(connectionSource, TableMOffice.class);
            TableUtils.createTable(connectionSource, TableImage.class);
            TableUtils.createTable(connectionSource, TableTransSellOut.class);
            TableUtils.createTable(connectionSource, TableTransSKU.class);
            TableUtils.createTable(connectionSource, TableCompetitorActivity.class);
            TableUtils.createTable(connectionSource, TableCompetitorProduct.class);
            TableUtils.createTable(connectionSource, TableTransKategori.class);
            TableUtils.createTable(connectionSource, TableTransTipe.class);
            TableUtils.createTable(connectionSource, TableProduk.class);
            TableUtils.createTable(connectionSource, TableTransOfftake.class);
            TableUtils.createTable(connectionSource, TableTrackLog.class);
            TableUtils.createTable(connectionSource, TableProdukKategori.class);
            TableUtils.createTable(connectionSource, TableKategori.class);
            TableUtils.createTable(connectionSource, TableKategori2.class);
            TableUtils.createTable(connectionSource, TableCompetitor.class);
            TableUtils.createTable(connectionSource, TableTypeDamage.class);
            TableUtils.createTable(connectionSource, TableMCompetitor.class);
            TableUtils.createTable(connectionSource, TableFeedback.class);
            TableUtils.createTable(connectionSource, TableStatusFeed.class);
            TableUtils.createTable(connectionSource, TableStatusDamage.class);
            TableUtils.createTable(connectionSource, TableFeedbackDetail.class);
            TableUtils.createTable(connectionSource, TableTransFeedbackDetail.class);
            // Logs the SQLiteDatabase's string form only after every createTable in the list has
            // returned.
            Log.d("create table :",database.toString());
        } catch (SQLException e) {
            // A SQLException is logged and rethrown unchecked, because this overridden method
            // cannot declare it. The sibling catch below does not intercept that RuntimeException,
            // so it leaves onCreate.
            Log.e("this", "Can't create database", e);
            throw new RuntimeException(e);
        }catch (Exception e){
            // Any exception other than SQLException is printed and swallowed. onCreate then
            // returns normally, and the open goes on with whichever tables were created before the
            // failure.
            e.printStackTrace();
        }

    }

    /**
     * Ignores oldVersion and newVersion, so any upgrade, for example 1 to 2 or 1 to 5, drops the
     * same list and rebuilds through onCreate. Rows in the dropped tables are lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // The true argument makes each dropTable ignore errors, so a table that does not exist in
        // the file does not stop the rest of the sequence.
        try {
            TableUtils.dropTable(connectionSource, TableTransSellOut.class, true);
            TableUtils.dropTable(connectionSource, TableTransSKU.class, true);
            TableUtils.dropTable(connectionSource, TableKategori.class, true);
            TableUtils.dropTable(connectionSource, TableKategori2.class, true);
            TableUtils.dropTable(connectionSource, TableCompetitor.class, true);
            TableUtils.dropTable(connectionSource, TableDamageGood.class, true);
            TableUtils.dropTable(connectionSource, TableTypeDamage.class, true);
            TableUtils.dropTable(connectionSource, TableMCompetitor.class, true);
            TableUtils.dropTable(connectionSource, TableFeedback.class, true);
            TableUtils.dropTable(connectionSource, TableStatusDamage.class, true);
            TableUtils.dropTable(connectionSource, TableStatusFeed.class, true);
            TableUtils.dropTable(connectionSource, TableCompetitorActivity.class, true);
            TableUtils.dropTable(connectionSource, TableCompetitorProduct.class, true);
            TableUtils.dropTable(connectionSource, TableImage.class, true);
            TableUtils.dropTable(connectionSource, TableQr.class, true);
            TableUtils.dropTable(connectionSource, TableDisplay.class, true);
            TableUtils.dropTable(connectionSource, TableCatalog.class, true);
            TableUtils.dropTable(connectionSource, TableTransKategori.class, true);
            TableUtils.dropTable(connectionSource, TableTransTipe.class, true);
            TableUtils.dropTable(connectionSource, TableMLogin.class, true);
            TableUtils.dropTable(connectionSource, TableAttendance.class, true);
            TableUtils.dropTable(connectionSource, TableMOffice.class, true);
            TableUtils.dropTable(connectionSource, TableJadwalAbsen.class, true);
            TableUtils.dropTable(connectionSource, TableAppVersion.class, true);
            TableUtils.dropTable(connectionSource, TableUrl.class, true);
            TableUtils.dropTable(connectionSource, TableMapping.class, true);
            TableUtils.dropTable(connectionSource, TableMSIgnature.class, true);
            TableUtils.dropTable(connectionSource, TableImage.class, true);
            TableUtils.dropTable(connectionSource, TableProduk.class, true);
            TableUtils.dropTable(connectionSource, TableTransOfftake.class, true);
            TableUtils.dropTable(connectionSource, TableVisibility.class, true);
            TableUtils.dropTable(connectionSource, TableTrackLog.class, true);
            TableUtils.dropTable(connectionSource, TableDetailing.class, true);
            TableUtils.dropTable(connectionSource, TableProdukKategori.class, true);
            TableUtils.dropTable(connectionSource, TableTransOutGimmick.class, true);
            TableUtils.dropTable(connectionSource, TableTransGimmick.class, true);
            TableUtils.dropTable(connectionSource, TableInsertion.class, true);
            TableUtils.dropTable(connectionSource, TableTransInsertion.class, true);
            TableUtils.dropTable(connectionSource, TableTransOfftake.class, true);
            TableUtils.dropTable(connectionSource, TableImageDetailing.class, true);
            TableUtils.dropTable(connectionSource, TableImageInserting.class, true);
            TableUtils.dropTable(connectionSource, TableImageTransGimmick.class, true);
            TableUtils.dropTable(connectionSource, TableImageVisibility.class, true);
            TableUtils.dropTable(connectionSource, TableOtherInfo.class, true);
            TableUtils.dropTable(connectionSource, TableJadwalAbsenMobile.class, true);
            TableUtils.dropTable(connectionSource, TableFormUpdate.class, true);
            TableUtils.dropTable(connectionSource, TableTransFeedbackDetail.class, true);

            // Runs only after the drops, because createTable issues a plain create and fails on a
            // table that still exists. A dropped table comes back only if onCreate's own list
            // includes it.
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            // Reached by a SQLException from the drop calls. Failures inside onCreate arrive
            // already wrapped as RuntimeException and skip this catch.
            Log.e("this", "Can't create database", e);
            throw new RuntimeException(e);
        }catch (Exception e){
            // Catches the RuntimeException that onCreate throws on a SQL failure, and any other
            // non-SQL exception. It prints the exception and swallows it, so onUpgrade returns
            // normally.
            e.printStackTrace();
        }
    }

    /**
     * Returns the cached TableCatalog Dao and calls getDao only while the field is null. If getDao
     * throws, the error is printed, the field stays null and this call returns null, so callers
     * must handle null. The next call tries again. Every getter below follows this same check,
     * fetch and return pattern.
     */
    public Dao<TableCatalog, Integer> getTableCatalogDAO() {
        if (tableListCatalogDAO == null) {
            try {
                tableListCatalogDAO = getDao(TableCatalog.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return tableListCatalogDAO;
    }

    /**
     * String-keyed Dao for TableMLogin. onCreate creates this table first, so a fresh install has
     * it before any other.
     */
    public Dao<TableMLogin, String> getTableMLoginDAO() {
        if (tableListMLoginDAO == null) {
            try {
                tableListMLoginDAO = getDao(TableMLogin.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return tableListMLoginDAO;
    }

    /**
     * String-keyed Dao for TableTransKategori, whose table is among those onCreate creates.
     */
    public Dao<TableTransKategori, String> getTableTransKategoriDAO() {
        if (tableTransKategoriDAO == null) {
            try {
                tableTransKategoriDAO = getDao(TableTransKategori.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return tableTransKategoriDAO;
    }

    /**
     * String-keyed Dao for TableTransTipe. onCreate creates its table and onUpgrade drops it.
     */
    public Dao<TableTransTipe, String> getTableTransTipeDAO() {
        if (tableTransTipeDAO == null) {
            try {
                tableTransTipeDAO = getDao(TableTransTipe.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return tableTransTipeDAO;
    }

    /**
     * String-keyed Dao for TableAttendance. onCreate creates its table second, right after
     * TableMLogin.
     */
    public Dao<TableAttendance, String> getTableAttendanceDAO() {
        if (tableAttendanceDAO == null) {
            try {
                tableAttendanceDAO = getDao(TableAttendance.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return tableAttendanceDAO;
    }

    /**
     * Integer-keyed Dao for TableImageDetailing, cached in tableImageDetailingDAO. Its table is in
     * onUpgrade's drop list.
     */
    public Dao<TableImageDetailing, Integer> getTableImageDetailingDAO() {
        if (tableImageDetailingDAO == null) {
            try {
                tableImageDetailingDAO = getDao(TableImageDetailing.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return tableImageDetailingDAO;
    }

    /**
     * Integer-keyed Dao for TableImageVisibility. After close nulls the field, the next call here
     * goes back to getDao.
     */
    public Dao<TableImageVisibility, Integer> getTableImageVisibilityDAO() {
        if (tableImageVisibilityDAO == null) {
            try {
                tableImageVisibilityDAO = getDao(TableImageVisibility.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return tableImageVisibilityDAO;
    }

    /**
     * Integer-keyed Dao for TableImageInserting. A failed getDao leaves the field null, so the
     * following call retries rather than reusing a failure.
     */
    public Dao<TableImageInserting, Integer> getTableImageInsertingDAO() {
        if (tableImageInsertingDAO == null) {
            try {
                tableImageInsertingDAO = getDao(TableImageInserting.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return tableImageInsertingDAO;
    }

    /**
     * Integer-keyed Dao for TableImageTransGimmick, cached in tableImageTransGimmickDAO until
     * close.
     */
    public Dao<TableImageTransGimmick, Integer> getTableImageTransGimmickDAO() {
        if (tableImageTransGimmickDAO == null) {
            try {
                tableImageTransGimmickDAO = getDao(TableImageTransGimmick.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return tableImageTransGimmickDAO;
    }

    /**
     * String-keyed Dao for TableMOffice, whose table onCreate creates third.
     */
    public Dao<TableMOffice, String> getTableMOfficeDAO() {
        if (tableMOfficeDAO == null) {
            try {
                tableMOfficeDAO = getDao(TableMOffice.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return tableMOfficeDAO;
    }

    /**
     * Dao for TableJadwalAbsen with an Integer id. TableJadwalAbsenMobile has a separate field and
     * getter.
     */
    public Dao<TableJadwalAbsen, Integer> getTableJadwalAbsenDAO() {
        if (tableJadwalAbsenDAO == null) {
            try {
                tableJadwalAbsenDAO = getDao(TableJadwalAbsen.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return tableJadwalAbsenDAO;
    }

    /**
     * String-keyed Dao for TableAppVersion. Its table is in onUpgrade's drop list, so an upgrade
     * removes its rows.
     */
    public Dao<TableAppVersion, String> getTableAppVersionDAO() {
        if (tableAppVersionDAO == null) {
            try {
                tableAppVersionDAO = getDao(TableAppVersion.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return tableAppVersionDAO;
    }

    /**
     * For example, the first call stores the Dao in tableUrlDAO. A second call finds the field
     * non-null and returns it without calling getDao.
     */
    public Dao<TableUrl, String> getTableUrlDAO() {
        if (tableUrlDAO == null) {
            try {
                tableUrlDAO = getDao(TableUrl.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return tableUrlDAO;
    }

    /**
     * String-keyed Dao for TableMapping, cached in tableMappingDAO.
     */
    public Dao<TableMapping, String> getTableMappingDAO() {
        if (tableMappingDAO == null) {
            try {
                tableMappingDAO = getDao(TableMapping.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return tableMappingDAO;
    }

    /**
     * Returns the Dao for TableMSIgnature, cached in tableSignDAO, with a String id type.
     */
    public Dao<TableMSIgnature, String> getTableSignatureDAO() {
        if (tableSignDAO == null) {
            try {
                tableSignDAO = getDao(TableMSIgnature.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return tableSignDAO;
    }

    /**
     * Integer-keyed Dao for TableImage. onCreate creates this table fourth in its list.
     */
    public Dao<TableImage, Integer> getTableImageDAO() {
        if (tableImageDAO == null) {
            try {
                tableImageDAO = getDao(TableImage.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return tableImageDAO;
    }

    /**
     * String-keyed Dao for TableProduk, whose table onCreate creates.
     */
    public Dao<TableProduk, String> getTableProdukDAO() {
        if (tableProdukDAO == null) {
            try {
                tableProdukDAO = getDao(TableProduk.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return tableProdukDAO;
    }

    /**
     * Integer-keyed Dao for TableTransOfftake, whose table onCreate creates and onUpgrade drops.
     */
    public Dao<TableTransOfftake, Integer> getTableTransOfftakeDAO() {
        if (tableTransOfftakeDAO == null) {
            try {
                tableTransOfftakeDAO = getDao(TableTransOfftake.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return tableTransOfftakeDAO;
    }

    /**
     * String-keyed Dao for TableVisibility. TableImageVisibility has its own Integer-keyed getter
     * above.
     */
    public Dao<TableVisibility, String> getTableVisibilityDAO() {
        if (tableVisibilityDAO == null) {
            try {
                tableVisibilityDAO = getDao(TableVisibility.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return tableVisibilityDAO;
    }

    /**
     * String-keyed Dao for TableTrackLog, whose table onCreate creates.
     */
    public Dao<TableTrackLog, String> getTableTrackLogDAO() {
        if (tableTrackLogDAO == null) {
            try {
                tableTrackLogDAO = getDao(TableTrackLog.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return tableTrackLogDAO;
    }

    /**
     * String-keyed Dao for TableDetailing. Its images go through getTableImageDetailingDAO, a
     * separate Integer-keyed Dao.
     */
    public Dao<TableDetailing, String> getTableDetailingDAO() {
        if (tableDetailingDAO == null) {
            try {
                tableDetailingDAO = getDao(TableDetailing.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return tableDetailingDAO;
    }

    /**
     * String-keyed Dao for TableProdukKategori, whose table onCreate creates.
     */
    public Dao<TableProdukKategori, String> getTableProdukKategoriDAO() {
        if (tableProdukKategoriDAO == null) {
            try {
                tableProdukKategoriDAO = getDao(TableProdukKategori.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return tableProdukKategoriDAO;
    }

    /**
     * Returns the TableMGimmick Dao, cached in the field tableGimmickDAO.
     */
    public Dao<TableMGimmick, String> getTableMGimmickDAO() {
        if (tableGimmickDAO == null) {
            try {
                tableGimmickDAO = getDao(TableMGimmick.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return tableGimmickDAO;
    }

    /**
     * Returns the TableTransGimmick Dao, cached in tableTransGimmicksDAO with a String id type.
     */
    public Dao<TableTransGimmick, String> getTableTransGimmickDAO() {
        if (tableTransGimmicksDAO == null) {
            try {
                tableTransGimmicksDAO = getDao(TableTransGimmick.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return tableTransGimmicksDAO;
    }

    /**
     * Returns the TableTransOutGimmick Dao, cached in tableTransOGimmicksDAO.
     */
    public Dao<TableTransOutGimmick, String> getTableTransOGimmickDAO() {
        if (tableTransOGimmicksDAO == null) {
            try {
                tableTransOGimmicksDAO = getDao(TableTransOutGimmick.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return tableTransOGimmicksDAO;
    }

    /**
     * String-keyed Dao for TableInsertion. TableTransInsertion is served by the next getter
     * through its own field.
     */
    public Dao<TableInsertion, String> getTableInsertionDAO() {
        if (tableInsertionDAO == null) {
            try {
                tableInsertionDAO = getDao(TableInsertion.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return tableInsertionDAO;
    }

    /**
     * String-keyed Dao for TableTransInsertion, cached in tableTransInsertionDAO.
     */
    public Dao<TableTransInsertion, String> getTableTransInsertionDAO() {
        if (tableTransInsertionDAO == null) {
            try {
                tableTransInsertionDAO = getDao(TableTransInsertion.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return tableTransInsertionDAO;
    }

    /**
     * String-keyed Dao for TableOtherInfo. Its table is in onUpgrade's drop list.
     */
    public Dao<TableOtherInfo, String> getTableOtherInfoDAO() {
        if (tableOtherInfoDAO == null) {
            try {
                tableOtherInfoDAO = getDao(TableOtherInfo.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return tableOtherInfoDAO;
    }

    /**
     * Integer-keyed Dao for TableJadwalAbsenMobile, cached apart from the TableJadwalAbsen Dao.
     */
    public Dao<TableJadwalAbsenMobile, Integer> getTableJadwalAbsenMobileDAO() {
        if (tableJadwalAbsenMobileDAO == null) {
            try {
                tableJadwalAbsenMobileDAO = getDao(TableJadwalAbsenMobile.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return tableJadwalAbsenMobileDAO;
    }

    /**
     * Returns the TableFormUpdate Dao, cached in the field tableFormDAO.
     */
    public Dao<TableFormUpdate, String> getTableFormUpdateDAO() {
        if (tableFormDAO == null) {
            try {
                tableFormDAO = getDao(TableFormUpdate.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return tableFormDAO;
    }

    /**
     * From here on the catches name the imported java.sql.SQLException, the same type that the
     * fully qualified catches above name.
     */
    public Dao<TableDisplay, Integer> getTableDisplay() {
        if (tableDisplay == null) {
            try {
                tableDisplay = getDao(TableDisplay.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return tableDisplay;
    }

    /**
     * String-keyed Dao for TableJudul, cached in tableJudulDAO.
     */
    public Dao<TableJudul, String> getTableJudulDAO() {
        if (tableJudulDAO == null) {
            try {
                tableJudulDAO = getDao(TableJudul.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return tableJudulDAO;
    }
    /**
     * Integer-keyed Dao for TableTransSellOut. onCreate creates this table and onUpgrade drops it
     * first.
     */
    public Dao<TableTransSellOut, Integer> getTableTransSellOutDAO() {
        if (tableTransSellOutDAO == null) {
            try {
                tableTransSellOutDAO = getDao(TableTransSellOut.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return tableTransSellOutDAO;
    }
    /**
     * Integer-keyed Dao for TableStatusDamage, whose table onCreate creates.
     */
    public Dao<TableStatusDamage, Integer> getTableStatusDamage() {
        if (tableStatusDamage == null) {
            try {
                tableStatusDamage = getDao(TableStatusDamage.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return tableStatusDamage;
    }
    /**
     * Integer-keyed Dao for TableDamageGood. Its table is in onUpgrade's drop list.
     */
    public Dao<TableDamageGood, Integer> getTableDamageGood() {
        if (tableDamageGood == null) {
            try {
                tableDamageGood = getDao(TableDamageGood.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return tableDamageGood;
    }
    /**
     * Integer-keyed Dao for TableTypeDamage, whose table onCreate creates.
     */
    public Dao<TableTypeDamage, Integer> getTableTypeDamage() {
        if (tableTypeDamage == null) {
            try {
                tableTypeDamage = getDao(TableTypeDamage.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return tableTypeDamage;
    }
    /**
     * Returns the TableQr Dao, cached in the field tableTransQrDAO.
     */
    public Dao<TableQr, Integer> getTableQrDAO() {
        if (tableTransQrDAO == null) {
            try {
                tableTransQrDAO = getDao(TableQr.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return tableTransQrDAO;
    }

    /**
     * Integer-keyed Dao for TableStatusFeed, whose table onCreate creates.
     */
    public Dao<TableStatusFeed, Integer> getTableStatusFeed() {
        if (tableStatusFeed == null) {
            try {
                tableStatusFeed = getDao(TableStatusFeed.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return tableStatusFeed;
    }
    /**
     * Returns the TableSellOut Dao typed with a String id. getTableSellOut returns one typed with
     * an Integer id, and each caches into its own field.
     */
    public Dao<TableSellOut, String> getTableSellOutDAO() {
        if (tableSellOutDAO == null) {
            try {
                tableSellOutDAO = getDao(TableSellOut.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return tableSellOutDAO;
    }
    /**
     * String-keyed Dao for TableKategori, whose table onCreate creates.
     */
    public Dao<TableKategori, String> getTableKategoriDAO() {
        if (tableKategoriDAO == null) {
            try {
                tableKategoriDAO = getDao(TableKategori.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return tableKategoriDAO;
    }
    /**
     * String-keyed Dao for TableKategori2, cached in tableKategoriDAO2, separate from the
     * TableKategori Dao.
     */
    public Dao<TableKategori2, String> getTableKategoriDAO2() {
        if (tableKategoriDAO2 == null) {
            try {
                tableKategoriDAO2 = getDao(TableKategori2.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return tableKategoriDAO2;
    }

    /**
     * Integer-keyed Dao for TableCompetitor. TableMCompetitor, TableCompetitorActivity and
     * TableCompetitorProduct each have their own getter.
     */
    public Dao<TableCompetitor, Integer> getTableCompetitor() {
        if (tableCompetitor == null) {
            try {
                tableCompetitor = getDao(TableCompetitor.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return tableCompetitor;
    }

    /**
     * Returns the TableSellOut Dao typed with an Integer id, cached in tableSellOut rather than
     * tableSellOutDAO.
     */
    public Dao<TableSellOut, Integer> getTableSellOut() {
        if (tableSellOut == null) {
            try {
                tableSellOut = getDao(TableSellOut.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return tableSellOut;
    }

    /**
     * Integer-keyed Dao for TableMCompetitor, whose table onCreate creates.
     */
    public Dao<TableMCompetitor, Integer> getTableMCompetitor() {
        if (tableMCompetitor == null) {
            try {
                tableMCompetitor = getDao(TableMCompetitor.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return tableMCompetitor;
    }

    /**
     * Integer-keyed Dao for TableFeedback. TableFeedbackDetail and TableTransFeedbackDetail use
     * the next two getters.
     */
    public Dao<TableFeedback, Integer> getTableFeedback() {
        if (tableFeedback == null) {
            try {
                tableFeedback = getDao(TableFeedback.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return tableFeedback;
    }

    /**
     * String-keyed Dao for TableFeedbackDetail, whose table onCreate creates.
     */
    public Dao<TableFeedbackDetail, String> getTableFeedbackDetailDAO() {
        if (tableFeedbackDetailDAO == null) {
            try {
                tableFeedbackDetailDAO = getDao(TableFeedbackDetail.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return tableFeedbackDetailDAO;
    }

    /**
     * String-keyed Dao for TableTransFeedbackDetail. onCreate creates this table last in its list.
     */
    public Dao<TableTransFeedbackDetail, String> getTableTransFeedbackDetailDAO() {
        if (tableTransFeedbackDetailDAO == null) {
            try {
                tableTransFeedbackDetailDAO = getDao(TableTransFeedbackDetail.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return tableTransFeedbackDetailDAO;
    }

    /**
     * This returns the DAO for TablePromo.
     */
    public Dao<TablePromo, Integer> getTablePromox() {
        if (tablePromox == null) {
            try {
                tablePromox = getDao(TablePromo.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return tablePromox;
    }

    /**
     * This returns the DAO for TableCompetitorActivity; the TablePromo DAO comes from
     * getTablePromox.
     */
    public Dao<TableCompetitorActivity, Integer> getTableCompetitorActivity() {
        if (tableCompetitorActivity == null) {
            try {
                tableCompetitorActivity = getDao(TableCompetitorActivity.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return tableCompetitorActivity;
    }

    /**
     * Integer-keyed Dao for TableCompetitorProduct, whose table onCreate creates.
     */
    public Dao<TableCompetitorProduct, Integer> getTableCompetitorProduct() {
        if (tableCompetitorProduct == null) {
            try {
                tableCompetitorProduct = getDao(TableCompetitorProduct.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return tableCompetitorProduct;
    }

    /**
     * Integer-keyed Dao for TableTransSKU. onCreate creates this table and onUpgrade drops it.
     */
    public Dao<TableTransSKU, Integer> getTableTransSKUDAO() {
        if (tableTransSKUDAO == null) {
            try {
                tableTransSKUDAO = getDao(TableTransSKU.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return tableTransSKUDAO;
    }

    /**
     * Closes the helper through super.close, then nulls the Dao fields listed here. A getter for
     * any of them called after close gets its Dao from getDao again instead of returning the one
     * fetched before close.
     */
    @Override
    public void close() {
        super.close();
        tableCompetitorActivity = null;
        tableUrlDAO = null;
        tableMappingDAO = null;
        tableKategoriDAO = null;
        tableKategoriDAO2 = null;
        tableCompetitor = null;
        tableSellOut = null;
        tableDamageGood = null;
        tableTypeDamage = null;
        tableMCompetitor = null;
        tableFeedback = null;
        tableFeedbackDetailDAO = null;
        tableTransFeedbackDetailDAO = null;
        tableJudulDAO = null;
        tableStatusDamage = null;
        tableStatusFeed = null;
        tablePromox = null;
        tableTransSKUDAO = null;
        tableDisplay = null;
        tableTransSellOutDAO = null;
        tableTransQrDAO = null;
        tableSellOutDAO = null;
        tableListCatalogDAO = null;
        tableListMLoginDAO = null;
        tableTransKategoriDAO = null;
        tableTransTipeDAO = null;
        tableAttendanceDAO = null;
        tableMOfficeDAO = null;
        tableJadwalAbsenDAO = null;
        tableAppVersionDAO = null;
        tableSignDAO = null;
        tableImageDAO = null;
        tableProdukDAO = null;
        tableTransOfftakeDAO = null;
        tableVisibilityDAO = null;
        tableTrackLogDAO = null;
        tableDetailingDAO = null;
        tableProdukKategoriDAO = null;
        tableTransGimmicksDAO = null;
        tableTransOGimmicksDAO = null;
        tableInsertionDAO = null;
        tableTransInsertionDAO = null;
        tableOtherInfoDAO = null;

        tableJadwalAbsenMobileDAO = null;

        tableFormDAO = null;

        tableImageDetailingDAO = null;
        tableImageInsertingDAO = null;
        tableImageTransGimmickDAO = null;
        tableImageVisibilityDAO = null;
    }
}
