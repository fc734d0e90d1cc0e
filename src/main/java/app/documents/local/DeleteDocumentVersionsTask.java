package app.documents.local;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Deletes all versions in the list with one statement. The number of placeholders is set from the
 * list size at call time, so the list must not change before binding.
 */
public final class DeleteDocumentVersionsTask implements Callable {
    public final DocumentDao dao;

    public final List versionGuids;

    public DeleteDocumentVersionsTask(DocumentDao dao, List versionGuids) {
        this.dao = dao;
        this.versionGuids = versionGuids;
    }

    @Override
    public final Object call() throws Exception {
        StringBuilder builder = c2.e_2.a("DELETE FROM DocumentVersion WHERE versionGuid IN (");
        // one placeholder per version guid
        f4.f_2.a(this.versionGuids.size(), builder);
        builder.append(")");
        j4.f_2 compileStatement = this.dao.database.e(builder.toString());
        // SQL parameter indexes start at 1. For three guids this binds 1, 2 and 3.
        int i = 1;
        for (UUID uuid : (List<UUID>) this.versionGuids) {
            String guidString = app.db.converters.UuidConverters.uuidToString(uuid);
            if (guidString == null) {
                // A null guid binds NULL, and IN never matches NULL, so such an entry deletes
                // nothing.
                compileStatement.k0(i);
            } else {
                compileStatement.r(i, guidString);
            }
            i++;
        }
        this.dao.database.c();
        try {
            compileStatement.u();
            this.dao.database.s();
            return ir.n_2.a;
        } finally {
            this.dao.database.n();
        }
    }
}
