/*
 * Room data access for the TeamMember and User tables. Each suspending operation wraps one
 * Callable (delete, id query, member insert or user insert) and hands it to
 * CoroutinesRoom.execute, while getMemberFlow returns a flow that re-runs its join when either
 * table changes. The insertion adapters, database and uuidConverter are public fields so those
 * callables can use them. fetchUsers fills a guid-to-user map for that join in batches that fit
 * SQLite's parameter limit.
 */
package app.team2;

import java.util.Map;
import app.connection.local.QueryPlaceholders;
import android.database.Cursor;
import android.os.CancellationSignal;


import app.db.converters.JsonConverters;
import app.db.converters.UuidConverters;
import kotlin.jvm.functions.Function1;
import app.model.user.UserLocalDto;

import androidx.room.RoomDatabaseKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import kotlinx.coroutines.flow.Flow;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.util3.CollectionUtils;
import kotlin.coroutines.Continuation;
import androidx.room.util.DBUtil;
import androidx.collection.ArrayMap;

/**
 * Data access for {@link TeamMemberLocal} rows and their joined {@link User}.
 */
public final class TeamMemberDao extends TeamMemberSync {
    /**
     * Converts accountRoles between a list and a JSON string, both when members are written and
     * when MemberListCallable reads them.
     */
    public final JsonConverters uuidConverter = new JsonConverters();
    public final RoomDatabase __db;
    public final EntityInsertionAdapter memberInsertionAdapter;
    public final UserInsertionAdapter userInsertionAdapter;

