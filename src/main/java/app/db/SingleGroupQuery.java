/*
 * Reads one association from the bound query: the UUID in column 0 of the first row, together with
 * the projects loaded for it, or null when there is no row. Inside one transaction, the cursor is
 * scanned to give each distinct column-0 string an empty list. loadProjectsForPrompts then runs on
 * that map, and the first row is read. The query is released on finalization.
 */
package app.db;

import android.database.Cursor;

import app.db.converters.UuidConverters;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.collection.ArrayMap;

public final class SingleGroupQuery implements Callable {
    public final ProjectDao delegate;
    public final RoomSQLiteQuery query;

    public SingleGroupQuery(ProjectDao projectDao, RoomSQLiteQuery sqlQuery) {
        this.delegate = projectDao;
        this.query = sqlQuery;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = this.delegate.__db;
        roomDatabase.beginTransaction();
        try {
            Cursor query2 = DBUtil.query(roomDatabase, this.query, true);
            try {
                ArrayMap<String, ArrayList<ProjectReadLocalDto>> arrayMap = new ArrayMap<>();
                while (query2.moveToNext()) {
                    // The empty list is added only when the key has none, so repeated column-0
                    // values share one list.
                    if (arrayMap.getOrDefault(query2.getString(0), null) == null) {
                        arrayMap.put(query2.getString(0), new ArrayList());
                    }
                }
                query2.moveToPosition(-1);
                this.delegate.loadProjectsForPrompts(arrayMap);
                ProjectsForPromptAssociationLocalDto projectsForPromptAssociation = null;
                // Only row 0 produces output; later rows just add keys for the loader.
                if (query2.moveToFirst()) {
                    UUID uuid = UuidConverters.parseUuid(query2.isNull(0) ? null : query2.getString(0));
                    ArrayList<ProjectReadLocalDto> projects = arrayMap.getOrDefault(query2.getString(0), null);
                    // If the lookup returns null, an empty list is passed instead, so the
                    // association's projects argument is never null.
                    projectsForPromptAssociation = new ProjectsForPromptAssociationLocalDto(
                            projects == null ? new ArrayList<>() : projects,
                            uuid
                    );
                }
                roomDatabase.setTransactionSuccessful();
                return projectsForPromptAssociation;
            } finally {
                query2.close();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
