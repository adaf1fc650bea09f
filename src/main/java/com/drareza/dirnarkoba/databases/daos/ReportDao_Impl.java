/*
 * Stores and reads Report records in a local SQLite table through Room: a batch insert that
 * overwrites clashing rows, a delete of every row, and two observable queries. Each Report is
 * flattened into one row. Its nested user and officer go into prefixed columns (user_*,
 * officer_*), and its two dates are stored as numeric timestamps through the RoomConverter; the
 * read paths reverse exactly that mapping. Writes run inside a transaction on the shared
 * RoomDatabase. That database's InvalidationTracker tells the LiveData returned by the queries to
 * recompute after any change to the Report table, so callers see new data without polling.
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
import com.drareza.dirnarkoba.models.Report;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class ReportDao_Impl implements ReportDao {
  /**
   * Shared database handle used for transactions, queries and invalidation tracking by every
   * method here.
   */
  private final RoomDatabase db;

  /**
   * Binds one Report at a time to the INSERT OR REPLACE statement below; a row that clashes with
   * an existing one on a unique key replaces it instead of failing the batch.
   */
  private final EntityInsertionAdapter insertionAdapterOfReport;

  /**
   * Converts Date to and from Long timestamps; used for CreatedAt and UpdatedAt on both the write
   * and read paths, so the stored form and the read-back form stay symmetric.
   */
  private final RoomConverter roomConverter = new RoomConverter();

  /**
   * Statement for deleting all reports, acquired and released around each call to destroy.
   */
  private final SharedSQLiteStatement preparedStmtOfDestroy;

  /**
   * Only builds the statement objects; nothing touches the database until a method is called.
   */
  public ReportDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfReport = new EntityInsertionAdapter<Report>(db) {
      @Override
      public String createQuery() {
        // The column order here fixes the 1-based placeholder indexes used in bind: 20 columns, 20
        // placeholders. Adding or moving a column means changing this list, the placeholders and
        // bind together.
        return "INSERT OR REPLACE INTO `Report`(`Id`,`ReportStatusId`,`Location`,`Latitude`,`Longitude`,`Description`,`Response`,`Polres`,`CreatedAt`,`UpdatedAt`,`user_FirstName`,`user_IdentityNumber`,`user_LastName`,`user_PhoneNumber`,`user_ProfilePicture`,`user_Email`,`user_Address`,`officer_Email`,`officer_Id`,`officer_Name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Report value) {
        // Id and ReportStatusId are primitive ints, so they are never null and bind directly as
        // longs.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getReportStatusId());
        if (value.getLocation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocation());
        }
        // Coordinates are boxed Doubles. A null is stored as NULL, which the read path keeps apart
        // from a real 0.0 value.
        if (value.getLatitude() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getLongitude());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getResponse() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getResponse());
        }
        if (value.getPolres() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPolres());
        }

        // A null timestamp from the converter is stored as NULL, and the read path hands that NULL
        // back to fromTimestamp.
        final Long _tmpCreatedAt = roomConverter.dateToTimestamp(value.getCreatedAt());
        if (_tmpCreatedAt == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmpCreatedAt);
        }

        final Long _tmpUpdatedAt = roomConverter.dateToTimestamp(value.getUpdatedAt());
        if (_tmpUpdatedAt == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmpUpdatedAt);
        }

        // The embedded user's seven fields go into columns 11 to 17.
        final KonsulUser user = value.getUser();
        if (user != null) {
          if (user.getFirstName() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, user.getFirstName());
          }
          if (user.getIdentityNumber() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, user.getIdentityNumber());
          }
          if (user.getLastName() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, user.getLastName());
          }
          if (user.getPhoneNumber() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, user.getPhoneNumber());
          }
          if (user.getProfilePicture() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, user.getProfilePicture());
          }
          if (user.getEmail() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, user.getEmail());
          }
          if (user.getAddress() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, user.getAddress());
          }
        } else {
          // Writing NULL to all seven user columns lets the read path in gets and get turn this
          // row back into a null user.
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
        }

        // The embedded officer uses columns 18 to 20, with the same all-NULL rule when there is no
        // officer.
        final KonsulOfficer officer = value.getOfficer();
        if (officer != null) {
          if (officer.getEmail() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, officer.getEmail());
          }
          if (officer.getId() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, officer.getId());
          }
          if (officer.getName() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, officer.getName());
          }
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
      }
    };
    // A DELETE without a WHERE clause, so it empties the whole Report table.
    this.preparedStmtOfDestroy = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Report";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<Report> reports) {
    db.beginTransaction();
    try {
      insertionAdapterOfReport.insert(reports);
      // Reached only after every report is inserted; an exception jumps straight to finally and
      // the transaction is rolled back.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void destroy() {
    final SupportSQLiteStatement stmt = preparedStmtOfDestroy.acquire();
    db.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfDestroy.release(stmt);
    }
  }

  @Override
  public LiveData<List<Report>> gets() {
    final String _sql = "SELECT * FROM Report ORDER BY UpdatedAt DESC";
    // Acquired once with no arguments, reused by every recompute, and released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Report>>() {
      // Kept in a field because addWeakObserver holds the observer only weakly; this reference
      // keeps it registered as long as this LiveData holder lives.
      private InvalidationTracker.Observer observer;

      @Override
      protected List<Report> compute() {
        // The observer is registered on the first compute only; later recomputes reuse it.
        if (observer == null) {
          observer = new InvalidationTracker.Observer("Report") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the cached list stale so compute runs again and the LiveData emits the fresh
              // list.
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(observer);
        }
        // The cursor is closed in finally even if mapping a row throws.
        final Cursor _cursor = db.query(_statement);
        try {
          // Column indexes are looked up by name once per compute. getColumnIndexOrThrow throws if
          // the result lacks a column the mapping expects.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
          final int _cursorIndexOfReportStatusId = _cursor.getColumnIndexOrThrow("ReportStatusId");
          final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("Location");
          final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("Latitude");
          final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("Longitude");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
          final int _cursorIndexOfResponse = _cursor.getColumnIndexOrThrow("Response");
          final int _cursorIndexOfPolres = _cursor.getColumnIndexOrThrow("Polres");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("CreatedAt");
          final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("UpdatedAt");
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
          // The list is sized to the row count; an empty table yields an empty list, not null.
          final List<Report> _result = new ArrayList<Report>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final KonsulUser _tmpUser;
            // A user object is built only if at least one of the seven user columns is non-NULL,
            // mirroring bind. For example, a report saved with a user whose seven fields were all
            // null reads back with a null user, not an empty one.
            if (!(_cursor.isNull(_cursorIndexOfUserFirstName) && _cursor.isNull(_cursorIndexOfUserIdentityNumber) && _cursor.isNull(_cursorIndexOfUserLastName) && _cursor.isNull(_cursorIndexOfUserPhoneNumber) && _cursor.isNull(_cursorIndexOfUserProfilePicture) && _cursor.isNull(_cursorIndexOfUserEmail) && _cursor.isNull(_cursorIndexOfUserAddress))) {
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
            }  else  {
              _tmpUser = null;
            }
            final KonsulOfficer _tmpOfficer;
            // The same rule applies to the officer: all three officer columns NULL gives a null
            // officer.
            if (!(_cursor.isNull(_cursorIndexOfOfficerEmail) && _cursor.isNull(_cursorIndexOfOfficerId) && _cursor.isNull(_cursorIndexOfOfficerName))) {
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
            }  else  {
              _tmpOfficer = null;
            }
            final Report _item;
            _item = new Report();
            final int _tmpId_1;
            _tmpId_1 = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId_1);
            final int _tmpReportStatusId;
            _tmpReportStatusId = _cursor.getInt(_cursorIndexOfReportStatusId);
            _item.setReportStatusId(_tmpReportStatusId);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            _item.setLocation(_tmpLocation);
            final Double _tmpLatitude;
            // NULL is checked before getDouble so a missing coordinate stays null instead of
            // whatever getDouble yields for NULL.
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            _item.setLatitude(_tmpLatitude);
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            _item.setLongitude(_tmpLongitude);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpResponse;
            _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
            _item.setResponse(_tmpResponse);
            final String _tmpPolres;
            _tmpPolres = _cursor.getString(_cursorIndexOfPolres);
            _item.setPolres(_tmpPolres);
            final Long _tmp;
            // The timestamp is read into a nullable Long first, so a NULL column reaches
            // fromTimestamp as null rather than as 0.
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Date _tmpCreatedAt;
            _tmpCreatedAt = roomConverter.fromTimestamp(_tmp);
            _item.setCreatedAt(_tmpCreatedAt);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmpUpdatedAt;
            _tmpUpdatedAt = roomConverter.fromTimestamp(_tmp_1);
            _item.setUpdatedAt(_tmpUpdatedAt);
            // The user and officer are attached last; either may be null under the all-NULL rule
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
        // Returns the pooled query statement once this LiveData holder is garbage collected, so
        // the statement stays bound for the whole life of the returned LiveData.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<Report> get(int idReport) {
    final String _sql = "SELECT * FROM Report where Id = ? limit 1";
    // One argument, bound once here. The Id is therefore fixed for the life of this LiveData;
    // watching another report needs another call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idReport);
    return new ComputableLiveData<Report>() {
      private InvalidationTracker.Observer observer;

      @Override
      protected Report compute() {
        if (observer == null) {
          observer = new InvalidationTracker.Observer("Report") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
          final int _cursorIndexOfReportStatusId = _cursor.getColumnIndexOrThrow("ReportStatusId");
          final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("Location");
          final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("Latitude");
          final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("Longitude");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
          final int _cursorIndexOfResponse = _cursor.getColumnIndexOrThrow("Response");
          final int _cursorIndexOfPolres = _cursor.getColumnIndexOrThrow("Polres");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("CreatedAt");
          final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("UpdatedAt");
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
          final Report _result;
          // LIMIT 1 means at most one row. If moveToFirst finds none, the result falls through to
          // null.
          if(_cursor.moveToFirst()) {
            final KonsulUser _tmpUser;
            if (!(_cursor.isNull(_cursorIndexOfUserFirstName) && _cursor.isNull(_cursorIndexOfUserIdentityNumber) && _cursor.isNull(_cursorIndexOfUserLastName) && _cursor.isNull(_cursorIndexOfUserPhoneNumber) && _cursor.isNull(_cursorIndexOfUserProfilePicture) && _cursor.isNull(_cursorIndexOfUserEmail) && _cursor.isNull(_cursorIndexOfUserAddress))) {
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
            }  else  {
              _tmpUser = null;
            }
            final KonsulOfficer _tmpOfficer;
            if (!(_cursor.isNull(_cursorIndexOfOfficerEmail) && _cursor.isNull(_cursorIndexOfOfficerId) && _cursor.isNull(_cursorIndexOfOfficerName))) {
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
            }  else  {
              _tmpOfficer = null;
            }
            _result = new Report();
            final int _tmpId_1;
            _tmpId_1 = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId_1);
            final int _tmpReportStatusId;
            _tmpReportStatusId = _cursor.getInt(_cursorIndexOfReportStatusId);
            _result.setReportStatusId(_tmpReportStatusId);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            _result.setLocation(_tmpLocation);
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            _result.setLatitude(_tmpLatitude);
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            _result.setLongitude(_tmpLongitude);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _result.setDescription(_tmpDescription);
            final String _tmpResponse;
            _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
            _result.setResponse(_tmpResponse);
            final String _tmpPolres;
            _tmpPolres = _cursor.getString(_cursorIndexOfPolres);
            _result.setPolres(_tmpPolres);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Date _tmpCreatedAt;
            _tmpCreatedAt = roomConverter.fromTimestamp(_tmp);
            _result.setCreatedAt(_tmpCreatedAt);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmpUpdatedAt;
            _tmpUpdatedAt = roomConverter.fromTimestamp(_tmp_1);
            _result.setUpdatedAt(_tmpUpdatedAt);
            _result.setUser(_tmpUser);
            _result.setOfficer(_tmpOfficer);
          } else {
            // For example, after destroy empties the table, an active observer of this LiveData
            // receives null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
