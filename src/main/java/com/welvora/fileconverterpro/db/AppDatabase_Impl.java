/*
 * Implements the database for a single ConvertedFile table. createOpenHelper wraps a delegate in a
 * RoomOpenHelper; the delegate creates the table and its index, drops the table, checks the
 * on-disk schema against the expected columns, and on open stores the database and starts change
 * tracking. The invalidation tracker watches that one table. The DAO is built lazily, once, under
 * a lock. clearAllTables empties the table inside a transaction.
 */
package com.welvora.fileconverterpro.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.convert2.ConvertedFileDaoImpl;
import app.convert2.ConvertedFileDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so the unlocked first read in convertedFileDao sees a DAO fully built by another
     * thread.
     */
    public volatile ConvertedFileDao _convertedFileDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // The version 3 given here is the one AppDatabase declares. It and the two hash strings
        // passed after the delegate must stay in step with the table definition. The first hash is
        // also the value written into room_master_table below.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase _db) {
        // Id is the only INTEGER PRIMARY KEY AUTOINCREMENT column; thumbnailUri and dirColor are
        // the only columns allowed to be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ConvertedFile` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT NOT NULL, `fileSize` TEXT NOT NULL, `fileSizeValue` INTEGER NOT NULL, `filePath` TEXT NOT NULL, `fileType` TEXT NOT NULL, `Uri` TEXT NOT NULL, `thumbnailUri` TEXT, `favorite` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `isDirectory` INTEGER NOT NULL, `inDirectory` INTEGER NOT NULL, `dirColor` INTEGER, `Date` TEXT NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ConvertedFile_Id` ON `ConvertedFile` (`Id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 is replaced rather than appended, so the table always holds one identity hash,
        // the one expected by the helper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '132fb3c2daa610675e3bea1b0638f4a7')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ConvertedFile`");
        if(AppDatabase_Impl.this.mCallbacks != null) {
            for(int _i=0, _size=AppDatabase_Impl.this.mCallbacks.size(); _i<_size;
            _i++) {
                // Each registered callback is only checked for null here; none of its methods is
                // called.
                Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
            }
        }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase _db) {
                if(AppDatabase_Impl.this.mCallbacks != null) {
                    for(int _i=0, _size=AppDatabase_Impl.this.mCallbacks.size(); _i<_size;
                    _i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase _db) {
                // Stored first so that the invalidation tracker and the onOpen callbacks below all
                // see the opened database.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if(AppDatabase_Impl.this.mCallbacks != null) {
                    for(int _i=0, _size=AppDatabase_Impl.this.mCallbacks.size(); _i<_size;
                    _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase _db) {
                // Removes full-text-search sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsConvertedFile = new HashMap<String, TableInfo.Column>(14);
        // The third argument marks NOT NULL and the fourth gives the primary-key position, so Id
        // alone has 1. These must match the CREATE statement column for column, or validation
        // fails.
        _columnsConvertedFile.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, 1));
        _columnsConvertedFile.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, 1));
        _columnsConvertedFile.put("fileSize", new TableInfo.Column("fileSize", "TEXT", true, 0, null, 1));
        _columnsConvertedFile.put("fileSizeValue", new TableInfo.Column("fileSizeValue", "INTEGER", true, 0, null, 1));
        _columnsConvertedFile.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, 1));
        _columnsConvertedFile.put("fileType", new TableInfo.Column("fileType", "TEXT", true, 0, null, 1));
        _columnsConvertedFile.put("Uri", new TableInfo.Column("Uri", "TEXT", true, 0, null, 1));
        _columnsConvertedFile.put("thumbnailUri", new TableInfo.Column("thumbnailUri", "TEXT", false, 0, null, 1));
        _columnsConvertedFile.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
        _columnsConvertedFile.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
        _columnsConvertedFile.put("isDirectory", new TableInfo.Column("isDirectory", "INTEGER", true, 0, null, 1));
        _columnsConvertedFile.put("inDirectory", new TableInfo.Column("inDirectory", "INTEGER", true, 0, null, 1));
        _columnsConvertedFile.put("dirColor", new TableInfo.Column("dirColor", "INTEGER", false, 0, null, 1));
        _columnsConvertedFile.put("Date", new TableInfo.Column("Date", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConvertedFile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConvertedFile = new HashSet<TableInfo.Index>(1);
        // Matches the non-unique index created on Id in createAllTables.
        _indicesConvertedFile.add(new TableInfo.Index("index_ConvertedFile_Id", false, Arrays.asList("Id")));
        final TableInfo _infoConvertedFile = new TableInfo("ConvertedFile", _columnsConvertedFile, _foreignKeysConvertedFile, _indicesConvertedFile);
        final TableInfo _existingConvertedFile = TableInfo.read(_db, "ConvertedFile");
        // Compares the expected table with the one read from disk, covering columns, foreign keys
        // and indices.
        if (! _infoConvertedFile.equals(_existingConvertedFile)) {
          // The failure text lists both the expected and the found table so that a mismatch can be
          // located.
          return new RoomOpenHelper.ValidationResult(false, "ConvertedFile(com.welvora.fileconverterpro.db.ConvertedFile).\n"
                  + " Expected:\n" + _infoConvertedFile + "\n"
                  + " Found:\n" + _existingConvertedFile);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "132fb3c2daa610675e3bea1b0638f4a7", "3a79d2a3e8c35f138793cd4d0a6d77d3");
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        _sqliteConfig.name(config.name);
        _sqliteConfig.callback(_openCallback);
        // The callback set here is what calls the delegate above when the file is created, opened
        // or migrated.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig.build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no shadow tables or views, leaving ConvertedFile
        // as the only table whose changes are reported.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ConvertedFile");
    }

    @Override
    public ConvertedFileDao convertedFileDao() {
        // Double-checked locking means the lock is taken only until the first DAO exists.
        if (_convertedFileDao != null) {
            return _convertedFileDao;
        } else {
            synchronized(this) {
                if(_convertedFileDao == null) {
                    _convertedFileDao = new ConvertedFileDaoImpl(this);
                }
                return _convertedFileDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread, because the delete below does blocking disk work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // endTransaction sits in finally, so if the DELETE throws, the transaction ends
            // without being marked successful and no rows are removed.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ConvertedFile`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }
}
