package app.documents.local;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.compose.ui.platform.l4_2;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stores upload limits in one row whose key is the fixed string used by the read query.
 */
public final class UploadLimitsDao implements UploadLimitsRepository {

    public final app.db.converters.JsonConverters converters = new app.db.converters.JsonConverters();

    public final f4.u_2 database;

    public final UploadLimitsInsertionAdapter insertionAdapter;

    class UploadLimitsInsertionAdapter extends f4.i_2 {
        UploadLimitsInsertionAdapter(f4.u_2 database) {
            super(database, 1);
        }

        @Override
        public final String b() {
            // INSERT OR REPLACE lets a save overwrite the existing row with the same limitsId,
            // keeping a single row.
            return "INSERT OR REPLACE INTO `UploadLimits` (`limitsId`,`maximumFileSize`,`allowedExtensions`,`maximumAttachments`) VALUES (?,?,?,?)";
        }

        @Override
        public final void d(j4.f_2 statement, Object entity) {
            UploadLimitsLocalDto uploadLimits = (UploadLimitsLocalDto) entity;
            String limitsId = uploadLimits.limitsId;
            // A null id is bound as SQL NULL, so that row never matches the keyed read.
            if (limitsId == null) {
                statement.k0(1);
            } else {
                statement.r(1, limitsId);
            }
            statement.H(2, uploadLimits.maximumFileSize);
            // The extension list is stored as one text value, built by the JSON converter.
            statement.r(3, UploadLimitsDao.this.converters.listToString(uploadLimits.allowedExtensions));
            statement.H(4, uploadLimits.maximumAttachments);
        }
    }

    public UploadLimitsDao(f4.u_2 database) {
        this.database = database;
        this.insertionAdapter = new UploadLimitsInsertionAdapter(database);
    }

    @Override
    public final Object saveUploadLimits(UploadLimitsLocalDto uploadLimits, UploadLimitsContinuation continuation) {
        return f4.f_2.c(this.database, new UploadLimitsSaveTask(this, uploadLimits), continuation);
    }

    @Override
    public final Object getUploadLimits(mr.d_2<? super UploadLimitsLocalDto> continuation) {
        // No parameters; the key is written into the SQL, so any save must use the same limitsId.
        f4.z_2 query = f4.z_2.d(0, "SELECT * FROM UploadLimits WHERE limitsId = 'uploadLimits'");
        CancellationSignal signal = new CancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                // The read runs without a transaction, which is acceptable for a single-table
                // query.
                Cursor cursor = k5.a_2.g(UploadLimitsDao.this.database, query, false);
                UploadLimitsLocalDto uploadLimits = null;
                try {
                    int limitsIdIndex = l4_2.k(cursor, "limitsId");
                    int maximumFileSizeIndex = l4_2.k(cursor, "maximumFileSize");
                    int allowedExtensionsIndex = l4_2.k(cursor, "allowedExtensions");
                    int maximumAttachmentsIndex = l4_2.k(cursor, "maximumAttachments");
                    // An empty table gives null, which the caller must handle.
                    if (cursor.moveToFirst()) {
                        String limitsId = cursor.isNull(limitsIdIndex) ? null : cursor.getString(limitsIdIndex);
                        long maximumFileSize = cursor.getLong(maximumFileSizeIndex);
                        String allowedExtensions = cursor.isNull(allowedExtensionsIndex) ? null : cursor.getString(allowedExtensionsIndex);
                        // A NULL column is passed to the converter as null.
                        List<String> extensions = UploadLimitsDao.this.converters.stringToList(allowedExtensions);
                        int maximumAttachments = cursor.getInt(maximumAttachmentsIndex);
                        uploadLimits = new UploadLimitsLocalDto(limitsId, maximumFileSize, extensions, maximumAttachments);
                    }
                } finally {
                    cursor.close();
                    // Closing the cursor and releasing the query happen even if parsing fails.
                    query.f();
                }
                return uploadLimits;
            }
        };
        return f4.f_2.d(this.database, false, signal, callable, continuation);
    }
}
