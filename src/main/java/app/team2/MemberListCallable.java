/*
 * Loads TeamMember rows joined with their User rows in two passes over one cursor inside a
 * transaction. The first pass collects each userGuid as a map key, TeamMemberDao.fetchUsers fills
 * in the matching UserLocalDto values, and the second pass builds one TeamMemberJoinedLocalDto per
 * row. As the body of getMemberFlow it can run many times, so the query is released only in
 * finalize rather than after each call.
 */
package app.team2;

import android.database.Cursor;


import app.db.converters.UuidConverters;
import app.model.user.UserLocalDto;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.collection.ArrayMap;

@SuppressWarnings("unchecked")
public final class MemberListCallable implements Callable {
    public final TeamMemberDao dao;
    public final RoomSQLiteQuery statement;
    public MemberListCallable(TeamMemberDao dao, RoomSQLiteQuery statement)
    {
        this.dao = dao;
        this.statement = statement;
    }
    @Override
    public final Object call() throws Exception {
        dao.__db.beginTransaction();
            try {
                final Cursor _cursor = DBUtil.query(dao.__db, statement, true);
                try {
                    final int _cursorIndexOfUserGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "userGuid");
                    final int _cursorIndexOfIsInvitationPending = CursorUtil.getColumnIndexOrThrow(_cursor, "isInvitationPending");
                    final int _cursorIndexOfAccountRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "accountRoles");
                    // Every key starts with a null value that fetchUsers replaces when a User row
                    // exists; duplicate guids share one entry.
                    final ArrayMap<String, UserLocalDto> guids = new ArrayMap<String, UserLocalDto>();
                    while (_cursor.moveToNext()) {
                        final String tmpKey = _cursor.getString(_cursorIndexOfUserGuid);
                        guids.put(tmpKey, null);
                    }
                    // Rewinds to before the first row so the second loop sees every row again.
                    _cursor.moveToPosition(-1);
                    dao.fetchUsers(guids);
                    final List<TeamMemberJoinedLocalDto> _result = new ArrayList<TeamMemberJoinedLocalDto>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpUserGuid = _cursor.isNull(_cursorIndexOfUserGuid) ? null : _cursor.getString(_cursorIndexOfUserGuid);
                        // isInvitationPending is stored as an integer, so any non-zero value reads
                        // as true; accountRoles comes back from its JSON string form.
                        final TeamMemberLocalDto _tmp = new TeamMemberLocalDto(UuidConverters.parseUuid(_tmpUserGuid), _cursor.getInt(_cursorIndexOfIsInvitationPending) != 0, dao.uuidConverter.fromJsonStringList(_cursor.isNull(_cursorIndexOfAccountRoles) ? null : _cursor.getString(_cursorIndexOfAccountRoles)));
                        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUserGuid);
                        // A member whose guid had no User row gets a null user.
                        final UserLocalDto _tmpUser = guids.getOrDefault(_tmpKey_1, null);
                        _result.add(new TeamMemberJoinedLocalDto(_tmp, _tmpUser));
                    }
                    // Committing only after both passes keeps the member rows and the user lookup
                    // from the same consistent state.
                    dao.__db.setTransactionSuccessful();
                    return _result;
                } finally {
                    _cursor.close();
                }
            } finally {
                dao.__db.endTransaction();
            }
    }

    @Override
    public final void finalize() {
        statement.release();
    }
}
