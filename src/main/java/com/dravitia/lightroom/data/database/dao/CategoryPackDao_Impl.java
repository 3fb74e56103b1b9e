/*
 * Writes and clears rows of the category_pack_cross_references table, where each row pairs a
 * category id with a pack id. Both operations suspend through CoroutinesRoom.execute and run as
 * one transaction on the shared RoomDatabase. The insert goes through a reusable insertion
 * adapter. The delete borrows a shared prepared statement for each call and returns it afterwards.
 */
package com.dravitia.lightroom.data.database.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dravitia.lightroom.data.database.reference.CategoryPackCrossReference;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryPackDao_Impl implements CategoryPackDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CategoryPackCrossReference> __insertionAdapterOfCategoryPackCrossReference;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CategoryPackDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategoryPackCrossReference = new EntityInsertionAdapter<CategoryPackCrossReference>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new pair that conflicts with an existing row under the table's key or
        // unique constraint replaces that row. If the pair is the key, inserting the same pair
        // twice leaves one row.
        return "INSERT OR REPLACE INTO `category_pack_cross_references` (`categoryId`,`packId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryPackCrossReference value) {
        // Placeholder indexes start at 1 and follow the column list in the query. A null id is
        // bound as SQL NULL rather than passed to bindString.
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategoryId());
        }
        if (value.getPackId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPackId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM category_pack_cross_references";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final CategoryPackCrossReference categoryPack, final Continuation<? super Unit> $completion) {
    // Returns Kotlin's suspend-call result object. The true flag tells Room to run the callable on
    // its transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The write commits only if setTransactionSuccessful is reached. If insert throws,
        // endTransaction in the finally block rolls it back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCategoryPackCrossReference.insert(categoryPack);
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
        // The compiled DELETE is borrowed here and released in the finally block after the
        // transaction ends, so a failed delete still hands the statement back for the next call.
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
