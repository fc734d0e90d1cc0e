/*
 * Runs the dao's shared prepared statement held in __preparedStmtOfDeleteDocumentPrompts, with the
 * given guid bound as its only parameter, inside a transaction, and returns Unit.
 */
package app.documents.local;

import java.util.UUID;
import java.util.concurrent.Callable;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class DocumentGuidUpdateTaskC implements Callable {
    public final DocumentDao dao;

    public final UUID guid;

    public DocumentGuidUpdateTaskC(DocumentDao dao, UUID guid) {
        this.dao = dao;
        this.guid = guid;
    }

    @Override
    public final Object call() throws Exception {
        // The statement taken from the dao here is released in finally, after endTransaction, so
        // it is returned whether the delete succeeds or throws.
        SupportSQLiteStatement statement = this.dao.__preparedStmtOfDeleteDocumentPrompts.acquire();
        String guidString = app.db.converters.UuidConverters.formatUuid(this.guid);
        // If the converter gives null, SQL NULL is bound to parameter 1.
        if (guidString == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, guidString);
        }
        this.dao.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.endTransaction();
            this.dao.__preparedStmtOfDeleteDocumentPrompts.release(statement);
        }
    }
}
