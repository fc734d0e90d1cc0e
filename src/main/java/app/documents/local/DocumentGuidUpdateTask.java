package app.documents.local;

import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Binds the task's guid into the prepared statement held by the DAO and executes it inside a
 * transaction; the statement is borrowed and must be returned whatever happens.
 */
public final class DocumentGuidUpdateTask implements Callable {
    public final DocumentDao dao;

    public final UUID guid;

    public DocumentGuidUpdateTask(DocumentDao dao, UUID guid) {
        this.dao = dao;
        this.guid = guid;
    }

    @Override
    public final Object call() throws Exception {
        j4.f_2 statement = this.dao.documentGuidStatement.a();
        String guidString = app.db.converters.UuidConverters.uuidToString(this.guid);
        // A null string binds SQL NULL instead of text, so a null guid reaches the statement as
        // NULL.
        if (guidString == null) {
            statement.k0(1);
        } else {
            statement.r(1, guidString);
        }
        // Binding happens before the transaction opens; only execution and commit sit inside it.
        this.dao.database.c();
        try {
            statement.u();
            this.dao.database.s();
            return ir.n_2.a;
        } finally {
            this.dao.database.n();
            this.dao.documentGuidStatement.c(statement);
        }
    }
}
