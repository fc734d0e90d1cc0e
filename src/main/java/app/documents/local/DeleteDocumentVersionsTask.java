/*
 * Deletes the DocumentVersion rows whose versionGuid appears in the given list. It builds one
 * DELETE ... IN statement with a placeholder per guid, binds each guid as text in list order, and
 * runs the statement inside a transaction that returns Unit.
 */
package app.documents.local;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.util3.CollectionUtils;
import kotlin.Unit;

public final class DeleteDocumentVersionsTask implements Callable {
    public final DocumentDao dao;

    public final List versionGuids;

    public DeleteDocumentVersionsTask(DocumentDao dao, List versionGuids) {
        this.dao = dao;
        this.versionGuids = versionGuids;
    }

    @Override
    public final Object call() throws Exception {
        StringBuilder builder = CollectionUtils.createBuilder("DELETE FROM DocumentVersion WHERE versionGuid IN (");
        // one placeholder per version guid
        StringUtil.appendPlaceholders(builder, this.versionGuids.size());
        // For three guids the finished SQL ends in IN (?,?,?); an empty list leaves nothing
        // between the parentheses.
        builder.append(")");
        SupportSQLiteStatement compileStatement = this.dao.__db.compileStatement(builder.toString());
        // SQLite bind indexes start at 1, so i tracks the placeholder that belongs to each guid as
        // the loop walks the list.
        int i = 1;
        for (UUID uuid : (List<UUID>) this.versionGuids) {
            String guidString = app.db.converters.UuidConverters.formatUuid(uuid);
            // When the converter yields null, SQL NULL is bound, and NULL never compares equal
            // inside an IN test, so that entry deletes nothing.
            if (guidString == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, guidString);
            }
            i++;
        }
        this.dao.__db.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
