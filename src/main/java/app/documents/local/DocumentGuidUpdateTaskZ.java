package app.documents.local;

import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Same steps as the other guid update tasks, on the DAO's last statement.
 */
public final class DocumentGuidUpdateTaskZ implements Callable {
    public final DocumentDao dao;

    public final UUID guid;

    public DocumentGuidUpdateTaskZ(DocumentDao dao, UUID guid) {
        this.dao = dao;
        this.guid = guid;
    }

    @Override
    public final Object call() throws Exception {
        j4.f_2 statement = this.dao.documentGuidStatementZ.a();
        String guidString = app.db.converters.UuidConverters.uuidToString(this.guid);
        // A null guid string is bound as SQL NULL.
        if (guidString == null) {
            statement.k0(1);
        } else {
            statement.r(1, guidString);
        }
        this.dao.database.c();
        try {
            statement.u();
            this.dao.database.s();
            return ir.n_2.a;
        } finally {
            this.dao.database.n();
            this.dao.documentGuidStatementZ.c(statement);
        }
    }
}
