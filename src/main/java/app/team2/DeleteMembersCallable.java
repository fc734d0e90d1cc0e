/*
 * Deletes, in one SQL statement run inside a transaction on the owning TeamMemberDao's database,
 * every TeamMember row whose userGuid is in the given UUID list. It returns Unit to the suspending
 * caller.
 */
package app.team2;

import app.db.converters.UuidConverters;


import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.util3.CollectionUtils;
import kotlin.Unit;

public final class DeleteMembersCallable implements Callable {
    public final TeamMemberDao dao;
    public final List guids;
    public DeleteMembersCallable(TeamMemberDao dao,List guids)
    {
        this.dao = dao;
        this.guids = guids;
    }
    @Override
    public final Object call() throws Exception {
        // One placeholder per UUID: three UUIDs give DELETE FROM TeamMember WHERE userGuid IN
        // (?,?,?), with arguments 1 to 3 bound in list order.
        final StringBuilder stmtBuilder = CollectionUtils.createBuilder("DELETE FROM TeamMember WHERE userGuid IN (");
        final int _inputSize = guids.size();
        StringUtil.appendPlaceholders(stmtBuilder, _inputSize);
        stmtBuilder.append(")");
        final String _sql = stmtBuilder.toString();
        final SupportSQLiteStatement _stmt = this.dao.__db.compileStatement(_sql);
        int _argIndex = 1;
        for (UUID item : (List<UUID>) guids) {
            final String _tmp_1 = UuidConverters.formatUuid(item);
            // A UUID that formatUuid turns into null is bound as SQL NULL.
            if (_tmp_1 == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _tmp_1);
            }
            _argIndex++;
        }
        this.dao.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; an exception
            // from the delete rolls the change back and propagates.
            this.dao.__db.endTransaction();
        }
    }
}
