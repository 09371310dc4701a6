/*
 * Implements daoInterface on a Room database. The constructor builds one statement adapter per
 * write, and each method binds entity fields to numbered placeholders and runs them in a
 * transaction. Suspending methods wrap their work in a Callable for CoroutinesRoom.execute, which
 * runs it and resumes the continuation with the result. insertTemplate instead runs the two
 * blocking inserts from DefaultImpls inside withTransaction, so a design and all its lines commit
 * together. Reads turn cursor rows back into entities: SQL NULL becomes Java null, 0/1 integers
 * become booleans, and getTemplateList also loads each template's lines with a batched IN query
 * keyed by template id.
 */
package com.lannevan.typoramatextart.NewActivities.StyleText.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.Design;
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.Lines;
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.Setting;
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.TempCollection;
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.TemplateModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class daoInterface_Impl implements daoInterface {
  /**
   * Every adapter, query and transaction in this class runs against this one database.
   */
  private final RoomDatabase __db;

  /**
   * Inserts into templates with INSERT OR FAIL, so a conflicting row makes the insert throw
   * instead of replacing the existing row.
   */
  private final EntityInsertionAdapter<Design> __insertionAdapterOfDesign;

  private final EntityInsertionAdapter<Lines> __insertionAdapterOfLines;

  private final EntityInsertionAdapter<Setting> __insertionAdapterOfSetting;

  private final EntityInsertionAdapter<TempCollection> __insertionAdapterOfTempCollection;

  /**
   * Rewrites a Setting row selected by its id.
   */
  private final EntityDeletionOrUpdateAdapter<Setting> __updateAdapterOfSetting;

  /**
   * Holds one compiled statement that is reused across calls; each acquire must be matched by a
   * release, or later calls cannot reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateCollection;

  public daoInterface_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDesign = new EntityInsertionAdapter<Design>(__db) {
      @Override
      public String createQuery() {
        // The nine placeholders follow this column order, and bind below must fill positions 1 to
        // 9 in the same order.
        return "INSERT OR FAIL INTO `templates` (`bottomImage`,`topImage`,`backgroundImage`,`padding`,`margin`,`gravity`,`category`,`templateID`,`templateName`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Design entity) {
        // bindString does not accept null, so each nullable string is checked and stored as SQL
        // NULL instead.
        if (entity.getBottomImage() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getBottomImage());
        }
        if (entity.getTopImage() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTopImage());
        }
        if (entity.getBackgroundImage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getBackgroundImage());
        }
        // The float fields are widened to double, because bindDouble is the only floating-point
        // binder.
        statement.bindDouble(4, entity.getPadding());
        statement.bindDouble(5, entity.getMargin());
        statement.bindDouble(6, entity.getGravity());
        if (entity.getCategory() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCategory());
        }
        // The id is a boxed Long, and it is unboxed only in the non-null branch.
        if (entity.getTemplateID() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getTemplateID());
        }
        if (entity.getTemplateName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTemplateName());
        }
      }
    };
    this.__insertionAdapterOfLines = new EntityInsertionAdapter<Lines>(__db) {
      @Override
      public String createQuery() {
        // templateId at position 10 is a primitive long and is never NULL, so it must already hold
        // the parent design's id before insertion, as DefaultImpls arranges.
        return "INSERT OR FAIL INTO `lines` (`numberOfWords`,`fontFamily`,`fontSize`,`background`,`padding`,`margin`,`tilt`,`textColor`,`lineID`,`templateId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Lines entity) {
        statement.bindLong(1, entity.getNumberOfWords());
        if (entity.getFontFamily() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFontFamily());
        }
        statement.bindDouble(3, entity.getFontSize());
        if (entity.getBackground() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getBackground());
        }
        statement.bindDouble(5, entity.getPadding());
        statement.bindDouble(6, entity.getMargin());
        statement.bindDouble(7, entity.getTilt());
        if (entity.getTextColor() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTextColor());
        }
        if (entity.getLineID() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getLineID());
        }
        statement.bindLong(10, entity.getTemplateId());
      }
    };
    this.__insertionAdapterOfSetting = new EntityInsertionAdapter<Setting>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: a row whose key already exists is deleted and replaced by this one,
        // so insertSetting also works as an upsert.
        return "INSERT OR REPLACE INTO `Setting` (`version`,`bucketPath`,`collection`,`template`,`id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Setting entity) {
        statement.bindDouble(1, entity.getVersion());
        if (entity.getBucketPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBucketPath());
        }
        // Booleans are stored as 1 or 0; getSetting reads any nonzero value back as true.
        final int _tmp = entity.getCollectionLoad() ? 1 : 0;
        statement.bindLong(3, _tmp);
        final int _tmp_1 = entity.getTemplate() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        if (entity.getId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getId());
        }
      }
    };
    this.__insertionAdapterOfTempCollection = new EntityInsertionAdapter<TempCollection>(__db) {
      @Override
      public String createQuery() {
        // Also uses OR REPLACE, so inserting a collection with an existing key overwrites that
        // row, including its isDownloaded flag.
        return "INSERT OR REPLACE INTO `collection` (`category`,`name`,`thumbnail`,`S3Path`,`isDownloaded`,`collectionID`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final TempCollection entity) {
        if (entity.getCategory() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCategory());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getThumbnail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getThumbnail());
        }
        // The S3Path column is filled from getS3ThumnailPath; getCollectionList and
        // getTempCollection read it back into the same field.
        if (entity.getS3ThumnailPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getS3ThumnailPath());
        }
        final int _tmp = entity.isDownloaded() ? 1 : 0;
        statement.bindLong(5, _tmp);
        if (entity.getCollectionID() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getCollectionID());
        }
      }
    };
    this.__updateAdapterOfSetting = new EntityDeletionOrUpdateAdapter<Setting>(__db) {
      @Override
      public String createQuery() {
        // id is bound twice, as the new value at position 5 and the WHERE key at position 6, both
        // from getId, so the row keeps its id. A null id compares with = NULL, which in SQL
        // matches no row.
        return "UPDATE OR REPLACE `Setting` SET `version` = ?,`bucketPath` = ?,`collection` = ?,`template` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Setting entity) {
        statement.bindDouble(1, entity.getVersion());
        if (entity.getBucketPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBucketPath());
        }
        final int _tmp = entity.getCollectionLoad() ? 1 : 0;
        statement.bindLong(3, _tmp);
        final int _tmp_1 = entity.getTemplate() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        if (entity.getId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getId());
        }
        if (entity.getId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getId());
        }
      }
    };
    this.__preparedStmtOfUpdateCollection = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the flag for one collection id; an id with no row changes nothing.
        return "UPDATE COLLECTION SET isDownloaded = 1  WHERE collectionID =?";
      }
    };
  }

  /**
   * Adds lines to the lists already held in _map, where each key is a template id. The caller must
   * put one list per id before calling; this method only appends and never creates entries.
   */
  private void __fetchRelationshipLinesAscomLannevanTyporamatextartNewActivitiesStyleTextRoomEntitiesLines(
      final LongSparseArray<ArrayList<Lines>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are loaded in batches of at most 999 keys.
    if (_map.size() > 999) {
      // Example: 2500 keys run as batches of 999, 999 and 502. This keeps each IN list within
      // SQLite's usual limit of 999 bound parameters.
      LongSparseArray<ArrayList<Lines>> _tmpInnerMap = new LongSparseArray<ArrayList<Lines>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          // The batch holds at most 999 keys, so the recursive call takes the single-query path
          // below. Its lists are the same objects as in _map, so the lines reach the caller's
          // lists.
          __fetchRelationshipLinesAscomLannevanTyporamatextartNewActivitiesStyleTextRoomEntitiesLines(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Lines>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial batch, for example the 502 keys left over from 2500.
      if (_tmpIndex > 0) {
        __fetchRelationshipLinesAscomLannevanTyporamatextartNewActivitiesStyleTextRoomEntitiesLines(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `numberOfWords`,`fontFamily`,`fontSize`,`background`,`padding`,`margin`,`tilt`,`textColor`,`lineID`,`templateId` FROM `lines` WHERE `templateId` IN (");
    final int _inputSize = _map.size();
    // Writes one comma-separated ? per key; for 3 keys the clause becomes IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Passes no cancellation signal. When called from getTemplateList, this query runs inside that
    // method's transaction.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "templateId");
      // If the key column is missing from the result, the method returns with every list left as
      // it was.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions match the column order of the SELECT built above; reordering that
      // column list means updating them too.
      final int _cursorIndexOfNumberOfWords = 0;
      final int _cursorIndexOfFontFamily = 1;
      final int _cursorIndexOfFontSize = 2;
      final int _cursorIndexOfBackground = 3;
      final int _cursorIndexOfPadding = 4;
      final int _cursorIndexOfMargin = 5;
      final int _cursorIndexOfTilt = 6;
      final int _cursorIndexOfTextColor = 7;
      final int _cursorIndexOfLineID = 8;
      final int _cursorIndexOfTemplateId = 9;
      while (_cursor.moveToNext()) {
        // Rows with a NULL templateId are skipped, and rows whose key is not in _map are ignored.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<Lines> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Lines _item_1;
          final int _tmpNumberOfWords;
          _tmpNumberOfWords = _cursor.getInt(_cursorIndexOfNumberOfWords);
          final String _tmpFontFamily;
          if (_cursor.isNull(_cursorIndexOfFontFamily)) {
            _tmpFontFamily = null;
          } else {
            _tmpFontFamily = _cursor.getString(_cursorIndexOfFontFamily);
          }
          final float _tmpFontSize;
          _tmpFontSize = _cursor.getFloat(_cursorIndexOfFontSize);
          final String _tmpBackground;
          if (_cursor.isNull(_cursorIndexOfBackground)) {
            _tmpBackground = null;
          } else {
            _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
          }
          final float _tmpPadding;
          _tmpPadding = _cursor.getFloat(_cursorIndexOfPadding);
          final float _tmpMargin;
          _tmpMargin = _cursor.getFloat(_cursorIndexOfMargin);
          final float _tmpTilt;
          _tmpTilt = _cursor.getFloat(_cursorIndexOfTilt);
          final String _tmpTextColor;
          if (_cursor.isNull(_cursorIndexOfTextColor)) {
            _tmpTextColor = null;
          } else {
            _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
          }
          // lineID and templateId are not constructor parameters, so they are set on the new
          // object afterwards.
          _item_1 = new Lines(_tmpNumberOfWords,_tmpFontFamily,_tmpFontSize,_tmpBackground,_tmpPadding,_tmpMargin,_tmpTilt,_tmpTextColor);
          final Long _tmpLineID;
          if (_cursor.isNull(_cursorIndexOfLineID)) {
            _tmpLineID = null;
          } else {
            _tmpLineID = _cursor.getLong(_cursorIndexOfLineID);
          }
          _item_1.setLineID(_tmpLineID);
          final long _tmpTemplateId;
          _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
          _item_1.setTemplateId(_tmpTemplateId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Empty, because every column maps directly to a primitive, boxed number or String and needs no
   * type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insertDesign(final Design template) {
    __db.assertNotSuspendingTransaction();
    // When called from insertTemplate, this transaction is nested inside the one opened by
    // withTransaction, so a failure here rolls back the whole template.
    __db.beginTransaction();
    try {
      // The returned row id becomes the templateId that insertTemplate gives to each line.
      final long _result = __insertionAdapterOfDesign.insertAndReturnId(template);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // If the insert throws, setTransactionSuccessful is never reached, so endTransaction rolls
      // the insert back.
      __db.endTransaction();
    }
  }

  @Override
  public long insertLines(final Lines template) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfLines.insertAndReturnId(template);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertTemplate(final TemplateModel template, final Continuation<? super Unit> continuation) {
    // The design insert and all line inserts run in one transaction. If any line insert throws,
    // the design and the lines already written are rolled back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> daoInterface.DefaultImpls.insertTemplate(daoInterface_Impl.this, template, __cont), continuation);
  }

  @Override
  public Object insertSetting(final Setting setting, final Continuation<? super Unit> continuation) {
    // true asks CoroutinesRoom to run the Callable as a transactional write; the transaction
    // opened below then commits the single insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The OR REPLACE statement means an existing row with the same id is overwritten rather
          // than rejected.
          __insertionAdapterOfSetting.insert(setting);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertCollection(final TempCollection collectionList,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Writes one TempCollection, even though the parameter is named collectionList.
          __insertionAdapterOfTempCollection.insert(collectionList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateSetting(final Setting setting, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of updated rows, which is discarded; zero rows is not
          // treated as an error.
          __updateAdapterOfSetting.handle(setting);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateCollection(final long id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired and bound outside the transaction; the finally block
        // returns it so the next call can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCollection.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateCollection.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getSetting(final Continuation<? super Setting> e) {
    // The query is fixed to id 1, so only that settings row is ever read.
    final String _sql = "SELECT * FROM Setting where id=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this read runs without a transaction; the cancellation signal lets a cancelled
    // coroutine stop the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Setting>() {
      @Override
      public Setting call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails loudly when a column is missing, unlike the getColumnIndex
          // check in the lines helper, which returns quietly.
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfBucketPath = CursorUtil.getColumnIndexOrThrow(_cursor, "bucketPath");
          final int _cursorIndexOfCollectionLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "collection");
          final int _cursorIndexOfTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "template");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final Setting _result;
          // Only the first row is read; with no row the continuation receives null.
          if (_cursor.moveToFirst()) {
            final double _tmpVersion;
            _tmpVersion = _cursor.getDouble(_cursorIndexOfVersion);
            final String _tmpBucketPath;
            if (_cursor.isNull(_cursorIndexOfBucketPath)) {
              _tmpBucketPath = null;
            } else {
              _tmpBucketPath = _cursor.getString(_cursorIndexOfBucketPath);
            }
            final boolean _tmpCollectionLoad;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCollectionLoad);
            _tmpCollectionLoad = _tmp != 0;
            final boolean _tmpTemplate;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfTemplate);
            _tmpTemplate = _tmp_1 != 0;
            // id is not a constructor parameter, so it is set on the new Setting afterwards.
            _result = new Setting(_tmpVersion,_tmpBucketPath,_tmpCollectionLoad,_tmpTemplate);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query object is released in finally, so it is returned even when mapping throws.
          _statement.release();
        }
      }
    }, e);
  }

  @Override
  public Object getTemplateList(final String name, final String category,
      final Continuation<? super TemplateModel> continuation) {
    // A null argument binds NULL, and templateName = NULL matches no row in SQL, so a null name or
    // category always yields a null result.
    final String _sql = "SELECT * FROM TEMPLATES Where templateName= ? AND  category=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs as a transaction so the template query and the lines query read the same state of the
    // database.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<TemplateModel>() {
      @Override
      public TemplateModel call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfBottomImage = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomImage");
            final int _cursorIndexOfTopImage = CursorUtil.getColumnIndexOrThrow(_cursor, "topImage");
            final int _cursorIndexOfBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImage");
            final int _cursorIndexOfPadding = CursorUtil.getColumnIndexOrThrow(_cursor, "padding");
            final int _cursorIndexOfMargin = CursorUtil.getColumnIndexOrThrow(_cursor, "margin");
            final int _cursorIndexOfGravity = CursorUtil.getColumnIndexOrThrow(_cursor, "gravity");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfTemplateID = CursorUtil.getColumnIndexOrThrow(_cursor, "templateID");
            final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
            // Collect the template ids first so their lines can be loaded in one pass.
            final LongSparseArray<ArrayList<Lines>> _collectionLines = new LongSparseArray<ArrayList<Lines>>();
            while (_cursor.moveToNext()) {
              if (_cursor.isNull(_cursorIndexOfTemplateID)) {
                continue;
              }
              final long _tmpKey = _cursor.getLong(_cursorIndexOfTemplateID);
              ArrayList<Lines> _tmpLinesCollection = _collectionLines.get(_tmpKey);
              if (_tmpLinesCollection == null) {
                _tmpLinesCollection = new ArrayList<Lines>();
                _collectionLines.put(_tmpKey, _tmpLinesCollection);
              }
            }
            // Resets the cursor after the key pass. The result is built from the first row only,
            // so further matching templates add ids to the lines query but are not returned.
            _cursor.moveToPosition(-1);
            // Fills the lists in _collectionLines in place; the lists for the first row are then
            // taken from the same map.
            __fetchRelationshipLinesAscomLannevanTyporamatextartNewActivitiesStyleTextRoomEntitiesLines(_collectionLines);
            final TemplateModel _result;
            if (_cursor.moveToFirst()) {
              final Design _tmpTemplate;
              final String _tmpBottomImage;
              if (_cursor.isNull(_cursorIndexOfBottomImage)) {
                _tmpBottomImage = null;
              } else {
                _tmpBottomImage = _cursor.getString(_cursorIndexOfBottomImage);
              }
              final String _tmpTopImage;
              if (_cursor.isNull(_cursorIndexOfTopImage)) {
                _tmpTopImage = null;
              } else {
                _tmpTopImage = _cursor.getString(_cursorIndexOfTopImage);
              }
              final String _tmpBackgroundImage;
              if (_cursor.isNull(_cursorIndexOfBackgroundImage)) {
                _tmpBackgroundImage = null;
              } else {
                _tmpBackgroundImage = _cursor.getString(_cursorIndexOfBackgroundImage);
              }
              final float _tmpPadding;
              _tmpPadding = _cursor.getFloat(_cursorIndexOfPadding);
              final float _tmpMargin;
              _tmpMargin = _cursor.getFloat(_cursorIndexOfMargin);
              final float _tmpGravity;
              _tmpGravity = _cursor.getFloat(_cursorIndexOfGravity);
              final String _tmpCategory;
              if (_cursor.isNull(_cursorIndexOfCategory)) {
                _tmpCategory = null;
              } else {
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
              }
              _tmpTemplate = new Design(_tmpBottomImage,_tmpTopImage,_tmpBackgroundImage,_tmpPadding,_tmpMargin,_tmpGravity,_tmpCategory);
              final Long _tmpTemplateID;
              if (_cursor.isNull(_cursorIndexOfTemplateID)) {
                _tmpTemplateID = null;
              } else {
                _tmpTemplateID = _cursor.getLong(_cursorIndexOfTemplateID);
              }
              _tmpTemplate.setTemplateID(_tmpTemplateID);
              final String _tmpTemplateName;
              if (_cursor.isNull(_cursorIndexOfTemplateName)) {
                _tmpTemplateName = null;
              } else {
                _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
              }
              _tmpTemplate.setTemplateName(_tmpTemplateName);
              ArrayList<Lines> _tmpLinesCollection_1;
              // A design with no templateID gets an empty line list instead of null.
              if (_cursor.isNull(_cursorIndexOfTemplateID)) {
                _tmpLinesCollection_1 = null;
              } else {
                _tmpLinesCollection_1 = _collectionLines.get(_cursor.getLong(_cursorIndexOfTemplateID));
              }
              if (_tmpLinesCollection_1 == null) {
                _tmpLinesCollection_1 = new ArrayList<Lines>();
              }
              _result = new TemplateModel(_tmpTemplate,_tmpLinesCollection_1);
            } else {
              _result = null;
            }
            // Marked successful even when the result is null, because this transaction only reads.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getCollectionList(final String category,
      final Continuation<? super List<TempCollection>> continuation) {
    final String _sql = "SELECT * FROM COLLECTION where category =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TempCollection>>() {
      @Override
      public List<TempCollection> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfS3ThumnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "S3Path");
          final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
          final int _cursorIndexOfCollectionID = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionID");
          // The list is sized to the row count, and an empty list, not null, comes back when no
          // collection matches.
          final List<TempCollection> _result = new ArrayList<TempCollection>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TempCollection _item;
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final String _tmpS3ThumnailPath;
            if (_cursor.isNull(_cursorIndexOfS3ThumnailPath)) {
              _tmpS3ThumnailPath = null;
            } else {
              _tmpS3ThumnailPath = _cursor.getString(_cursorIndexOfS3ThumnailPath);
            }
            final boolean _tmpIsDownloaded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDownloaded);
            // Any nonzero isDownloaded value reads as true, matching the 1 written by
            // updateCollection and the insert adapter.
            _tmpIsDownloaded = _tmp != 0;
            _item = new TempCollection(_tmpCategory,_tmpName,_tmpThumbnail,_tmpS3ThumnailPath,_tmpIsDownloaded);
            final Long _tmpCollectionID;
            if (_cursor.isNull(_cursorIndexOfCollectionID)) {
              _tmpCollectionID = null;
            } else {
              _tmpCollectionID = _cursor.getLong(_cursorIndexOfCollectionID);
            }
            // collectionID is not a constructor parameter, so it is set after construction.
            _item.setCollectionID(_tmpCollectionID);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getTempCollection(final String category, final String name,
      final Continuation<? super TempCollection> continuation) {
    // A null category or name binds NULL, which matches no row, so the result is then null.
    final String _sql = "SELECT * FROM COLLECTION where category =? AND name=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TempCollection>() {
      @Override
      public TempCollection call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfS3ThumnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "S3Path");
          final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
          final int _cursorIndexOfCollectionID = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionID");
          final TempCollection _result;
          // Only the first matching row is mapped; further matches are ignored, and no match gives
          // null.
          if (_cursor.moveToFirst()) {
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final String _tmpS3ThumnailPath;
            if (_cursor.isNull(_cursorIndexOfS3ThumnailPath)) {
              _tmpS3ThumnailPath = null;
            } else {
              _tmpS3ThumnailPath = _cursor.getString(_cursorIndexOfS3ThumnailPath);
            }
            final boolean _tmpIsDownloaded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDownloaded);
            _tmpIsDownloaded = _tmp != 0;
            _result = new TempCollection(_tmpCategory,_tmpName,_tmpThumbnail,_tmpS3ThumnailPath,_tmpIsDownloaded);
            final Long _tmpCollectionID;
            if (_cursor.isNull(_cursorIndexOfCollectionID)) {
              _tmpCollectionID = null;
            } else {
              _tmpCollectionID = _cursor.getLong(_cursorIndexOfCollectionID);
            }
            _result.setCollectionID(_tmpCollectionID);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
