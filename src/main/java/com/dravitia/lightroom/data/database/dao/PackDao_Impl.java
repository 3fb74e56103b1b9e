/*
 * Implements the pack data access contract on a Room database. Writes go through one insertion
 * adapter and two shared statements, and each write runs inside its own transaction on Room's
 * coroutine executor. Reads return Flows that re-run their query whenever the packs, presets or
 * pack_preset_cross_references tables change. Each read makes two passes over one cursor. The
 * first pass collects the distinct pack ids as map keys, then a helper fills each key's list with
 * presets joined through the cross-reference table, and the second pass pairs each pack row with
 * its list in a PackWithPresets. The three write statements built in the constructor live as long
 * as this object and must be acquired and released around every use.
 */
package com.dravitia.lightroom.data.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dravitia.lightroom.data.database.entity.PackEntity;
import com.dravitia.lightroom.data.database.entity.PresetEntity;
import com.dravitia.lightroom.data.database.relationship.PackWithPresets;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PackDao_Impl implements PackDao {
  // Database that every statement, transaction and flow in this class is bound to; it also
  // supplies the bind-parameter limit the relation helper uses for chunking.
  private final RoomDatabase __db;

  // Writes whole PackEntity rows with INSERT OR REPLACE, so a row that hits a constraint conflict
  // replaces the stored row instead of making the insert fail.
  private final EntityInsertionAdapter<PackEntity> __insertionAdapterOfPackEntity;

  // Reusable UPDATE for the favorite flag; markPackAsFavorite binds it fresh on each call and
  // hands it back afterwards.
  private final SharedSQLiteStatement __preparedStmtOfMarkPackAsFavorite;

  // Reusable unconditional DELETE on packs, acquired and released by deleteAll.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds the three write statements once, and every later call shares them.
  public PackDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPackEntity = new EntityInsertionAdapter<PackEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `packs` (`packId`,`title`,`imageCoverUrl`,`firstTag`,`secondTag`,`thirdTag`,`isFree`,`isFavorite`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PackEntity value) {
        // Each string column is bound as SQL NULL when absent, because bindString takes a non-null
        // value; indices 1 to 8 must follow the column order of the INSERT above.
        if (value.getPackId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getPackId());
        }
        if (value.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTitle());
        }
        if (value.getImageCoverUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getImageCoverUrl());
        }
        if (value.getFirstTag() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getFirstTag());
        }
        if (value.getSecondTag() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getSecondTag());
        }
        if (value.getThirdTag() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getThirdTag());
        }
        // SQLite has no boolean type, so flags are stored as 1 or 0; the readers below turn them
        // back with != 0, and getFavoritePacks filters on the stored 1.
        final int _tmp = value.isFree() ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1 = value.isFavorite() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
      }
    };
    this.__preparedStmtOfMarkPackAsFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new flag and parameter 2 the pack id; markPackAsFavorite binds them
        // in that order.
        final String _query = "UPDATE packs SET isFavorite = ? WHERE packId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM packs";
        return _query;
      }
    };
  }

  // Inserts the whole list in a single transaction, so either every pack is written or, if any row
  // fails, none are; an empty list commits with no rows changed.
  @Override
  public Object insert(final List<PackEntity> packs, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPackEntity.insert(packs);
          // Marking success before endTransaction is what makes the transaction commit; if the
          // insert throws, this line is skipped and the finally block rolls back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Sets the favorite flag of one pack and reports no row count. An unknown id changes nothing,
  // and a null id binds NULL, which never equals any value under SQL comparison, so no row
  // matches.
  @Override
  public Object markPackAsFavorite(final String packId, final boolean isFav,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is taken before binding and handed back in the finally block after
        // the transaction ends, so the next call can reuse it even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkPackAsFavorite.acquire();
        int _argIndex = 1;
        final int _tmp = isFav ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (packId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, packId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfMarkPackAsFavorite.release(_stmt);
        }
      }
    }, $completion);
  }

  // Removes every row of packs in one transaction and keeps no record of what was removed.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // As in markPackAsFavorite, the statement is released only after endTransaction, on both
        // success and failure.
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

  // Emits the full pack list with presets, and emits again after any change to the three observed
  // tables. A change that touches only presets or cross references also re-emits, because the
  // preset lists are part of each result.
  @Override
  public Flow<List<PackWithPresets>> getAllPacks() {
    final String _sql = "SELECT `packs`.`packId` AS `packId`, `packs`.`title` AS `title`, `packs`.`imageCoverUrl` AS `imageCoverUrl`, `packs`.`firstTag` AS `firstTag`, `packs`.`secondTag` AS `secondTag`, `packs`.`thirdTag` AS `thirdTag`, `packs`.`isFree` AS `isFree`, `packs`.`isFavorite` AS `isFavorite` FROM packs";
    // The query is acquired once per Flow and reused on every re-run; it goes back to the pool
    // only through finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"pack_preset_cross_references","presets","packs"}, new Callable<List<PackWithPresets>>() {
      @Override
      public List<PackWithPresets> call() throws Exception {
        // Runs both the pack query and the preset query inside one transaction, so the packs and
        // their presets come from the same database state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // The OrThrow lookups fail fast if a column is missing, while the relation helper
            // below tolerates missing columns with -1.
            final int _cursorIndexOfPackId = CursorUtil.getColumnIndexOrThrow(_cursor, "packId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfImageCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageCoverUrl");
            final int _cursorIndexOfFirstTag = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTag");
            final int _cursorIndexOfSecondTag = CursorUtil.getColumnIndexOrThrow(_cursor, "secondTag");
            final int _cursorIndexOfThirdTag = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdTag");
            final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
            // Maps pack id to that pack's preset list; the helper fills these lists in place, and
            // the second pass reads them back.
            final ArrayMap<String, ArrayList<PresetEntity>> _collectionpresets = new ArrayMap<String, ArrayList<PresetEntity>>();
            // First pass: each distinct pack id gets one empty list. For rows with ids A, B, A the
            // map becomes {A: [], B: []}, and the duplicate A shares its list.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfPackId);
              ArrayList<PresetEntity> _tmp = _collectionpresets.get(_tmpKey);
              if (_tmp == null) {
                _tmp = new ArrayList<PresetEntity>();
                _collectionpresets.put(_tmpKey, _tmp);
              }
            }
            // Rewinds to before the first row so that the second pass's moveToNext starts again at
            // row 0.
            _cursor.moveToPosition(-1);
            __fetchRelationshippresetsAscomDravitiaLightroomDataDatabaseEntityPresetEntity(_collectionpresets);
            // Sized to the row count, because the second pass adds exactly one item per row.
            final List<PackWithPresets> _result = new ArrayList<PackWithPresets>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final PackWithPresets _item;
              final PackEntity _tmpPack;
              // A pack object is built unless every one of the eight columns is NULL, in which
              // case the item carries a null pack but still gets a preset list.
              if (!(_cursor.isNull(_cursorIndexOfPackId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfImageCoverUrl) && _cursor.isNull(_cursorIndexOfFirstTag) && _cursor.isNull(_cursorIndexOfSecondTag) && _cursor.isNull(_cursorIndexOfThirdTag) && _cursor.isNull(_cursorIndexOfIsFree) && _cursor.isNull(_cursorIndexOfIsFavorite))) {
                final String _tmpPackId;
                _tmpPackId = _cursor.getString(_cursorIndexOfPackId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpImageCoverUrl;
                _tmpImageCoverUrl = _cursor.getString(_cursorIndexOfImageCoverUrl);
                final String _tmpFirstTag;
                _tmpFirstTag = _cursor.getString(_cursorIndexOfFirstTag);
                final String _tmpSecondTag;
                _tmpSecondTag = _cursor.getString(_cursorIndexOfSecondTag);
                final String _tmpThirdTag;
                _tmpThirdTag = _cursor.getString(_cursorIndexOfThirdTag);
                final boolean _tmpIsFree;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsFree);
                // Reads the stored integer back as a boolean: 0 gives false and any other value
                // true.
                _tmpIsFree = _tmp_1 != 0;
                final boolean _tmpIsFavorite;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp_2 != 0;
                _tmpPack = new PackEntity(_tmpPackId,_tmpTitle,_tmpImageCoverUrl,_tmpFirstTag,_tmpSecondTag,_tmpThirdTag,_tmpIsFree,_tmpIsFavorite);
              }  else  {
                _tmpPack = null;
              }
              // The list is looked up by the same pack id used as a key in the first pass; the
              // fallback keeps the list non-null when no entry is found.
              ArrayList<PresetEntity> _tmpPresetsCollection;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfPackId);
              _tmpPresetsCollection = _collectionpresets.get(_tmpKey_1);
              if (_tmpPresetsCollection == null) {
                _tmpPresetsCollection = new ArrayList<PresetEntity>();
              }
              _item = new PackWithPresets(_tmpPack,_tmpPresetsCollection);
              _result.add(_item);
            }
            // Nothing is written; marking success simply ends the read transaction normally.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The pooled query is released only when this callable is garbage collected, because every
      // re-run of the Flow reuses the same statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same two-pass read as getAllPacks, limited to rows whose stored flag is exactly 1, which is
  // the value insert and markPackAsFavorite write for true.
  @Override
  public Flow<List<PackWithPresets>> getFavoritePacks() {
    final String _sql = "SELECT `packs`.`packId` AS `packId`, `packs`.`title` AS `title`, `packs`.`imageCoverUrl` AS `imageCoverUrl`, `packs`.`firstTag` AS `firstTag`, `packs`.`secondTag` AS `secondTag`, `packs`.`thirdTag` AS `thirdTag`, `packs`.`isFree` AS `isFree`, `packs`.`isFavorite` AS `isFavorite` FROM packs WHERE isFavorite == 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Changes to any of the three tables re-run the query, so un-favoriting a pack removes it from
    // the next emission.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"pack_preset_cross_references","presets","packs"}, new Callable<List<PackWithPresets>>() {
      @Override
      public List<PackWithPresets> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfPackId = CursorUtil.getColumnIndexOrThrow(_cursor, "packId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfImageCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageCoverUrl");
            final int _cursorIndexOfFirstTag = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTag");
            final int _cursorIndexOfSecondTag = CursorUtil.getColumnIndexOrThrow(_cursor, "secondTag");
            final int _cursorIndexOfThirdTag = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdTag");
            final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
            final ArrayMap<String, ArrayList<PresetEntity>> _collectionpresets = new ArrayMap<String, ArrayList<PresetEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfPackId);
              ArrayList<PresetEntity> _tmp = _collectionpresets.get(_tmpKey);
              if (_tmp == null) {
                _tmp = new ArrayList<PresetEntity>();
                _collectionpresets.put(_tmpKey, _tmp);
              }
            }
            // Rewinds so that the building loop sees every row the first pass saw.
            _cursor.moveToPosition(-1);
            __fetchRelationshippresetsAscomDravitiaLightroomDataDatabaseEntityPresetEntity(_collectionpresets);
            final List<PackWithPresets> _result = new ArrayList<PackWithPresets>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final PackWithPresets _item;
              final PackEntity _tmpPack;
              // Rows with all eight columns NULL yield a null pack, exactly as in getAllPacks.
              if (!(_cursor.isNull(_cursorIndexOfPackId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfImageCoverUrl) && _cursor.isNull(_cursorIndexOfFirstTag) && _cursor.isNull(_cursorIndexOfSecondTag) && _cursor.isNull(_cursorIndexOfThirdTag) && _cursor.isNull(_cursorIndexOfIsFree) && _cursor.isNull(_cursorIndexOfIsFavorite))) {
                final String _tmpPackId;
                _tmpPackId = _cursor.getString(_cursorIndexOfPackId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpImageCoverUrl;
                _tmpImageCoverUrl = _cursor.getString(_cursorIndexOfImageCoverUrl);
                final String _tmpFirstTag;
                _tmpFirstTag = _cursor.getString(_cursorIndexOfFirstTag);
                final String _tmpSecondTag;
                _tmpSecondTag = _cursor.getString(_cursorIndexOfSecondTag);
                final String _tmpThirdTag;
                _tmpThirdTag = _cursor.getString(_cursorIndexOfThirdTag);
                final boolean _tmpIsFree;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsFree);
                _tmpIsFree = _tmp_1 != 0;
                final boolean _tmpIsFavorite;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp_2 != 0;
                _tmpPack = new PackEntity(_tmpPackId,_tmpTitle,_tmpImageCoverUrl,_tmpFirstTag,_tmpSecondTag,_tmpThirdTag,_tmpIsFree,_tmpIsFavorite);
              }  else  {
                _tmpPack = null;
              }
              ArrayList<PresetEntity> _tmpPresetsCollection;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfPackId);
              _tmpPresetsCollection = _collectionpresets.get(_tmpKey_1);
              if (_tmpPresetsCollection == null) {
                _tmpPresetsCollection = new ArrayList<PresetEntity>();
              }
              _item = new PackWithPresets(_tmpPack,_tmpPresetsCollection);
              _result.add(_item);
            }
            // Ends the read-only transaction normally after the list is complete.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releases the shared query once the Flow's callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the one pack with the given id together with its presets, or null when no row matches.
  // The id is bound once when the Flow is created and stays fixed for every re-run.
  @Override
  public Flow<PackWithPresets> getPackDetails(final String packId) {
    final String _sql = "SELECT `packs`.`packId` AS `packId`, `packs`.`title` AS `title`, `packs`.`imageCoverUrl` AS `imageCoverUrl`, `packs`.`firstTag` AS `firstTag`, `packs`.`secondTag` AS `secondTag`, `packs`.`thirdTag` AS `thirdTag`, `packs`.`isFree` AS `isFree`, `packs`.`isFavorite` AS `isFavorite` FROM packs WHERE packId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, which no packId equals, so the flow then emits null on each run.
    if (packId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packId);
    }
    return CoroutinesRoom.createFlow(__db, true, new String[] {"pack_preset_cross_references","presets","packs"}, new Callable<PackWithPresets>() {
      @Override
      public PackWithPresets call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfPackId = CursorUtil.getColumnIndexOrThrow(_cursor, "packId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfImageCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageCoverUrl");
            final int _cursorIndexOfFirstTag = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTag");
            final int _cursorIndexOfSecondTag = CursorUtil.getColumnIndexOrThrow(_cursor, "secondTag");
            final int _cursorIndexOfThirdTag = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdTag");
            final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
            // The first pass still runs here, so the helper receives the matched id as the only
            // key, or no key when nothing matched.
            final ArrayMap<String, ArrayList<PresetEntity>> _collectionpresets = new ArrayMap<String, ArrayList<PresetEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfPackId);
              ArrayList<PresetEntity> _tmp = _collectionpresets.get(_tmpKey);
              if (_tmp == null) {
                _tmp = new ArrayList<PresetEntity>();
                _collectionpresets.put(_tmpKey, _tmp);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshippresetsAscomDravitiaLightroomDataDatabaseEntityPresetEntity(_collectionpresets);
            final PackWithPresets _result;
            // Only the first row is used; when the cursor is empty the result is null instead of
            // an item with an empty list.
            if(_cursor.moveToFirst()) {
              final PackEntity _tmpPack;
              // An all-NULL row gives a null pack but a non-null wrapper, which differs from the
              // no-row case.
              if (!(_cursor.isNull(_cursorIndexOfPackId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfImageCoverUrl) && _cursor.isNull(_cursorIndexOfFirstTag) && _cursor.isNull(_cursorIndexOfSecondTag) && _cursor.isNull(_cursorIndexOfThirdTag) && _cursor.isNull(_cursorIndexOfIsFree) && _cursor.isNull(_cursorIndexOfIsFavorite))) {
                final String _tmpPackId;
                _tmpPackId = _cursor.getString(_cursorIndexOfPackId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpImageCoverUrl;
                _tmpImageCoverUrl = _cursor.getString(_cursorIndexOfImageCoverUrl);
                final String _tmpFirstTag;
                _tmpFirstTag = _cursor.getString(_cursorIndexOfFirstTag);
                final String _tmpSecondTag;
                _tmpSecondTag = _cursor.getString(_cursorIndexOfSecondTag);
                final String _tmpThirdTag;
                _tmpThirdTag = _cursor.getString(_cursorIndexOfThirdTag);
                final boolean _tmpIsFree;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsFree);
                _tmpIsFree = _tmp_1 != 0;
                final boolean _tmpIsFavorite;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp_2 != 0;
                _tmpPack = new PackEntity(_tmpPackId,_tmpTitle,_tmpImageCoverUrl,_tmpFirstTag,_tmpSecondTag,_tmpThirdTag,_tmpIsFree,_tmpIsFavorite);
              }  else  {
                _tmpPack = null;
              }
              ArrayList<PresetEntity> _tmpPresetsCollection;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfPackId);
              _tmpPresetsCollection = _collectionpresets.get(_tmpKey_1);
              if (_tmpPresetsCollection == null) {
                _tmpPresetsCollection = new ArrayList<PresetEntity>();
              }
              _result = new PackWithPresets(_tmpPack,_tmpPresetsCollection);
            } else {
              _result = null;
            }
            // Ends the read transaction normally, whether or not a row was found.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releases the query held for this Flow's whole lifetime.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Appends presets to the lists in the given map, which maps pack id to preset list, by querying
  // the cross-reference table joined with presets. Callers run it inside their own read
  // transaction, and the lists are changed in place rather than returned.
  private void __fetchRelationshippresetsAscomDravitiaLightroomDataDatabaseEntityPresetEntity(
      final ArrayMap<String, ArrayList<PresetEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up, so the helper returns before building any query.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large key sets into chunks that fit the SQLite bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Chunk maps hold the caller's own list objects, so presets added during the recursive calls
      // land directly in _map's lists. With a limit of L and 2L+2 keys, the calls receive L, L and
      // then 2 keys.
      ArrayMap<String, ArrayList<PresetEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<PresetEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // When a chunk reaches the limit, it is queried right away and a fresh map starts the next
        // chunk.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshippresetsAscomDravitiaLightroomDataDatabaseEntityPresetEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<PresetEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Queries the last, partly filled chunk; the check skips an empty call when the key count is
      // an exact multiple of the limit.
      if (_tmpIndex > 0) {
        __fetchRelationshippresetsAscomDravitiaLightroomDataDatabaseEntityPresetEntity(_tmpInnerMap);
      }
      // Returns so that the oversized map itself is never sent as a single query.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The junction's packId is selected with the preset columns so that each row says which pack
    // it belongs to. A preset linked to two requested packs comes back twice, once for each pack.
    _stringBuilder.append("SELECT `presets`.`presetId` AS `presetId`,`presets`.`title` AS `title`,`presets`.`imageBeforeUrl` AS `imageBeforeUrl`,`presets`.`imageAfterUrl` AS `imageAfterUrl`,`presets`.`presetDngUrl` AS `presetDngUrl`,_junction.`packId` FROM `pack_preset_cross_references` AS _junction INNER JOIN `presets` ON (_junction.`presetId` = `presets`.`presetId`) WHERE _junction.`packId` IN (");
    final int _inputSize = __mapKeySet.size();
    // Writes one placeholder per key, so three keys give "(?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bound argument per key, matching the placeholders just written.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in the key set's iteration order, filling indices 1 to n; a null key binds
    // NULL, which matches no junction row.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The query runs without a transaction of its own; consistency with the pack query comes from
    // the caller's transaction.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Plain getColumnIndex returns -1 for a missing column, and the matching field is then set
      // to null instead of throwing.
      final int _cursorIndexOfPresetId = CursorUtil.getColumnIndex(_cursor, "presetId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfImageBeforeUrl = CursorUtil.getColumnIndex(_cursor, "imageBeforeUrl");
      final int _cursorIndexOfImageAfterUrl = CursorUtil.getColumnIndex(_cursor, "imageAfterUrl");
      final int _cursorIndexOfPresetDngUrl = CursorUtil.getColumnIndex(_cursor, "presetDngUrl");
      while (_cursor.moveToNext()) {
        // The junction's packId is the sixth selected column
        final String _tmpKey = _cursor.getString(5);
        // Only rows whose pack id is a key in this map are added; any other row is skipped.
        final ArrayList<PresetEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final PresetEntity _item_1;
          final String _tmpPresetId;
          if (_cursorIndexOfPresetId == -1) {
            _tmpPresetId = null;
          } else {
            _tmpPresetId = _cursor.getString(_cursorIndexOfPresetId);
          }
          final String _tmpTitle;
          if (_cursorIndexOfTitle == -1) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpImageBeforeUrl;
          if (_cursorIndexOfImageBeforeUrl == -1) {
            _tmpImageBeforeUrl = null;
          } else {
            _tmpImageBeforeUrl = _cursor.getString(_cursorIndexOfImageBeforeUrl);
          }
          final String _tmpImageAfterUrl;
          if (_cursorIndexOfImageAfterUrl == -1) {
            _tmpImageAfterUrl = null;
          } else {
            _tmpImageAfterUrl = _cursor.getString(_cursorIndexOfImageAfterUrl);
          }
          final String _tmpPresetDngUrl;
          if (_cursorIndexOfPresetDngUrl == -1) {
            _tmpPresetDngUrl = null;
          } else {
            _tmpPresetDngUrl = _cursor.getString(_cursorIndexOfPresetDngUrl);
          }
          // Each row creates a new PresetEntity, so a preset shared by two packs gives two
          // separate objects.
          _item_1 = new PresetEntity(_tmpPresetId,_tmpTitle,_tmpImageBeforeUrl,_tmpImageAfterUrl,_tmpPresetDngUrl);
          // Presets are appended in cursor order, and the query has no ORDER BY, so list order is
          // not guaranteed.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed even if building an entity throws, and the failure then propagates to
      // the caller's transaction.
      _cursor.close();
    }
  }
}
