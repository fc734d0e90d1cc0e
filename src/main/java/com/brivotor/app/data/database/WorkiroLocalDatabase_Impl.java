/*
 * Room database implementation for two comment tables: DraftComment, keyed by promptGuid, and
 * LocalComment, keyed by commentGuid. createOpenHelper wraps a schema delegate that creates or
 * drops the tables and checks the on-disk layout against an expected one. On open, the delegate
 * stores the database and starts change tracking before it notifies registered callbacks.
 * getLocalDao lazily builds one CommentDaoImpl that all callers share.
 */
package com.brivotor.app.data.database;

import android.content.Context;

import app.comment.db.CommentDaoImpl;
import app.comment.db.CommentLocalDataSource;
import app.util3.CollectionUtils;
import storage.SqlUtil;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class WorkiroLocalDatabase_Impl extends WorkiroLocalDatabase {
    /**
     * Volatile so that the unlocked first read in getLocalDao sees a fully constructed DAO
     * published by another thread.
     */
    public volatile CommentDaoImpl _commentDaoImpl;

    @Override
    public final void clearAllTables() {
        // Bulk deletes block on disk I/O, so this fails fast on the main thread unless main-thread
        // queries were allowed.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so a failure in either leaves both tables
            // untouched.
            beginTransaction();
            db.execSQL("DELETE FROM `DraftComment`");
            db.execSQL("DELETE FROM `LocalComment`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // This runs after the transaction ends because SQLite refuses VACUUM inside a
            // transaction, and the inTransaction check skips it while an outer transaction is
            // still open. The full checkpoint first moves WAL pages into the main file so that
            // VACUUM can shrink it.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are declared, hence the two empty maps; observers hear only of
        // changes to the two comment tables.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), new String[]{"DraftComment", "LocalComment"});
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The delegate's version is 1, and the first hash after it equals the identity hash that
        // createAllTables writes to room_master_table; Room compares these on open to detect a
        // schema changed without a migration.
        RoomOpenHelper openHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                // IF NOT EXISTS and INSERT OR REPLACE make this repeatable: the master table keeps
                // a single row with id 42 however often it runs.
                SqlUtil.execute(db, "CREATE TABLE IF NOT EXISTS `DraftComment` (`promptGuid` TEXT NOT NULL, `commentText` TEXT NOT NULL, PRIMARY KEY(`promptGuid`))", "CREATE TABLE IF NOT EXISTS `LocalComment` (`commentGuid` TEXT NOT NULL, `promptGuid` TEXT NOT NULL, `commentText` TEXT NOT NULL, `type` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `failed` INTEGER NOT NULL, PRIMARY KEY(`commentGuid`))", "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '61845a37dc4668bff539e495b4a46313')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `DraftComment`");
                db.execSQL("DROP TABLE IF EXISTS `LocalComment`");
                WorkiroLocalDatabase_Impl roomDatabase = WorkiroLocalDatabase_Impl.this;
                if (roomDatabase.mCallbacks != null) {
                    int size = roomDatabase.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        roomDatabase.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                WorkiroLocalDatabase_Impl roomDatabase = WorkiroLocalDatabase_Impl.this;
                if (roomDatabase.mCallbacks != null) {
                    int size = roomDatabase.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        roomDatabase.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // Order matters: the database is stored and the invalidation tracker initialised
                // before any callback's onOpen, so callbacks already see a database wired for
                // change notifications.
                WorkiroLocalDatabase_Impl.this.mDatabase = db;
                WorkiroLocalDatabase_Impl.this.internalInitInvalidationTracker(db);
                List list = WorkiroLocalDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        WorkiroLocalDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes any leftover Room FTS content-sync triggers before migrations alter
                // tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The expected layout is built in code. Each Column gives name, type, NOT NULL,
                // primary-key position and default; position 1 marks promptGuid as the sole key,
                // and 0 marks a non-key column. TableInfo's third and fourth arguments are its
                // foreign-key and index sets.
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(2);
                hashMap.put("promptGuid", new TableInfo.Column("promptGuid", "TEXT", true, 1, null, 1));
                HashSet putAndCreateSet = CollectionUtils.putAndCreateSet(hashMap, "commentText", new TableInfo.Column("commentText", "TEXT", true, 0, null, 1), 0);
                HashSet hashSet = new HashSet(0);
                TableInfo tableInfo = new TableInfo("DraftComment", hashMap, putAndCreateSet, hashSet);
                TableInfo found = TableInfo.read(db, "DraftComment");
                // Validation stops at the first table that differs, and the message pairs the
                // expected TableInfo with what TableInfo.read found.
                if (!tableInfo.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "DraftComment(com.brivotor.app.pelteren.model.local.DraftCommentLocalDto).\n Expected:\n" + tableInfo + "\n Found:\n" + found);
                }
                HashMap<String, TableInfo.Column> hashMap2 = new HashMap<>(6);
                hashMap2.put("commentGuid", new TableInfo.Column("commentGuid", "TEXT", true, 1, null, 1));
                // Here promptGuid has key position 0, so many LocalComment rows may share one
                // prompt, while DraftComment holds at most one row per prompt.
                hashMap2.put("promptGuid", new TableInfo.Column("promptGuid", "TEXT", true, 0, null, 1));
                hashMap2.put("commentText", new TableInfo.Column("commentText", "TEXT", true, 0, null, 1));
                hashMap2.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                hashMap2.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, 1));
                HashSet putAndCreateSet2 = CollectionUtils.putAndCreateSet(hashMap2, "failed", new TableInfo.Column("failed", "INTEGER", true, 0, null, 1), 0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo2 = new TableInfo("LocalComment", hashMap2, putAndCreateSet2, hashSet2);
                TableInfo found2 = TableInfo.read(db, "LocalComment");
                if (tableInfo2.equals(found2)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "LocalComment(com.brivotor.app.pelteren.model.local.LocalCommentLocalDto).\n Expected:\n" + tableInfo2 + "\n Found:\n" + found2);
            }
        }, "61845a37dc4668bff539e495b4a46313", "6c326358a8519d81b83759f5793d028d");
        Context context = databaseConfiguration.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // The two false flags keep the database out of the no-backup directory and disallow data
        // loss on recovery.
        return databaseConfiguration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, databaseConfiguration.name, openHelper, false, false));
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> linkedHashMap) {
        // No auto-migrations exist, so the supplied spec map is ignored and an empty list is
        // returned.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // CommentLocalDataSource is registered with an empty converter list because it needs none.
        hashMap.put(CommentLocalDataSource.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final CommentLocalDataSource getLocalDao() {
        CommentDaoImpl commentDaoImpl;
        // Double-checked locking: the unlocked read serves the common case, and the re-check under
        // the lock keeps two racing first callers from each building a DAO.
        if (this._commentDaoImpl != null) {
            return this._commentDaoImpl;
        }
        synchronized (this) {
            if (this._commentDaoImpl == null) {
                this._commentDaoImpl = new CommentDaoImpl(this);
            }
            commentDaoImpl = this._commentDaoImpl;
        }
        return commentDaoImpl;
    }
}
