/*
 * Removes the ProjectExplicitDocument rows of the given project guids as a Callable, building a
 * DELETE with one placeholder per guid, binding each guid's string form in order and running the
 * statement in a single transaction that yields Unit.
 */
package app.db;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.converters.UuidConverters;


import kotlin.Unit;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import androidx.room.util.StringUtil;
import app.util3.CollectionUtils;

public final class DeleteProjectExplicitDocuments implements Callable {
    public final ProjectDao dao;
    public final List projectGuids;

    public DeleteProjectExplicitDocuments(final ProjectDao dao, final List projectGuids) {
        this.dao = dao;
        this.projectGuids = projectGuids;
    }

    @Override
    public final Object call() throws Exception {
        final StringBuilder sb = CollectionUtils.createBuilder("DELETE FROM ProjectExplicitDocument WHERE projectGuid IN (");
        // Placeholders must match the bound values one to one; two guids give "IN (?,?)".
        StringUtil.appendPlaceholders(sb, this.projectGuids.size());
        sb.append(")");
        final SupportSQLiteStatement compileStatement = this.dao.__db.compileStatement(sb.toString());
        final Iterator iterator = this.projectGuids.iterator();
        // SQLite parameter positions start at 1, so the first guid binds to index 1.
        int n = 1;
        while (iterator.hasNext()) {
            final String fromUUID = UuidConverters.formatUuid((UUID)iterator.next());
            // A null formatted guid is bound as SQL NULL; NULL never matches under IN, so it
            // deletes no row.
            if (fromUUID == null) {
                compileStatement.bindNull(n);
            }
            else {
                compileStatement.bindString(n, fromUUID);
            }
            ++n;
        }
        final RoomDatabase database = this.dao.__db;
        database.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            // Commit happens only if this runs; an exception from the delete skips it and
            // endTransaction then rolls the change back.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        }
        finally {
            database.endTransaction();
        }
    }
}
