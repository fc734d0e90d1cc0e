/*
 * Writes a single document version through the dao's version insert adapter inside one
 * transaction, returning Unit for a coroutine runner.
 */
package app.documents.local;

import java.util.concurrent.Callable;
import kotlin.Unit;

public final class JobSaveTask implements Callable {
    public final DocumentDao dao;

    public final DocumentVersionLocalDto version;

    public JobSaveTask(DocumentDao dao, DocumentVersionLocalDto version) {
        this.dao = dao;
        this.version = version;
    }

    @Override
    public final Object call() throws Exception {
        this.dao.__db.beginTransaction();
        try {
            // If the insert throws, the transaction is never marked successful, and endTransaction
            // in finally rolls it back.
            this.dao.__insertAdapterOfDocumentVersionLocalDto.insert(this.version);
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
