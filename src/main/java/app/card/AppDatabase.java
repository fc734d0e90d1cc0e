/*
 * Loads the related rows of many prompts in batches, so a list of prompts costs a fixed number of
 * queries rather than one per prompt. Each loader follows the same path: one IN query over the
 * map's keys built by inQuery, rows copied out before the cursor is closed and the query released,
 * then one more batch for the users or document versions those rows reference, and last an
 * in-memory join on formatted guid strings back into the caller's map. The static forwarders reach
 * these few loaders under many names, and all of them share the one RoomDatabase and
 * JsonConverters held here.
 */
package app.card;

import android.database.Cursor;

import app.cache.data.PersonConnectionLocalDto;
import app.db.converters.InstantConverters;
import app.db.converters.JsonConverters;
import app.db.converters.UuidConverters;
import app.documents.local.DocumentVersionLocalDto;
import app.documents.local.DocumentVersionReadLocalDto;
import app.dto.AttachmentVersionLocalDto;
import app.dto.AttachmentVersionWithDocumentLocalDto;
import app.dto.CommentJoinedLocalDto;
import app.dto.CommentLocalDto;
import app.dto.CommentMetadataLocalDto;
import app.dto.ParticipantJoinedLocalDto;
import app.dto.ParticipantLocalDto;
import app.dto.PromptJoinedLocalDto;
import app.dto.PromptWithAttachmentsLocalDto;
import app.dto.PromptWithCommentsLocalDto;
import app.dto.RelatedConnectionLocalDto;
import app.model.tag.TagLocalDto;
import app.model.user.UserLocalDto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

/**
 * The shared half of the prompts DAO implementation ({@link CardDatabase}): the database, the JSON
 * converters and the relation loaders that the prompt query callables call between their two
 * passes over a cursor. Each loader receives a map whose keys are the parent rows' guids and fills
 * in the related rows (lists are filled in place, single values replace the null placeholders);
 * keys without related rows keep their empty list or null.
 */
public abstract class AppDatabase extends PromptsDao2 {
    /**
     * Set once by the constructor; roomDatabase and database hold this same reference, so all
     * three names are interchangeable.
     */
    public final RoomDatabase db;
    /** The same database, under the names some callables read it by. */
    public final RoomDatabase roomDatabase;
    public final RoomDatabase database;
    /**
     * One converter instance per DAO; jsonConverters below is this same object, so JSON columns
     * parse identically whichever name a reader uses.
     */
    public final JsonConverters converters = new JsonConverters();
    public final JsonConverters jsonConverters = converters;
    // The insertion, update and delete adapters and shared statements; set by CardDatabase.
    // Inserts.
    public EntityInsertionAdapter promptDao;
    public EntityInsertionAdapter attachmentDao;
    public EntityInsertionAdapter commentDao;
    public EntityInsertionAdapter linkDao;
    public EntityInsertionAdapter itemDao;
    public EntityInsertionAdapter listDao;
    public EntityInsertionAdapter recordDao;
    public EntityInsertionAdapter groupDao;
    public EntityInsertionAdapter taggedPromptDao;
    public EntityInsertionAdapter connectionPromptEntryAdapter;
    public EntityInsertionAdapter teamPromptEntryAdapter;
    public EntityInsertionAdapter insertAndReturnDao;
    public EntityInsertionAdapter insertBatchDao;
    // Updates and deletes.
    public EntityDeletionOrUpdateAdapter groupDeleteAdapter;
    public EntityDeletionOrUpdateAdapter iconStatusAdapter;
    public EntityDeletionOrUpdateAdapter promptsDao;
    public EntityDeletionOrUpdateAdapter listItemDao;
    public EntityDeletionOrUpdateAdapter itemDeleteAdapter;
    public EntityDeletionOrUpdateAdapter listDeleteAdapter;
    public EntityInsertionAdapter documentInsertAdapter;
    public EntityDeletionOrUpdateAdapter documentUpdateAdapter;
    // Shared statements.
    public SharedSQLiteStatement deleteByKeyStatement;
    public SharedSQLiteStatement deleteByGuidStatement;
    public SharedSQLiteStatement deleteByGuidAltStatement;
    public SharedSQLiteStatement deleteByGuidExtraStatement;
    public SharedSQLiteStatement deleteByGuidOtherStatement;
    public SharedSQLiteStatement deleteConnectionEntriesStatement;
    public SharedSQLiteStatement deleteAttachmentVersionsStatement;
    public SharedSQLiteStatement deleteParticipantsStatement;

