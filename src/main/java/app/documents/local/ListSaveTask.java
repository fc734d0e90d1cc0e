/*
 * Inserts a list of items through the dao's connection-document insert adapter inside one
 * transaction, returning Unit for a coroutine runner.
 */
package app.documents.local;

import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class ListSaveTask implements Callable {
    public final DocumentDao dao;

    public final List items;

    public ListSaveTask(DocumentDao dao, List items) {
        this.dao = dao;
        this.items = items;
    }

    @Override
    public final Object call() throws Exception {
        this.dao.__db.beginTransaction();
        try {
            // All items share one transaction, so a failure on any item rolls back the rows
            // written before it.
            this.dao.__insertAdapterOfConnectionDocumentLocalDto.insert(this.items);
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
