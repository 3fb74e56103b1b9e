/*
 * Writes and clears rows of the pack_preset_cross_references table, where each row pairs a pack id
 * with a preset id. Each operation is a suspending call that CoroutinesRoom.execute runs as one
 * transaction on the shared RoomDatabase. Inserts go through a reusable insertion adapter. Deletes
 * borrow the shared DELETE statement and release it once the transaction is over.
 */
package com.dravitia.lightroom.data.database.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dravitia.lightroom.data.database.reference.PackPresetCrossReference;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PackPresetDao_Impl implements PackPresetDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PackPresetCrossReference> __insertionAdapterOfPackPresetCrossReference;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PackPresetDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPackPresetCrossReference = new EntityInsertionAdapter<PackPresetCrossReference>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a pair that conflicts with an existing row under the table's key or
        // unique constraint overwrite that row instead of failing.
        return "INSERT OR REPLACE INTO `pack_preset_cross_references` (`packId`,`presetId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PackPresetCrossReference value) {
        // Index 1 is packId and index 2 is presetId, matching the column order. A null id is
        // written as SQL NULL.
        if (value.getPackId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackId());
        }
        if (value.getPresetId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPresetId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pack_preset_cross_references";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final PackPresetCrossReference packPreset, final Continuation<? super Unit> $completion) {
    // The result may be the coroutine suspension marker. The true flag runs the work on Room's
    // transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Without setTransactionSuccessful, endTransaction rolls the insert back, so an exception
        // from the adapter leaves the table unchanged.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPackPresetCrossReference.insert(packPreset);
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
        // The statement is acquired before the transaction begins. The finally block releases it
        // only after endTransaction, so it is reused even when the delete fails.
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
}