    /**
     * Stores the one database under all three names; until CardDatabase assigns them, the adapter
     * and statement fields are null.
     */
    protected AppDatabase(RoomDatabase db) {
        super();
        this.db = db;
        this.roomDatabase = db;
        this.database = db;
    }

    /**
     * getDb, accessDatabase and transactionHelper all return the same db, so callables can use any
     * of them.
     */
    public static RoomDatabase getDb(AppDatabase dao) {
        return dao.db;
    }

    public static RoomDatabase accessDatabase(AppDatabase dao) {
        return dao.db;
    }

    public static RoomDatabase transactionHelper(AppDatabase dao) {
        return dao.db;
    }

    /**
     * All three converter accessors return the instance held in converters.
     */
    public static JsonConverters getConverters(AppDatabase dao) {
        return dao.converters;
    }

    public static JsonConverters accessConverters(AppDatabase dao) {
        return dao.converters;
    }

    public static JsonConverters converters(AppDatabase dao) {
        return dao.converters;
    }

    // Participants of prompts (prompt guid -> participants), under the names the callables use.

    public static void fetchLastWriters(AppDatabase dao, ArrayMap map) {
        // Every forwarder in this group runs loadParticipants whatever its name, so the raw map
        // must have prompt guids as keys and empty ArrayLists as values, which are filled in
        // place.
        dao.loadParticipants(map);
    }

    public static void fetchRelatedLists(AppDatabase dao, ArrayMap map) {
        dao.loadParticipants(map);
    }

    public static void fetchAttachments(AppDatabase dao, ArrayMap map) {
        dao.loadParticipants(map);
    }

    public static void fillParticipants(AppDatabase dao, ArrayMap map) {
        dao.loadParticipants(map);
    }

    // Card comments (comment guid -> comment).

    public static void fetchCardComments(AppDatabase dao, ArrayMap map) {
        // These run loadCommentsById: keys are comment guids with null values, found comments
        // replace the nulls and missing ones stay null.
        dao.loadCommentsById(map);
    }

    public static void fetchComments(AppDatabase dao, ArrayMap map) {
        dao.loadCommentsById(map);
    }

    public static void fillCardComments(AppDatabase dao, ArrayMap map) {
        dao.loadCommentsById(map);
    }

    // Related tags (prompt guid -> tags).

    public static void fetchLatestStatusWriters(AppDatabase dao, ArrayMap map) {
        // These run loadTags, so keys are prompt guids and the values are empty tag lists that are
        // appended to.
        dao.loadTags(map);
    }

    public static void fetchExtraLists(AppDatabase dao, ArrayMap map) {
        dao.loadTags(map);
    }

    public static void fetchParticipants(AppDatabase dao, ArrayMap map) {
        dao.loadTags(map);
    }

    public static void fillAttachmentVersions(AppDatabase dao, ArrayMap map) {
        dao.loadTags(map);
    }

    // Attachment versions (prompt guid -> versions with their document version).

    public static void fetchAssignees(AppDatabase dao, ArrayMap map) {
        // Both run loadAttachmentVersions: prompt guid keys with empty lists that receive versions
        // joined to their document version.
        dao.loadAttachmentVersions(map);
    }

    public static void fillComments(AppDatabase dao, ArrayMap map) {
        dao.loadAttachmentVersions(map);
    }

    // Comments of prompts (prompt guid -> comments, by rank) and related connections.

    public static void fillRelatedConnections(AppDatabase dao, ArrayMap map) {
        // Runs loadCommentsByPrompt, whose lists come back in rank order.
        dao.loadCommentsByPrompt(map);
    }

    public static void fillConnections(AppDatabase dao, ArrayMap map) {
        // Runs loadRelatedConnections, which takes the same prompt-guid-to-empty-list shape.
        dao.loadRelatedConnections(map);
    }

    // Whole prompts (prompt guid -> prompt with its relations).

