/*
 * Maps User objects to and from the User table of a Room database, with one transaction around
 * each write and LiveData for each read. The constructor builds three statement helpers on the
 * same database: an insert adapter, an update adapter and a shared DELETE. insert and inserts use
 * the first, update uses the second and destroy uses the third. get and getById each read cursor
 * columns by name into new User objects through the no-arg constructor and setters. Each read
 * registers a table observer on its first compute, so later writes to User through this database
 * refresh it. The write methods run on whatever thread calls them.
 */
package com.drareza.dirnarkoba.databases.daos;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.drareza.dirnarkoba.models.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Each read returns LiveData that runs the query again whenever the User table is written through
 * this database.
 */
@SuppressWarnings("unchecked")
public class UserDao_Impl implements UserDao {
  /**
   * The one database that every helper and query is bound to; its transaction calls wrap each
   * write and its invalidation tracker drives the reads' refreshes.
   */
  private final RoomDatabase __db;

  /**
   * Shared by insert and inserts; each call binds one User into the same 14-placeholder INSERT.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUser;

  /**
   * Used only by update(); handle returns the count of changed rows, and update() does not keep
   * it.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUser;

  /**
   * Used only by destroy(); it holds the table-wide DELETE.
   */
  private final SharedSQLiteStatement __preparedStmtOfDestroy;

