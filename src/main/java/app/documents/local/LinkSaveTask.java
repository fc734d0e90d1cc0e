/*
 * Inserts a list of items through the dao's connection-relation insert adapter inside one
 * transaction, returning Unit for a coroutine runner.
 */
package app.documents.local;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class LinkSaveTask implements Callable {
    public final DocumentDao dao;

    public final List items;

    public LinkSaveTask(DocumentDao dao, ArrayList items) {
        this.dao = dao;
        this.items = items;
    }

    @Override
    public final Object call() throws Exception {
        this.dao.__db.beginTransaction();
        try {
            // The whole list is written under one transaction, so an exception partway through
            // rolls back the rows already inserted.
            this.dao.__insertAdapterOfDocumentConnectionRelationLocalDto.insert(this.items);
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
