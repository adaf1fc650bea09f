/*
 * Stores and reads Konsultasi records in a Room SQLite table, flattening each record's nested user
 * and officer objects into prefixed columns and turning dates into Long timestamps through
 * RoomConverter. Writes go through one insertion adapter that replaces conflicting rows, and each
 * write runs in its own transaction. destroy empties the table with a reusable shared delete
 * statement. get returns LiveData whose query reruns whenever the invalidation tracker reports a
 * change to Konsultasi, rebuilding the list with its nested objects, most recently updated first.
 */
package com.drareza.dirnarkoba.databases.daos;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.drareza.dirnarkoba.databases.RoomConverter;
import com.drareza.dirnarkoba.models.KonsulOfficer;
import com.drareza.dirnarkoba.models.KonsulUser;
import com.drareza.dirnarkoba.models.Konsultasi;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class KonsultasiDao_Impl implements KonsultasiDao {
  /**
   * Database handle used by every method for transactions, queries and the invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and used by both insert and inserts; its statement takes 17
   * parameters in the column order of the INSERT text.
   */
  private final EntityInsertionAdapter __insertionAdapterOfKonsultasi;

  /**
   * Holds the DELETE statement so repeated destroy calls can reuse one compiled statement through
   * acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDestroy;

  /**
   * Single converter instance used both when binding dates for insert and when reading them back
   * in get.
   */
  private final RoomConverter roomConverter = new RoomConverter();

  public KonsultasiDao_Impl(RoomDatabase db) {
    this.__db = db;
    // The adapter compiles the query below and calls bind once per entity handed to insert.
    this.__insertionAdapterOfKonsultasi = new EntityInsertionAdapter<Konsultasi>(db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns a constraint conflict into delete-then-insert, so writing a record
        // whose key already exists overwrites it instead of failing. Placeholder positions 1 to 17
        // must match the bind indexes below.
        return "INSERT OR REPLACE INTO `Konsultasi`(`Id`,`ConsultationStatusId`,`CreatedAt`,`Subject`,`UpdatedAt`,`Content`,`Scope`,`user_FirstName`,`user_IdentityNumber`,`user_LastName`,`user_PhoneNumber`,`user_ProfilePicture`,`user_Email`,`user_Address`,`officer_Email`,`officer_Id`,`officer_Name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Konsultasi value) {
        // Id is a primitive, so it has no null case and is always bound.
        stmt.bindLong(1, value.getId());
        // Each nullable text field is bound as SQL NULL when absent and as its string otherwise.
        if (value.getConsultationStatusId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getConsultationStatusId());
        }
        final Long _tmp;
        // When the converter returns null the column is stored as NULL; otherwise the returned
        // Long is stored.
        _tmp = roomConverter.dateToTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getSubject() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubject());
        }
        final Long _tmp_1;
        _tmp_1 = roomConverter.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        if (value.getContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContent());
        }
        if (value.getScope() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getScope());
        }
        // The user has no table of its own; its seven fields fill columns 8 to 14 under the user_
        // prefix.
        final KonsulUser _tmpUser = value.getUser();
        if (_tmpUser != null) {
          if (_tmpUser.getFirstName() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpUser.getFirstName());
          }
          if (_tmpUser.getIdentityNumber() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpUser.getIdentityNumber());
          }
          if (_tmpUser.getLastName() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpUser.getLastName());
          }
          if (_tmpUser.getPhoneNumber() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpUser.getPhoneNumber());
          }
          if (_tmpUser.getProfilePicture() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpUser.getProfilePicture());
          }
          if (_tmpUser.getEmail() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpUser.getEmail());
          }
          if (_tmpUser.getAddress() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpUser.getAddress());
          }
        } else {
          // A missing user writes NULL into all seven user columns. get treats all-NULL as no
          // user, so a user whose every field is null also reads back as null.
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
        // Officer fields fill columns 15 to 17 under the officer_ prefix, with the same null
        // handling as the user.
        final KonsulOfficer _tmpOfficer = value.getOfficer();
        if (_tmpOfficer != null) {
          if (_tmpOfficer.getEmail() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpOfficer.getEmail());
          }
          if (_tmpOfficer.getId() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpOfficer.getId());
          }
          if (_tmpOfficer.getName() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpOfficer.getName());
          }
        } else {
          // A missing officer leaves all three officer columns NULL, which get reads back as a
          // null officer.
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
      }
    };
    // acquire hands out the cached compiled statement when it is free and a new one when it is
    // busy, so every acquire needs a matching release.
    this.__preparedStmtOfDestroy = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Konsultasi";
        return _query;
      }
    };
  }

  @Override
  public void inserts(List<Konsultasi> konsultasis) {
    // The transaction makes a list insert all-or-nothing: if any row throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch.
    __db.beginTransaction();
    try {
      // An empty list binds nothing and commits an empty transaction.
      __insertionAdapterOfKonsultasi.insert(konsultasis);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even on failure, so the transaction is always closed; it commits only when marked
      // successful.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(Konsultasi konsultasi) {
    __db.beginTransaction();
    try {
      // Single-row write with the same transaction pattern; a conflicting row is replaced.
      __insertionAdapterOfKonsultasi.insert(konsultasi);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroy() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns to the shared slot even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDestroy.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; the change then reaches get's observer through the invalidation
      // tracker.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDestroy.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Konsultasi>> get() {
    // Most recent UpdatedAt first, and rows with equal UpdatedAt sort by Subject alphabetically.
    // SQLite sorts NULL lowest, so under DESC the timestamps 200, NULL, 100 come out as 200, 100,
    // NULL.
    final String _sql = "SELECT * FROM Konsultasi ORDER BY UpdatedAt DESC, Subject ASC";
    // The query has zero bind arguments. It stays alive as long as the LiveData and is released
    // only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Konsultasi>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Konsultasi> compute() {
        // The observer is registered once, on the first compute. A weak registration keeps the
        // tracker from holding this LiveData alive.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Konsultasi") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to Konsultasi marks the data stale, so compute runs again and observers
              // get a fresh list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The query runs again on every compute, and the cursor is closed in finally even when
        // mapping throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up once per query; getColumnIndexOrThrow fails at once if a
          // column is missing.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
          final int _cursorIndexOfConsultationStatusId = _cursor.getColumnIndexOrThrow("ConsultationStatusId");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("CreatedAt");
          final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("Subject");
          final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("UpdatedAt");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("Content");
          final int _cursorIndexOfScope = _cursor.getColumnIndexOrThrow("Scope");
          final int _cursorIndexOfUserFirstName = _cursor.getColumnIndexOrThrow("user_FirstName");
          final int _cursorIndexOfUserIdentityNumber = _cursor.getColumnIndexOrThrow("user_IdentityNumber");
          final int _cursorIndexOfUserLastName = _cursor.getColumnIndexOrThrow("user_LastName");
          final int _cursorIndexOfUserPhoneNumber = _cursor.getColumnIndexOrThrow("user_PhoneNumber");
          final int _cursorIndexOfUserProfilePicture = _cursor.getColumnIndexOrThrow("user_ProfilePicture");
          final int _cursorIndexOfUserEmail = _cursor.getColumnIndexOrThrow("user_Email");
          final int _cursorIndexOfUserAddress = _cursor.getColumnIndexOrThrow("user_Address");
          final int _cursorIndexOfOfficerEmail = _cursor.getColumnIndexOrThrow("officer_Email");
          final int _cursorIndexOfOfficerId = _cursor.getColumnIndexOrThrow("officer_Id");
          final int _cursorIndexOfOfficerName = _cursor.getColumnIndexOrThrow("officer_Name");
          // Presized to the row count; an empty table gives an empty list, not null.
          final List<Konsultasi> _result = new ArrayList<Konsultasi>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final KonsulUser _tmpUser;
            // The user is rebuilt only when at least one of its seven columns is non-NULL,
            // otherwise it stays null. For example, a row with only user_Email set yields a
            // KonsulUser whose other six fields are null.
            if (! (_cursor.isNull(_cursorIndexOfUserFirstName) && _cursor.isNull(_cursorIndexOfUserIdentityNumber) && _cursor.isNull(_cursorIndexOfUserLastName) && _cursor.isNull(_cursorIndexOfUserPhoneNumber) && _cursor.isNull(_cursorIndexOfUserProfilePicture) && _cursor.isNull(_cursorIndexOfUserEmail) && _cursor.isNull(_cursorIndexOfUserAddress))) {
              _tmpUser = new KonsulUser();
              final String _tmpFirstName;
              _tmpFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
              _tmpUser.setFirstName(_tmpFirstName);
              final String _tmpIdentityNumber;
              _tmpIdentityNumber = _cursor.getString(_cursorIndexOfUserIdentityNumber);
              _tmpUser.setIdentityNumber(_tmpIdentityNumber);
              final String _tmpLastName;
              _tmpLastName = _cursor.getString(_cursorIndexOfUserLastName);
              _tmpUser.setLastName(_tmpLastName);
              final String _tmpPhoneNumber;
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfUserPhoneNumber);
              _tmpUser.setPhoneNumber(_tmpPhoneNumber);
              final String _tmpProfilePicture;
              _tmpProfilePicture = _cursor.getString(_cursorIndexOfUserProfilePicture);
              _tmpUser.setProfilePicture(_tmpProfilePicture);
              final String _tmpEmail;
              _tmpEmail = _cursor.getString(_cursorIndexOfUserEmail);
              _tmpUser.setEmail(_tmpEmail);
              final String _tmpAddress;
              _tmpAddress = _cursor.getString(_cursorIndexOfUserAddress);
              _tmpUser.setAddress(_tmpAddress);
            } else {
              _tmpUser = null;
            }
            final KonsulOfficer _tmpOfficer;
            // The officer follows the same rule over its three columns.
            if (! (_cursor.isNull(_cursorIndexOfOfficerEmail) && _cursor.isNull(_cursorIndexOfOfficerId) && _cursor.isNull(_cursorIndexOfOfficerName))) {
              _tmpOfficer = new KonsulOfficer();
              final String _tmpEmail_1;
              _tmpEmail_1 = _cursor.getString(_cursorIndexOfOfficerEmail);
              _tmpOfficer.setEmail(_tmpEmail_1);
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfOfficerId);
              _tmpOfficer.setId(_tmpId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfOfficerName);
              _tmpOfficer.setName(_tmpName);
            } else {
              _tmpOfficer = null;
            }
            final Konsultasi _item;
            _item = new Konsultasi();
            final int _tmpId_1;
            // Read with getInt here although bind writes it with bindLong.
            _tmpId_1 = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId_1);
            final String _tmpConsultationStatusId;
            _tmpConsultationStatusId = _cursor.getString(_cursorIndexOfConsultationStatusId);
            _item.setConsultationStatusId(_tmpConsultationStatusId);
            final Long _tmp;
            // The explicit NULL check is needed because getLong cannot report NULL as null;
            // without it a missing date would come back as a real timestamp.
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Date _tmpCreatedAt;
            _tmpCreatedAt = roomConverter.fromTimestamp(_tmp);
            _item.setCreatedAt(_tmpCreatedAt);
            final String _tmpSubject;
            _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            _item.setSubject(_tmpSubject);
            final Long _tmp_1;
            // Same NULL guard for UpdatedAt before conversion.
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmpUpdatedAt;
            _tmpUpdatedAt = roomConverter.fromTimestamp(_tmp_1);
            _item.setUpdatedAt(_tmpUpdatedAt);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            final String _tmpScope;
            _tmpScope = _cursor.getString(_cursorIndexOfScope);
            _item.setScope(_tmpScope);
            // The nested objects are attached last; either one may be null according to the checks
            // above.
            _item.setUser(_tmpUser);
            _item.setOfficer(_tmpOfficer);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query object to RoomSQLiteQuery's pool when this ComputableLiveData is
        // finalized, since get acquired it outside compute.
        _statement.release();
      }
    }.getLiveData();
  }
}
