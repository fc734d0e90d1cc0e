/*
 * Writes a single document row through the dao's document insert adapter inside one transaction,
 * returning Unit for a coroutine runner.
 */
package app.documents.local;

import java.util.concurrent.Callable;
import kotlin.Unit;

public final class EntitySaveTask implements Callable {
    public final DocumentDao dao;

    public final DocumentLocalDto document;

    public EntitySaveTask(DocumentDao dao, DocumentLocalDto document) {
        this.dao = dao;
        this.document = document;
    }

    @Override
    public final Object call() throws Exception {
        this.dao.__db.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped, and endTransaction in
            // finally rolls the write back.
            this.dao.__insertAdapterOfDocumentLocalDto.insert(this.document);
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
