/*
 * Writes and clears categories, and assembles each category with its packs and each pack's
 * presets. Writes run in a transaction through the coroutine executor. Each observable read runs
 * one query for the category rows and collects their ids into a map of empty lists. It passes that
 * map to a helper that loads the packs joined to those ids, and that helper gathers the pack ids
 * and calls a second helper that loads the joined presets; each helper appends objects into the
 * lists it was given. All three queries run inside one transaction per emission, and each flow
 * reruns whenever any of the five tables changes.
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

import com.dravitia.lightroom.data.database.entity.CategoryEntity;
import com.dravitia.lightroom.data.database.entity.PackEntity;
import com.dravitia.lightroom.data.database.entity.PresetEntity;
import com.dravitia.lightroom.data.database.relationship.CategoryWithPacksAndPresets;
import com.dravitia.lightroom.data.database.relationship.PackWithPresets;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryDao_Impl implements CategoryDao {
  // Every statement runs against this database, which also supplies the transaction calls and the
  // change tracking the flows rely on.
  private final RoomDatabase __db;

  // Built once and reused for every insert call, binding each entity into the same compiled INSERT
  // statement.
  private final EntityInsertionAdapter<CategoryEntity> __insertionAdapterOfCategoryEntity;

  // A single reusable DELETE statement; each use must acquire it and release it afterward so
  // another caller can take it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategoryEntity = new EntityInsertionAdapter<CategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a category whose categoryId already exists overwrites the stored title
        // instead of failing.
        return "INSERT OR REPLACE INTO `categories` (`categoryId`,`title`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryEntity value) {
        // Parameters are bound by their position in the column list: 1 for categoryId and 2 for
        // title. A null value is bound as SQL NULL, which the table's NOT NULL columns do not
        // accept.
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategoryId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM categories";
        return _query;
      }
    };
  }

  // Runs off the caller's thread through CoroutinesRoom and suspends until done. The whole list
  // goes into one transaction, so a failure partway leaves none of it stored, and an empty list
  // commits an empty transaction.
  @Override
  public Object insert(final List<CategoryEntity> categories, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCategoryEntity.insert(categories);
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
        // The statement is acquired before the transaction and released in the finally block after
        // it ends, so it goes back to the shared slot even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Only rows in categories are removed; rows in the two join tables are left as they are.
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
  public Flow<List<CategoryWithPacksAndPresets>> getCategoriesWithPacksAndPresets() {
    // The main query reads only the category columns; packs and presets come from the helper
    // queries below.
    final String _sql = "SELECT `categories`.`categoryId` AS `categoryId`, `categories`.`title` AS `title` FROM categories";
    // One statement object serves every rerun of the flow and is released only when the callable
    // is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // All five tables are listed because the assembled result depends on each one, so a write to,
    // say, presets also triggers a new emission.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"category_pack_cross_references","pack_preset_cross_references","presets","packs","categories"}, new Callable<List<CategoryWithPacksAndPresets>>() {
      @Override
      public List<CategoryWithPacksAndPresets> call() throws Exception {
        // The transaction makes the category query and both relation queries read the same state
        // of the database.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            // The first pass makes one empty list per distinct categoryId. For example, rows with
            // ids a, b, a give the map {a=[], b=[]}, so a repeated key is queried only once.
            final ArrayMap<String, ArrayList<PackWithPresets>> _collectionpacks = new ArrayMap<String, ArrayList<PackWithPresets>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfCategoryId);
              ArrayList<PackWithPresets> _tmp = _collectionpacks.get(_tmpKey);
              if (_tmp == null) {
                _tmp = new ArrayList<PackWithPresets>();
                _collectionpacks.put(_tmpKey, _tmp);
              }
            }
            // Rewinds to before the first row so that the second pass's moveToNext starts again at
            // row 0.
            _cursor.moveToPosition(-1);
            // Fills the lists in the map in place; once it returns, each list holds its category's
            // packs.
            __fetchRelationshippacksAscomDravitiaLightroomDataDatabaseRelationshipPackWithPresets(_collectionpacks);
            final List<CategoryWithPacksAndPresets> _result = new ArrayList<CategoryWithPacksAndPresets>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final CategoryWithPacksAndPresets _item;
              final CategoryEntity _tmpCategory;
              // The category object is null only when both columns are null.
              if (!(_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfTitle))) {
                final String _tmpCategoryId;
                _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _tmpCategory = new CategoryEntity(_tmpCategoryId,_tmpTitle);
              }  else  {
                _tmpCategory = null;
              }
              ArrayList<PackWithPresets> _tmpPacksCollection;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfCategoryId);
              _tmpPacksCollection = _collectionpacks.get(_tmpKey_1);
              // Falls back to an empty list so a result never carries a null pack list.
              if (_tmpPacksCollection == null) {
                _tmpPacksCollection = new ArrayList<PackWithPresets>();
              }
              // The list from the map is handed over as is, so the result holds the very list the
              // helper filled.
              _item = new CategoryWithPacksAndPresets(_tmpCategory,_tmpPacksCollection);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<CategoryWithPacksAndPresets> getCategoriesWithPacksAndPresetsById(final String categoryId) {
    // categoryId is the primary key, so this query matches at most one row.
    final String _sql = "SELECT `categories`.`categoryId` AS `categoryId`, `categories`.`title` AS `title` FROM categories WHERE categoryId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and `categoryId == NULL` is never true in SQL, so the query
    // returns no row and the flow emits null.
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    return CoroutinesRoom.createFlow(__db, true, new String[] {"category_pack_cross_references","pack_preset_cross_references","presets","packs","categories"}, new Callable<CategoryWithPacksAndPresets>() {
      @Override
      public CategoryWithPacksAndPresets call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final ArrayMap<String, ArrayList<PackWithPresets>> _collectionpacks = new ArrayMap<String, ArrayList<PackWithPresets>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfCategoryId);
              ArrayList<PackWithPresets> _tmp = _collectionpacks.get(_tmpKey);
              if (_tmp == null) {
                _tmp = new ArrayList<PackWithPresets>();
                _collectionpacks.put(_tmpKey, _tmp);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshippacksAscomDravitiaLightroomDataDatabaseRelationshipPackWithPresets(_collectionpacks);
            final CategoryWithPacksAndPresets _result;
            // Only the first row is read; when nothing matches, the emitted value is null rather
            // than an exception.
            if(_cursor.moveToFirst()) {
              final CategoryEntity _tmpCategory;
              if (!(_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfTitle))) {
                final String _tmpCategoryId;
                _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _tmpCategory = new CategoryEntity(_tmpCategoryId,_tmpTitle);
              }  else  {
                _tmpCategory = null;
              }
              ArrayList<PackWithPresets> _tmpPacksCollection;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfCategoryId);
              _tmpPacksCollection = _collectionpacks.get(_tmpKey_1);
              if (_tmpPacksCollection == null) {
                _tmpPacksCollection = new ArrayList<PackWithPresets>();
              }
              _result = new CategoryWithPacksAndPresets(_tmpCategory,_tmpPacksCollection);
            } else {
              _result = null;
            }
            // The transaction is marked successful even when nothing matched, since the block only
            // reads data.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // For the category ids that are the map's keys, loads every pack joined to them and appends a
  // PackWithPresets to that category's list. An empty map returns at once without running any
  // query.
  private void __fetchRelationshippacksAscomDravitiaLightroomDataDatabaseRelationshipPackWithPresets(
      final ArrayMap<String, ArrayList<PackWithPresets>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite caps the number of bound parameters, so a larger key set is split into chunks of
    // MAX_BIND_PARAMETER_CNT keys, each handled by a recursive call. With a limit of 999, 2,100
    // keys give chunks of 999, 999 and 102.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<PackWithPresets>> _tmpInnerMap = new ArrayMap<String, ArrayList<PackWithPresets>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk maps reuse the caller's list objects, so packs appended while handling a chunk
        // land in the original map's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshippacksAscomDravitiaLightroomDataDatabaseRelationshipPackWithPresets(_tmpInnerMap);
          // A fresh map starts the next chunk; the full one has already been queried.
          _tmpInnerMap = new ArrayMap<String, ArrayList<PackWithPresets>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial chunk, which holds 102 keys in the example above.
      if (_tmpIndex > 0) {
        __fetchRelationshippacksAscomDravitiaLightroomDataDatabaseRelationshipPackWithPresets(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The ninth selected column, the junction categoryId at index 8, tells which category each
    // pack row belongs to. A pack in two requested categories comes back as two rows.
    _stringBuilder.append("SELECT `packs`.`packId` AS `packId`,`packs`.`title` AS `title`,`packs`.`imageCoverUrl` AS `imageCoverUrl`,`packs`.`firstTag` AS `firstTag`,`packs`.`secondTag` AS `secondTag`,`packs`.`thirdTag` AS `thirdTag`,`packs`.`isFree` AS `isFree`,`packs`.`isFavorite` AS `isFavorite`,_junction.`categoryId` FROM `category_pack_cross_references` AS _junction INNER JOIN `packs` ON (_junction.`packId` = `packs`.`packId`) WHERE _junction.`categoryId` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one placeholder per key, so the IN list matches the bound arguments one for one.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Binding starts at 1 and follows the key set's iteration order, covering exactly as many
    // arguments as placeholders were appended.
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // getColumnIndex returns -1 for a missing column, which the code below turns into null for
      // text and false for flags.
      final int _cursorIndexOfPackId = CursorUtil.getColumnIndex(_cursor, "packId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfImageCoverUrl = CursorUtil.getColumnIndex(_cursor, "imageCoverUrl");
      final int _cursorIndexOfFirstTag = CursorUtil.getColumnIndex(_cursor, "firstTag");
      final int _cursorIndexOfSecondTag = CursorUtil.getColumnIndex(_cursor, "secondTag");
      final int _cursorIndexOfThirdTag = CursorUtil.getColumnIndex(_cursor, "thirdTag");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndex(_cursor, "isFree");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndex(_cursor, "isFavorite");
      // Collects each distinct packId once. A pack that belongs to two requested categories is
      // keyed once, so its presets load once and both PackWithPresets objects end up sharing that
      // one list.
      final ArrayMap<String, ArrayList<PresetEntity>> _collectionpresets = new ArrayMap<String, ArrayList<PresetEntity>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfPackId);
        ArrayList<PresetEntity> _tmpPresetsCollection = _collectionpresets.get(_tmpKey);
        if (_tmpPresetsCollection == null) {
          _tmpPresetsCollection = new ArrayList<PresetEntity>();
          _collectionpresets.put(_tmpKey, _tmpPresetsCollection);
        }
      }
      _cursor.moveToPosition(-1);
      // Fills the preset lists before any PackWithPresets is built, so each pack is created with
      // its presets already in place.
      __fetchRelationshippresetsAscomDravitiaLightroomDataDatabaseEntityPresetEntity(_collectionpresets);
      while (_cursor.moveToNext()) {
        // Routes the row by its junction category column, not by packId.
        final String _tmpKey = _cursor.getString(8);
        final ArrayList<PackWithPresets> _tmpRelation = _map.get(_tmpKey);
        // A row is skipped if its category key is not in this map.
        if (_tmpRelation != null) {
          final PackWithPresets _item_1;
          final PackEntity _tmpPack;
          // The pack object is null only when every column is either missing from the cursor or
          // null.
          if (!((_cursorIndexOfPackId == -1 || _cursor.isNull(_cursorIndexOfPackId)) && (_cursorIndexOfTitle == -1 || _cursor.isNull(_cursorIndexOfTitle)) && (_cursorIndexOfImageCoverUrl == -1 || _cursor.isNull(_cursorIndexOfImageCoverUrl)) && (_cursorIndexOfFirstTag == -1 || _cursor.isNull(_cursorIndexOfFirstTag)) && (_cursorIndexOfSecondTag == -1 || _cursor.isNull(_cursorIndexOfSecondTag)) && (_cursorIndexOfThirdTag == -1 || _cursor.isNull(_cursorIndexOfThirdTag)) && (_cursorIndexOfIsFree == -1 || _cursor.isNull(_cursorIndexOfIsFree)) && (_cursorIndexOfIsFavorite == -1 || _cursor.isNull(_cursorIndexOfIsFavorite)))) {
            final String _tmpPackId;
            if (_cursorIndexOfPackId == -1) {
              _tmpPackId = null;
            } else {
              _tmpPackId = _cursor.getString(_cursorIndexOfPackId);
            }
            final String _tmpTitle;
            if (_cursorIndexOfTitle == -1) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpImageCoverUrl;
            if (_cursorIndexOfImageCoverUrl == -1) {
              _tmpImageCoverUrl = null;
            } else {
              _tmpImageCoverUrl = _cursor.getString(_cursorIndexOfImageCoverUrl);
            }
            final String _tmpFirstTag;
            if (_cursorIndexOfFirstTag == -1) {
              _tmpFirstTag = null;
            } else {
              _tmpFirstTag = _cursor.getString(_cursorIndexOfFirstTag);
            }
            final String _tmpSecondTag;
            if (_cursorIndexOfSecondTag == -1) {
              _tmpSecondTag = null;
            } else {
              _tmpSecondTag = _cursor.getString(_cursorIndexOfSecondTag);
            }
            final String _tmpThirdTag;
            if (_cursorIndexOfThirdTag == -1) {
              _tmpThirdTag = null;
            } else {
              _tmpThirdTag = _cursor.getString(_cursorIndexOfThirdTag);
            }
            final boolean _tmpIsFree;
            if (_cursorIndexOfIsFree == -1) {
              _tmpIsFree = false;
            } else {
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsFree);
              // Any nonzero stored value reads as true, so 0 gives false and 1 or 2 give true.
              _tmpIsFree = _tmp_1 != 0;
            }
            final boolean _tmpIsFavorite;
            if (_cursorIndexOfIsFavorite == -1) {
              _tmpIsFavorite = false;
            } else {
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
              _tmpIsFavorite = _tmp_2 != 0;
            }
            _tmpPack = new PackEntity(_tmpPackId,_tmpTitle,_tmpImageCoverUrl,_tmpFirstTag,_tmpSecondTag,_tmpThirdTag,_tmpIsFree,_tmpIsFavorite);
          }  else  {
            _tmpPack = null;
          }
          ArrayList<PresetEntity> _tmpPresetsCollection_1;
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfPackId);
          // Looks up the presets by packId; a pack with no presets gets a new empty list.
          _tmpPresetsCollection_1 = _collectionpresets.get(_tmpKey_1);
          if (_tmpPresetsCollection_1 == null) {
            _tmpPresetsCollection_1 = new ArrayList<PresetEntity>();
          }
          _item_1 = new PackWithPresets(_tmpPack,_tmpPresetsCollection_1);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Works like the pack helper one level down. The keys are pack ids, and each preset row joined
  // through pack_preset_cross_references is appended to its pack's list. An empty map runs no
  // query, and an oversized key set is split into chunks the same way.
  private void __fetchRelationshippresetsAscomDravitiaLightroomDataDatabaseEntityPresetEntity(
      final ArrayMap<String, ArrayList<PresetEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<PresetEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<PresetEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshippresetsAscomDravitiaLightroomDataDatabaseEntityPresetEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<PresetEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshippresetsAscomDravitiaLightroomDataDatabaseEntityPresetEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The sixth selected column, the junction packId at index 5, routes each preset row to its
    // pack.
    _stringBuilder.append("SELECT `presets`.`presetId` AS `presetId`,`presets`.`title` AS `title`,`presets`.`imageBeforeUrl` AS `imageBeforeUrl`,`presets`.`imageAfterUrl` AS `imageAfterUrl`,`presets`.`presetDngUrl` AS `presetDngUrl`,_junction.`packId` FROM `pack_preset_cross_references` AS _junction INNER JOIN `presets` ON (_junction.`presetId` = `presets`.`presetId`) WHERE _junction.`packId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Presets have no further relation to load, so this cursor is read in a single pass.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _cursorIndexOfPresetId = CursorUtil.getColumnIndex(_cursor, "presetId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfImageBeforeUrl = CursorUtil.getColumnIndex(_cursor, "imageBeforeUrl");
      final int _cursorIndexOfImageAfterUrl = CursorUtil.getColumnIndex(_cursor, "imageAfterUrl");
      final int _cursorIndexOfPresetDngUrl = CursorUtil.getColumnIndex(_cursor, "presetDngUrl");
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(5);
        // A preset linked to two requested packs comes back once per pack, and each of those packs
        // gets its own PresetEntity instance.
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
          // Columns missing from the cursor reach the constructor as null.
          _item_1 = new PresetEntity(_tmpPresetId,_tmpTitle,_tmpImageBeforeUrl,_tmpImageAfterUrl,_tmpPresetDngUrl);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