    public final void fetchPrompts(ArrayMap<String, PromptJoinedLocalDto> map) {
        fillPromptJoined(map);
    }

    public final void fillPromptJoined(ArrayMap<String, PromptJoinedLocalDto> map) {
        // An empty map returns before any query is built, so no IN list with zero placeholders is
        // sent from here.
        if (map.isEmpty()) {
            return;
        }
        RoomSQLiteQuery query = inQuery("SELECT * FROM Prompt WHERE guid IN (", map.keySet());
        try {
            // Each prompt TaskListQuery returns replaces the value under its formatted guid, so a
            // key with no Prompt row keeps whatever value the caller gave it.
            for (PromptJoinedLocalDto prompt : new TaskListQuery(this, query).call()) {
                map.put(UuidConverters.formatUuid(prompt.prompt.guid), prompt);
            }
        } catch (Exception e) {
            // call() may throw a checked exception; wrapping it keeps this loader's signature free
            // of checked exceptions, like the other fill methods.
            throw new RuntimeException(e);
        }
    }

    public final void fillPromptWithComments(ArrayMap<String, PromptWithCommentsLocalDto> map) {
        // Base prompts go into a separate null-filled map and comments into per-key empty lists,
        // and the two are then joined: for keys {a, b} with only a in Prompt, map gets a's prompt
        // with a's comments, while b keeps its existing value.
        ArrayMap<String, PromptJoinedLocalDto> prompts = placeholders(map.keySet());
        fillPromptJoined(prompts);
        ArrayMap<String, ArrayList<CommentJoinedLocalDto>> comments = emptyLists(map.keySet());
        loadCommentsByPrompt(comments);
        for (Map.Entry<String, PromptJoinedLocalDto> entry : prompts.entrySet()) {
            PromptJoinedLocalDto prompt = entry.getValue();
            if (prompt != null) {
                // The comment list comes from emptyLists, so a prompt with no comments gets an
                // empty list rather than null.
                map.put(entry.getKey(), new PromptWithCommentsLocalDto(prompt.prompt, prompt.participants, prompt.cardComment, prompt.relatedTags, comments.get(entry.getKey())));
            }
        }
    }

    public final void fillPromptWithAttachments(ArrayMap<String, PromptWithAttachmentsLocalDto> map) {
        // The same two-pass join as fillPromptWithComments, with attachment versions in place of
        // comments; a prompt with no versions gets an empty list.
        ArrayMap<String, PromptJoinedLocalDto> prompts = placeholders(map.keySet());
        fillPromptJoined(prompts);
        ArrayMap<String, ArrayList<AttachmentVersionWithDocumentLocalDto>> versions = emptyLists(map.keySet());
        loadAttachmentVersions(versions);
        for (Map.Entry<String, PromptJoinedLocalDto> entry : prompts.entrySet()) {
            PromptJoinedLocalDto prompt = entry.getValue();
            if (prompt != null) {
                map.put(entry.getKey(), new PromptWithAttachmentsLocalDto(prompt.prompt, prompt.participants, prompt.cardComment, prompt.relatedTags, versions.get(entry.getKey())));
            }
        }
    }

    public final void fillUsers(ArrayMap<String, UserLocalDto> map) {
        // Found users replace the values under their guids; a guid with no User row keeps its
        // existing value, and an empty map runs no query.
        map.putAll(loadUsers(map.keySet()));
    }

    // The loaders.

