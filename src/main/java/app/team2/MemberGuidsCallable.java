/*
 * Runs a prepared single-column query on the DAO's database and turns each userGuid string into a
 * UUID, returning a list in cursor order. The cursor is closed and the query released in finally,
 * so each call needs a freshly acquired query, as TeamMemberDao.loadExistingUserIds supplies.
 */
package app.team2;

import android.database.Cursor;

import app.db.converters.UuidConverters;


import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class MemberGuidsCallable implements Callable {
    public final TeamMemberDao dao;
    public final RoomSQLiteQuery statement;

    public MemberGuidsCallable(TeamMemberDao dao, RoomSQLiteQuery statement)
    {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        final Cursor _cursor = DBUtil.query(dao.__db, statement, false);
        try {
            final List<UUID> _result = new ArrayList<UUID>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // Column 0 is userGuid because the query selects only that column; SQL NULL is
                // handed to parseUuid as null.
                _item = _cursor.isNull(0/*"userGuid"*/) ? null : _cursor.getString(0/*"userGuid"*/);
                final UUID _item_1;
                _item_1 = UuidConverters.parseUuid(_item);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }
}
