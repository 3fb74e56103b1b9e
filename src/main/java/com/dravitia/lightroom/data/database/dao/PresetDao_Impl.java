/*
 * Stores, clears and counts rows of the presets table, each with an id, a title and three URL
 * columns. The insert and the delete suspend through CoroutinesRoom.execute inside a transaction.
 * The count is a read outside a transaction that can be cancelled. Inserts use a reusable
 * insertion adapter, and deletes borrow a shared prepared statement for each call.
 */
package com.dravitia.lightroom.data.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dravitia.lightroom.data.database.entity.PresetEntity;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PresetDao_Impl implements PresetDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PresetEntity> __insertionAdapterOfPresetEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PresetDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPresetEntity = new EntityInsertionAdapter<PresetEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a preset that conflicts with an existing row under the table's key or
        // unique constraint is skipped and the stored row is kept. Re-inserting a known preset
        // does not overwrite its title or URLs.
        return "INSERT OR IGNORE INTO `presets` (`presetId`,`title`,`imageBeforeUrl`,`imageAfterUrl`,`presetDngUrl`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PresetEntity value) {
        // Placeholders 1 to 5 follow the column list: presetId, title, imageBeforeUrl,
        // imageAfterUrl, presetDngUrl. Each null field is bound as SQL NULL.
        if (value.getPresetId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPresetId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getImageBeforeUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageBeforeUrl());
        }
        if (value.getImageAfterUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageAfterUrl());
        }
        if (value.getPresetDngUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPresetDngUrl());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM presets";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final List<PresetEntity> presets, final Continuation<? super Unit> $completion) {
    // The whole list is written inside one transaction. An exception on any element rolls back
    // every row from this call, while rows skipped by OR IGNORE do not stop the rest.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPresetEntity.insert(presets);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The compiled DELETE is borrowed from the shared statement and returned in the finally
        // block after endTransaction, whether or not the delete succeeded.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllPresetsCount(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM presets";
    // The query takes 0 bind arguments. Room holds the statement until release in the finally
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is passed to execute so that cancelling the calling coroutine can abort the
    // running query. The false flag runs the read outside a transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) with no GROUP BY always yields exactly one row, so for an empty table the
          // result is 0, not null. The null branches cover the general cursor case.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed first and then the query object is released, even if reading the
          // cursor threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
