/*
 * Loads one project with its relations from the bound query, or null when the query returns no
 * rows. Inside a single transaction, the cursor is first scanned to register each createdBy key.
 * The same scan stores empty lists, keyed by guid, for connections, explicit documents, implicit
 * documents and prompts. After five load calls on the DAO run against those maps, only the first
 * row is turned into the result; further rows add keys but no output. The query is released on
 * finalization.
 */
package app.db;

import android.database.Cursor;


import app.db.converters.InstantConverters;
import app.db.converters.UuidConverters;
import app.model.user.UserLocalDto;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.collection.ArrayMap;

public final class ItemDetailQuery implements Callable {
    public final ProjectDao delegate;
    public final RoomSQLiteQuery query;

    public ItemDetailQuery(ProjectDao projectDao, RoomSQLiteQuery sqlQuery) {
        this.delegate = projectDao;
        this.query = sqlQuery;
    }

    @Override
    public final void finalize() {
        // Release is deferred to finalization so call can be repeated with the same bound query.
        this.query.release();
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = this.delegate.__db;
        roomDatabase.beginTransaction();
        try {
            Cursor query2 = DBUtil.query(roomDatabase, this.query, true);
            try {
                // Each index comes from a column name, so the select must include all seven; a
                // missing one makes getColumnIndexOrThrow throw before any map is built.
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query2, "guid");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query2, "name");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query2, "description");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query2, "isArchived");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query2, "isCancelled");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query2, "createdBy");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query2, "createdAt");
                // The user map is keyed by createdBy, while the four list maps are keyed by guid,
                // so rows with the same guid share one list.
                ArrayMap<String, UserLocalDto> arrayMap = new ArrayMap<>();
                ArrayMap<String, ArrayList<UUID>> arrayMap2 = new ArrayMap<>();
                ArrayMap<String, ArrayList<UUID>> arrayMap3 = new ArrayMap<>();
                ArrayMap<String, ArrayList<UUID>> arrayMap4 = new ArrayMap<>();
                ArrayMap<String, ArrayList<UUID>> arrayMap5 = new ArrayMap<>();
                while (query2.moveToNext()) {
                    arrayMap.put(query2.getString(columnIndexOrThrow6), null);
                    // A list is created only when none exists yet, so a second row with the same
                    // guid keeps the list already in the map instead of replacing it.
                    if (arrayMap2.getOrDefault(query2.getString(columnIndexOrThrow), null) == null) {
                        arrayMap2.put(query2.getString(columnIndexOrThrow), new ArrayList());
                    }
                    if (arrayMap3.getOrDefault(query2.getString(columnIndexOrThrow), null) == null) {
                        arrayMap3.put(query2.getString(columnIndexOrThrow), new ArrayList());
                    }
                    if (arrayMap4.getOrDefault(query2.getString(columnIndexOrThrow), null) == null) {
                        arrayMap4.put(query2.getString(columnIndexOrThrow), new ArrayList());
                    }
                    if (arrayMap5.getOrDefault(query2.getString(columnIndexOrThrow), null) == null) {
                        arrayMap5.put(query2.getString(columnIndexOrThrow), new ArrayList());
                    }
                }
                // The cursor is rewound here, but the row is later chosen with moveToFirst, which
                // selects row 0 regardless of this position.
                query2.moveToPosition(-1);
                // The loads run after the key scan and before the row is read, so each lookup
                // below sees whatever these calls left under its key.
                this.delegate.loadUsers(arrayMap);
                this.delegate.loadProjectConnections(arrayMap2);
                this.delegate.loadProjectExplicitDocuments(arrayMap3);
                this.delegate.loadProjectImplicitDocuments(arrayMap4);
                this.delegate.loadProjectPrompts(arrayMap5);
                ProjectWithRelationsReadLocalDto projectWithRelationsReadLocalDto = null;
                // moveToFirst returns false on an empty cursor, leaving the result null; with
                // several rows, only the first becomes the returned object.
                if (query2.moveToFirst()) {
                    ProjectLocalDto projectLocalDto = new ProjectLocalDto(
                            UuidConverters.parseUuid(query2.isNull(columnIndexOrThrow) ? null : query2.getString(columnIndexOrThrow)),
                            query2.isNull(columnIndexOrThrow2) ? null : query2.getString(columnIndexOrThrow2),
                            query2.isNull(columnIndexOrThrow3) ? null : query2.getString(columnIndexOrThrow3),
                            query2.getInt(columnIndexOrThrow4) != 0,
                            query2.getInt(columnIndexOrThrow5) != 0,
                            UuidConverters.parseUuid(query2.isNull(columnIndexOrThrow6) ? null : query2.getString(columnIndexOrThrow6)),
                            InstantConverters.parseInstant(query2.isNull(columnIndexOrThrow7) ? null : query2.getString(columnIndexOrThrow7))
                    );
                    // The user is null if loadUsers left the createdBy key without a value.
                    UserLocalDto user = arrayMap.getOrDefault(query2.getString(columnIndexOrThrow6), null);
                    ArrayList<UUID> connections = arrayMap2.getOrDefault(query2.getString(columnIndexOrThrow), null);
                    // The scan stored a list under this guid, so null here means the entry no
                    // longer holds one; this fallback and the three like it keep every list
                    // argument non-null.
                    if (connections == null) {
                        connections = new ArrayList<>();
                    }
                    ArrayList<UUID> explicitDocuments = arrayMap3.getOrDefault(query2.getString(columnIndexOrThrow), null);
                    if (explicitDocuments == null) {
                        explicitDocuments = new ArrayList<>();
                    }
                    ArrayList<UUID> implicitDocuments = arrayMap4.getOrDefault(query2.getString(columnIndexOrThrow), null);
                    if (implicitDocuments == null) {
                        implicitDocuments = new ArrayList<>();
                    }
                    ArrayList<UUID> prompts = arrayMap5.getOrDefault(query2.getString(columnIndexOrThrow), null);
                    if (prompts == null) {
                        prompts = new ArrayList<>();
                    }
                    projectWithRelationsReadLocalDto = new ProjectWithRelationsReadLocalDto(
                            projectLocalDto,
                            user,
                            connections,
                            explicitDocuments,
                            implicitDocuments,
                            prompts
                    );
                }
                // The transaction is marked successful only after the result is built, so an
                // exception in a converter or load call ends it uncommitted.
                roomDatabase.setTransactionSuccessful();
                return projectWithRelationsReadLocalDto;
            } finally {
                query2.close();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
