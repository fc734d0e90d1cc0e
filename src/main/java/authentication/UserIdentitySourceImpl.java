/*
 * Stores and observes the user identity through Room. The constructor prepares a replacing insert
 * for a UserIdentity row and a statement that deletes all rows. saveUserIdentity runs one of the
 * two inside a write transaction, chosen by whether the identity is null. observeUserIdentity
 * returns a flow that re-reads the first row whenever the UserIdentity table changes. Identifiers
 * and the creation instant are stored as text through converters, and accountRole is the only
 * column that may be null.
 */
package authentication;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.auth.storage.UserIdentityLocalDto;
import app.auth.storage.UserIdentitySource;
import app.db.converters.InstantConverters;
import app.db.converters.UuidConverters;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of the stored user identity: the UserIdentity table, holding at most the one
 * row keyed "currentUser".
 */
public final class UserIdentitySourceImpl extends UserIdentitySource {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<UserIdentityLocalDto> __insertionAdapterOfUserIdentityLocalDto;
    /**
     * Compiled once and shared, so every acquire must be paired with a release.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public UserIdentitySourceImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserIdentityLocalDto = new EntityInsertionAdapter<UserIdentityLocalDto>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE: saving an identity whose primaryKey already exists replaces
                // that row instead of failing.
                return "INSERT OR REPLACE INTO `UserIdentity` (`primaryKey`,`userGuid`,`firstName`,`lastName`,`emailAddress`,`generation`,`accountCreated`,`accountGuid`,`accountRole`,`teamSize`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UserIdentityLocalDto entity) {
                statement.bindString(1, entity.primaryKey);
                // UUIDs and the instant are stored as converter text and read back by the matching
                // parse calls.
                statement.bindString(2, UuidConverters.formatUuid(entity.userGuid));
                statement.bindString(3, entity.firstName);
                statement.bindString(4, entity.lastName);
                statement.bindString(5, entity.emailAddress);
                statement.bindString(6, entity.generation);
                statement.bindString(7, InstantConverters.formatInstant(entity.accountCreated));
                statement.bindString(8, UuidConverters.formatUuid(entity.accountGuid));
                // Bound as SQL NULL, and read back as null in observeUserIdentity.
                if (entity.accountRole == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.accountRole);
                }
                statement.bindLong(10, entity.teamSize);
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM UserIdentity";
            }
        };
    }

    @Override
    public Object saveUserIdentity(final UserIdentityLocalDto userIdentity, final Continuation<? super Unit> $completion) {
        // Runs the Callable as a suspending call; true marks it as a transactional write.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Makes the delete or insert atomic; unless the transaction is marked successful
                // before it ends, the change is rolled back.
                __db.beginTransaction();
                try {
                    // A null identity clears the stored one.
                    if (userIdentity == null) {
                        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                        try {
                            _stmt.executeUpdateDelete();
                        } finally {
                            // Releasing in finally returns the shared statement even when the
                            // delete throws.
                            __preparedStmtOfDeleteAll.release(_stmt);
                        }
                    } else {
                        __insertionAdapterOfUserIdentityLocalDto.insert(userIdentity);
                    }
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Always ends the transaction, committing only if it was marked successful, so
                    // a failed write is rolled back.
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<UserIdentityLocalDto> observeUserIdentity() {
        // LIMIT 1 yields at most one row; with several rows, the query does not fix which one.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM UserIdentity LIMIT 1", 0);
        // The flow re-runs call whenever the UserIdentity table is written and emits the current
        // row each time.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"UserIdentity"}, new Callable<UserIdentityLocalDto>() {
            @Override
            public UserIdentityLocalDto call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // An empty table emits null, as it does after a save with a null identity.
                    if (!_cursor.moveToFirst()) {
                        return null;
                    }
                    final int _cursorIndexOfAccountRole = CursorUtil.getColumnIndexOrThrow(_cursor, "accountRole");
                    return new UserIdentityLocalDto(
                            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey")),
                            UuidConverters.parseUuid(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "userGuid"))),
                            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "firstName")),
                            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "lastName")),
                            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "emailAddress")),
                            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "generation")),
                            InstantConverters.parseInstant(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "accountCreated"))),
                            UuidConverters.parseUuid(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "accountGuid"))),
                            _cursor.isNull(_cursorIndexOfAccountRole) ? null : _cursor.getString(_cursorIndexOfAccountRole),
                            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "teamSize")));
                } finally {
                    // Closed in finally, so the cursor is freed even when reading a column throws.
                    _cursor.close();
                }
            }

            // The query object is released only when the Callable is finalized, so it stays usable
            // for every re-run of the flow.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
