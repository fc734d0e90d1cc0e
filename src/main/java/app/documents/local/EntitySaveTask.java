package app.documents.local;

import java.util.concurrent.Callable;

/**
 * Saves one document in a transaction, so an insert error is rolled back.
 */
public final class EntitySaveTask implements Callable {
    public final DocumentDao dao;

    public final DocumentLocalDto document;

    public EntitySaveTask(DocumentDao dao, DocumentLocalDto document) {
        this.dao = dao;
        this.document = document;
    }

    @Override
    public final Object call() throws Exception {
        this.dao.database.c();
        try {
            // This adapter call takes a single entity; the list tasks use the batch call.
            this.dao.documentInsertionAdapter.g(this.document);
            this.dao.database.s();
            return ir.n_2.a;
        } finally {
            this.dao.database.n();
        }
    }
}
