/*
 * Applies the dao's tag update adapter to each item in the list through handleMultiple inside one
 * transaction, and returns Unit.
 */
package app.documents.local;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class ListDeleteTask implements Callable {
    public final DocumentDao dao;

    public final List items;

    public ListDeleteTask(DocumentDao dao, ArrayList items) {
        this.dao = dao;
        this.items = items;
    }

    @Override
    public final Object call() throws Exception {
        this.dao.__db.beginTransaction();
        try {
            // The affected-row count that handleMultiple returns is discarded; a failure on any
            // item rolls back the whole list.
            this.dao.__updateAdapterOfTagLocalDto.handleMultiple(this.items);
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
