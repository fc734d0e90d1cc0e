/*
 * Builds one document with its latest version and its related tag and guid lists from a prepared
 * Room query, inside one transaction. A first pass over every row adds each latestVersionGuid as a
 * key with a null value to one map, and each documentGuid as a key with an empty list to five
 * others. Every map then goes to a dao load method, and the first row becomes a
 * DocumentReadLocalDto filled from what the maps hold. The result is null when there are no rows.
 */
package app.documents.local;

import android.database.Cursor;
import app.model.tag.TagLocalDto;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.collection.ArrayMap;

public final class DocumentWithVersionsQuery implements Callable {
    public final DocumentDao dao;

    public final RoomSQLiteQuery query;

    public DocumentWithVersionsQuery(DocumentDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        // Opening the transaction before the query keeps the scan and the six load calls on one
        // consistent database state.
        this.dao.__db.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.dao.__db, this.query, true);
            try {
                int documentGuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "documentGuid");
                int latestVersionGuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latestVersionGuid");
                // Unlike the five list maps, this map is keyed by latestVersionGuid and holds a
                // single DTO per key, not a list.
                ArrayMap<String, DocumentVersionReadLocalDto> latestVersions = new ArrayMap<>();
                ArrayMap<String, ArrayList<TagLocalDto>> explicitTags = new ArrayMap<>();
                ArrayMap<String, ArrayList<TagLocalDto>> implicitTags = new ArrayMap<>();
                ArrayMap<String, ArrayList<UUID>> linkIds = new ArrayMap<>();
                ArrayMap<String, ArrayList<UUID>> teamIds = new ArrayMap<>();
                ArrayMap<String, ArrayList<UUID>> promptIds = new ArrayMap<>();
                while (cursor.moveToNext()) {
                    // The put is unconditional because the value is only a null placeholder; a
                    // repeated latestVersionGuid overwrites the same key.
                    latestVersions.put(cursor.getString(latestVersionGuidIndex), null);
                    // A list is created only on a key's first appearance, so rows for the same
                    // documentGuid share one list.
                    if (explicitTags.getOrDefault(cursor.getString(documentGuidIndex), null) == null) {
                        explicitTags.put(cursor.getString(documentGuidIndex), new ArrayList<>());
                    }
                    if (implicitTags.getOrDefault(cursor.getString(documentGuidIndex), null) == null) {
                        implicitTags.put(cursor.getString(documentGuidIndex), new ArrayList<>());
                    }
                    if (linkIds.getOrDefault(cursor.getString(documentGuidIndex), null) == null) {
                        linkIds.put(cursor.getString(documentGuidIndex), new ArrayList<>());
                    }
                    if (teamIds.getOrDefault(cursor.getString(documentGuidIndex), null) == null) {
                        teamIds.put(cursor.getString(documentGuidIndex), new ArrayList<>());
                    }
                    if (promptIds.getOrDefault(cursor.getString(documentGuidIndex), null) == null) {
                        promptIds.put(cursor.getString(documentGuidIndex), new ArrayList<>());
                    }
                }
                // Rewinds the cursor after the key-collecting pass; moveToFirst below starts the
                // result read at row 0.
                cursor.moveToPosition(-1);
                // The load methods receive maps whose keys are already present, one per guid seen
                // in the scan.
                this.dao.loadDocumentVersions(latestVersions);
                this.dao.loadExplicitTags(explicitTags);
                this.dao.loadImplicitTags(implicitTags);
                this.dao.loadConnectionGuids(linkIds);
                this.dao.loadProjectGuids(teamIds);
                this.dao.loadPromptGuids(promptIds);
                DocumentReadLocalDto documentReadLocalDto = null;
                // Only the first row is turned into the result; with an empty cursor, null is
                // returned.
                if (cursor.moveToFirst()) {
                    UUID documentGuid = app.db.converters.UuidConverters.parseUuid(cursor.isNull(documentGuidIndex) ? null : cursor.getString(documentGuidIndex));
                    UUID latestVersionGuid = app.db.converters.UuidConverters.parseUuid(cursor.isNull(latestVersionGuidIndex) ? null : cursor.getString(latestVersionGuidIndex));
                    DocumentLocalDto document = new DocumentLocalDto(documentGuid, latestVersionGuid);
                    // No fallback is applied here: if the map still holds null for this key, the
                    // DTO receives a null latest version.
                    DocumentVersionReadLocalDto latestVersion = latestVersions.getOrDefault(cursor.getString(latestVersionGuidIndex), null);
                    // Missing list entries fall back to new empty lists, here and for the four
                    // lists below.
                    ArrayList<TagLocalDto> explicitTagList = explicitTags.getOrDefault(cursor.getString(documentGuidIndex), null);
                    if (explicitTagList == null) {
                        explicitTagList = new ArrayList<>();
                    }
                    ArrayList<TagLocalDto> implicitTagList = implicitTags.getOrDefault(cursor.getString(documentGuidIndex), null);
                    if (implicitTagList == null) {
                        implicitTagList = new ArrayList<>();
                    }
                    ArrayList<UUID> linkIdList = linkIds.getOrDefault(cursor.getString(documentGuidIndex), null);
                    if (linkIdList == null) {
                        linkIdList = new ArrayList<>();
                    }
                    ArrayList<UUID> teamIdList = teamIds.getOrDefault(cursor.getString(documentGuidIndex), null);
                    if (teamIdList == null) {
                        teamIdList = new ArrayList<>();
                    }
                    ArrayList<UUID> promptIdList = promptIds.getOrDefault(cursor.getString(documentGuidIndex), null);
                    if (promptIdList == null) {
                        promptIdList = new ArrayList<>();
                    }
                    documentReadLocalDto = new DocumentReadLocalDto(document, latestVersion, explicitTagList, implicitTagList, linkIdList, teamIdList, promptIdList);
                }
                // Success is marked only once the result exists; an exception above leaves it
                // unmarked, and endTransaction rolls back.
                this.dao.__db.setTransactionSuccessful();
                return documentReadLocalDto;
            } finally {
                cursor.close();
                // The query is released in the same finally that closes the cursor, so the query
                // object is not used again after this call.
                this.query.release();
            }
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
