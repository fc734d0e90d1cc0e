/*
 * Builds one document together with its version list and its related tag and guid lists from a
 * prepared Room query. A first pass over every row records each distinct documentGuid as a key,
 * mapped to an empty list, in six maps. Each map is then handed to a matching dao load method. The
 * first row is then turned into a DocumentWithVersionsReadLocalDto using the lists read back from
 * those maps. Everything runs in one transaction, and the result is null when the query returns no
 * rows.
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

public final class DocumentWithVersionsListQuery implements Callable {
    public final DocumentDao dao;

    public final RoomSQLiteQuery query;

    public DocumentWithVersionsListQuery(DocumentDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    /**
     * Releases the query when the task object is garbage collected; call itself never releases it,
     * so the same query stays usable across repeated calls.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override
    public final Object call() throws Exception {
        // The transaction opens before the query so that the scan and all six load calls read the
        // same database state. endTransaction in the outer finally runs after the cursor has been
        // closed.
        this.dao.__db.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.dao.__db, this.query, true);
            try {
                // getColumnIndexOrThrow fails at once if the query does not select documentGuid or
                // latestVersionGuid.
                int documentGuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "documentGuid");
                int latestVersionGuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latestVersionGuid");
                // Six maps keyed by the documentGuid string: versions, explicit tags, implicit
                // tags, and three UUID lists.
                ArrayMap<String, ArrayList<DocumentVersionReadLocalDto>> versions = new ArrayMap<>();
                ArrayMap<String, ArrayList<TagLocalDto>> explicitTags = new ArrayMap<>();
                ArrayMap<String, ArrayList<TagLocalDto>> implicitTags = new ArrayMap<>();
                ArrayMap<String, ArrayList<UUID>> linkIds = new ArrayMap<>();
                ArrayMap<String, ArrayList<UUID>> teamIds = new ArrayMap<>();
                ArrayMap<String, ArrayList<UUID>> promptIds = new ArrayMap<>();
                while (cursor.moveToNext()) {
                    // A key gets a fresh list only the first time it appears, so rows for the same
                    // document share one list; rows A, A, B leave two keys in each map.
                    if (versions.getOrDefault(cursor.getString(documentGuidIndex), null) == null) {
                        versions.put(cursor.getString(documentGuidIndex), new ArrayList<>());
                    }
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
                // Rewinds the cursor after the key-collecting pass; the later moveToFirst
                // repositions it to row 0 for building the result.
                cursor.moveToPosition(-1);
                // Each map goes in with its keys already present, so every load method sees every
                // document guid found in the scan.
                this.dao.loadVersionsByDocument(versions);
                this.dao.loadExplicitTags(explicitTags);
                this.dao.loadImplicitTags(implicitTags);
                this.dao.loadConnectionGuids(linkIds);
                this.dao.loadProjectGuids(teamIds);
                this.dao.loadPromptGuids(promptIds);
                DocumentWithVersionsReadLocalDto documentWithVersionsReadLocalDto = null;
                // Only the first row becomes the result; later rows added keys to the maps but are
                // not turned into objects. With no rows, null is returned.
                if (cursor.moveToFirst()) {
                    // NULL columns reach the converter as null instead of being read with
                    // getString.
                    UUID documentGuid = app.db.converters.UuidConverters.parseUuid(cursor.isNull(documentGuidIndex) ? null : cursor.getString(documentGuidIndex));
                    UUID latestVersionGuid = app.db.converters.UuidConverters.parseUuid(cursor.isNull(latestVersionGuidIndex) ? null : cursor.getString(latestVersionGuidIndex));
                    DocumentLocalDto document = new DocumentLocalDto(documentGuid, latestVersionGuid);
                    // A missing map entry falls back to a new empty list, and the five lists below
                    // follow the same pattern, so the result never holds a null list.
                    ArrayList<DocumentVersionReadLocalDto> versionList = versions.getOrDefault(cursor.getString(documentGuidIndex), null);
                    if (versionList == null) {
                        versionList = new ArrayList<>();
                    }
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
                    documentWithVersionsReadLocalDto = new DocumentWithVersionsReadLocalDto(document, versionList, explicitTagList, implicitTagList, linkIdList, teamIdList, promptIdList);
                }
                // Success is marked only after the result has been built; any exception above
                // leaves the transaction unmarked, and endTransaction rolls it back.
                this.dao.__db.setTransactionSuccessful();
                return documentWithVersionsReadLocalDto;
            } finally {
                cursor.close();
            }
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
