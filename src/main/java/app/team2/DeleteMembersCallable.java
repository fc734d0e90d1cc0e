package app.team2;

import app.db.converters.UuidConverters;

import ir.n_2;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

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
        // The placeholder count follows the list size, so an IN list larger than SQLite's
        // parameter limit will fail to compile.
        final StringBuilder stmtBuilder = c2.e_2.a("DELETE FROM TeamMember WHERE userGuid IN (");
        final int _inputSize = guids.size();
        f4.f_2.a(_inputSize, stmtBuilder);
        stmtBuilder.append(")");
        final String _sql = stmtBuilder.toString();
        // The statement is compiled and bound before the transaction begins; only its execution
        // runs inside it.
        final j4.f_2 _stmt = this.dao.__db.e(_sql);
        int _argIndex = 1;
        for (UUID item : (List<UUID>) guids) {
            final String _tmp_1 = UuidConverters.formatUuid(item);
            if (_tmp_1 == null) {
                // A null UUID binds SQL NULL, and IN never matches NULL, so that entry deletes
                // nothing.
                _stmt.k0(_argIndex);
            } else {
                _stmt.r(_argIndex, _tmp_1);
            }
            _argIndex++;
        }
        this.dao.__db.c();
        try {
            _stmt.u();
            this.dao.__db.s();
            return n_2.a;
        } finally {
            this.dao.__db.n();
        }
    }
}
