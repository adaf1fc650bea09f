/*
 * Implements the Room database for five tables (User, Artikel, Konsultasi, konsultasi_detail,
 * Report): it supplies the open helper that creates, drops and checks their schema, the
 * invalidation tracker that watches them, and one DAO per table. createOpenHelper passes a
 * RoomOpenHelper callback, built from an anonymous delegate and a schema identity hash, to the
 * configured helper factory. The helper then calls back into createAllTables and onCreate for a
 * new file, validateMigration after migrations, and onOpen on each open. The SQL in
 * createAllTables, the TableInfo maps in validateMigration and the identity hash describe one
 * schema and must be changed together. Each DAO getter creates its DAO lazily, once, passing this
 * database to it.
 */
package com.drareza.dirnarkoba.databases;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.drareza.dirnarkoba.databases.daos.ArtikelDao;
import com.drareza.dirnarkoba.databases.daos.ArtikelDao_Impl;
import com.drareza.dirnarkoba.databases.daos.KonsultasiDao;
import com.drareza.dirnarkoba.databases.daos.KonsultasiDao_Impl;
import com.drareza.dirnarkoba.databases.daos.KonsultasiDetailDao;
import com.drareza.dirnarkoba.databases.daos.KonsultasiDetailDao_Impl;
import com.drareza.dirnarkoba.databases.daos.ReportDao;
import com.drareza.dirnarkoba.databases.daos.ReportDao_Impl;
import com.drareza.dirnarkoba.databases.daos.UserDao;
import com.drareza.dirnarkoba.databases.daos.UserDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class DirnarkobaDB_Impl extends DirnarkobaDB {
  /**
   * This field and the four below start null and are each assigned at most once, inside the lock
   * in their getter. volatile makes that assignment visible to the unlocked first read in the
   * getter, so other threads see the fully constructed DAO.
   */
  private volatile UserDao _userDao;

  private volatile ArtikelDao _artikelDao;

  private volatile KonsultasiDao _konsultasiDao;

  private volatile KonsultasiDetailDao _konsultasiDetailDao;

  private volatile ReportDao _reportDao;

  /**
   * Called by the Room base class with the builder's configuration. It returns a helper from the
   * configured factory whose open events are routed through the RoomOpenHelper built below.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares the schema version given to the delegate (5) with the version stored
    // in the file to choose between creating tables and running migrations. It also checks the
    // hash passed as its last argument against the one saved in room_master_table, and fails the
    // open if they differ.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each statement must list the same columns, types and NOT NULL flags as the matching
        // TableInfo in validateMigration. IF NOT EXISTS keeps a rerun from failing on tables that
        // already exist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`idUser` INTEGER NOT NULL, `Email` TEXT, `FirstName` TEXT, `IdentityNumber` TEXT, `LastName` TEXT, `LoginSession` TEXT, `PhoneNumber` TEXT, `ProfilePicture` TEXT, `Status` TEXT, `Username` TEXT, `Password` TEXT, `rePassword` TEXT, `splashscreen` TEXT, `Address` TEXT, PRIMARY KEY(`idUser`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Artikel` (`Id` INTEGER NOT NULL, `Content` TEXT, `CreatedAt` INTEGER, `DetailImage` TEXT, `OfficerId` TEXT, `Publish` TEXT, `ThumbnailImage` TEXT, `Title` TEXT, `UpdatedAt` INTEGER, `Viewer` TEXT, PRIMARY KEY(`Id`))");
        // The user_ and officer_ columns copy user and officer details into each row. None of the
        // tables declares foreign keys or indices, which matches the empty sets expected in
        // validateMigration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Konsultasi` (`Id` INTEGER NOT NULL, `ConsultationStatusId` TEXT, `CreatedAt` INTEGER, `Subject` TEXT, `UpdatedAt` INTEGER, `Content` TEXT, `Scope` TEXT, `user_FirstName` TEXT, `user_IdentityNumber` TEXT, `user_LastName` TEXT, `user_PhoneNumber` TEXT, `user_ProfilePicture` TEXT, `user_Email` TEXT, `user_Address` TEXT, `officer_Email` TEXT, `officer_Id` TEXT, `officer_Name` TEXT, PRIMARY KEY(`Id`))");
        // LogtypeId is NOT NULL, so SQLite rejects a row without it; the other non-key columns
        // accept NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `konsultasi_detail` (`Id` INTEGER NOT NULL, `ConsultationId` TEXT, `Content` TEXT, `CreatedAt` INTEGER, `LogtypeId` INTEGER NOT NULL, `StatusId` TEXT, `user_FirstName` TEXT, `user_IdentityNumber` TEXT, `user_LastName` TEXT, `user_PhoneNumber` TEXT, `user_ProfilePicture` TEXT, `user_Email` TEXT, `user_Address` TEXT, `officer_Email` TEXT, `officer_Id` TEXT, `officer_Name` TEXT, PRIMARY KEY(`Id`))");
        // Latitude and Longitude use REAL affinity, and ReportStatusId is the only NOT NULL column
        // besides the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Report` (`Id` INTEGER NOT NULL, `ReportStatusId` INTEGER NOT NULL, `Location` TEXT, `Latitude` REAL, `Longitude` REAL, `Description` TEXT, `Response` TEXT, `Polres` TEXT, `CreatedAt` INTEGER, `UpdatedAt` INTEGER, `user_FirstName` TEXT, `user_IdentityNumber` TEXT, `user_LastName` TEXT, `user_PhoneNumber` TEXT, `user_ProfilePicture` TEXT, `user_Email` TEXT, `user_Address` TEXT, `officer_Email` TEXT, `officer_Id` TEXT, `officer_Name` TEXT, PRIMARY KEY(`Id`))");
        // INSERT OR REPLACE keeps one row for the given id, so running creation again overwrites
        // the saved identity hash instead of adding a second row. The hash string must equal the
        // one passed to RoomOpenHelper below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"9dd4df08003f93a3a48acd0b71e1afb2\")");
      }

      // Removes the five entity tables but leaves room_master_table. When RoomOpenHelper rebuilds
      // the schema it calls createAllTables afterward, which rewrites the hash row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `Artikel`");
        _db.execSQL("DROP TABLE IF EXISTS `Konsultasi`");
        _db.execSQL("DROP TABLE IF EXISTS `konsultasi_detail`");
        _db.execSQL("DROP TABLE IF EXISTS `Report`");
      }

      // Runs once for a newly created file, after createAllTables, and forwards to each callback
      // added on the builder in list order; a null list means there are none.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // The connection is stored in the base class and invalidation tracking is set up on it
      // before user onOpen callbacks run. This order means callbacks that query or observe tables
      // find both ready.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called after migrations have run on an existing file. It checks the five tables in order
      // and throws IllegalStateException on the first table whose live schema differs from the
      // expected one. The message carries both descriptions, and any later tables go unchecked.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each map's initial capacity equals its column count, here 14.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(14);
        // The Column arguments are name, type affinity, NOT NULL flag and position in the primary
        // key, where 1 is the first key column and 0 means the column is not part of the key.
        _columnsUser.put("idUser", new TableInfo.Column("idUser", "INTEGER", true, 1));
        _columnsUser.put("Email", new TableInfo.Column("Email", "TEXT", false, 0));
        _columnsUser.put("FirstName", new TableInfo.Column("FirstName", "TEXT", false, 0));
        _columnsUser.put("IdentityNumber", new TableInfo.Column("IdentityNumber", "TEXT", false, 0));
        _columnsUser.put("LastName", new TableInfo.Column("LastName", "TEXT", false, 0));
        _columnsUser.put("LoginSession", new TableInfo.Column("LoginSession", "TEXT", false, 0));
        _columnsUser.put("PhoneNumber", new TableInfo.Column("PhoneNumber", "TEXT", false, 0));
        _columnsUser.put("ProfilePicture", new TableInfo.Column("ProfilePicture", "TEXT", false, 0));
        _columnsUser.put("Status", new TableInfo.Column("Status", "TEXT", false, 0));
        _columnsUser.put("Username", new TableInfo.Column("Username", "TEXT", false, 0));
        _columnsUser.put("Password", new TableInfo.Column("Password", "TEXT", false, 0));
        _columnsUser.put("rePassword", new TableInfo.Column("rePassword", "TEXT", false, 0));
        _columnsUser.put("splashscreen", new TableInfo.Column("splashscreen", "TEXT", false, 0));
        _columnsUser.put("Address", new TableInfo.Column("Address", "TEXT", false, 0));
        // The empty sets say the live table is expected to have no foreign keys or indices for the
        // comparison to pass.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        // TableInfo.read builds the same kind of description from the live database. A missing
        // table reads back with no columns and so also fails the equals check.
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        if (! _infoUser.equals(_existingUser)) {
          throw new IllegalStateException("Migration didn't properly handle User(com.drareza.dirnarkoba.models.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsArtikel = new HashMap<String, TableInfo.Column>(10);
        _columnsArtikel.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1));
        _columnsArtikel.put("Content", new TableInfo.Column("Content", "TEXT", false, 0));
        _columnsArtikel.put("CreatedAt", new TableInfo.Column("CreatedAt", "INTEGER", false, 0));
        _columnsArtikel.put("DetailImage", new TableInfo.Column("DetailImage", "TEXT", false, 0));
        _columnsArtikel.put("OfficerId", new TableInfo.Column("OfficerId", "TEXT", false, 0));
        _columnsArtikel.put("Publish", new TableInfo.Column("Publish", "TEXT", false, 0));
        _columnsArtikel.put("ThumbnailImage", new TableInfo.Column("ThumbnailImage", "TEXT", false, 0));
        _columnsArtikel.put("Title", new TableInfo.Column("Title", "TEXT", false, 0));
        _columnsArtikel.put("UpdatedAt", new TableInfo.Column("UpdatedAt", "INTEGER", false, 0));
        _columnsArtikel.put("Viewer", new TableInfo.Column("Viewer", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArtikel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArtikel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArtikel = new TableInfo("Artikel", _columnsArtikel, _foreignKeysArtikel, _indicesArtikel);
        final TableInfo _existingArtikel = TableInfo.read(_db, "Artikel");
        if (! _infoArtikel.equals(_existingArtikel)) {
          throw new IllegalStateException("Migration didn't properly handle Artikel(com.drareza.dirnarkoba.models.Artikel).\n"
                  + " Expected:\n" + _infoArtikel + "\n"
                  + " Found:\n" + _existingArtikel);
        }
        final HashMap<String, TableInfo.Column> _columnsKonsultasi = new HashMap<String, TableInfo.Column>(17);
        _columnsKonsultasi.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1));
        _columnsKonsultasi.put("ConsultationStatusId", new TableInfo.Column("ConsultationStatusId", "TEXT", false, 0));
        _columnsKonsultasi.put("CreatedAt", new TableInfo.Column("CreatedAt", "INTEGER", false, 0));
        _columnsKonsultasi.put("Subject", new TableInfo.Column("Subject", "TEXT", false, 0));
        _columnsKonsultasi.put("UpdatedAt", new TableInfo.Column("UpdatedAt", "INTEGER", false, 0));
        _columnsKonsultasi.put("Content", new TableInfo.Column("Content", "TEXT", false, 0));
        _columnsKonsultasi.put("Scope", new TableInfo.Column("Scope", "TEXT", false, 0));
        _columnsKonsultasi.put("user_FirstName", new TableInfo.Column("user_FirstName", "TEXT", false, 0));
        _columnsKonsultasi.put("user_IdentityNumber", new TableInfo.Column("user_IdentityNumber", "TEXT", false, 0));
        _columnsKonsultasi.put("user_LastName", new TableInfo.Column("user_LastName", "TEXT", false, 0));
        _columnsKonsultasi.put("user_PhoneNumber", new TableInfo.Column("user_PhoneNumber", "TEXT", false, 0));
        _columnsKonsultasi.put("user_ProfilePicture", new TableInfo.Column("user_ProfilePicture", "TEXT", false, 0));
        _columnsKonsultasi.put("user_Email", new TableInfo.Column("user_Email", "TEXT", false, 0));
        _columnsKonsultasi.put("user_Address", new TableInfo.Column("user_Address", "TEXT", false, 0));
        _columnsKonsultasi.put("officer_Email", new TableInfo.Column("officer_Email", "TEXT", false, 0));
        _columnsKonsultasi.put("officer_Id", new TableInfo.Column("officer_Id", "TEXT", false, 0));
        _columnsKonsultasi.put("officer_Name", new TableInfo.Column("officer_Name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKonsultasi = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKonsultasi = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKonsultasi = new TableInfo("Konsultasi", _columnsKonsultasi, _foreignKeysKonsultasi, _indicesKonsultasi);
        final TableInfo _existingKonsultasi = TableInfo.read(_db, "Konsultasi");
        if (! _infoKonsultasi.equals(_existingKonsultasi)) {
          throw new IllegalStateException("Migration didn't properly handle Konsultasi(com.drareza.dirnarkoba.models.Konsultasi).\n"
                  + " Expected:\n" + _infoKonsultasi + "\n"
                  + " Found:\n" + _existingKonsultasi);
        }
        // The lower-case table name konsultasi_detail must be spelled exactly as in
        // createAllTables and createInvalidationTracker.
        final HashMap<String, TableInfo.Column> _columnsKonsultasiDetail = new HashMap<String, TableInfo.Column>(16);
        _columnsKonsultasiDetail.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1));
        _columnsKonsultasiDetail.put("ConsultationId", new TableInfo.Column("ConsultationId", "TEXT", false, 0));
        _columnsKonsultasiDetail.put("Content", new TableInfo.Column("Content", "TEXT", false, 0));
        _columnsKonsultasiDetail.put("CreatedAt", new TableInfo.Column("CreatedAt", "INTEGER", false, 0));
        // LogtypeId is expected to be NOT NULL (true) with no key position, matching its CREATE
        // TABLE definition.
        _columnsKonsultasiDetail.put("LogtypeId", new TableInfo.Column("LogtypeId", "INTEGER", true, 0));
        _columnsKonsultasiDetail.put("StatusId", new TableInfo.Column("StatusId", "TEXT", false, 0));
        _columnsKonsultasiDetail.put("user_FirstName", new TableInfo.Column("user_FirstName", "TEXT", false, 0));
        _columnsKonsultasiDetail.put("user_IdentityNumber", new TableInfo.Column("user_IdentityNumber", "TEXT", false, 0));
        _columnsKonsultasiDetail.put("user_LastName", new TableInfo.Column("user_LastName", "TEXT", false, 0));
        _columnsKonsultasiDetail.put("user_PhoneNumber", new TableInfo.Column("user_PhoneNumber", "TEXT", false, 0));
        _columnsKonsultasiDetail.put("user_ProfilePicture", new TableInfo.Column("user_ProfilePicture", "TEXT", false, 0));
        _columnsKonsultasiDetail.put("user_Email", new TableInfo.Column("user_Email", "TEXT", false, 0));
        _columnsKonsultasiDetail.put("user_Address", new TableInfo.Column("user_Address", "TEXT", false, 0));
        _columnsKonsultasiDetail.put("officer_Email", new TableInfo.Column("officer_Email", "TEXT", false, 0));
        _columnsKonsultasiDetail.put("officer_Id", new TableInfo.Column("officer_Id", "TEXT", false, 0));
        _columnsKonsultasiDetail.put("officer_Name", new TableInfo.Column("officer_Name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKonsultasiDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKonsultasiDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKonsultasiDetail = new TableInfo("konsultasi_detail", _columnsKonsultasiDetail, _foreignKeysKonsultasiDetail, _indicesKonsultasiDetail);
        final TableInfo _existingKonsultasiDetail = TableInfo.read(_db, "konsultasi_detail");
        if (! _infoKonsultasiDetail.equals(_existingKonsultasiDetail)) {
          throw new IllegalStateException("Migration didn't properly handle konsultasi_detail(com.drareza.dirnarkoba.models.KonsultasiDetail).\n"
                  + " Expected:\n" + _infoKonsultasiDetail + "\n"
                  + " Found:\n" + _existingKonsultasiDetail);
        }
        // Report expects 20 columns: ten of its own plus seven user_ and three officer_ columns.
        final HashMap<String, TableInfo.Column> _columnsReport = new HashMap<String, TableInfo.Column>(20);
        _columnsReport.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1));
        _columnsReport.put("ReportStatusId", new TableInfo.Column("ReportStatusId", "INTEGER", true, 0));
        _columnsReport.put("Location", new TableInfo.Column("Location", "TEXT", false, 0));
        // REAL must match the affinity the live table reports; a column created with another type
        // fails the check.
        _columnsReport.put("Latitude", new TableInfo.Column("Latitude", "REAL", false, 0));
        _columnsReport.put("Longitude", new TableInfo.Column("Longitude", "REAL", false, 0));
        _columnsReport.put("Description", new TableInfo.Column("Description", "TEXT", false, 0));
        _columnsReport.put("Response", new TableInfo.Column("Response", "TEXT", false, 0));
        _columnsReport.put("Polres", new TableInfo.Column("Polres", "TEXT", false, 0));
        _columnsReport.put("CreatedAt", new TableInfo.Column("CreatedAt", "INTEGER", false, 0));
        _columnsReport.put("UpdatedAt", new TableInfo.Column("UpdatedAt", "INTEGER", false, 0));
        _columnsReport.put("user_FirstName", new TableInfo.Column("user_FirstName", "TEXT", false, 0));
        _columnsReport.put("user_IdentityNumber", new TableInfo.Column("user_IdentityNumber", "TEXT", false, 0));
        _columnsReport.put("user_LastName", new TableInfo.Column("user_LastName", "TEXT", false, 0));
        _columnsReport.put("user_PhoneNumber", new TableInfo.Column("user_PhoneNumber", "TEXT", false, 0));
        _columnsReport.put("user_ProfilePicture", new TableInfo.Column("user_ProfilePicture", "TEXT", false, 0));
        _columnsReport.put("user_Email", new TableInfo.Column("user_Email", "TEXT", false, 0));
        _columnsReport.put("user_Address", new TableInfo.Column("user_Address", "TEXT", false, 0));
        _columnsReport.put("officer_Email", new TableInfo.Column("officer_Email", "TEXT", false, 0));
        _columnsReport.put("officer_Id", new TableInfo.Column("officer_Id", "TEXT", false, 0));
        _columnsReport.put("officer_Name", new TableInfo.Column("officer_Name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReport = new TableInfo("Report", _columnsReport, _foreignKeysReport, _indicesReport);
        final TableInfo _existingReport = TableInfo.read(_db, "Report");
        if (! _infoReport.equals(_existingReport)) {
          throw new IllegalStateException("Migration didn't properly handle Report(com.drareza.dirnarkoba.models.Report).\n"
                  + " Expected:\n" + _infoReport + "\n"
                  + " Found:\n" + _existingReport);
        }
      }
    }, "9dd4df08003f93a3a48acd0b71e1afb2");
    // The helper configuration takes the context and file name from the Room configuration and
    // uses the RoomOpenHelper as its callback, which is how the delegate methods above get called.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the builder chooses the SQLite implementation, and the returned helper is
    // what the base class uses to get connections.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Names the same five tables as createAllTables. Only tables named here are watched for changes,
   * so a new table left out would not notify observers.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "User","Artikel","Konsultasi","konsultasi_detail","Report");
  }

  /**
   * The first check runs without the lock, so calls made after the DAO exists skip
   * synchronization. The second null check inside the lock stops two threads that both saw null
   * from building two instances.
   */
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  /**
   * Same double-checked lazy creation as userDao, on the instance lock that all five getters
   * share, so creating one DAO briefly blocks creation of the others.
   */
  @Override
  public ArtikelDao artikelDao() {
    if (_artikelDao != null) {
      return _artikelDao;
    } else {
      synchronized(this) {
        if(_artikelDao == null) {
          _artikelDao = new ArtikelDao_Impl(this);
        }
        return _artikelDao;
      }
    }
  }

  /**
   * Same lazy, once-only creation, here for the Konsultasi DAO.
   */
  @Override
  public KonsultasiDao konsultasiDao() {
    if (_konsultasiDao != null) {
      return _konsultasiDao;
    } else {
      synchronized(this) {
        if(_konsultasiDao == null) {
          _konsultasiDao = new KonsultasiDao_Impl(this);
        }
        return _konsultasiDao;
      }
    }
  }

  /**
   * Same lazy, once-only creation, here for the konsultasi_detail DAO.
   */
  @Override
  public KonsultasiDetailDao konsultasiDetailDao() {
    if (_konsultasiDetailDao != null) {
      return _konsultasiDetailDao;
    } else {
      synchronized(this) {
        if(_konsultasiDetailDao == null) {
          _konsultasiDetailDao = new KonsultasiDetailDao_Impl(this);
        }
        return _konsultasiDetailDao;
      }
    }
  }

  /**
   * Same lazy, once-only creation, here for the Report DAO.
   */
  @Override
  public ReportDao reportDao() {
    if (_reportDao != null) {
      return _reportDao;
    } else {
      synchronized(this) {
        if(_reportDao == null) {
          _reportDao = new ReportDao_Impl(this);
        }
        return _reportDao;
      }
    }
  }
}
