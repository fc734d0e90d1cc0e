/*
 * Writes a list of tags through the dao's upsert adapter inside one transaction and returns the
 * row ids the adapter reports.
 */
package app.documents.local;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ListInsertTask implements Callable {
    public final DocumentDao dao;

    public final List items;

    public ListInsertTask(DocumentDao dao, ArrayList items) {
        this.dao = dao;
        this.items = items;
    }

    @Override
    public final Object call() throws Exception {
        this.dao.__db.beginTransaction();
        try {
            // The id list is returned only after the transaction is marked successful; if the
            // write throws, nothing is returned and the batch rolls back.
            List insertedIds = this.dao.__upsertAdapterOfTagLocalDto.insertAndReturnIdsList(this.items);
            this.dao.__db.setTransactionSuccessful();
            return insertedIds;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
