package app.documents.local;

import java.util.concurrent.Callable;

/**
 * Saves one document version in a transaction, so a failed insert is rolled back.
 */
public final class JobSaveTask implements Callable {
    public final DocumentDao dao;

    public final DocumentVersionLocalDto version;

    public JobSaveTask(DocumentDao dao, DocumentVersionLocalDto version) {
        this.dao = dao;
        this.version = version;
    }

    @Override
    public final Object call() throws Exception {
        this.dao.database.c();
        try {
            // This adapter call takes a single entity rather than a batch.
            this.dao.versionInsertionAdapter.g(this.version);
            this.dao.database.s();
            return ir.n_2.a;
        } finally {
            this.dao.database.n();
        }
    }
}