    public TeamMemberDao(RoomDatabase database) {
        __db = database;
        // INSERT OR REPLACE overwrites a member row that conflicts on a unique key with the new
        // values.
        memberInsertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `TeamMember` (`userGuid`,`isInvitationPending`,`accountRoles`) VALUES (?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
                TeamMemberLocalDto member = (TeamMemberLocalDto) entity;
                String guid = UuidConverters.formatUuid(member.userGuid);
                if (guid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, guid);
                }
                // Stored as 1 or 0, matching the getInt != 0 read in MemberListCallable.
                statement.bindLong(2, (long) (member.isInvitationPending ? 1 : 0));
                statement.bindString(3, TeamMemberDao.this.uuidConverter.toJsonStringList(member.accountRoles));
            }
        };
        userInsertionAdapter = new UserInsertionAdapter(database);
    }

    @Override
    public final Object removeStaleMembers(List userGuids, Continuation continuation) {
        DeleteMembersCallable callable = new DeleteMembersCallable(this, userGuids);
        return CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    @Override
    public final Object loadExistingUserIds(Continuation continuation) {
        // A fresh query is acquired on each call because MemberGuidsCallable releases it when
        // done.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT userGuid FROM TeamMember", 0);
        CancellationSignal signal = new CancellationSignal();
        MemberGuidsCallable callable = new MemberGuidsCallable(this, query);
        // The cancellation signal lets a cancelled coroutine also cancel the running query.
        return CoroutinesRoom.execute(__db, false, signal, callable, continuation);
    }

    @Override
    public final Object saveMembers(List value, Continuation continuation) {
        FetchUsersForMembers callable = new FetchUsersForMembers(this, value);
        return CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    @Override
    public final Object saveUsers(List value, Continuation continuation) {
        FetchUsersForMembersRetry callable = new FetchUsersForMembersRetry(this, value);
        return CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    @Override
    public final Flow getMemberFlow() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TeamMember", 0);
        // Listing User as well as TeamMember makes changes to user details refresh the joined
        // member list.
        String[] tables = {"User", "TeamMember"};
        MemberListCallable callable = new MemberListCallable(this, query);
        return CoroutinesRoom.createFlow(__db, true, tables, callable);
    }

    @Override
    public final Object syncTeamMembers(List teamUser, Continuation continuation) {
        // withTransaction runs the whole TeamMemberSync.syncTeamMembers call in one transaction,
        // so its database writes commit or roll back together.
        Function1<Continuation, Object> block = (__cont) -> TeamMemberSync.syncTeamMembers(this, teamUser, __cont);
        return RoomDatabaseKt.withTransaction(__db, block, continuation);
    }

    /**
     * Replaces the null value of each key in users with the UserLocalDto whose guid equals that
     * key; keys with no User row stay null, and an empty map returns at once.
     */
    public final void fetchUsers(ArrayMap<String, UserLocalDto> users) {
        Set<String> keys = users.keySet();
        if (keys.isEmpty()) {
            return;
        }
        // Large key sets are loaded in batches of 999.
        if (users.size() > 999) {
            // 999 is SQLite's default limit on bound parameters. Each full batch goes through a
            // recursive call that takes the single-query path below. For example, 2100 keys give
            // batches of 999, 999 and 102.
            ArrayMap<String, UserLocalDto> batch = new ArrayMap<>(999);
            int size = users.size();
            int index = 0;
            int batchCount = 0;
            while (index < size) {
                batch.put(users.keyAt(index), null);
                index++;
                if (++batchCount == 999) {
                    fetchUsers(batch);
                    // putAll copies the batch's loaded users, or the nulls of missing ones, back
                    // into the caller's map under the same keys.
                    users.putAll((Map) batch);
                    batch = new ArrayMap<>(999);
                    batchCount = 0;
                }
            }
            // Flushes the last partial batch; nothing is left over when the key count is an exact
            // multiple of 999.
            if (batchCount > 0) {
                fetchUsers(batch);
                users.putAll((Map) batch);
            }
            return;
        }
        StringBuilder builder = CollectionUtils.createBuilder("SELECT `guid`,`displayName`,`firstName`,`lastName`,`initials`,`emailAddress`,`avatarPath`,`isBot`,`isCurrentUser`,`isInTeam`,`isDeactivated` FROM `User` WHERE `guid` IN (");
        int keyCount = keys.size();
        // The query gets one bound argument per key, bound 1-based in key iteration order.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(QueryPlaceholders.appendPlaceholders(keyCount, builder, ")"), keyCount + 0);
        Iterator<String> iterator = keys.iterator();
        int argIndex = 1;
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (key == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, key);
            }
            argIndex++;
        }
        Cursor cursor = DBUtil.query(__db, query, false);
        try {
            int guidIndex = CursorUtil.getColumnIndex(cursor, "guid");
            // Without a guid column no row can be matched, so the map stays unchanged; the finally
            // block still closes the cursor.
            if (guidIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                String guid = cursor.getString(guidIndex);
                // Rows whose guid is not a requested key are skipped.
                if (users.containsKey(guid)) {
                    // Columns are read by position 0 to 10, which must stay in the order of the
                    // SELECT list above.
                    UUID uuid = UuidConverters.parseUuid(cursor.isNull(0) ? null : cursor.getString(0));
                    String displayName = cursor.isNull(1) ? null : cursor.getString(1);
                    String firstName = cursor.isNull(2) ? null : cursor.getString(2);
                    String lastName = cursor.isNull(3) ? null : cursor.getString(3);
                    String initials = cursor.isNull(4) ? null : cursor.getString(4);
                    String emailAddress = cursor.isNull(5) ? null : cursor.getString(5);
                    String avatarPath = cursor.isNull(6) ? null : cursor.getString(6);
                    // Booleans are stored as integers, so any non-zero value is true.
                    boolean isBot = cursor.getInt(7) != 0;
                    boolean isCurrentUser = cursor.getInt(8) != 0;
                    boolean isInTeam = cursor.getInt(9) != 0;
                    boolean isDeactivated = cursor.getInt(10) != 0;
                    users.put(guid, new UserLocalDto(uuid, displayName, firstName, lastName, initials, emailAddress, avatarPath, isBot, isCurrentUser, isInTeam, isDeactivated));
                }
            }
        } finally {
            cursor.close();
        }
    }
}
