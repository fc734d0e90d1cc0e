/*
 * A Room-backed store of SmartView rows, each holding an id and a count. replaceAll swaps the
 * whole table in one transaction: it deletes every row, then inserts the given entries, so readers
 * see either the old set or the new one and never a mix. observeAll returns a flow that re-runs
 * the SELECT whenever Room reports a write to the SmartView table. The insertion adapter and the
 * delete statement are built once in the constructor and reused by every call.
 */
package sync;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.garrerel.local.LocalEntry;
import app.garrerel.local.LocalStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of the smart view store: the SmartView table, one row per view.
 */
public final class SyncSourceImpl extends LocalStore {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<LocalEntry> __insertionAdapterOfLocalEntry;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public SyncSourceImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLocalEntry = new EntityInsertionAdapter<LocalEntry>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE lets a row with an existing id overwrite the old one. When one
                // replaceAll holds duplicate ids, the entry inserted last is kept.
                return "INSERT OR REPLACE INTO `SmartView` (`id`,`count`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocalEntry entity) {
                // The entry's name fills placeholder 1, the id column, and observeAll passes that
                // column back as the first constructor argument.
                statement.bindString(1, entity.getName());
                statement.bindLong(2, entity.getCount());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM SmartView";
            }
        };
    }

    @Override
    public Object replaceAll(final List<LocalEntry> entries, final Continuation<? super Unit> $completion) {
        // Runs the callable as a suspend call; true marks the work as transactional for Room.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The shared statement is released in finally, so it is returned to Room even when
                // the delete or an insert throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __insertionAdapterOfLocalEntry.insert(entries);
                    // Without this mark, endTransaction rolls everything back: if an insert
                    // throws, the delete is undone and the old rows stay.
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
    public Flow<List<LocalEntry>> observeAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SmartView", 0);
        // false means no transaction. The table list is what Room watches to decide when to re-run
        // the query.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"SmartView"}, new Callable<List<LocalEntry>>() {
            @Override
            public List<LocalEntry> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up once per run; a missing column throws instead
                    // of reading the wrong one.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                    // An empty table gives an empty list, never null.
                    final List<LocalEntry> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new LocalEntry(_cursor.getString(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfCount)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is released only once the callable is finalized, because every
                // re-run of the flow reuses it.
                _statement.release();
            }
        });
    }
}
