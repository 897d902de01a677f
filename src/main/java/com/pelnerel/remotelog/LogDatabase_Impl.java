package com.pelnerel.remotelog;

import android.content.Context;
import android.database.Cursor;

import app.log.LogDao;
import app.log.LogDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import q.s.g;
import q.s.i;

/**
 * Opens the log database and checks that the on-disk log_entries_v2 table still matches the
 * declared schema.
 */
public final class LogDatabase_Impl extends LogDatabase {
    public volatile LogDao _logDao;

    @Override
    public q.u.a.c d(q.s.a configuration) {
        // The first hash string passed below is the same value written into room_master_table by
        // the create step. Keep the two identical when the schema changes.
        i _openCallback = new i(configuration, new i.a(2) {
            // Runs on first creation. It creates the table, then records the schema identity in
            // row 42 of room_master_table.
            @Override
            public void a(q.u.a.b _db) {
                ((q.u.a.f.a) _db).e.execSQL("CREATE TABLE IF NOT EXISTS `log_entries_v2` (`uid` INTEGER, `timestemp` INTEGER NOT NULL, `ticket_id` TEXT, `text` TEXT NOT NULL, PRIMARY KEY(`uid`))");
                q.u.a.f.a _frameworkDb = (q.u.a.f.a) _db;
                _frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single identity row, so a repeated run overwrites it
                // instead of failing on the key.
                _frameworkDb.e.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9ce2a0eaa4b721ea94768375e9a39ec8')");
            }

            @Override
            public i.b b(q.u.a.b _db) {
                final HashMap<String, q.s.o.c.a> _columnsLog_entries_v2 = new HashMap<String, q.s.o.c.a>(4);
                // uid is the only primary key column, at position 1. It is nullable INTEGER,
                // matching the CREATE statement, which gives it no NOT NULL.
                _columnsLog_entries_v2.put("uid", new q.s.o.c.a("uid", "INTEGER", false, 1, null, 1));
                // The notNull flags must mirror the CREATE statement, where timestemp and text are
                // NOT NULL.
                _columnsLog_entries_v2.put("timestemp", new q.s.o.c.a("timestemp", "INTEGER", true, 0, null, 1));
                _columnsLog_entries_v2.put("ticket_id", new q.s.o.c.a("ticket_id", "TEXT", false, 0, null, 1));
                _columnsLog_entries_v2.put("text", new q.s.o.c.a("text", "TEXT", true, 0, null, 1));
                final HashSet<q.s.o.c.b> _foreignKeysLog_entries_v2 = new HashSet<q.s.o.c.b>(0);
                final HashSet<q.s.o.c.d_2> _indicesLog_entries_v2 = new HashSet<q.s.o.c.d_2>(0);
                final q.s.o.c _infoLog_entries_v2 = new q.s.o.c("log_entries_v2", _columnsLog_entries_v2, _foreignKeysLog_entries_v2, _indicesLog_entries_v2);
                q.u.a.f.a _frameworkDb = (q.u.a.f.a) _db;

                // Columns of the existing table
                Cursor _columnsCursor = _frameworkDb.c(new q.u.a.a("PRAGMA table_info(`log_entries_v2`)"));
                // Keyed by column name, so the comparison does not depend on column order.
                HashMap<String, q.s.o.c.a> _existingColumns = new HashMap<>();
                try {
                    if (_columnsCursor.getColumnCount() > 0) {
                        int nameIndex = _columnsCursor.getColumnIndex("name");
                        int typeIndex = _columnsCursor.getColumnIndex("type");
                        int notNullIndex = _columnsCursor.getColumnIndex("notnull");
                        int primaryKeyIndex = _columnsCursor.getColumnIndex("pk");
                        int defaultValueIndex = _columnsCursor.getColumnIndex("dflt_value");
                        while (_columnsCursor.moveToNext()) {
                            String name = _columnsCursor.getString(nameIndex);
                            String type = _columnsCursor.getString(typeIndex);
                            boolean notNull = _columnsCursor.getInt(notNullIndex) != 0;
                            int primaryKeyPosition = _columnsCursor.getInt(primaryKeyIndex);
                            String defaultValue = _columnsCursor.getString(defaultValueIndex);
                            _existingColumns.put(name, new q.s.o.c.a(name, type, notNull, primaryKeyPosition, defaultValue, 2));
                        }
                    }
                } finally {
                    _columnsCursor.close();
                }

                // Foreign keys of the existing table
                HashSet<q.s.o.c.b> _existingForeignKeys = new HashSet<>();
                Cursor _foreignKeyCursor = _frameworkDb.c(new q.u.a.a("PRAGMA foreign_key_list(`log_entries_v2`)"));
                try {
                    int idIndex = _foreignKeyCursor.getColumnIndex("id");
                    int seqIndex = _foreignKeyCursor.getColumnIndex("seq");
                    int tableIndex = _foreignKeyCursor.getColumnIndex("table");
                    int onDeleteIndex = _foreignKeyCursor.getColumnIndex("on_delete");
                    int onUpdateIndex = _foreignKeyCursor.getColumnIndex("on_update");
                    // All foreign key column pairs are read up front and grouped by key id below.
                    List<q.s.o.c.c_2> _foreignKeyColumns = q.s.o.c.a(_foreignKeyCursor);
                    int count = _foreignKeyCursor.getCount();
                    for (int position = 0; position < count; position++) {
                        _foreignKeyCursor.moveToPosition(position);
                        // A composite key spans several rows with seq 0, 1, and so on. Only the
                        // seq 0 row adds an entry, so each key is added once with all its columns.
                        // Example: key id 0 over two columns gives rows with seq 0 and seq 1, and
                        // produces one entry with two column pairs.
                        if (_foreignKeyCursor.getInt(seqIndex) == 0) {
                            int id = _foreignKeyCursor.getInt(idIndex);
                            ArrayList<String> myColumns = new ArrayList<>();
                            ArrayList<String> referenceColumns = new ArrayList<>();
                            for (q.s.o.c.c_2 column : _foreignKeyColumns) {
                                if (column.e == id) {
                                    myColumns.add(column.g);
                                    referenceColumns.add(column.h);
                                }
                            }
                            _existingForeignKeys.add(new q.s.o.c.b(_foreignKeyCursor.getString(tableIndex), _foreignKeyCursor.getString(onDeleteIndex),
                                    _foreignKeyCursor.getString(onUpdateIndex), myColumns, referenceColumns));
                        }
                    }
                } finally {
                    _foreignKeyCursor.close();
                }

                // Indices of the existing table; null if any of them could not be read
                Cursor _indexCursor = _frameworkDb.c(new q.u.a.a("PRAGMA index_list(`log_entries_v2`)"));
                HashSet<q.s.o.c.d_2> _existingIndices;
                try {
                    int nameIndex = _indexCursor.getColumnIndex("name");
                    int originIndex = _indexCursor.getColumnIndex("origin");
                    int uniqueIndex = _indexCursor.getColumnIndex("unique");
                    if (nameIndex != -1 && originIndex != -1 && uniqueIndex != -1) {
                        _existingIndices = new HashSet<>();
                        while (_indexCursor.moveToNext()) {
                            // Only indices with origin "c", created by CREATE INDEX, are compared.
                            // Those SQLite creates for UNIQUE or PRIMARY KEY constraints are
                            // skipped.
                            if (!"c".equals(_indexCursor.getString(originIndex))) {
                                continue;
                            }
                            q.s.o.c.d_2 index = q.s.o.c.b(_frameworkDb, _indexCursor.getString(nameIndex),
                                    _indexCursor.getInt(uniqueIndex) == 1);
                            // A single index that cannot be read turns the whole set into null.
                            if (index == null) {
                                _existingIndices = null;
                                break;
                            }
                            _existingIndices.add(index);
                        }
                    } else {
                        _existingIndices = null;
                    }
                } finally {
                    _indexCursor.close();
                }

                final q.s.o.c _existingLog_entries_v2 = new q.s.o.c("log_entries_v2", _existingColumns, _existingForeignKeys, _existingIndices);
                // Any difference in columns, foreign keys or indices fails validation. Both
                // descriptions go into the message.
                if (!_infoLog_entries_v2.equals(_existingLog_entries_v2)) {
                    return new i.b(false, "log_entries_v2(com.pelnerel.remotelog.DbLogEntry).\n"
                            + " Expected:\n" + _infoLog_entries_v2 + "\n"
                            + " Found:\n" + _existingLog_entries_v2);
                }
                return new i.b(true, null);
            }
        }, "9ce2a0eaa4b721ea94768375e9a39ec8", "f907c10dcfa3528ec84f15a777ce880e");
        Context _context = configuration.b;
        String _name = configuration.c;
        // The context must be non-null before the open helper configuration is built; otherwise
        // this throws IllegalArgumentException.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        q.u.a.c.b _config = new q.u.a.c.b(_context, _name, _openCallback);
        return configuration.a.a(_config);
    }

    @Override
    public g c() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new g(this, _shadowTablesMap, _viewTables, "log_entries_v2");
    }

    @Override
    public LogDao logDao() {
        // Double-checked locking. _logDao is volatile, so the unlocked read sees a fully built
        // DAO. The re-check under the lock keeps two threads from each creating one.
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
