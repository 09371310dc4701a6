/*
 * Supplies what Room needs to run AppDatabase. The open helper's delegate creates the four entity
 * tables and room_master_table on first open, drops and recreates them on a destructive migration,
 * and passes each lifecycle event to the builder's callbacks. TABLES is the single list used for
 * dropping, clearing and invalidation tracking, so a table added to createAllTables also has to be
 * added there. dao() lazily creates one daoInterface_Impl and caches it for all threads.
 */
package com.lannevan.typoramatextart.NewActivities.StyleText.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lannevan.typoramatextart.NewActivities.StyleText.room.dao.daoInterface;
import com.lannevan.typoramatextart.NewActivities.StyleText.room.dao.daoInterface_Impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** AppDatabase's implementation in the form Room's generator writes it. */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * The entity classes map to these names: Design to templates, Lines to lines, Setting to
   * Setting, TempCollection to collection.
   */
  private static final String[] TABLES = {"templates", "lines", "Setting", "collection"};

  /**
   * volatile, so the double-checked creation in dao() publishes a fully built instance to other
   * threads.
   */
  private volatile daoInterface _daoInterface;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Delegate version 1 must match version = 1 in AppDatabase's @Database annotation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // The columns follow Design's fields: Float to REAL NOT NULL, nullable String to TEXT, and
        // the Long? templateID to an autoincrementing INTEGER key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `templates` (`bottomImage` TEXT, `topImage` TEXT, `backgroundImage` TEXT, `padding` REAL NOT NULL, `margin` REAL NOT NULL, `gravity` REAL NOT NULL, `category` TEXT, `templateID` INTEGER PRIMARY KEY AUTOINCREMENT, `templateName` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `lines` (`numberOfWords` INTEGER NOT NULL, `fontFamily` TEXT, `fontSize` REAL NOT NULL, `background` TEXT, `padding` REAL NOT NULL, `margin` REAL NOT NULL, `tilt` REAL NOT NULL, `textColor` TEXT, `lineID` INTEGER PRIMARY KEY AUTOINCREMENT, `templateId` INTEGER NOT NULL)");
        // Setting's id is a nullable INTEGER primary key without AUTOINCREMENT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Setting` (`version` REAL NOT NULL, `bucketPath` TEXT, `collection` INTEGER NOT NULL, `template` INTEGER NOT NULL, `id` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `collection` (`category` TEXT, `name` TEXT, `thumbnail` TEXT, `S3Path` TEXT, `isDownloaded` INTEGER NOT NULL, `collectionID` INTEGER PRIMARY KEY AUTOINCREMENT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row, and its hash must equal the first
        // string passed to RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a3c1f0e6b2d94c7e8f1a5b6c7d8e9f01')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Only the four entity tables are dropped; room_master_table stays, and its row is
        // rewritten when the tables are created again.
        for (String table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        // mCallbacks holds the callbacks added on Room's builder and is null when none were added.
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // Stores the open connection on RoomDatabase before the invalidation tracker is set up on
        // it.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Reports a valid schema without reading db, so an existing file is opened without
        // comparing its tables to the entities.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a3c1f0e6b2d94c7e8f1a5b6c7d8e9f01", "5d2c0b9e7a6f4e3d2c1b0a9f8e7d6c5b");
    // The file name comes from the builder configuration: style_text.db when AppContainer builds
    // the database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so no shadow tables or views are involved and only the four tables in
    // TABLES are tracked.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread before anything is deleted.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes run in one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      for (String table : TABLES) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run even when a delete threw. VACUUM is skipped while an outer
      // transaction is still open, since SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // daoInterface_Impl reports the type converters its queries need.
    _typeConvertersMap.put(daoInterface.class, daoInterface_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public daoInterface dao() {
    // Fast path without locking once the DAO exists; the synchronized block checks again so that
    // two threads never create two instances.
    if (_daoInterface != null) {
      return _daoInterface;
    }
    synchronized (this) {
      if (_daoInterface == null) {
        _daoInterface = new daoInterface_Impl(this);
      }
      return _daoInterface;
    }
  }
}
