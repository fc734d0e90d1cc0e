/*
 * Stores and reads upload limits in the UploadLimits table. Saving hands an UploadLimitsSaveTask
 * to CoroutinesRoom, and the task writes the DTO through the insertion adapter. Reading selects
 * only the row whose limitsId is 'uploadLimits', so a saved row is visible to getUploadLimits only
 * when its DTO carries that id. The extension list is kept in one text column as JSON, converted
 * by the same converters object when binding and when reading.
 */
package app.documents.local;

import android.database.Cursor;
import android.os.CancellationSignal;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;
import androidx.room.util.DBUtil;

public final class UploadLimitsDao implements UploadLimitsRepository {

    /**
     * This one converters instance serializes the extension list on save and parses it back on
     * read, so both directions use the same format.
     */
    public final app.db.converters.JsonConverters converters = new app.db.converters.JsonConverters();

    public final RoomDatabase database;

    /**
     * Used by UploadLimitsSaveTask, which reaches this field from outside the class.
     */
    public final UploadLimitsInsertionAdapter insertionAdapter;

    class UploadLimitsInsertionAdapter extends EntityInsertionAdapter {
        UploadLimitsInsertionAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            // INSERT OR REPLACE means that on a uniqueness conflict the existing row is replaced
            // instead of the insert failing. The four placeholders match bind indexes 1 to 4
            // below.
            return "INSERT OR REPLACE INTO `UploadLimits` (`limitsId`,`maximumFileSize`,`allowedExtensions`,`maximumAttachments`) VALUES (?,?,?,?)";
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, Object entity) {
            UploadLimitsLocalDto uploadLimits = (UploadLimitsLocalDto) entity;
            String limitsId = uploadLimits.limitsId;
            // A null limitsId is bound as SQL NULL, since bindString cannot take null.
            if (limitsId == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, limitsId);
            }
            statement.bindLong(2, uploadLimits.maximumFileSize);
            // The list is turned into JSON text and bound with bindString, which does not accept
            // null, unlike limitsId above.
            statement.bindString(3, UploadLimitsDao.this.converters.toJsonStringList(uploadLimits.allowedExtensions));
            statement.bindLong(4, uploadLimits.maximumAttachments);
        }
    }

    public UploadLimitsDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new UploadLimitsInsertionAdapter(database);
    }

    @Override
    public final Object saveUploadLimits(UploadLimitsLocalDto uploadLimits, Continuation continuation) {
        // true runs the task on Room's transaction executor; UploadLimitsSaveTask also begins and
        // ends its own transaction there.
        return CoroutinesRoom.execute(this.database, true, new UploadLimitsSaveTask(this, uploadLimits), continuation);
    }

    @Override
    public final Object getUploadLimits(Continuation<? super UploadLimitsLocalDto> continuation) {
        // There are no bind arguments, hence 0; the id is fixed in the SQL text, so only that row
        // can be returned.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM UploadLimits WHERE limitsId = 'uploadLimits'", 0);
        CancellationSignal signal = new CancellationSignal();
        // The callable reads the row, and the query is released once the read completes, so each
        // call to getUploadLimits acquires a fresh query.
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                Cursor cursor = DBUtil.query(UploadLimitsDao.this.database, query, false);
                UploadLimitsLocalDto uploadLimits = null;
                try {
                    // Column indexes are looked up by name, so the read does not depend on the
                    // column order of SELECT *.
                    int limitsIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "limitsId");
                    int maximumFileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "maximumFileSize");
                    int allowedExtensionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "allowedExtensions");
                    int maximumAttachmentsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "maximumAttachments");
                    // Only the first row is read; if no row matches, the callable returns null.
                    if (cursor.moveToFirst()) {
                        String limitsId = cursor.isNull(limitsIdIndex) ? null : cursor.getString(limitsIdIndex);
                        long maximumFileSize = cursor.getLong(maximumFileSizeIndex);
                        String allowedExtensions = cursor.isNull(allowedExtensionsIndex) ? null : cursor.getString(allowedExtensionsIndex);
                        // The stored JSON text, or null for a NULL column, is turned back into a
                        // list by the same converters used when binding.
                        List<String> extensions = UploadLimitsDao.this.converters.fromJsonStringList(allowedExtensions);
                        int maximumAttachments = cursor.getInt(maximumAttachmentsIndex);
                        uploadLimits = new UploadLimitsLocalDto(limitsId, maximumFileSize, extensions, maximumAttachments);
                    }
                } finally {
                    cursor.close();
                    // The query is released after the cursor closes, in finally, so it is freed
                    // even when reading a column throws.
                    query.release();
                }
                return uploadLimits;
            }
        };
        // false keeps the read off Room's transaction executor; the signal lets Room cancel the
        // read when the coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
    }
}
