/*
 * Deletes every TemplateDocument row whose templateGuid is in a given list of UUIDs, using one
 * statement run inside a Room transaction. The SQL gets one placeholder per list element, each
 * UUID is formatted to text and bound in list order, and the callable returns Unit once the delete
 * commits.
 */
package app.template.data;

import app.db.converters.UuidConverters;




import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import app.util3.CollectionUtils;

public final class DeleteTemplateDocumentsCallable implements Callable {
    public final List templateGuids;
    public final TemplateDao dao;

    public DeleteTemplateDocumentsCallable(TemplateDao templateDao, List arrayList) {
        this.dao = templateDao;
        this.templateGuids = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        StringBuilder sbN = CollectionUtils.createBuilder("DELETE FROM TemplateDocument WHERE templateGuid IN (");
        List list = this.templateGuids;
        int size = list.size();
        // One '?' per element, separated by commas; three GUIDs give "... IN (?,?,?)".
        StringUtil.appendPlaceholders(sbN, size);
        sbN.append(")");
        String string = sbN.toString();
        TemplateDao templateDao = this.dao;
        final SupportSQLiteStatement compiledStatement = templateDao.database.compileStatement(string);
        // Bind indexes are 1-based and follow list order, so the Nth UUID fills the Nth
        // placeholder.
        int i = 1;
        for (final UUID uuid : (List<UUID>) list) {
            String guid = UuidConverters.formatUuid(uuid);
            // A UUID that formats to null is bound as SQL NULL, which an IN comparison never
            // matches.
            if (guid == null) {
                compiledStatement.bindNull(i);
            } else {
                compiledStatement.bindString(i, guid);
            }
            i++;
        }
        RoomDatabase roomDatabase = templateDao.database;
        // If the delete throws, setTransactionSuccessful is skipped, and endTransaction in finally
        // rolls the delete back.
        roomDatabase.beginTransaction();
        try {
            compiledStatement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
