/*
 * Runs a prepared query in a transaction on the repository's database and returns the first column
 * of the first row parsed as a UUID, or null when there are no rows. The statement is released as
 * soon as call finishes.
 */
package app.cache.data;

import android.database.Cursor;

import app.db.converters.UuidConverters;


import java.util.UUID;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class SingleUuidQuery implements Callable {
    public final PersonConnectionRepositoryImpl repository;
    public final RoomSQLiteQuery _statement;

    public SingleUuidQuery(PersonConnectionRepositoryImpl personConnectionRepositoryImpl, RoomSQLiteQuery statement) {
        this.repository = personConnectionRepositoryImpl;
        this._statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        RoomDatabase db;
        RoomDatabase database;
        RoomSQLiteQuery statement;
        db = this.repository.database;
        db.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.repository.database, this._statement, false);
            try {
                UUID uuid = null;
                if (cursor.moveToFirst()) {
                    // Only column 0 is read, so the query's column name does not matter; a SQL
                    // NULL is passed on as null to the parser.
                    String string = cursor.isNull(0) ? null : cursor.getString(0);
                    uuid = UuidConverters.parseUuid(string);
                }
                this.repository.database.setTransactionSuccessful();
                return uuid;
            } finally {
                cursor.close();
                // Releasing here ties the statement's lifetime to a single call.
                statement = this._statement;
                statement.release();
            }
        } finally {
            database = this.repository.database;
            database.endTransaction();
        }
    }
}
