/*
 * Persists consultation detail entries in the konsultasi_detail table and reads them back as
 * observable lists. On the way in, one insertion adapter flattens each entry's nested user and
 * officer objects into user_ and officer_ prefixed columns. The two query methods rebuild those
 * nested objects from the same columns. Each query's LiveData registers an invalidation observer
 * on the table the first time it computes, so writes through insert, inserts or destroy make it
 * recompute. Dates are stored as Long timestamps through one shared RoomConverter, and every write
 * runs inside its own transaction.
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
import com.drareza.dirnarkoba.models.KonsultasiDetail;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class KonsultasiDetailDao_Impl implements KonsultasiDetailDao {
  /**
   * Room database that every statement, transaction, query and invalidation observer in this class
   * goes through.
   */
  private final RoomDatabase db;

  /**
   * Built once in the constructor and reused for every insert; the INSERT OR REPLACE in its query
   * makes a conflicting row get replaced instead of raising a constraint error.
   */
  private final EntityInsertionAdapter __insertionAdapterOfKonsultasiDetail;

  /**
   * Converts between Date and Long; the same instance serves bind and both compute methods, so
   * written and read timestamps use one mapping.
   */
  private final RoomConverter roomConverter = new RoomConverter();

  /**
   * Shared DELETE statement; acquire and release let repeated destroy calls reuse one compiled
   * statement instead of preparing a new one each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDestroy;

  public KonsultasiDetailDao_Impl(RoomDatabase db) {
    this.db = db;
    // Bind positions must follow the column order in createQuery: 1 to 6 are the entry's own
    // fields, 7 to 13 the user_ columns and 14 to 16 the officer_ columns; reordering either side
    // silently stores values in the wrong columns.
    this.__insertionAdapterOfKonsultasiDetail = new EntityInsertionAdapter<KonsultasiDetail>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `konsultasi_detail`(`Id`,`ConsultationId`,`Content`,`CreatedAt`,`LogtypeId`,`StatusId`,`user_FirstName`,`user_IdentityNumber`,`user_LastName`,`user_PhoneNumber`,`user_ProfilePicture`,`user_Email`,`user_Address`,`officer_Email`,`officer_Id`,`officer_Name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KonsultasiDetail value) {
        // Id and LogtypeId are bound as numbers with no null branch, unlike the string columns,
        // which bind SQL NULL when the getter returns null.
        stmt.bindLong(1, value.getId());
        if (value.getConsultationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getConsultationId());
        }
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        // CreatedAt goes through the converter first; a null result is bound as NULL, and the read
        // side checks isNull before getLong so that NULL comes back as a null Date.
        final Long _tmp;
        _tmp = roomConverter.dateToTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        stmt.bindLong(5, value.getLogtypeId());
        if (value.getStatusId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatusId());
        }

        // A null user binds NULL into all seven user columns, and the read side turns seven NULLs
        // back into a null user, so a missing user round-trips. A user whose seven fields are all
        // null is stored identically and also reads back as null, not as an empty KonsulUser.
        final KonsulUser _user = value.getUser();
        if (_user != null){
          if (_user.getFirstName() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _user.getFirstName());
          }
          if (_user.getIdentityNumber() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _user.getIdentityNumber());
          }
          if (_user.getLastName() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _user.getLastName());
          }
          if (_user.getPhoneNumber() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _user.getPhoneNumber());
          }
          if (_user.getProfilePicture() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _user.getProfilePicture());
          }
          if (_user.getEmail() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _user.getEmail());
          }
          if (_user.getAddress() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _user.getAddress());
          }
        } else {
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }

        // Same rule for the officer over three columns: a null officer, or one whose email, id and
        // name are all null, is stored as three NULLs and reads back as a null officer.
        final KonsulOfficer _officer = value.getOfficer();
        if (_officer != null){
          if (_officer.getEmail() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _officer.getEmail());
          }
          if (_officer.getId() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _officer.getId());
          }
          if (_officer.getName() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _officer.getName());
          }
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
      }
    };
    // The DELETE has no WHERE clause, so destroy empties the whole table.
    this.__preparedStmtOfDestroy = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM konsultasi_detail";
        return _query;
      }
    };
  }

  /**
   * The whole list is written in one transaction. If any row throws, endTransaction runs without
   * setTransactionSuccessful and the rows already written from this list are rolled back. An empty
   * list commits an empty transaction.
   */
  @Override
  public void inserts(List<KonsultasiDetail> konsultasiDetailList) {
    db.beginTransaction();
    try {
      __insertionAdapterOfKonsultasiDetail.insert(konsultasiDetailList);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Single-entry variant of inserts, with the same replace-on-conflict and rollback-on-failure
   * behaviour.
   */
  @Override
  public void insert(KonsultasiDetail konsultasiDetail) {
    db.beginTransaction();
    try {
      __insertionAdapterOfKonsultasiDetail.insert(konsultasiDetail);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void destroy() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDestroy.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDestroy.release(_stmt);
    }
  }

  /**
   * Returns every row ordered by CreatedAt ascending; SQLite sorts NULLs first in ascending order,
   * so rows without a timestamp come before all dated rows.
   */
  @Override
  public LiveData<List<KonsultasiDetail>> gets() {
    final String _sql = "SELECT * FROM konsultasi_detail ORDER BY CreatedAt ASC";
    // The query has no bind arguments. It is kept by the returned LiveData for its whole life and
    // only released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<KonsultasiDetail>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<KonsultasiDetail> compute() {
        // The observer is created lazily on the first compute and kept in a field so it is
        // registered only once. The tracker holds it weakly, so this field is what keeps it alive
        // while the LiveData exists.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("konsultasi_detail") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to konsultasi_detail calls invalidate, which schedules another compute
              // so observers receive a freshly read list.
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          // Column positions are looked up once per query rather than once per row;
          // getColumnIndexOrThrow throws if the table lacks any of these names.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
          final int _cursorIndexOfConsultationId = _cursor.getColumnIndexOrThrow("ConsultationId");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("Content");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("CreatedAt");
          final int _cursorIndexOfLogtypeId = _cursor.getColumnIndexOrThrow("LogtypeId");
          final int _cursorIndexOfStatusId = _cursor.getColumnIndexOrThrow("StatusId");

          final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("user_FirstName");
          final int _cursorIndexOfIdentityNumber = _cursor.getColumnIndexOrThrow("user_IdentityNumber");
          final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("user_LastName");
          final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("user_PhoneNumber");
          final int _cursorIndexOfProfilePicture = _cursor.getColumnIndexOrThrow("user_ProfilePicture");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("user_Email");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("user_Address");

          final int _cursorIndexOfOfficerEmail = _cursor.getColumnIndexOrThrow("officer_Email");
          final int _cursorIndexOfOfficerId = _cursor.getColumnIndexOrThrow("officer_Id");
          final int _cursorIndexOfOfficerName = _cursor.getColumnIndexOrThrow("officer_Name");

          // Sized from the cursor count; an empty table yields an empty list, never null.
          final List<KonsultasiDetail> _result = new ArrayList<KonsultasiDetail>(_cursor.getCount());
          while(_cursor.moveToNext()) {

            final KonsulUser _konsulUser;
            // The user is null only when all seven user columns are NULL. If any one holds a
            // value, a KonsulUser is built and the other columns fill its fields, possibly with
            // nulls. For example, a row with only user_Email set gives a user with an email and
            // six null fields.
            if ( _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfIdentityNumber)
                    && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfPhoneNumber)
                    && _cursor.isNull(_cursorIndexOfProfilePicture) && _cursor.isNull(_cursorIndexOfEmail)
                    && _cursor.isNull(_cursorIndexOfAddress)) {
              _konsulUser = null;
            }else {
              _konsulUser = new KonsulUser();

              final String _v_1;
              _v_1 = _cursor.getString(_cursorIndexOfFirstName);
              _konsulUser.setFirstName(_v_1);

              final String _v_2;
              _v_2 = _cursor.getString(_cursorIndexOfIdentityNumber);
              _konsulUser.setIdentityNumber(_v_2);

              final String _v_3;
              _v_3 = _cursor.getString(_cursorIndexOfLastName);
              _konsulUser.setLastName(_v_3);

              final String _v_4;
              _v_4 = _cursor.getString(_cursorIndexOfPhoneNumber);
              _konsulUser.setPhoneNumber(_v_4);

              final String _v_5;
              _v_5 = _cursor.getString(_cursorIndexOfProfilePicture);
              _konsulUser.setProfilePicture(_v_5);

              final String _v_6;
              _v_6 = _cursor.getString(_cursorIndexOfEmail);
              _konsulUser.setEmail(_v_6);

              final String _v_7;
              _v_7 = _cursor.getString(_cursorIndexOfAddress);
              _konsulUser.setAddress(_v_7);
            }

            final KonsulOfficer _konsulOfficer;
            // Officer rule: null only if email, id and name are all NULL, otherwise an officer is
            // built with whatever columns are present.
            if (_cursor.isNull(_cursorIndexOfOfficerEmail) && _cursor.isNull(_cursorIndexOfOfficerId)
                    && _cursor.isNull(_cursorIndexOfOfficerName)) {
              _konsulOfficer = null;
            } else{
              _konsulOfficer = new KonsulOfficer();

              final String _v_8;
              _v_8 = _cursor.getString(_cursorIndexOfOfficerEmail);
              _konsulOfficer.setEmail(_v_8);

              final String _v_9;
              _v_9 = _cursor.getString(_cursorIndexOfOfficerId);
              _konsulOfficer.setId(_v_9);

              final String _v_10;
              _v_10 = _cursor.getString(_cursorIndexOfOfficerName);
              _konsulOfficer.setName(_v_10);

            }

            final KonsultasiDetail _item;
            _item = new KonsultasiDetail();
            final int _tmpId;
            // Id and LogtypeId are read with getInt and have no isNull check, unlike CreatedAt.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpConsultationId;
            _tmpConsultationId = _cursor.getString(_cursorIndexOfConsultationId);
            _item.setConsultationId(_tmpConsultationId);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            final Date _tmpCreatedAt;
            final Long _tmp;
            // The isNull check is needed because getLong cannot return null; without it a NULL
            // CreatedAt would not come back as a null Date.
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = roomConverter.fromTimestamp(_tmp);
            _item.setCreatedAt(_tmpCreatedAt);
            final int _tmpLogtypeId;
            _tmpLogtypeId = _cursor.getInt(_cursorIndexOfLogtypeId);
            _item.setLogtypeId(_tmpLogtypeId);
            final String _tmpStatusId;
            _tmpStatusId = _cursor.getString(_cursorIndexOfStatusId);
            _item.setStatusId(_tmpStatusId);
            // User and officer are attached after the scalar fields; either may be null under the
            // all-NULL rules above.
            _item.setUser(_konsulUser);
            _item.setOfficer(_konsulOfficer);

            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so it is released even if a column lookup or a setter
          // throws partway through the rows.
          _cursor.close();
        }
      }

      // Returns the held query to Room's pool when this LiveData object is garbage-collected; no
      // other code path releases it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Same row mapping as gets, but filtered to one ConsultationId and ordered by CreatedAt
   * ascending.
   */
  @Override
  public LiveData<List<KonsultasiDetail>> get(int cons_id) {
    final String _sql = "SELECT * FROM konsultasi_detail WHERE ConsultationId = ? ORDER BY CreatedAt ASC";
    // One placeholder in the SQL, so one argument slot. The id is bound once here, and every later
    // recompute reruns the query with that same value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cons_id);
    return new ComputableLiveData<List<KonsultasiDetail>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<KonsultasiDetail> compute() {
        // The observer watches the whole table, so a write to any consultation's details also
        // recomputes this filtered list.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("konsultasi_detail") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
          final int _cursorIndexOfConsultationId = _cursor.getColumnIndexOrThrow("ConsultationId");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("Content");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("CreatedAt");
          final int _cursorIndexOfLogtypeId = _cursor.getColumnIndexOrThrow("LogtypeId");
          final int _cursorIndexOfStatusId = _cursor.getColumnIndexOrThrow("StatusId");

          final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("user_FirstName");
          final int _cursorIndexOfIdentityNumber = _cursor.getColumnIndexOrThrow("user_IdentityNumber");
          final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("user_LastName");
          final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("user_PhoneNumber");
          final int _cursorIndexOfProfilePicture = _cursor.getColumnIndexOrThrow("user_ProfilePicture");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("user_Email");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("user_Address");

          final int _cursorIndexOfOfficerEmail = _cursor.getColumnIndexOrThrow("officer_Email");
          final int _cursorIndexOfOfficerId = _cursor.getColumnIndexOrThrow("officer_Id");
          final int _cursorIndexOfOfficerName = _cursor.getColumnIndexOrThrow("officer_Name");

          final List<KonsultasiDetail> _result = new ArrayList<KonsultasiDetail>(_cursor.getCount());
          while(_cursor.moveToNext()) {

            final KonsulUser _konsulUser;
            // Same all-NULL rule as gets: the user is built unless every one of the seven user
            // columns is NULL.
            if ( _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfIdentityNumber)
                    && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfPhoneNumber)
                    && _cursor.isNull(_cursorIndexOfProfilePicture) && _cursor.isNull(_cursorIndexOfEmail)
                    && _cursor.isNull(_cursorIndexOfAddress)) {
              _konsulUser = null;
            }else {
              _konsulUser = new KonsulUser();

              final String _v_1;
              _v_1 = _cursor.getString(_cursorIndexOfFirstName);
              _konsulUser.setFirstName(_v_1);

              final String _v_2;
              _v_2 = _cursor.getString(_cursorIndexOfIdentityNumber);
              _konsulUser.setIdentityNumber(_v_2);

              final String _v_3;
              _v_3 = _cursor.getString(_cursorIndexOfLastName);
              _konsulUser.setLastName(_v_3);

              final String _v_4;
              _v_4 = _cursor.getString(_cursorIndexOfPhoneNumber);
              _konsulUser.setPhoneNumber(_v_4);

              final String _v_5;
              _v_5 = _cursor.getString(_cursorIndexOfProfilePicture);
              _konsulUser.setProfilePicture(_v_5);

              final String _v_6;
              _v_6 = _cursor.getString(_cursorIndexOfEmail);
              _konsulUser.setEmail(_v_6);

              final String _v_7;
              _v_7 = _cursor.getString(_cursorIndexOfAddress);
              _konsulUser.setAddress(_v_7);
            }

            final KonsulOfficer _konsulOfficer;
            // Same all-NULL rule for the officer's three columns.
            if (_cursor.isNull(_cursorIndexOfOfficerEmail) && _cursor.isNull(_cursorIndexOfOfficerId)
                    && _cursor.isNull(_cursorIndexOfOfficerName)) {
              _konsulOfficer = null;
            } else{
              _konsulOfficer = new KonsulOfficer();

              final String _v_8;
              _v_8 = _cursor.getString(_cursorIndexOfOfficerEmail);
              _konsulOfficer.setEmail(_v_8);

              final String _v_9;
              _v_9 = _cursor.getString(_cursorIndexOfOfficerId);
              _konsulOfficer.setId(_v_9);

              final String _v_10;
              _v_10 = _cursor.getString(_cursorIndexOfOfficerName);
              _konsulOfficer.setName(_v_10);

            }

            final KonsultasiDetail _item;
            _item = new KonsultasiDetail();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpConsultationId;
            _tmpConsultationId = _cursor.getString(_cursorIndexOfConsultationId);
            _item.setConsultationId(_tmpConsultationId);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            final Date _tmpCreatedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = roomConverter.fromTimestamp(_tmp);
            _item.setCreatedAt(_tmpCreatedAt);
            final int _tmpLogtypeId;
            _tmpLogtypeId = _cursor.getInt(_cursorIndexOfLogtypeId);
            _item.setLogtypeId(_tmpLogtypeId);
            final String _tmpStatusId;
            _tmpStatusId = _cursor.getString(_cursorIndexOfStatusId);
            _item.setStatusId(_tmpStatusId);
            _item.setUser(_konsulUser);
            _item.setOfficer(_konsulOfficer);

            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally for the same reason as in gets.
          _cursor.close();
        }
      }

      // Releases the query that holds the bound id when the LiveData is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
