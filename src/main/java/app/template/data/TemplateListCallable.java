/*
 * Builds the list of template summaries, each with its creator's user record, and
 * observeTemplates' flow runs it again on every change. Inside one transaction it reads the
 * template rows once to collect creator GUIDs, asks TemplateDao.loadUsers to fetch those users in
 * batches, rewinds the cursor and reads the rows again to build TemplateSummaryLocalDto objects.
 * The query is kept across runs and released only in finalize.
 */
package app.template.data;

import java.util.List;
import android.database.Cursor;

import app.db.converters.InstantConverters;
import app.db.converters.UuidConverters;
import app.model.user.UserLocalDto;




import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;
import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import org.threeten.bp.Instant;

public final class TemplateListCallable implements Callable {
    public final RoomSQLiteQuery sqlQuery;
    public final TemplateDao dao;

    public TemplateListCallable(TemplateDao templateDao, RoomSQLiteQuery sqlQuery) {
        this.dao = templateDao;
        this.sqlQuery = sqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        TemplateDao templateDao = this.dao;
        RoomDatabase roomDatabase = templateDao.database;
        // Reading the templates and their users inside one transaction gives both queries the same
        // view of the data.
        roomDatabase.beginTransaction();
        try {
            Cursor query = DBUtil.query(roomDatabase, sqlQuery, true);
            try {
                ArrayMap<String, UserLocalDto> arrayMap = new ArrayMap<>();
                while (query.moveToNext()) {
                    // Column 3 is createdByUserGuid. When several templates share a creator, the
                    // map holds a single key, so that user is queried once.
                    arrayMap.put(query.getString(3), null);
                }
                // Position -1 rewinds the cursor so the second loop starts again at the first row.
                query.moveToPosition(-1);
                templateDao.loadUsers(arrayMap);
                ArrayList arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    UUID parseUuid = UuidConverters.parseUuid(query.isNull(0) ? null : query.getString(0));
                    String name = query.isNull(1) ? null : query.getString(1);
                    Instant parseInstant = InstantConverters.parseInstant(query.isNull(2) ? null : query.getString(2));
                    UUID parseUuid2 = UuidConverters.parseUuid(query.isNull(3) ? null : query.getString(3));
                    String promptType = query.isNull(4) ? null : query.getString(4);
                    String promptTitle = query.isNull(5) ? null : query.getString(5);
                    // A creator with no User row maps to null, so that summary's user is null.
                    UserLocalDto orDefault = arrayMap.getOrDefault(query.getString(3), null);
                    arrayList.add(new TemplateSummaryLocalDto(parseUuid, name, parseInstant, parseUuid2, promptType, promptTitle, orDefault));
                }
                // The transaction is marked successful only after every row is built. If an
                // exception occurs, endTransaction rolls it back.
                roomDatabase.setTransactionSuccessful();
                return arrayList;
            } finally {
                query.close();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // The query is released only on finalization, because the flow may call call() many times
        // with the same bound query.
        sqlQuery.release();
    }
}
