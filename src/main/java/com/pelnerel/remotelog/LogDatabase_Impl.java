/*
 * Room implementation of the log database, holding a single table, log_entries_v2.
 * createOpenHelper supplies the delegate that creates, drops and validates that table at schema
 * version 2. createInvalidationTracker watches the table for changes, and logDao lazily builds one
 * shared LogDaoImpl bound to this database.
 */
package com.pelnerel.remotelog;

import android.content.Context;
import android.database.Cursor;
import java.util.ArrayList;
import java.util.List;
import app.log.LogDao;
import app.log.LogDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

public final class LogDatabase_Impl extends LogDatabase {
    /**
     * Volatile so the unlocked check in logDao sees a fully built instance created on another
     * thread.
     */
    public volatile LogDao _logDao;

    @Override
    public androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        // The 2 is the schema version the file is opened at.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // uid is a nullable INTEGER primary key, so SQLite assigns a rowid value when it
                // is inserted as null; timestemp and text must be set.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `log_entries_v2` (`uid` INTEGER, `timestemp` INTEGER NOT NULL, `ticket_id` TEXT, `text` TEXT NOT NULL, PRIMARY KEY(`uid`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the same identity string that is passed to RoomOpenHelper below; INSERT
                // OR REPLACE keeps a single row under id 42.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9ce2a0eaa4b721ea94768375e9a39ec8')");
            }

            @Override
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Drops only the data table; room_master_table stays.
                _db.execSQL("DROP TABLE IF EXISTS `log_entries_v2`");
            }

            @Override
            public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
            }

            @Override
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Expected shape of the table. Column arguments begin with name, type, not-null
                // flag, primary-key position and default value. The position is 1 for uid and 0
                // for the rest; 4 is only the map's initial capacity.
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsLog_entries_v2 = new HashMap<String, androidx.room.util.TableInfo.Column>(4);
                _columnsLog_entries_v2.put("uid", new androidx.room.util.TableInfo.Column("uid", "INTEGER", false, 1, null, 1));
                _columnsLog_entries_v2.put("timestemp", new androidx.room.util.TableInfo.Column("timestemp", "INTEGER", true, 0, null, 1));
                _columnsLog_entries_v2.put("ticket_id", new androidx.room.util.TableInfo.Column("ticket_id", "TEXT", false, 0, null, 1));
                _columnsLog_entries_v2.put("text", new androidx.room.util.TableInfo.Column("text", "TEXT", true, 0, null, 1));
                final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysLog_entries_v2 = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
                final HashSet<androidx.room.util.TableInfo.Index> _indicesLog_entries_v2 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoLog_entries_v2 = new androidx.room.util.TableInfo("log_entries_v2", _columnsLog_entries_v2, _foreignKeysLog_entries_v2, _indicesLog_entries_v2);
                // Reads the table as it exists in the file; a changed type, nullability or column
                // set makes the comparison below fail.
                final androidx.room.util.TableInfo _existingLog_entries_v2 = androidx.room.util.TableInfo.read(_db, "log_entries_v2");
                if (!_infoLog_entries_v2.equals(_existingLog_entries_v2)) {
                    // The invalid result carries the expected and found definitions, so the
                    // mismatch can be seen in its message.
                    return new RoomOpenHelper.ValidationResult(false, "log_entries_v2(com.pelnerel.remotelog.DbLogEntry).\n"
                            + " Expected:\n" + _infoLog_entries_v2 + "\n"
                            + " Found:\n" + _existingLog_entries_v2);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "9ce2a0eaa4b721ea94768375e9a39ec8", "f907c10dcfa3528ec84f15a777ce880e");
        // Uses the configured file name and helper factory; the delegate above gets its create,
        // open and validate calls through _openCallback.
        androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _config = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_config);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views, so only log_entries_v2 is tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "log_entries_v2");
    }

    @Override
    public void clearAllTables() {
        // Deletes rows but keeps the table and room_master_table, so the next open recreates
        // nothing.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `log_entries_v2`");
    }

    @Override
    public LogDao logDao() {
        // Double-checked lazy creation: the unlocked read skips locking after the first call, and
        // the locked re-check stops two threads from building two DAOs.
        if (_logDao != null) {
            return _logDao;
        } else {
            synchronized(this) {
                if(_logDao == null) {
                    _logDao = new LogDaoImpl(this);
                }
                return _logDao;
            }
        }
    }
}