    private void loadParticipants(ArrayMap<String, ArrayList<ParticipantJoinedLocalDto>> map) {
        // Participant rows are read in full and their cursor closed before the user and connection
        // queries run, so only one cursor is open at a time.
        if (map.isEmpty()) {
            return;
        }
        List<ParticipantLocalDto> participants = new ArrayList<>();
        RoomSQLiteQuery query = inQuery("SELECT * FROM Participant WHERE promptGuid IN (", map.keySet());
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            while (cursor.moveToNext()) {
                participants.add(readParticipant(cursor));
            }
        } finally {
            cursor.close();
            query.release();
        }
        // A set, so a user in several prompts is fetched once: participants (p1,u1), (p2,u1),
        // (p2,u2) give two guids and one query each for users and connections.
        Set<String> userGuids = new HashSet<>();
        for (ParticipantLocalDto participant : participants) {
            userGuids.add(UuidConverters.formatUuid(participant.userGuid));
        }
        Map<String, UserLocalDto> users = loadUsers(userGuids);
        Map<String, PersonConnectionLocalDto> connections = loadPersonConnections(userGuids);
        for (ParticipantLocalDto participant : participants) {
            String userGuid = UuidConverters.formatUuid(participant.userGuid);
            // The formatted promptGuid is matched against the map keys, so keys must be in the
            // same text form formatUuid produces; a participant whose prompt is not a key is
            // dropped.
            ArrayList<ParticipantJoinedLocalDto> list = map.get(UuidConverters.formatUuid(participant.promptGuid));
            if (list != null) {
                // A user with no User row or no PersonConnection row still yields a participant,
                // with null in that slot.
                list.add(new ParticipantJoinedLocalDto(participant, connections.get(userGuid), users.get(userGuid)));
            }
        }
    }

    private void loadCommentsById(ArrayMap<String, CommentJoinedLocalDto> map) {
        if (map.isEmpty()) {
            return;
        }
        // Each found comment replaces the null under its formatted guid; the rank ordering of
        // loadComments has no effect on this keyed fill.
        for (CommentJoinedLocalDto comment : loadComments("SELECT * FROM Comment WHERE commentGuid IN (", map.keySet())) {
            map.put(UuidConverters.formatUuid(comment.comment.commentGuid), comment);
        }
    }

    private void loadCommentsByPrompt(ArrayMap<String, ArrayList<CommentJoinedLocalDto>> map) {
        if (map.isEmpty()) {
            return;
        }
        for (CommentJoinedLocalDto comment : loadComments("SELECT * FROM Comment WHERE promptGuid IN (", map.keySet())) {
            // Rows arrive sorted by rank, so appending keeps each prompt's list in rank order; a
            // comment whose prompt is not a key is skipped.
            ArrayList<CommentJoinedLocalDto> list = map.get(UuidConverters.formatUuid(comment.comment.promptGuid));
            if (list != null) {
                list.add(comment);
            }
        }
    }

    /** Comments in rank order, each with its sender and target user rows. */
    private List<CommentJoinedLocalDto> loadComments(String sqlPrefix, Collection<String> keys) {
        // The suffix closes the IN list and adds the ordering; for two keys the SQL ends in "IN
        // (?,?) ORDER BY rank".
        List<CommentLocalDto> comments = new ArrayList<>();
        RoomSQLiteQuery query = inQuery(sqlPrefix, keys, ") ORDER BY rank");
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            while (cursor.moveToNext()) {
                comments.add(readComment(cursor));
            }
        } finally {
            cursor.close();
            query.release();
        }
        // Senders and targets share one set so a single User query covers both; a null targetGuid
        // is left out rather than formatted.
        Set<String> userGuids = new HashSet<>();
        for (CommentLocalDto comment : comments) {
            userGuids.add(UuidConverters.formatUuid(comment.senderGuid));
            if (comment.targetGuid != null) {
                userGuids.add(UuidConverters.formatUuid(comment.targetGuid));
            }
        }
        Map<String, UserLocalDto> users = loadUsers(userGuids);
        List<CommentJoinedLocalDto> result = new ArrayList<>(comments.size());
        for (CommentLocalDto comment : comments) {
            // A comment without a target keeps a null target, and a sender or target missing from
            // User also comes back null.
            UserLocalDto target = comment.targetGuid == null ? null : users.get(UuidConverters.formatUuid(comment.targetGuid));
            result.add(new CommentJoinedLocalDto(comment, users.get(UuidConverters.formatUuid(comment.senderGuid)), target));
        }
        return result;
    }

    private void loadTags(ArrayMap<String, ArrayList<TagLocalDto>> map) {
        if (map.isEmpty()) {
            return;
        }
        // Joining Tag to TaggedPromptEntry puts the tagged prompt's guid in column 3 of each row;
        // a tag on two requested prompts lands in both lists.
        RoomSQLiteQuery query = inQuery(
                "SELECT Tag.tagGuid, Tag.type, Tag.label, TaggedPromptEntry.promptGuid FROM Tag INNER JOIN TaggedPromptEntry ON Tag.tagGuid = TaggedPromptEntry.tagGuid WHERE TaggedPromptEntry.promptGuid IN (",
                map.keySet());
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            while (cursor.moveToNext()) {
                // The raw promptGuid text is the lookup key here, not a reformatted UUID, so it
                // must be stored exactly as the map keys are written.
                ArrayList<TagLocalDto> list = map.get(cursor.getString(3));
                if (list != null) {
                    // Columns 0 to 2 are read by position in the order the SELECT lists them:
                    // tagGuid, type, label.
                    list.add(new TagLocalDto(UuidConverters.parseUuid(cursor.getString(0)), cursor.getString(1), cursor.getString(2)));
                }
            }
        } finally {
            cursor.close();
            query.release();
        }
    }

    private void loadAttachmentVersions(ArrayMap<String, ArrayList<AttachmentVersionWithDocumentLocalDto>> map) {
        if (map.isEmpty()) {
            return;
        }
        List<AttachmentVersionLocalDto> versions = new ArrayList<>();
        RoomSQLiteQuery query = inQuery("SELECT * FROM AttachmentVersion WHERE promptGuid IN (", map.keySet());
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            while (cursor.moveToNext()) {
                versions.add(readAttachmentVersion(cursor));
            }
        } finally {
            cursor.close();
            query.release();
        }
        // Document versions are fetched by versionGuid alone; the set removes repeats when several
        // attachments share one version.
        Set<String> versionGuids = new HashSet<>();
        for (AttachmentVersionLocalDto version : versions) {
            versionGuids.add(UuidConverters.formatUuid(version.versionGuid));
        }
        Map<String, DocumentVersionLocalDto> documentVersions = new HashMap<>();
        Set<String> uploaderGuids = new HashSet<>();
        // With no attachment rows the second query is skipped, which leaves documentVersions and
        // uploaderGuids empty.
        if (!versionGuids.isEmpty()) {
            RoomSQLiteQuery versionQuery = inQuery("SELECT * FROM DocumentVersion WHERE versionGuid IN (", versionGuids);
            Cursor versionCursor = DBUtil.query(db, versionQuery, false, null);
            try {
                while (versionCursor.moveToNext()) {
                    DocumentVersionLocalDto version = readDocumentVersion(versionCursor);
                    // Keyed by document and version together: document D1 at version V1 is stored
                    // under "D1/V1" in formatted form, and an attachment finds it only when both
                    // of its guids match.
                    documentVersions.put(UuidConverters.formatUuid(version.documentGuid) + "/" + UuidConverters.formatUuid(version.versionGuid), version);
                    uploaderGuids.add(UuidConverters.formatUuid(version.uploadedByUserGuid));
                }
            } finally {
                versionCursor.close();
                versionQuery.release();
            }
        }
        // Uploaders are gathered from every fetched document version, including ones that no
        // attachment ends up matching.
        Map<String, UserLocalDto> uploaders = loadUsers(uploaderGuids);
        for (AttachmentVersionLocalDto version : versions) {
            ArrayList<AttachmentVersionWithDocumentLocalDto> list = map.get(UuidConverters.formatUuid(version.promptGuid));
            if (list == null) {
                continue;
            }
            DocumentVersionLocalDto documentVersion = documentVersions.get(UuidConverters.formatUuid(version.documentGuid) + "/" + UuidConverters.formatUuid(version.versionGuid));
            // An attachment whose document version is missing still goes in the list with a null
            // read; an uploader missing from User gives a read with a null user.
            DocumentVersionReadLocalDto read = documentVersion == null ? null
                    : new DocumentVersionReadLocalDto(documentVersion, uploaders.get(UuidConverters.formatUuid(documentVersion.uploadedByUserGuid)));
            list.add(new AttachmentVersionWithDocumentLocalDto(version, read));
        }
    }

    private void loadRelatedConnections(ArrayMap<String, ArrayList<RelatedConnectionLocalDto>> map) {
        if (map.isEmpty()) {
            return;
        }
        // Only two columns are selected; column 1, promptGuid, is both the lookup key and the
        // constructor's second value.
        RoomSQLiteQuery query = inQuery("SELECT connectionGuid, promptGuid FROM RelatedConnection WHERE promptGuid IN (", map.keySet());
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            while (cursor.moveToNext()) {
                ArrayList<RelatedConnectionLocalDto> list = map.get(cursor.getString(1));
                if (list != null) {
                    list.add(new RelatedConnectionLocalDto(UuidConverters.parseUuid(cursor.getString(0)), UuidConverters.parseUuid(cursor.getString(1))));
                }
            }
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns a new map instead of filling one; an empty guid set gives an empty map without a
     * query.
     */
    private Map<String, UserLocalDto> loadUsers(Collection<String> guids) {
        Map<String, UserLocalDto> users = new HashMap<>();
        if (guids.isEmpty()) {
            return users;
        }
        RoomSQLiteQuery query = inQuery("SELECT * FROM User WHERE guid IN (", guids);
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            // Column positions are resolved once, before the loop, and getColumnIndexOrThrow
            // throws if the User table lacks any of them.
            int guid = CursorUtil.getColumnIndexOrThrow(cursor, "guid");
            int displayName = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
            int firstName = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
            int lastName = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
            int initials = CursorUtil.getColumnIndexOrThrow(cursor, "initials");
            int emailAddress = CursorUtil.getColumnIndexOrThrow(cursor, "emailAddress");
            int avatarPath = CursorUtil.getColumnIndexOrThrow(cursor, "avatarPath");
            int isBot = CursorUtil.getColumnIndexOrThrow(cursor, "isBot");
            int isCurrentUser = CursorUtil.getColumnIndexOrThrow(cursor, "isCurrentUser");
            int isInTeam = CursorUtil.getColumnIndexOrThrow(cursor, "isInTeam");
            int isDeactivated = CursorUtil.getColumnIndexOrThrow(cursor, "isDeactivated");
            while (cursor.moveToNext()) {
                // Users are keyed by the raw guid text; nullable columns are checked with isNull
                // while initials and emailAddress are read directly, and each flag maps 0 to false
                // and any other value to true.
                users.put(cursor.getString(guid), new UserLocalDto(
                        UuidConverters.parseUuid(cursor.getString(guid)),
                        cursor.isNull(displayName) ? null : cursor.getString(displayName),
                        cursor.isNull(firstName) ? null : cursor.getString(firstName),
                        cursor.isNull(lastName) ? null : cursor.getString(lastName),
                        cursor.getString(initials),
                        cursor.getString(emailAddress),
                        cursor.isNull(avatarPath) ? null : cursor.getString(avatarPath),
                        cursor.getInt(isBot) != 0,
                        cursor.getInt(isCurrentUser) != 0,
                        cursor.getInt(isInTeam) != 0,
                        cursor.getInt(isDeactivated) != 0));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return users;
    }

    /** Person connections by the guid of the user they stand for. */
    private Map<String, PersonConnectionLocalDto> loadPersonConnections(Collection<String> userGuids) {
        // Connections are keyed by userGuid, so loadParticipants can look one up by the same user
        // guid it uses for the User row.
        Map<String, PersonConnectionLocalDto> connections = new HashMap<>();
        if (userGuids.isEmpty()) {
            return connections;
        }
        RoomSQLiteQuery query = inQuery("SELECT * FROM PersonConnection WHERE userGuid IN (", userGuids);
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            int connectionGuid = CursorUtil.getColumnIndexOrThrow(cursor, "connectionGuid");
            int displayName = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
            int firstName = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
            int lastName = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
            int initials = CursorUtil.getColumnIndexOrThrow(cursor, "initials");
            int avatarPath = CursorUtil.getColumnIndexOrThrow(cursor, "avatarPath");
            int userGuid = CursorUtil.getColumnIndexOrThrow(cursor, "userGuid");
            int isEmailEditable = CursorUtil.getColumnIndexOrThrow(cursor, "isEmailEditable");
            int activeCount = CursorUtil.getColumnIndexOrThrow(cursor, "activeCount");
            int unreadCount = CursorUtil.getColumnIndexOrThrow(cursor, "unreadCount");
            int promptsCreatedCount = CursorUtil.getColumnIndexOrThrow(cursor, "promptsCreatedCount");
            int promptsReceivedCount = CursorUtil.getColumnIndexOrThrow(cursor, "promptsReceivedCount");
            int isHidden = CursorUtil.getColumnIndexOrThrow(cursor, "isHidden");
            int filterTags = CursorUtil.getColumnIndexOrThrow(cursor, "filterTags");
            int sortingProperties = CursorUtil.getColumnIndexOrThrow(cursor, "sortingProperties");
            while (cursor.moveToNext()) {
                // When two connections share a userGuid, the later row replaces the earlier one;
                // the filterTags and sortingProperties JSON columns go through the shared
                // converters.
                connections.put(cursor.getString(userGuid), new PersonConnectionLocalDto(
                        UuidConverters.parseUuid(cursor.getString(connectionGuid)),
                        cursor.isNull(displayName) ? null : cursor.getString(displayName),
                        cursor.isNull(firstName) ? null : cursor.getString(firstName),
                        cursor.isNull(lastName) ? null : cursor.getString(lastName),
                        cursor.isNull(initials) ? null : cursor.getString(initials),
                        cursor.isNull(avatarPath) ? null : cursor.getString(avatarPath),
                        UuidConverters.parseUuid(cursor.getString(userGuid)),
                        cursor.getInt(isEmailEditable) != 0,
                        cursor.getInt(activeCount),
                        cursor.getInt(unreadCount),
                        cursor.getInt(promptsCreatedCount),
                        cursor.getInt(promptsReceivedCount),
                        cursor.getInt(isHidden) != 0,
                        converters.fromJsonStringList(cursor.getString(filterTags)),
                        converters.fromJsonStringMap(cursor.getString(sortingProperties))));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return connections;
    }

    /**
     * Column positions are looked up on every call, so once per row; a null lastRead passes null
     * to parseInstant.
     */
    private static ParticipantLocalDto readParticipant(Cursor cursor) {
        int lastRead = CursorUtil.getColumnIndexOrThrow(cursor, "lastRead");
        return new ParticipantLocalDto(
                UuidConverters.parseUuid(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "userGuid"))),
                UuidConverters.parseUuid(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "promptGuid"))),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isAssignee")) != 0,
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isRecipient")) != 0,
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isSender")) != 0,
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isSigned")) != 0,
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isRemoved")) != 0,
                InstantConverters.parseInstant(cursor.isNull(lastRead) ? null : cursor.getString(lastRead)));
    }

    /**
     * An instance method rather than static because the metadata JSON columns need the converters
     * field; edited and editableUntil are parsed only when present, while createdAt is parsed as
     * read.
     */
    private CommentLocalDto readComment(Cursor cursor) {
        int text = CursorUtil.getColumnIndexOrThrow(cursor, "text");
        int targetGuid = CursorUtil.getColumnIndexOrThrow(cursor, "targetGuid");
        int edited = CursorUtil.getColumnIndexOrThrow(cursor, "edited");
        int editableUntil = CursorUtil.getColumnIndexOrThrow(cursor, "editableUntil");
        int attachmentGuids = CursorUtil.getColumnIndexOrThrow(cursor, "metadata_attachmentGuids");
        int attachmentVersionGuids = CursorUtil.getColumnIndexOrThrow(cursor, "metadata_attachmentVersionGuids");
        // The metadata embeds only when one of its columns holds a value.
        CommentMetadataLocalDto metadata = cursor.isNull(attachmentGuids) && cursor.isNull(attachmentVersionGuids) ? null
                : new CommentMetadataLocalDto(
                        converters.fromJsonUuidList(cursor.isNull(attachmentGuids) ? null : cursor.getString(attachmentGuids)),
                        converters.fromJsonUuidList(cursor.isNull(attachmentVersionGuids) ? null : cursor.getString(attachmentVersionGuids)));
        // rank is the column that loadComments sorts by, so it decides where the comment sits in
        // its prompt's list.
        return new CommentLocalDto(
                UuidConverters.parseUuid(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "commentGuid"))),
                UuidConverters.parseUuid(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "promptGuid"))),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "type")),
                cursor.isNull(text) ? null : cursor.getString(text),
                InstantConverters.parseInstant(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "createdAt"))),
                UuidConverters.parseUuid(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "senderGuid"))),
                cursor.isNull(targetGuid) ? null : UuidConverters.parseUuid(cursor.getString(targetGuid)),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isSender")) != 0,
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isTarget")) != 0,
                cursor.isNull(edited) ? null : InstantConverters.parseInstant(cursor.getString(edited)),
                cursor.isNull(editableUntil) ? null : InstantConverters.parseInstant(cursor.getString(editableUntil)),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "rank")),
                metadata);
    }

    /**
     * signingMode is the only column checked for null; addedAtTime always goes through
     * parseInstant.
     */
    private static AttachmentVersionLocalDto readAttachmentVersion(Cursor cursor) {
        int signingMode = CursorUtil.getColumnIndexOrThrow(cursor, "signingMode");
        return new AttachmentVersionLocalDto(
                UuidConverters.parseUuid(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "attachmentGuid"))),
                UuidConverters.parseUuid(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "versionGuid"))),
                UuidConverters.parseUuid(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "documentGuid"))),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "fileCore")),
                UuidConverters.parseUuid(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "promptGuid"))),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isSignatureConfigured")) != 0,
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isSigned")) != 0,
                cursor.isNull(signingMode) ? null : cursor.getString(signingMode),
                InstantConverters.parseInstant(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "addedAtTime"))));
    }

    /**
     * An instance method because filterTags and sortingProperties need the converters; mimeType is
     * the only nullable column it checks.
     */
    private DocumentVersionLocalDto readDocumentVersion(Cursor cursor) {
        int mimeType = CursorUtil.getColumnIndexOrThrow(cursor, "mimeType");
        return new DocumentVersionLocalDto(
                UuidConverters.parseUuid(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "documentGuid"))),
                UuidConverters.parseUuid(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "versionGuid"))),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "documentTitle")),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "fileCore")),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "fileExtension")),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "fileName")),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "uploadedFileName")),
                cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "fileSize")),
                cursor.isNull(mimeType) ? null : cursor.getString(mimeType),
                InstantConverters.parseInstant(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "uploadedAtTime"))),
                UuidConverters.parseUuid(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "uploadedByUserGuid"))),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isLocked")) != 0,
                converters.fromJsonStringList(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "filterTags"))),
                converters.fromJsonStringMap(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "sortingProperties"))));
    }

    /** A query ending in "IN (?, ?, …)" over the keys, each bound as a parameter. */
    static RoomSQLiteQuery inQuery(String sqlPrefix, Collection<String> keys) {
        // Closes the IN list with a bare parenthesis; the caller owns the returned query and must
        // release it, as the cursor loaders do in their finally blocks.
        return inQuery(sqlPrefix, keys, ")");
    }

    /**
     * For prefix "SELECT * FROM User WHERE guid IN (", keys [x, y] and suffix ")", the SQL becomes
     * "...IN (?,?)" with x bound to 1 and y to 2.
     */
    static RoomSQLiteQuery inQuery(String sqlPrefix, Collection<String> keys, String sqlSuffix) {
        StringBuilder sql = new StringBuilder(sqlPrefix);
        StringUtil.appendPlaceholders(sql, keys.size());
        sql.append(sqlSuffix);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.toString(), keys.size());
        // SQLite numbers bound parameters from 1, in the same order the keys are iterated.
        int index = 1;
        for (String key : keys) {
            // A null key is bound as SQL NULL, which an IN comparison never matches, so it finds
            // no rows.
            if (key == null) {
                query.bindNull(index);
            } else {
                query.bindString(index, key);
            }
            index++;
        }
        return query;
    }

    /**
     * Every key maps to null, giving fillPromptJoined the keys to query and leaving null to mark
     * each prompt not found.
     */
    private static <V> ArrayMap<String, V> placeholders(Collection<String> keys) {
        ArrayMap<String, V> map = new ArrayMap<>();
        for (String key : keys) {
            map.put(key, null);
        }
        return map;
    }

    /**
     * Each key gets its own new list; sharing one list would mix the related rows of different
     * parents.
     */
    private static <V> ArrayMap<String, ArrayList<V>> emptyLists(Collection<String> keys) {
        ArrayMap<String, ArrayList<V>> map = new ArrayMap<>();
        for (String key : keys) {
            map.put(key, new ArrayList<>());
        }
        return map;
    }
}
