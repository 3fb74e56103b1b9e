/*
 * Defines a version-1 SQLite schema of five tables: categories, packs and presets, plus two join
 * tables. One pairs category ids with pack ids and the other pairs pack ids with preset ids.
 * createOpenHelper wires an open callback that creates these tables in a fresh file, checks an
 * existing file's tables against the expected columns, records the open database and starts change
 * tracking. The invalidation tracker watches the same five tables, so observing queries can rerun
 * after writes. Each DAO accessor builds its instance once and returns that same instance
 * afterward, and all of them share this database.
 */
package com.dravitia.lightroom.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dravitia.lightroom.data.database.dao.CategoryDao;
import com.dravitia.lightroom.data.database.dao.CategoryDao_Impl;
import com.dravitia.lightroom.data.database.dao.CategoryPackDao;
import com.dravitia.lightroom.data.database.dao.CategoryPackDao_Impl;
import com.dravitia.lightroom.data.database.dao.PackDao;
import com.dravitia.lightroom.data.database.dao.PackDao_Impl;
import com.dravitia.lightroom.data.database.dao.PackPresetDao;
import com.dravitia.lightroom.data.database.dao.PackPresetDao_Impl;
import com.dravitia.lightroom.data.database.dao.PresetDao;
import com.dravitia.lightroom.data.database.dao.PresetDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is volatile, so the unlocked first check in its accessor sees either null or a
  // fully built instance published by another thread.
  private volatile CategoryDao _categoryDao;

  private volatile CategoryPackDao _categoryPackDao;

  private volatile PresetDao _presetDao;

  private volatile PackDao _packDao;

  private volatile PackPresetDao _packPresetDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 1. The first hash string passed at the end of this call
    // is the same one createAllTables writes into room_master_table, and the open helper reads it
    // back to tell whether an existing file was made from this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL and each entity table has a single text primary key, so a row
        // inserted with an existing id conflicts with the old row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`categoryId` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`categoryId`))");
        // The two flags are stored as INTEGER, and the DAO reads them as true for any nonzero
        // value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `packs` (`packId` TEXT NOT NULL, `title` TEXT NOT NULL, `imageCoverUrl` TEXT NOT NULL, `firstTag` TEXT NOT NULL, `secondTag` TEXT NOT NULL, `thirdTag` TEXT NOT NULL, `isFree` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`packId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `presets` (`presetId` TEXT NOT NULL, `title` TEXT NOT NULL, `imageBeforeUrl` TEXT NOT NULL, `imageAfterUrl` TEXT NOT NULL, `presetDngUrl` TEXT NOT NULL, PRIMARY KEY(`presetId`))");
        // The composite key lets each pair appear at most once, while one category can list many
        // packs and one pack can sit in many categories. No foreign keys are declared, so a pair
        // may name an id with no matching row, and the DAO's inner joins then leave that pair out.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `category_pack_cross_references` (`categoryId` TEXT NOT NULL, `packId` TEXT NOT NULL, PRIMARY KEY(`categoryId`, `packId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pack_preset_cross_references` (`packId` TEXT NOT NULL, `presetId` TEXT NOT NULL, PRIMARY KEY(`packId`, `presetId`))");
        // The fixed id 42 together with INSERT OR REPLACE keeps exactly one identity row however
        // often this runs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a49b7c8c66dffdc564edb69f0d05033f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the five app tables, then tells every registered callback that a destructive
        // migration happened. mCallbacks is null when none were added, hence the guard.
        _db.execSQL("DROP TABLE IF EXISTS `categories`");
        _db.execSQL("DROP TABLE IF EXISTS `packs`");
        _db.execSQL("DROP TABLE IF EXISTS `presets`");
        _db.execSQL("DROP TABLE IF EXISTS `category_pack_cross_references`");
        _db.execSQL("DROP TABLE IF EXISTS `pack_preset_cross_references`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored before the tracker is set up and before callbacks run, so
        // both can already issue statements through this instance.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops full-text-search sync triggers before any migration; this schema declares no FTS
        // table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the tables one at a time by building the expected description and comparing it with
      // what the file holds. At the first mismatch it returns a failure carrying both
      // descriptions, so a later table is checked only if all earlier ones matched.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCategories = new HashMap<String, TableInfo.Column>(2);
        // The arguments are name, declared type, NOT NULL, and position in the primary key, where
        // 0 means the column is not part of the key. Here categoryId is key column 1 and title is
        // 0.
        _columnsCategories.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected for any table, matching the CREATE statements
        // above.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategories = new TableInfo("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
        // read inspects the table as it exists in the file, so a changed column type or an extra
        // column shows up as a mismatch.
        final TableInfo _existingCategories = TableInfo.read(_db, "categories");
        if (! _infoCategories.equals(_existingCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "categories(com.dravitia.lightroom.data.database.entity.CategoryEntity).\n"
                  + " Expected:\n" + _infoCategories + "\n"
                  + " Found:\n" + _existingCategories);
        }
        // The capacity of 8 equals the number of columns in packs.
        final HashMap<String, TableInfo.Column> _columnsPacks = new HashMap<String, TableInfo.Column>(8);
        _columnsPacks.put("packId", new TableInfo.Column("packId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPacks.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPacks.put("imageCoverUrl", new TableInfo.Column("imageCoverUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPacks.put("firstTag", new TableInfo.Column("firstTag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPacks.put("secondTag", new TableInfo.Column("secondTag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPacks.put("thirdTag", new TableInfo.Column("thirdTag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPacks.put("isFree", new TableInfo.Column("isFree", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPacks.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPacks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPacks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPacks = new TableInfo("packs", _columnsPacks, _foreignKeysPacks, _indicesPacks);
        final TableInfo _existingPacks = TableInfo.read(_db, "packs");
        if (! _infoPacks.equals(_existingPacks)) {
          return new RoomOpenHelper.ValidationResult(false, "packs(com.dravitia.lightroom.data.database.entity.PackEntity).\n"
                  + " Expected:\n" + _infoPacks + "\n"
                  + " Found:\n" + _existingPacks);
        }
        final HashMap<String, TableInfo.Column> _columnsPresets = new HashMap<String, TableInfo.Column>(5);
        _columnsPresets.put("presetId", new TableInfo.Column("presetId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPresets.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPresets.put("imageBeforeUrl", new TableInfo.Column("imageBeforeUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPresets.put("imageAfterUrl", new TableInfo.Column("imageAfterUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPresets.put("presetDngUrl", new TableInfo.Column("presetDngUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPresets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPresets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPresets = new TableInfo("presets", _columnsPresets, _foreignKeysPresets, _indicesPresets);
        final TableInfo _existingPresets = TableInfo.read(_db, "presets");
        if (! _infoPresets.equals(_existingPresets)) {
          return new RoomOpenHelper.ValidationResult(false, "presets(com.dravitia.lightroom.data.database.entity.PresetEntity).\n"
                  + " Expected:\n" + _infoPresets + "\n"
                  + " Found:\n" + _existingPresets);
        }
        final HashMap<String, TableInfo.Column> _columnsCategoryPackCrossReferences = new HashMap<String, TableInfo.Column>(2);
        _columnsCategoryPackCrossReferences.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // In this join table packId is key column 2 after categoryId, mirroring PRIMARY
        // KEY(`categoryId`, `packId`). Swapping the order in the CREATE statement would make this
        // check fail.
        _columnsCategoryPackCrossReferences.put("packId", new TableInfo.Column("packId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryPackCrossReferences = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategoryPackCrossReferences = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategoryPackCrossReferences = new TableInfo("category_pack_cross_references", _columnsCategoryPackCrossReferences, _foreignKeysCategoryPackCrossReferences, _indicesCategoryPackCrossReferences);
        final TableInfo _existingCategoryPackCrossReferences = TableInfo.read(_db, "category_pack_cross_references");
        if (! _infoCategoryPackCrossReferences.equals(_existingCategoryPackCrossReferences)) {
          return new RoomOpenHelper.ValidationResult(false, "category_pack_cross_references(com.dravitia.lightroom.data.database.reference.CategoryPackCrossReference).\n"
                  + " Expected:\n" + _infoCategoryPackCrossReferences + "\n"
                  + " Found:\n" + _existingCategoryPackCrossReferences);
        }
        final HashMap<String, TableInfo.Column> _columnsPackPresetCrossReferences = new HashMap<String, TableInfo.Column>(2);
        // The same ordering applies here: packId is key column 1 and presetId is key column 2.
        _columnsPackPresetCrossReferences.put("packId", new TableInfo.Column("packId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackPresetCrossReferences.put("presetId", new TableInfo.Column("presetId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPackPresetCrossReferences = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPackPresetCrossReferences = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPackPresetCrossReferences = new TableInfo("pack_preset_cross_references", _columnsPackPresetCrossReferences, _foreignKeysPackPresetCrossReferences, _indicesPackPresetCrossReferences);
        final TableInfo _existingPackPresetCrossReferences = TableInfo.read(_db, "pack_preset_cross_references");
        if (! _infoPackPresetCrossReferences.equals(_existingPackPresetCrossReferences)) {
          return new RoomOpenHelper.ValidationResult(false, "pack_preset_cross_references(com.dravitia.lightroom.data.database.reference.PackPresetCrossReference).\n"
                  + " Expected:\n" + _infoPackPresetCrossReferences + "\n"
                  + " Found:\n" + _existingPackPresetCrossReferences);
        }
        // Reached only after all five tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a49b7c8c66dffdc564edb69f0d05033f", "5053c2413543307e38d0733b93117911");
    // The helper opens the file named in the configuration, or an in-memory database when that
    // name is null, and routes create, open and migrate events to the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The shadow-table and view maps are empty, so the tracker watches exactly the five named
    // tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "categories","packs","presets","category_pack_cross_references","pack_preset_cross_references");
  }

  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread, unless main-thread queries were allowed
    // when the database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction, so either every table ends up empty or, if one
      // delete fails, none are changed.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `categories`");
      _db.execSQL("DELETE FROM `packs`");
      _db.execSQL("DELETE FROM `presets`");
      _db.execSQL("DELETE FROM `category_pack_cross_references`");
      _db.execSQL("DELETE FROM `pack_preset_cross_references`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletions back to the main
      // file and VACUUM then shrinks it. VACUUM is skipped while an outer transaction is still
      // open, because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Uses double-checked locking. The first caller creates the DAO under the lock on this database,
  // and the inner null check stops a thread that waited on the lock from building a second one.
  // Later calls return the field without locking, and the other four accessors follow the same
  // pattern.
  @Override
  public CategoryDao categoryDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDao_Impl(this);
        }
        return _categoryDao;
      }
    }
  }

  @Override
  public CategoryPackDao categoryPackDao() {
    if (_categoryPackDao != null) {
      return _categoryPackDao;
    } else {
      synchronized(this) {
        if(_categoryPackDao == null) {
          _categoryPackDao = new CategoryPackDao_Impl(this);
        }
        return _categoryPackDao;
      }
    }
  }

  @Override
  public PresetDao presetDao() {
    if (_presetDao != null) {
      return _presetDao;
    } else {
      synchronized(this) {
        if(_presetDao == null) {
          _presetDao = new PresetDao_Impl(this);
        }
        return _presetDao;
      }
    }
  }

  @Override
  public PackDao packDao() {
    if (_packDao != null) {
      return _packDao;
    } else {
      synchronized(this) {
        if(_packDao == null) {
          _packDao = new PackDao_Impl(this);
        }
        return _packDao;
      }
    }
  }

  @Override
  public PackPresetDao packPresetDao() {
    if (_packPresetDao != null) {
      return _packPresetDao;
    } else {
      synchronized(this) {
        if(_packPresetDao == null) {
          _packPresetDao = new PackPresetDao_Impl(this);
        }
        return _packPresetDao;
      }
    }
  }
}