  /**
   * Nothing is read or written here; the helpers only keep the database and the SQL text their
   * createQuery methods return.
   */
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind order below must follow the column list in createQuery, because placeholders are
    // matched by position and not by name.
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 14 used in bind(). OR REPLACE
        // overwrites the row with the same idUser.
        return "INSERT OR REPLACE INTO `User`(`idUser`,`Email`,`FirstName`,`IdentityNumber`,`LastName`,`LoginSession`,`PhoneNumber`,`ProfilePicture`,`Status`,`Username`,`Password`,`rePassword`,`splashscreen`,`Address`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once for each User written; it fills every placeholder, so no value is left over
      // from an earlier row when the statement is reused.
      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Null values go through bindNull because the platform's bindString rejects null.
        stmt.bindLong(1, value.getIdUser());
        // For example, a User with idUser 7 and a null Email binds index 1 to 7 and index 2 to
        // NULL, so the Email column is stored as NULL and not as text.
        if (value.getEmail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmail());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getIdentityNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIdentityNumber());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLastName());
        }
        if (value.getLoginSession() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLoginSession());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhoneNumber());
        }
        if (value.getProfilePicture() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProfilePicture());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStatus());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUsername());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPassword());
        }
        if (value.getRePassword() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRePassword());
        }
        if (value.getSplashscreen() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSplashscreen());
        }
        // Address is the 14th and last column in the INSERT list, so it takes index 14, the last
        // of the 14 placeholders.
        if (value.getAddress() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAddress());
        }
      }
    };
    // Unlike the insert, this statement fails rather than replaces on a conflict, and it only
    // touches a row whose idUser already exists.
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Every column is set from the object; the row is found by its primary key, bound last
        // at index 15.
        return "UPDATE OR ABORT `User` SET `idUser` = ?,`Email` = ?,`FirstName` = ?,`IdentityNumber` = ?,`LastName` = ?,`LoginSession` = ?,`PhoneNumber` = ?,`ProfilePicture` = ?,`Status` = ?,`Username` = ?,`Password` = ?,`rePassword` = ?,`splashscreen` = ?,`Address` = ? WHERE `idUser` = ?";
      }

      // Indexes 1 to 14 follow the SET list in the same order as the insert's column list; index
      // 15 is the WHERE key.
      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // idUser is written back with its own value, so an update never moves a row to another
        // key.
        stmt.bindLong(1, value.getIdUser());
        if (value.getEmail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmail());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getIdentityNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIdentityNumber());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLastName());
        }
        if (value.getLoginSession() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLoginSession());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhoneNumber());
        }
        if (value.getProfilePicture() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProfilePicture());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStatus());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUsername());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPassword());
        }
        if (value.getRePassword() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRePassword());
        }
        if (value.getSplashscreen() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSplashscreen());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAddress());
        }
        // For example, a User with idUser 5 binds 5 at both index 1 and index 15, so row 5 takes
        // all 14 values from the object.
        stmt.bindLong(15, value.getIdUser());
      }
    };
    // Shared so the DELETE is compiled once and reused. A statement in use by another call is not
    // handed out twice.
    this.__preparedStmtOfDestroy = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every User row is removed.
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
  }

  @Override
  public void insert(User user) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      // Because of OR REPLACE, inserting a User whose idUser is already stored replaces that row
      // instead of throwing.
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void inserts(List<User> users) {
    // The whole list is written in one transaction, so one failing row rolls back every row.
    __db.beginTransaction();
    try {
      // Each user is bound and run in turn on the one statement. With ids 3 and 3 in the list, the
      // second replaces the first and one row is left. An empty list commits with no rows written.
      __insertionAdapterOfUser.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(User user) {
    // No row with the same idUser means nothing changes.
    __db.beginTransaction();
    try {
      // UPDATE OR ABORT turns a constraint failure into an exception. The exception skips
      // setTransactionSuccessful, so endTransaction rolls the update back.
      __updateAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroy() {
    // The statement is released only after endTransaction, so it goes back to the pool even when
    // the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDestroy.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is not used; on an empty table nothing is deleted and the commit
      // still runs.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDestroy.release(_stmt);
    }
  }

  /**
   * A caller that wants the rows must observe the returned LiveData; no query runs during this
   * call.
   */
  @Override
  public LiveData<List<User>> get() {
    final String _sql = "SELECT * FROM user";
    // The pooled query takes no arguments and is kept for the whole life of the LiveData, so each
    // recompute reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<User>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<User> compute() {
        // The observer is created on the first compute and registered weakly. It stays alive only
        // through this field, and any User write marks the data stale so it is computed again.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("User") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any write to the User table triggers a fresh compute, which posts a new list to
              // active observers.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The query runs again on every compute, so each emitted list is a new snapshot and not an
        // edited copy of the last one.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are looked up by name once per compute, not per row. If the table lacks one of
          // these columns, getColumnIndexOrThrow throws instead of returning -1.
          final int _cursorIndexOfIdUser = _cursor.getColumnIndexOrThrow("idUser");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("Email");
          final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("FirstName");
          final int _cursorIndexOfIdentityNumber = _cursor.getColumnIndexOrThrow("IdentityNumber");
          final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("LastName");
          final int _cursorIndexOfLoginSession = _cursor.getColumnIndexOrThrow("LoginSession");
          final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("PhoneNumber");
          final int _cursorIndexOfProfilePicture = _cursor.getColumnIndexOrThrow("ProfilePicture");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
          final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("Username");
          final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("Password");
          final int _cursorIndexOfRePassword = _cursor.getColumnIndexOrThrow("rePassword");
          final int _cursorIndexOfSplashscreen = _cursor.getColumnIndexOrThrow("splashscreen");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("Address");
          // A table with no rows gives an empty list, never null.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext both moves to the first row and
          // ends the loop after the last row.
          while (_cursor.moveToNext()) {
            final User _item;
            final int _tmpIdUser;
            _tmpIdUser = _cursor.getInt(_cursorIndexOfIdUser);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpIdentityNumber;
            _tmpIdentityNumber = _cursor.getString(_cursorIndexOfIdentityNumber);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final String _tmpLoginSession;
            _tmpLoginSession = _cursor.getString(_cursorIndexOfLoginSession);
            final String _tmpPhoneNumber;
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            final String _tmpProfilePicture;
            _tmpProfilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final String _tmpRePassword;
            _tmpRePassword = _cursor.getString(_cursorIndexOfRePassword);
            final String _tmpSplashscreen;
            _tmpSplashscreen = _cursor.getString(_cursorIndexOfSplashscreen);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            // Each row gets a new User built through its no-arg constructor and setters, so User
            // must keep both public.
            _item = new User();
            _item.setIdUser(_tmpIdUser);
            _item.setEmail(_tmpEmail);
            _item.setFirstName(_tmpFirstName);
            _item.setIdentityNumber(_tmpIdentityNumber);
            _item.setLastName(_tmpLastName);
            _item.setLoginSession(_tmpLoginSession);
            _item.setPhoneNumber(_tmpPhoneNumber);
            _item.setProfilePicture(_tmpProfilePicture);
            _item.setStatus(_tmpStatus);
            _item.setUsername(_tmpUsername);
            _item.setPassword(_tmpPassword);
            _item.setRePassword(_tmpRePassword);
            _item.setSplashscreen(_tmpSplashscreen);
            _item.setAddress(_tmpAddress);
            _result.add(_item);
          }
          // The query has no ORDER BY, so this code does not fix the row order of the list.
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a setter throws.
          _cursor.close();
        }
      }

      // Release is tied to garbage collection, so the query stays out of the pool for as long as
      // this LiveData object exists.
      @Override
      protected void finalize() {
        // Returns the pooled query once this LiveData source is collected.
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Observers get null while no row has this id, and then a User once one is inserted, because the
   * observer watches the whole table.
   */
  @Override
  public LiveData<User> getById(int idUser) {
    final String _sql = "SELECT * FROM user WHERE idUser=? LIMIT 1";
    // The id is bound once here, so every recompute reads the same user.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite placeholders are numbered from 1, so the only argument sits at index 1.
    int _argIndex = 1;
    // The int id widens to long for bindLong without any change in value.
    _statement.bindLong(_argIndex, idUser);
    return new ComputableLiveData<User>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected User compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("User") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // A write to any User row recomputes this query, even when the row for this id is
              // untouched, so observers may receive an equal User again.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The row mapping mirrors get(). Change both together when User columns change.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfIdUser = _cursor.getColumnIndexOrThrow("idUser");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("Email");
          final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("FirstName");
          final int _cursorIndexOfIdentityNumber = _cursor.getColumnIndexOrThrow("IdentityNumber");
          final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("LastName");
          final int _cursorIndexOfLoginSession = _cursor.getColumnIndexOrThrow("LoginSession");
          final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("PhoneNumber");
          final int _cursorIndexOfProfilePicture = _cursor.getColumnIndexOrThrow("ProfilePicture");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
          final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("Username");
          final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("Password");
          final int _cursorIndexOfRePassword = _cursor.getColumnIndexOrThrow("rePassword");
          final int _cursorIndexOfSplashscreen = _cursor.getColumnIndexOrThrow("splashscreen");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("Address");
          final User _result;
          // No matching row gives null.
          if(_cursor.moveToFirst()) {
            final int _tmpIdUser;
            _tmpIdUser = _cursor.getInt(_cursorIndexOfIdUser);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpIdentityNumber;
            _tmpIdentityNumber = _cursor.getString(_cursorIndexOfIdentityNumber);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final String _tmpLoginSession;
            _tmpLoginSession = _cursor.getString(_cursorIndexOfLoginSession);
            final String _tmpPhoneNumber;
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            final String _tmpProfilePicture;
            _tmpProfilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final String _tmpRePassword;
            _tmpRePassword = _cursor.getString(_cursorIndexOfRePassword);
            final String _tmpSplashscreen;
            _tmpSplashscreen = _cursor.getString(_cursorIndexOfSplashscreen);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _result = new User();
            _result.setIdUser(_tmpIdUser);
            _result.setEmail(_tmpEmail);
            _result.setFirstName(_tmpFirstName);
            _result.setIdentityNumber(_tmpIdentityNumber);
            _result.setLastName(_tmpLastName);
            _result.setLoginSession(_tmpLoginSession);
            _result.setPhoneNumber(_tmpPhoneNumber);
            _result.setProfilePicture(_tmpProfilePicture);
            _result.setStatus(_tmpStatus);
            _result.setUsername(_tmpUsername);
            _result.setPassword(_tmpPassword);
            _result.setRePassword(_tmpRePassword);
            _result.setSplashscreen(_tmpSplashscreen);
            _result.setAddress(_tmpAddress);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the one-argument query to the pool once this LiveData is collected, as get() does.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
