/*
 * Implements ArtikelDao on a RoomDatabase. Writes run inside a transaction, either through an
 * insertion adapter that binds each Artikel field or through a shared DELETE statement. Reads
 * return LiveData whose compute step runs the SQL, maps each cursor row to a new Artikel, and runs
 * again whenever the Artikel table changes. CreatedAt and UpdatedAt are stored as nullable Long
 * timestamps, converted in both directions by one RoomConverter that every method shares.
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
import com.drareza.dirnarkoba.models.Artikel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class ArtikelDao_Impl implements ArtikelDao {
  /**
   * The database that every statement, transaction and invalidation observer in this class runs
   * against.
   */
  private final RoomDatabase __db;

  /**
   * Binds the ten Artikel fields to the INSERT OR REPLACE statement; both insert and inserts use
   * it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfArtikel;

  /**
   * Converts Date to Long when writing and back again when reading, for both date columns.
   */
  private final RoomConverter __roomConverter = new RoomConverter();

  /**
   * Pooled DELETE statement, so repeated destroy calls can reuse one compiled statement through
   * acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDestroy;

  public ArtikelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArtikel = new EntityInsertionAdapter<Artikel>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 10 used in bind. OR REPLACE makes a
        // conflicting existing row get replaced rather than failing the insert.
        return "INSERT OR REPLACE INTO `Artikel`(`Id`,`Content`,`CreatedAt`,`DetailImage`,`OfficerId`,`Publish`,`ThumbnailImage`,`Title`,`UpdatedAt`,`Viewer`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Artikel value) {
        // Id is bound without a null check; every other column below binds SQL NULL when its value
        // is absent.
        stmt.bindLong(1, value.getId());
        // A null String is never passed to bindString; a missing value is stored as SQL NULL
        // instead.
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }

        final Long _tmp;
        // The Date goes through the converter first, and a null Long result is stored as NULL in
        // column 3.
        _tmp = __roomConverter.dateToTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getDetailImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDetailImage());
        }
        if (value.getOfficerId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOfficerId());
        }
        if (value.getPublish() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPublish());
        }
        if (value.getThumbnailImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getThumbnailImage());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTitle());
        }

        final Long _tmp_1;
        // UpdatedAt goes to column 9 as a timestamp, and both reads sort on this column.
        _tmp_1 = __roomConverter.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        if (value.getViewer() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getViewer());
        }
      }
    };
    // Deletes every Artikel row and takes no parameters.
    this.__preparedStmtOfDestroy = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Artikel";
        return _query;
      }
    };
  }

  @Override
  public void insert(Artikel Artikel) {
    // If bind or insert throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfArtikel.insert(Artikel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void inserts(List<Artikel> list) {
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure on any row keeps none of them;
      // an empty list commits no rows.
      __insertionAdapterOfArtikel.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroy() {
    // The statement is acquired before the transaction and released in finally, after
    // endTransaction, so it returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDestroy.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDestroy.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Artikel>> gets() {
    final String _sql = "SELECT * FROM Artikel WHERE Publish=='1' ORDER BY UpdatedAt DESC";
    // The query has no bind arguments. It lives as long as the returned LiveData and is released
    // in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // compute builds each new value of the LiveData, and getLiveData returns the observable that
    // callers hold.
    return new ComputableLiveData<List<Artikel>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Artikel> compute() {
        // The observer is registered on the first compute only. Because it is added as a weak
        // observer, this field's strong reference keeps it alive as long as this object exists.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Artikel") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to the Artikel table marks the current value stale, which triggers a
              // new compute and a fresh list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The cursor is closed in finally even when a column lookup or a row mapping throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are looked up by name once per query rather than once per row;
          // getColumnIndexOrThrow throws if SELECT * lacks a column.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("Content");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("CreatedAt");
          final int _cursorIndexOfDetailImage = _cursor.getColumnIndexOrThrow("DetailImage");
          final int _cursorIndexOfOfficerId = _cursor.getColumnIndexOrThrow("OfficerId");
          final int _cursorIndexOfPublish = _cursor.getColumnIndexOrThrow("Publish");
          final int _cursorIndexOfThumbnailImage = _cursor.getColumnIndexOrThrow("ThumbnailImage");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
          final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("UpdatedAt");
          final int _cursorIndexOfViewer = _cursor.getColumnIndexOrThrow("Viewer");
          // The list is presized to the row count, so no published rows gives an empty list rather
          // than null.
          final List<Artikel> _result = new ArrayList<Artikel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Artikel _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final Long _tmp;
            // isNull is checked first so that a NULL timestamp reaches fromTimestamp as null
            // rather than as a number.
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Date _tmpCreatedAt;
            _tmpCreatedAt = __roomConverter.fromTimestamp(_tmp);
            final String _tmpDetailImage;
            _tmpDetailImage = _cursor.getString(_cursorIndexOfDetailImage);
            final String _tmpOfficerId;
            _tmpOfficerId = _cursor.getString(_cursorIndexOfOfficerId);
            final String _tmpPublish;
            _tmpPublish = _cursor.getString(_cursorIndexOfPublish);
            final String _tmpThumbnailImage;
            _tmpThumbnailImage = _cursor.getString(_cursorIndexOfThumbnailImage);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmpUpdatedAt;
            _tmpUpdatedAt = __roomConverter.fromTimestamp(_tmp_1);
            final String _tmpViewer;
            _tmpViewer = _cursor.getString(_cursorIndexOfViewer);
            // Each row becomes a new Artikel filled through its no-argument constructor and
            // setters.
            _item = new Artikel();
            _item.setId(_tmpId);
            _item.setContent(_tmpContent);
            _item.setCreatedAt(_tmpCreatedAt);
            _item.setDetailImage(_tmpDetailImage);
            _item.setOfficerId(_tmpOfficerId);
            _item.setPublish(_tmpPublish);
            _item.setThumbnailImage(_tmpThumbnailImage);
            _item.setTitle(_tmpTitle);
            _item.setUpdatedAt(_tmpUpdatedAt);
            _item.setViewer(_tmpViewer);
            _result.add(_item);
          }
          // This list becomes the LiveData value until the next invalidation.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once this object is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<Artikel>> getRelated(int idArtikel) {
    final String _sql = "SELECT * FROM Artikel WHERE Publish=='1' AND Id!=? ORDER BY UpdatedAt DESC LIMIT 5";
    // One bind slot, for the id to exclude.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, before the LiveData is built, so every recompute reuses it. For
    // example, getRelated(7) keeps excluding Id 7 after each table change.
    _statement.bindLong(_argIndex, idArtikel);
    return new ComputableLiveData<List<Artikel>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Artikel> compute() {
        // The observer, the cursor handling and the row mapping below work the same way as in
        // gets; only the query differs.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Artikel") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("Content");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("CreatedAt");
          final int _cursorIndexOfDetailImage = _cursor.getColumnIndexOrThrow("DetailImage");
          final int _cursorIndexOfOfficerId = _cursor.getColumnIndexOrThrow("OfficerId");
          final int _cursorIndexOfPublish = _cursor.getColumnIndexOrThrow("Publish");
          final int _cursorIndexOfThumbnailImage = _cursor.getColumnIndexOrThrow("ThumbnailImage");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
          final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("UpdatedAt");
          final int _cursorIndexOfViewer = _cursor.getColumnIndexOrThrow("Viewer");
          // The LIMIT 5 in the SQL caps this list at five entries.
          final List<Artikel> _result = new ArrayList<Artikel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Artikel _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Date _tmpCreatedAt;
            _tmpCreatedAt = __roomConverter.fromTimestamp(_tmp);
            final String _tmpDetailImage;
            _tmpDetailImage = _cursor.getString(_cursorIndexOfDetailImage);
            final String _tmpOfficerId;
            _tmpOfficerId = _cursor.getString(_cursorIndexOfOfficerId);
            final String _tmpPublish;
            _tmpPublish = _cursor.getString(_cursorIndexOfPublish);
            final String _tmpThumbnailImage;
            _tmpThumbnailImage = _cursor.getString(_cursorIndexOfThumbnailImage);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmpUpdatedAt;
            _tmpUpdatedAt = __roomConverter.fromTimestamp(_tmp_1);
            final String _tmpViewer;
            _tmpViewer = _cursor.getString(_cursorIndexOfViewer);
            _item = new Artikel();
            _item.setId(_tmpId);
            _item.setContent(_tmpContent);
            _item.setCreatedAt(_tmpCreatedAt);
            _item.setDetailImage(_tmpDetailImage);
            _item.setOfficerId(_tmpOfficerId);
            _item.setPublish(_tmpPublish);
            _item.setThumbnailImage(_tmpThumbnailImage);
            _item.setTitle(_tmpTitle);
            _item.setUpdatedAt(_tmpUpdatedAt);
            _item.setViewer(_tmpViewer);
            _result.add(_item);
          }
          // The list holds zero to five articles, ordered by UpdatedAt, newest first.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query, along with its bound id, when this object is collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
