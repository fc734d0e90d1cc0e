/*
 * Maps prompt records and the rows that hang off them onto SQLite through Room. The constructor
 * builds one insert, update, delete or raw-statement object per write and stores it in a field for
 * reuse on every call. Read methods bind a key query and wrap it in a loading callable, exposed
 * either as a Flow that re-runs whenever a listed table changes or as a single suspending call.
 * Write methods pass a callable to CoroutinesRoom.execute with a transaction requested. The
 * multi-step writes run the superclass bodies inside withTransaction, so each commits or rolls
 * back as one unit.
 */
package app.card;

import app.activity.ListFilterType;
import app.comment.db.PromptLocalUpdates;
import app.comment.db.UpdatePromptLocalDto;
import app.connection.local.ConnectionPromptEntryLocalDto;
import app.connection.local.TeamPromptEntryLocalDto;
import app.db.converters.InstantConverters;
import app.db.converters.UuidConverters;
import app.documents.local.DocumentLocalDto;
import app.documents.local.DocumentVersionLocalDto;
import app.dto.AttachmentLatestVersionUpdateDocumentLocalDto;
import app.dto.AttachmentPreviousVersionUpdateDocumentLocalDto;
import app.dto.AttachmentVersionLocalDto;
import app.dto.CommentLocalDto;
import app.dto.ParticipantLocalDto;
import app.dto.PromptGroupEntryLocalDto;
import app.dto.PromptLocalDto;
import app.dto.RelatedConnectionLocalDto;
import app.dto.UpdatePromptTemporaryIconStatusLocalDto;
import app.dto.WritePromptLocalDto;
import app.local.dto.ActionLocalDto;
import app.local.dto.PauseActionLocalDto;
import app.local.dto.QuestionLocalDto;
import app.local.dto.ReadLocalDto;
import app.model.tag.TaggedPromptEntryLocalDto;
import app.model.tag.TagLocalDto;
import app.model.user.UserLocalDto;
import identifiers.Identifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * The prompts DAO of the remote database ({@link PromptsDao2}): the queries and writes behind the
 * prompt lists, prompt detail and prompt syncs. Writes run through the insertion, update and
 * delete adapters of this package; reads run the prompt query callables, which load each prompt's
 * relations through {@link AppDatabase}. Values are always bound as query parameters.
 */
public final class CardDatabase extends AppDatabase {
    /**
     * Each adapter's SQL comes from its createQuery and its parameter values from its bind; every
     * bind must fill exactly the placeholders its query declares. The prompt insert and update
     * depend on the index-advancing helpers at the bottom of the class to line their columns up.
     */
    public CardDatabase(RoomDatabase db) {
        super(db);
        // INSERT OR REPLACE follows SQLite's REPLACE rule: a row whose key collides is deleted and
        // the new row is inserted in its place. Every column therefore takes the new value,
        // including NULL for any absent action group, and no merge with the old row takes place.
        this.promptDao = new EntityInsertionAdapter(db) {
            @Override
            public String createQuery() {
                // The column list has 96 entries: 25 scalar and status columns, 11 five-column
                // action groups, the six-column pause group, the three-column question group and
                // the two currency columns (25 + 55 + 6 + 3 + 2 = 96). That is why placeholders is
                // called with 96, and the two numbers must change together.
                return "INSERT OR REPLACE INTO `Prompt` (`guid`,`type`,`title`,`isAssignee`,`isRecipient`,`isSender`,`isAssignable`,`hasAction`,`isVisibleToTeam`,`createdAt`,`dueDate`,`lastActivity`,`importance`,`temporaryIconStatus`,`cardCommentGuid`,`quickResponses`,`priceAmount`,`selectedSlotStartTime`,`selectedSlotOffsetMinutes`,`attachmentCount`,`filterTags`,`sortingProperties`,`status_transientState`,`status_terminalState`,`status_colorGroup`,"
                        + "`archive_done`,`archive_can`,`archive_date`,`archive_byUserGuid`,`archive_canUndo`,`attach_done`,`attach_can`,`attach_date`,`attach_byUserGuid`,`attach_canUndo`,`cancel_done`,`cancel_can`,`cancel_date`,`cancel_byUserGuid`,`cancel_canUndo`,`clear_done`,`clear_can`,`clear_date`,`clear_byUserGuid`,`clear_canUndo`,`complete_done`,`complete_can`,`complete_date`,`complete_byUserGuid`,`complete_canUndo`,`edit_done`,`edit_can`,`edit_date`,`edit_byUserGuid`,`edit_canUndo`,`nudge_done`,`nudge_can`,`nudge_date`,`nudge_byUserGuid`,`nudge_canUndo`,"
                        + "`pause_done`,`pause_can`,`pause_date`,`pause_byUserGuid`,`pause_canUndo`,`pause_canEdit`,`pin_done`,`pin_can`,`pin_date`,`pin_byUserGuid`,`pin_canUndo`,`question_isActive`,`question_isAssigned`,`question_byUserGuid`,`read_done`,`read_can`,`read_date`,`read_byUserGuid`,`read_isUnreadChatComments`,`seen_done`,`seen_can`,`seen_date`,`seen_byUserGuid`,`seen_canUndo`,`sign_done`,`sign_can`,`sign_date`,`sign_byUserGuid`,`sign_canUndo`,`suggestComplete_done`,`suggestComplete_can`,`suggestComplete_date`,`suggestComplete_byUserGuid`,`suggestComplete_canUndo`,`currency_code`,`currency_symbol`)"
                        + " VALUES (" + placeholders(96) + ")";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                // The raw Object parameter is cast without a check, so this adapter only accepts
                // PromptLocalDto items; any other type fails with a ClassCastException at bind
                // time.
                PromptLocalDto prompt = (PromptLocalDto) item;
                // The parameter index is 1-based and advanced by each bind rather than written as
                // literals, so the bind order must match the column order in createQuery exactly.
                int i = 1;
                bindText(statement, i++, UuidConverters.formatUuid(prompt.guid));
                bindText(statement, i++, prompt.type);
                bindText(statement, i++, prompt.title);
                // SQLite has no boolean type, so primitive flags are stored as 1 or 0.
                statement.bindLong(i++, prompt.isAssignee ? 1 : 0);
                statement.bindLong(i++, prompt.isRecipient ? 1 : 0);
                statement.bindLong(i++, prompt.isSender ? 1 : 0);
                statement.bindLong(i++, prompt.isAssignable ? 1 : 0);
                statement.bindLong(i++, prompt.hasAction ? 1 : 0);
                statement.bindLong(i++, prompt.isVisibleToTeam ? 1 : 0);
                // Instants and UUIDs are stored as text through the converters and go through
                // bindText, so a null value becomes SQL NULL.
                bindText(statement, i++, InstantConverters.formatInstant(prompt.createdAt));
                bindText(statement, i++, InstantConverters.formatInstant(prompt.dueDate));
                bindText(statement, i++, InstantConverters.formatInstant(prompt.lastActivity));
                bindText(statement, i++, prompt.importance);
                bindText(statement, i++, prompt.temporaryIconStatus);
                bindText(statement, i++, UuidConverters.formatUuid(prompt.cardCommentGuid));
                bindText(statement, i++, prompt.quickResponses);
                // priceAmount is a boxed number, so it is tested for null before unboxing;
                // unboxing a null would throw.
                if (prompt.priceAmount == null) {
                    statement.bindNull(i++);
                } else {
                    statement.bindDouble(i++, prompt.priceAmount);
                }
                bindText(statement, i++, InstantConverters.formatInstant(prompt.selectedSlotStartTime));
                // bindInteger gives the same null-to-NULL handling for the boxed offset.
                bindInteger(statement, i++, prompt.selectedSlotOffsetMinutes);
                // attachmentCount is bound directly as a long, so it is never NULL here.
                statement.bindLong(i++, prompt.attachmentCount);
                // List and map fields are serialised to JSON text by the shared converters and
                // stored in one column each.
                bindText(statement, i++, converters.toJsonStringList(prompt.filterTags));
                bindText(statement, i++, converters.toJsonStringMap(prompt.sortingProperties));
                // status is dereferenced with no null check, so a prompt without a status fails
                // here with a NullPointerException.
                bindText(statement, i++, prompt.status.transientState);
                bindText(statement, i++, prompt.status.terminalState);
                bindText(statement, i++, prompt.status.colorGroup);
                // Worked trace: the 25 scalar binds leave i at 26, so archive fills 26 to 30 and
                // returns 31, attach fills 31 to 35, and so on. After pause (six columns),
                // question (three) and the remaining groups, i reaches 95 for the currency code.
                i = bindAction(statement, i, prompt.archive);
                i = bindAction(statement, i, prompt.attach);
                i = bindAction(statement, i, prompt.cancel);
                i = bindAction(statement, i, prompt.clear);
                i = bindAction(statement, i, prompt.complete);
                i = bindAction(statement, i, prompt.edit);
                i = bindAction(statement, i, prompt.nudge);
                // Pause is the only six-column group. Its extra canEdit column is why it has its
                // own binder instead of going through bindAction.
                i = bindPause(statement, i, prompt.pause);
                i = bindAction(statement, i, prompt.pin);
                // The question and read groups have their own column shapes, so each has its own
                // helper that returns the next free index.
                i = bindQuestion(statement, i, prompt.question);
                i = bindRead(statement, i, prompt.read);
                i = bindAction(statement, i, prompt.seen);
                i = bindAction(statement, i, prompt.sign);
                i = bindAction(statement, i, prompt.suggestComplete);
                // A missing currency binds NULL into both currency columns. The last bind does not
                // increment because index 96 is the final placeholder.
                bindText(statement, i++, prompt.currency == null ? null : prompt.currency.code);
                bindText(statement, i, prompt.currency == null ? null : prompt.currency.symbol);
            }
        };
        // The remaining table inserts use named adapter classes defined with this DAO, and each is
        // stored in a field of the superclass.
        this.attachmentDao = new ParticipantInsertAdapter(db);
        this.commentDao = new EntityInsertionAdapter(db) {
            @Override
            public String createQuery() {
                // The comment insert has 14 columns and 14 placeholders, bound with literal
                // indexes 1 to 14 instead of a running counter.
                return "INSERT OR REPLACE INTO `Comment` (`commentGuid`,`promptGuid`,`type`,`text`,`createdAt`,`senderGuid`,`targetGuid`,`isSender`,`isTarget`,`edited`,`editableUntil`,`rank`,`metadata_attachmentGuids`,`metadata_attachmentVersionGuids`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                CommentLocalDto comment = (CommentLocalDto) item;
                bindText(statement, 1, UuidConverters.formatUuid(comment.commentGuid));
                bindText(statement, 2, UuidConverters.formatUuid(comment.promptGuid));
                bindText(statement, 3, comment.type);
                bindText(statement, 4, comment.text);
                bindText(statement, 5, InstantConverters.formatInstant(comment.createdAt));
                bindText(statement, 6, UuidConverters.formatUuid(comment.senderGuid));
                bindText(statement, 7, UuidConverters.formatUuid(comment.targetGuid));
                statement.bindLong(8, comment.isSender ? 1 : 0);
                statement.bindLong(9, comment.isTarget ? 1 : 0);
                bindText(statement, 10, InstantConverters.formatInstant(comment.edited));
                bindText(statement, 11, InstantConverters.formatInstant(comment.editableUntil));
                statement.bindLong(12, comment.rank);
                // A missing metadata object and a missing list inside it both end up as NULL in
                // columns 13 and 14. A present list is stored as JSON text.
                List<UUID> attachmentGuids = comment.metadata == null ? null : comment.metadata.attachmentGuids;
                List<UUID> versionGuids = comment.metadata == null ? null : comment.metadata.attachmentVersionGuids;
                bindText(statement, 13, attachmentGuids == null ? null : converters.toJsonUuidList(attachmentGuids));
                bindText(statement, 14, versionGuids == null ? null : converters.toJsonUuidList(versionGuids));
            }
        };
        this.linkDao = new AttachmentVersionInsertAdapter(db);
        this.itemDao = new RelatedConnectionInsertAdapter(db);
        // listDao and itemDao refer to the same adapter instance, so writes made through either
        // field run the same insert.
        this.listDao = this.itemDao;
        this.recordDao = new UserInsertAdapter(db);
        this.groupDao = new PromptGroupEntryInsertAdapter(db);
        this.taggedPromptDao = new TaggedPromptEntryInsertAdapter(db);
        this.connectionPromptEntryAdapter = new ConnectionPromptEntryInsertAdapter(db);
        this.teamPromptEntryAdapter = new TeamPromptEntryInsertAdapter(db);
        this.insertAndReturnDao = new TagInsertAdapter(db);
        // This adapter uses INSERT OR IGNORE. Unlike the prompt and comment inserts, a version row
        // whose key already exists is left unchanged and the new row is dropped silently.
        this.insertBatchDao = new EntityInsertionAdapter(db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `DocumentVersion` (`documentGuid`,`versionGuid`,`documentTitle`,`fileCore`,`fileExtension`,`fileName`,`uploadedFileName`,`fileSize`,`mimeType`,`uploadedAtTime`,`uploadedByUserGuid`,`isLocked`,`filterTags`,`sortingProperties`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                DocumentVersionLocalDto version = (DocumentVersionLocalDto) item;
                bindText(statement, 1, UuidConverters.formatUuid(version.documentGuid));
                bindText(statement, 2, UuidConverters.formatUuid(version.versionGuid));
                bindText(statement, 3, version.documentTitle);
                bindText(statement, 4, version.fileCore);
                bindText(statement, 5, version.fileExtension);
                bindText(statement, 6, version.fileName);
                bindText(statement, 7, version.uploadedFileName);
                // fileSize is bound as a long with no null case, so it is always stored as a
                // number.
                statement.bindLong(8, version.fileSize);
                bindText(statement, 9, version.mimeType);
                bindText(statement, 10, InstantConverters.formatInstant(version.uploadedAtTime));
                bindText(statement, 11, UuidConverters.formatUuid(version.uploadedByUserGuid));
                statement.bindLong(12, version.isLocked ? 1 : 0);
                bindText(statement, 13, converters.toJsonStringList(version.filterTags));
                bindText(statement, 14, converters.toJsonStringMap(version.sortingProperties));
            }
        };
        this.groupDeleteAdapter = new PromptGroupEntryDeleteAdapter(db);
        this.iconStatusAdapter = new PromptUpdateAdapter(db);
        // UPDATE OR ABORT makes SQLite abort the current statement if it breaks a constraint. Rows
        // already changed by that statement are rolled back, and Room reports the failure as an
        // exception.
        this.promptsDao = new EntityDeletionOrUpdateAdapter(db) {
            @Override
            public String createQuery() {
                // The update has 76 SET placeholders plus one for the WHERE guid, 77 in all. It
                // omits the attach group and the creation, title and role columns, so an update
                // never changes those stored values.
                return "UPDATE OR ABORT `Prompt` SET `guid` = ?,`hasAction` = ?,`importance` = ?,`cardCommentGuid` = ?,`quickResponses` = ?,`selectedSlotStartTime` = ?,`selectedSlotOffsetMinutes` = ?,`filterTags` = ?,`sortingProperties` = ?,`status_transientState` = ?,`status_terminalState` = ?,`status_colorGroup` = ?,"
                        + "`archive_done` = ?,`archive_can` = ?,`archive_date` = ?,`archive_byUserGuid` = ?,`archive_canUndo` = ?,`cancel_done` = ?,`cancel_can` = ?,`cancel_date` = ?,`cancel_byUserGuid` = ?,`cancel_canUndo` = ?,`clear_done` = ?,`clear_can` = ?,`clear_date` = ?,`clear_byUserGuid` = ?,`clear_canUndo` = ?,`complete_done` = ?,`complete_can` = ?,`complete_date` = ?,`complete_byUserGuid` = ?,`complete_canUndo` = ?,`edit_done` = ?,`edit_can` = ?,`edit_date` = ?,`edit_byUserGuid` = ?,`edit_canUndo` = ?,`nudge_done` = ?,`nudge_can` = ?,`nudge_date` = ?,`nudge_byUserGuid` = ?,`nudge_canUndo` = ?,"
                        + "`pause_done` = ?,`pause_can` = ?,`pause_date` = ?,`pause_byUserGuid` = ?,`pause_canUndo` = ?,`pause_canEdit` = ?,`pin_done` = ?,`pin_can` = ?,`pin_date` = ?,`pin_byUserGuid` = ?,`pin_canUndo` = ?,`question_isActive` = ?,`question_isAssigned` = ?,`question_byUserGuid` = ?,`read_done` = ?,`read_can` = ?,`read_date` = ?,`read_byUserGuid` = ?,`read_isUnreadChatComments` = ?,`seen_done` = ?,`seen_can` = ?,`seen_date` = ?,`seen_byUserGuid` = ?,`seen_canUndo` = ?,`sign_done` = ?,`sign_can` = ?,`sign_date` = ?,`sign_byUserGuid` = ?,`sign_canUndo` = ?,`suggestComplete_done` = ?,`suggestComplete_can` = ?,`suggestComplete_date` = ?,`suggestComplete_byUserGuid` = ?,`suggestComplete_canUndo` = ?"
                        + " WHERE `guid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                // Only UpdatePromptLocalDto items are accepted; the cast is unchecked.
                UpdatePromptLocalDto prompt = (UpdatePromptLocalDto) item;
                int i = 1;
                // guid is written back into itself. The same value is bound again as the final
                // WHERE parameter, so the row's key never changes.
                bindText(statement, i++, UuidConverters.formatUuid(prompt.guid));
                statement.bindLong(i++, prompt.hasAction ? 1 : 0);
                bindText(statement, i++, prompt.importance);
                bindText(statement, i++, UuidConverters.formatUuid(prompt.cardCommentGuid));
                bindText(statement, i++, prompt.quickResponses);
                bindText(statement, i++, InstantConverters.formatInstant(prompt.selectedSlotStartTime));
                bindInteger(statement, i++, prompt.selectedSlotOffsetMinutes);
                bindText(statement, i++, converters.toJsonStringList(prompt.filterTags));
                // sortingProperties is cast to a raw Map before serialisation, so the converter
                // receives it without its element types.
                bindText(statement, i++, converters.toJsonStringMap((java.util.Map) prompt.sortingProperties));
                bindText(statement, i++, prompt.status.transientState);
                bindText(statement, i++, prompt.status.terminalState);
                bindText(statement, i++, prompt.status.colorGroup);
                // Trace: the 12 leading binds leave i at 13, and the six action groups cover 13 to
                // 42. Pause covers 43 to 48, pin 49 to 53, question 54 to 56 and read 57 to 61,
                // and the last three groups cover 62 to 76.
                i = bindAction(statement, i, prompt.archive);
                i = bindAction(statement, i, prompt.cancel);
                i = bindAction(statement, i, prompt.clear);
                i = bindAction(statement, i, prompt.complete);
                i = bindAction(statement, i, prompt.edit);
                i = bindAction(statement, i, prompt.nudge);
                i = bindPause(statement, i, prompt.pause);
                i = bindAction(statement, i, prompt.pin);
                i = bindQuestion(statement, i, prompt.question);
                i = bindRead(statement, i, prompt.read);
                i = bindAction(statement, i, prompt.seen);
                i = bindAction(statement, i, prompt.sign);
                i = bindAction(statement, i, prompt.suggestComplete);
                // i is now 77, the WHERE placeholder, which takes the same guid as index 1.
                bindText(statement, i, UuidConverters.formatUuid(prompt.guid));
            }
        };
        this.listItemDao = new TagUpdateAdapter(db);
        this.itemDeleteAdapter = new DocumentVersionUpdateAdapter(db);
        this.listDeleteAdapter = new DocumentVersionSummaryUpdateAdapter(db);
        this.documentInsertAdapter = new DocumentInsertAdapter(db);
        this.documentUpdateAdapter = new DocumentUpdateAdapter(db);
        // These statement objects each hold a single parameterised DELETE that is bound and run on
        // each call.
        this.deleteByKeyStatement = new PromptGroupEntryDeleteByGroupQuery(db);
        this.deleteByGuidStatement = new TaggedPromptEntryDeleteByPromptQuery(db);
        this.deleteByGuidAltStatement = new TaggedPromptEntryDeleteByTagQuery(db);
        this.deleteByGuidExtraStatement = new RelatedConnectionDeleteQuery(db);
        this.deleteByGuidOtherStatement = new ConnectionPromptEntryDeleteQuery(db);
        // deleteConnectionEntriesStatement is the same object as deleteByGuidExtraStatement, so
        // deletePromptConnections and every other user of that field run the same SQL.
        this.deleteConnectionEntriesStatement = this.deleteByGuidExtraStatement;
        // The two inline deletes remove every attachment-version or participant row of a prompt,
        // using the prompt guid bound as text.
        this.deleteAttachmentVersionsStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM AttachmentVersion WHERE promptGuid = ?";
            }
        };
        this.deleteParticipantsStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Participant WHERE promptGuid = ?";
            }
        };
    }

    // Reads.

    @Override
    public Flow observePromptsByQuery(String groupName) {
        // The key query only picks prompt guids from the named group. TaskSummaryQuery turns those
        // rows into the returned objects.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT promptGuid FROM PromptGroupEntry WHERE groupName = ?", 1);
        query.bindString(1, groupName);
        // createFlow runs the callable again whenever one of the listed tables is invalidated. The
        // list must therefore name every table the callable reads, or the Flow would keep emitting
        // stale data after those tables change.
        return CoroutinesRoom.createFlow(db, true, new String[]{"Participant", "User", "PersonConnection", "Comment", "TaggedPromptEntry", "Tag", "Prompt", "PromptGroupEntry"}, new TaskSummaryQuery(this, query));
    }

    @Override
    public Flow observePromptsByTitle(String groupName) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT promptGuid FROM PromptGroupEntry WHERE groupName = ?", 1);
        query.bindString(1, groupName);
        // Same key query as observePromptsByQuery, but this one also watches AttachmentVersion and
        // DocumentVersion, so attachment changes trigger a new emission.
        return CoroutinesRoom.createFlow(db, true, new String[]{"Participant", "User", "PersonConnection", "Comment", "TaggedPromptEntry", "Tag", "AttachmentVersion", "DocumentVersion", "Prompt", "PromptGroupEntry"}, new LoadRelatedCallable(this, query));
    }

    @Override
    public Flow observePromptsByTag(String groupName) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT promptGuid FROM PromptGroupEntry WHERE groupName = ?", 1);
        query.bindString(1, groupName);
        // Same key query and table set as observePromptsByQuery; only the loading callable
        // differs.
        return CoroutinesRoom.createFlow(db, true, new String[]{"Participant", "User", "PersonConnection", "Comment", "TaggedPromptEntry", "Tag", "Prompt", "PromptGroupEntry"}, new LoadMappingCallable(this, query));
    }

    @Override
    public Flow observePromptsByStatus(UUID projectGuid) {
        // Project membership comes from ProjectPromptAssociation. The UUID is bound in the same
        // text form the converters store.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT promptGuid FROM ProjectPromptAssociation WHERE projectGuid = ?", 1);
        query.bindString(1, UuidConverters.formatUuid(projectGuid));
        return CoroutinesRoom.createFlow(db, true, new String[]{"Participant", "User", "PersonConnection", "Comment", "TaggedPromptEntry", "Tag", "Prompt", "ProjectPromptAssociation"}, new LoadSummaryCallable(this, query));
    }

    @Override
    public Flow observePromptsByLabel(UUID tagGuid) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT promptGuid FROM TaggedPromptEntry WHERE tagGuid = ?", 1);
        query.bindString(1, UuidConverters.formatUuid(tagGuid));
        // This table list does not include TaggedPromptEntry-specific grouping tables beyond those
        // shown, so only the tables listed here trigger a re-run.
        return CoroutinesRoom.createFlow(db, true, new String[]{"Participant", "User", "PersonConnection", "Comment", "TaggedPromptEntry", "Tag", "Prompt"}, new LoadWithTagsCallable(this, query));
    }

    @Override
    public Flow observePromptsForConnection(UUID connectionGuid) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT promptGuid FROM ConnectionPromptEntry WHERE connectionGuid = ?", 1);
        query.bindString(1, UuidConverters.formatUuid(connectionGuid));
        // The connection and team variants share LoadDetailCallable and differ only in their key
        // table, which is also the table each one watches.
        return CoroutinesRoom.createFlow(db, true, new String[]{"Participant", "User", "PersonConnection", "Comment", "TaggedPromptEntry", "Tag", "Prompt", "ConnectionPromptEntry"}, new LoadDetailCallable(this, query));
    }

    @Override
    public Flow observeTeamPromptsForConnection(UUID connectionGuid) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT promptGuid FROM TeamPromptEntry WHERE connectionGuid = ?", 1);
        query.bindString(1, UuidConverters.formatUuid(connectionGuid));
        return CoroutinesRoom.createFlow(db, true, new String[]{"Participant", "User", "PersonConnection", "Comment", "TaggedPromptEntry", "Tag", "Prompt", "TeamPromptEntry"}, new LoadDetailCallable(this, query));
    }

    @Override
    public Flow observePromptsByIds(ArrayList ids) {
        // Each UUID is converted to its stored text form before the IN list is built. The raw list
        // is cast element by element, so a non-UUID element throws ClassCastException.
        List<String> keys = new ArrayList<>();
        for (Object id : ids) {
            keys.add(UuidConverters.formatUuid((UUID) id));
        }
        // inQuery builds the IN clause from the prefix and the keys.
        RoomSQLiteQuery query = inQuery("SELECT guid FROM Prompt WHERE guid IN (", keys);
        // A fresh LoadRelatedCallable runs the shared query on each emission. Only the prompt part
        // of each row is kept, so rows whose prompt is null are dropped from the result.
        Callable<List> withAttachments = () -> {
            List result = new ArrayList();
            for (Object row : (List) new LoadRelatedCallable(this, query).call()) {
                Object prompt = ((app.dto.PromptGuidWithPromptAttachmentsLocalDto) row).prompt;
                if (prompt != null) {
                    result.add(prompt);
                }
            }
            return result;
        };
        // The table list matches the one used with LoadRelatedCallable in observePromptsByTitle,
        // minus PromptGroupEntry, because this query does not read that table.
        return CoroutinesRoom.createFlow(db, true, new String[]{"Participant", "User", "PersonConnection", "Comment", "TaggedPromptEntry", "Tag", "AttachmentVersion", "DocumentVersion", "Prompt"}, withAttachments);
    }

    @Override
    public Flow observePromptsByOwner(UUID promptGuid) {
        // The owner, team and project variants all select one prompt row by guid. They differ in
        // which loader runs and which tables are watched.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Prompt WHERE guid = ?", 1);
        query.bindString(1, UuidConverters.formatUuid(promptGuid));
        return CoroutinesRoom.createFlow(db, true, new String[]{"Participant", "User", "PersonConnection", "Comment", "TaggedPromptEntry", "Tag", "Prompt"}, new CardQueryTask(this, query));
    }

    @Override
    public Flow observePromptsByTeam(UUID promptGuid) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Prompt WHERE guid = ?", 1);
        query.bindString(1, UuidConverters.formatUuid(promptGuid));
        return CoroutinesRoom.createFlow(db, true, new String[]{"Participant", "User", "PersonConnection", "Comment", "TaggedPromptEntry", "Tag", "AttachmentVersion", "DocumentVersion", "Prompt"}, new TaskWithDetailsLoader(this, query));
    }

    @Override
    public Flow observePromptsByProject(UUID promptGuid) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Prompt WHERE guid = ?", 1);
        query.bindString(1, UuidConverters.formatUuid(promptGuid));
        // Only this variant watches RelatedConnection, so changes to related connections re-emit
        // only here.
        return CoroutinesRoom.createFlow(db, true, new String[]{"Participant", "User", "PersonConnection", "Comment", "TaggedPromptEntry", "Tag", "AttachmentVersion", "DocumentVersion", "RelatedConnection", "Prompt"}, new CardLoader(this, query));
    }

    @Override
    public Flow observePromptsByBoard(UUID commentGuid) {
        // Looks up a single comment by its guid and loads it through LoadCommentCallable. The
        // prompt and user tables are watched as well.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Comment WHERE commentGuid = ?", 1);
        query.bindString(1, UuidConverters.formatUuid(commentGuid));
        return CoroutinesRoom.createFlow(db, true, new String[]{"Participant", "User", "PersonConnection", "TaggedPromptEntry", "Tag", "Prompt", "Comment"}, new LoadCommentCallable(this, query));
    }

    @Override
    public Flow observePromptByName(String groupName) {
        // COUNT(*) always returns exactly one row, 0 when the group is empty.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM PromptGroupEntry WHERE groupName = ?", 1);
        query.bindString(1, groupName);
        // Passing false skips the read transaction, and only PromptGroupEntry is watched, which is
        // the only table this count reads.
        return CoroutinesRoom.createFlow(db, false, new String[]{"PromptGroupEntry"}, new FindFirstIntCallable(this, query));
    }

    @Override
    public Object getPromptTitle(UUID promptGuid, Continuation continuation) {
        // A one-shot suspending read instead of a Flow. The selected columns are read by
        // FirstUuidCallable.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT guid, title FROM Prompt WHERE guid = ?", 1);
        query.bindString(1, UuidConverters.formatUuid(promptGuid));
        return CoroutinesRoom.execute(db, false, new FirstUuidCallable(this, query), continuation);
    }

    @Override
    public Object maxCommentRank(UUID promptGuid, Continuation continuation) {
        // COALESCE turns the NULL that MAX returns for a prompt with no comments into -1. For
        // example, ranks 0, 1 and 4 yield 4, and no rows yield -1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COALESCE(MAX(rank), -1) FROM Comment WHERE promptGuid = ?", 1);
        query.bindString(1, UuidConverters.formatUuid(promptGuid));
        return CoroutinesRoom.execute(db, false, new FirstIntCallable(this, query), continuation);
    }

    @Override
    public Object lookupPromptIds(UUID connectionGuid, Continuation continuation) {
        // Returns the guids of the team prompt entries for the connection once, without watching
        // for changes.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT promptGuid FROM TeamPromptEntry WHERE connectionGuid = ?", 1);
        query.bindString(1, UuidConverters.formatUuid(connectionGuid));
        return CoroutinesRoom.execute(db, false, new QueryUuidListCallable(this, query), continuation);
    }

    // Writes.

    @Override
    public Object lookupTagIds(List tags, Continuation continuation) {
        // Each write passes true so Room wraps the callable in a transaction. The incoming list is
        // copied into a new ArrayList first, so later changes to the caller's list do not reach
        // the write.
        return CoroutinesRoom.execute(db, true, new InsertAndReturnCallable(this, new ArrayList(tags)), continuation);
    }

    @Override
    public Object insertPromptTagLinks(ArrayList tags, Continuation continuation) {
        // The work itself is done by the named callable. This method only schedules it with a
        // transaction requested.
        return CoroutinesRoom.execute(db, true, new DeleteBatchCallable(this, tags), continuation);
    }

    @Override
    public Object deletePromptTagsForPrompt(UUID promptGuid, Continuation continuation) {
        return CoroutinesRoom.execute(db, true, new DeleteByGuidCallable(this, promptGuid), continuation);
    }

    @Override
    public Object updatePromptLinks(List links, Continuation continuation) {
        // Again the list is copied before it is handed over, like the copy in lookupTagIds.
        return CoroutinesRoom.execute(db, true, new InsertListCallable(this, new ArrayList(links)), continuation);
    }

    @Override
    public Object insertPromptTagLink(TaggedPromptEntryLocalDto link, Continuation continuation) {
        return CoroutinesRoom.execute(db, true, new SaveEntityCallable(this, link), continuation);
    }

    @Override
    public Object insertPromptCards(ArrayList versions, Continuation continuation) {
        return CoroutinesRoom.execute(db, true, new DeleteItemsCallable(this, versions), continuation);
    }

    @Override
    public Object insertPromptLinks(ArrayList versions, Continuation continuation) {
        return CoroutinesRoom.execute(db, true, new DeleteListCallable(this, versions), continuation);
    }

    @Override
    public Object deletePromptLinks(UUID promptGuid, Continuation continuation) {
        return CoroutinesRoom.execute(db, true, new DeleteByGuidExtraCallable(this, promptGuid), continuation);
    }

    @Override
    public Object deletePromptsForConnection(UUID connectionGuid, Continuation continuation) {
        return CoroutinesRoom.execute(db, true, new DeleteByGuidOtherCallable(this, connectionGuid), continuation);
    }

    @Override
    public Object deletePromptsForBoard(UUID tagGuid, Continuation continuation) {
        return CoroutinesRoom.execute(db, true, new DeleteByGuidAltCallable(this, tagGuid), continuation);
    }

    @Override
    public Object deleteLinkedPrompt(TeamPromptEntryLocalDto link, Continuation continuation) {
        return CoroutinesRoom.execute(db, true, new InsertSecondEntityCallable(this, link), continuation);
    }

    @Override
    public Object insertPromptPayload(UpdatePromptLocalDto prompt, Continuation continuation) {
        // Passes the update payload to InsertOneCallable inside a Room write transaction.
        return CoroutinesRoom.execute(db, true, new InsertOneCallable(this, prompt), continuation);
    }

    @Override
    public Object deletePromptRecord(PromptGroupEntryLocalDto record, Continuation continuation) {
        return CoroutinesRoom.execute(db, true, new DeleteEntityCallable(this, record), continuation);
    }

    @Override
    public Object insertPromptOwner(CommentLocalDto comment, Continuation continuation) {
        return CoroutinesRoom.execute(db, true, new SaveItemCallable(this, comment), continuation);
    }

    @Override
    public Object deletePromptTagsByIds(List promptGuids, Continuation continuation) {
        return CoroutinesRoom.execute(db, true, new DeleteTeamPromptEntriesCallable(this, promptGuids), continuation);
    }

    @Override
    public Object updatePromptRecord(UpdatePromptTemporaryIconStatusLocalDto record, Continuation continuation) {
        // The temporary icon status record goes to InsertEntityCallable, which runs under the same
        // transaction flag as the other writes.
        return CoroutinesRoom.execute(db, true, new InsertEntityCallable(this, record), continuation);
    }

    @Override
    public Object insertPromptConnection(ConnectionPromptEntryLocalDto link, Continuation continuation) {
        return CoroutinesRoom.execute(db, true, new InsertEntityCallable2(this, link), continuation);
    }

    @Override
    public Object countPromptLinks(ArrayList versions, Continuation continuation) {
        return CoroutinesRoom.execute(db, true, new InsertBatchCallable(this, versions), continuation);
    }

    @Override
    public Object deletePromptsByIds(List promptGuids, Continuation continuation) {
        return CoroutinesRoom.execute(db, true, new DeletePromptsCallable(this, promptGuids), continuation);
    }

    @Override
    public Object deletePromptAssignments(ArrayList documents, Continuation continuation) {
        return CoroutinesRoom.execute(db, true, new InsertOrReplaceAllCallable(this, documents), continuation);
    }

    @Override
    public Object insertPromptAggregate(PromptLocalDto prompt, ArrayList participants, List comments, ArrayList versions, List relatedConnections, Continuation continuation) {
        // All five inputs are passed to one callable and one execute call, so the prompt, its
        // participants, comments, versions and related connections are written in a single
        // transaction.
        return CoroutinesRoom.execute(db, true, new SaveAllCallable(this, prompt, participants, comments, versions, relatedConnections), continuation);
    }

    @Override
    public Object deletePromptAttachments(UUID promptGuid, Continuation continuation) {
        // These three deletes share the deleteByGuid helper and differ only in which reusable
        // statement they bind the prompt guid into.
        return CoroutinesRoom.execute(db, true, deleteByGuid(deleteAttachmentVersionsStatement, promptGuid), continuation);
    }

    @Override
    public Object deletePromptConnections(UUID promptGuid, Continuation continuation) {
        return CoroutinesRoom.execute(db, true, deleteByGuid(deleteConnectionEntriesStatement, promptGuid), continuation);
    }

    @Override
    public Object deletePromptParticipants(UUID promptGuid, Continuation continuation) {
        return CoroutinesRoom.execute(db, true, deleteByGuid(deleteParticipantsStatement, promptGuid), continuation);
    }

    @Override
    public Object upsertAttachments(ArrayList users, Continuation continuation) {
        return CoroutinesRoom.execute(db, true, new InsertLinksCallable(this, users), continuation);
    }

    @Override
    public Object updatePromptTags(List relatedConnections, Continuation continuation) {
        return CoroutinesRoom.execute(db, true, new ReplaceItemsCallable(this, relatedConnections), continuation);
    }

    @Override
    public Object deletePromptByName(String groupName, Continuation continuation) {
        // DeleteByKeyCallable receives the group name string as its key.
        return CoroutinesRoom.execute(db, true, new DeleteByKeyCallable(this, groupName), continuation);
    }

    @Override
    public Object deletePromptByKey(PromptGroupEntryLocalDto entry, Continuation continuation) {
        return CoroutinesRoom.execute(db, true, new SaveRecordCallable(this, entry), continuation);
    }

    // The multi-step writes run PromptsDao2's own bodies inside one transaction.

    @Override
    public Object insertPrompt(WritePromptLocalDto prompt, Continuation continuation) {
        // withTransaction runs the lambda inside one Room transaction. The three-argument call
        // resolves to the static helper below, not to this override; calling this.insertPrompt
        // from the lambda would re-enter the override and open another transaction over and over.
        return RoomDatabaseKt.withTransaction(db, cont -> insertPrompt(this, prompt, (Continuation) cont), continuation);
    }

    /**
     * The static helper lets the transaction lambda reach the superclass body through a private
     * instance method.
     */
    public static Object insertPrompt(CardDatabase dao, WritePromptLocalDto prompt, Continuation continuation) {
        return dao.superInsertPrompt(prompt, continuation);
    }

    /**
     * super here calls the inherited implementation, so the multi-step logic lives in the
     * superclass and this class only supplies the transaction around it.
     */
    private Object superInsertPrompt(WritePromptLocalDto prompt, Continuation continuation) {
        return super.insertPrompt(prompt, continuation);
    }

    @Override
    public Object insertPromptList(List prompts, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(db, cont -> insertPromptList(this, prompts, (Continuation) cont), continuation);
    }

    public static Object insertPromptList(CardDatabase dao, List prompts, Continuation continuation) {
        return dao.superInsertPromptList(prompts, continuation);
    }

    private Object superInsertPromptList(List prompts, Continuation continuation) {
        // Same static-helper and super pattern as insertPrompt, applied to the list write.
        return super.insertPromptList(prompts, continuation);
    }

    @Override
    public Object insertPromptRecords(PromptLocalUpdates updates, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(db, cont -> insertPromptRecords(this, updates, (Continuation) cont), continuation);
    }

    public static Object insertPromptRecords(CardDatabase dao, PromptLocalUpdates updates, Continuation continuation) {
        return dao.superInsertPromptRecords(updates, continuation);
    }

    private Object superInsertPromptRecords(PromptLocalUpdates updates, Continuation continuation) {
        return super.insertPromptRecords(updates, continuation);
    }

    @Override
    public Object insertPromptsForTodo(ListFilterType filterType, List prompts, Continuation continuation) {
        // Named lambda classes are used here instead of inline lambdas. The prompts are copied
        // first so the transaction works on a snapshot.
        return RoomDatabaseKt.withTransaction(db, new WriteLambda(this, filterType, new ArrayList(prompts)), continuation);
    }

    public static Object insertPromptsForTodo(CardDatabase dao, ListFilterType filterType, List prompts, Continuation continuation) {
        return dao.superInsertPromptsForTodo(filterType, prompts, continuation);
    }

    private Object superInsertPromptsForTodo(ListFilterType filterType, List prompts, Continuation continuation) {
        return super.insertPromptsForTodo(filterType, prompts, continuation);
    }

    @Override
    public Object replacePromptTagLinks(Identifier tagId, List prompts, Continuation continuation) {
        // DispatchLambda is built with 1 here and with 0 in replaceConnectionPrompts; that
        // trailing int is the only difference between the two constructions.
        return RoomDatabaseKt.withTransaction(db, new DispatchLambda(this, tagId, new ArrayList(prompts), 1), continuation);
    }

    public static Object replacePromptTagLinks(CardDatabase dao, Identifier tagId, List prompts, Continuation continuation) {
        return dao.superReplacePromptTagLinks(tagId, prompts, continuation);
    }

    private Object superReplacePromptTagLinks(Identifier tagId, List prompts, Continuation continuation) {
        return super.replacePromptTagLinks(tagId, prompts, continuation);
    }

    @Override
    public Object replaceConnectionPrompts(Identifier connectionId, List prompts, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(db, new DispatchLambda(this, connectionId, new ArrayList(prompts), 0), continuation);
    }

    public static Object replaceConnectionPrompts(CardDatabase dao, Identifier connectionId, List prompts, Continuation continuation) {
        return dao.superReplaceConnectionPrompts(connectionId, prompts, continuation);
    }

    private Object superReplaceConnectionPrompts(Identifier connectionId, List prompts, Continuation continuation) {
        return super.replaceConnectionPrompts(connectionId, prompts, continuation);
    }

    @Override
    public Object syncPromptLinks(Identifier connectionId, List prompts, Continuation continuation) {
        // CardListInvoker receives the connection identifier and a copied list, and runs inside
        // withTransaction like the other multi-step writes.
        return RoomDatabaseKt.withTransaction(db, new CardListInvoker(this, connectionId, new ArrayList(prompts)), continuation);
    }

    public static Object syncPromptLinks(CardDatabase dao, Identifier connectionId, List prompts, Continuation continuation) {
        return dao.superSyncPromptLinks(connectionId, prompts, continuation);
    }

    private Object superSyncPromptLinks(Identifier connectionId, List prompts, Continuation continuation) {
        return super.syncPromptLinks(connectionId, prompts, continuation);
    }

    // Statement binding.

    private Callable<Unit> deleteByGuid(SharedSQLiteStatement shared, UUID guid) {
        // The shared statement is compiled once and reused. acquire hands out the statement, and
        // release in the finally block hands it back even when the delete throws.
        return () -> {
            SupportSQLiteStatement statement = shared.acquire();
            bindText(statement, 1, UuidConverters.formatUuid(guid));
            // The delete opens its own transaction. If executeUpdateDelete throws,
            // setTransactionSuccessful is skipped and endTransaction rolls the delete back.
            db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                db.endTransaction();
                shared.release(statement);
            }
        };
    }

    /**
     * Builds a comma-separated list of bare placeholders; for example, a count of 3 gives "?,?,?".
     * Only the first slot is written without a leading comma.
     */
    private static String placeholders(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(i == 0 ? "?" : ",?");
        }
        return builder.toString();
    }

    /**
     * bindString on the Android SQLite statements rejects null, so null is routed to bindNull
     * instead.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Checking for null first avoids unboxing a null Integer, which would throw a
     * NullPointerException.
     */
    private static void bindInteger(SupportSQLiteStatement statement, int index, Integer value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }

    /**
     * Boolean flags are three-state here: null becomes SQL NULL, true becomes 1 and false becomes
     * 0, so an absent value stays distinct from false.
     */
    private static void bindFlag(SupportSQLiteStatement statement, int index, Boolean value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value ? 1 : 0);
        }
    }

    /** An embedded action's five columns (done, can, date, byUserGuid, canUndo), all NULL when absent. */
    private static int bindAction(SupportSQLiteStatement statement, int index, ActionLocalDto action) {
        // The return value is the next free index, so calls can be chained. Each call consumes
        // exactly five slots whether the action is present or not.
        bindFlag(statement, index, action == null ? null : action.done);
        bindFlag(statement, index + 1, action == null ? null : action.can);
        bindText(statement, index + 2, action == null ? null : InstantConverters.formatInstant(action.date));
        bindText(statement, index + 3, action == null ? null : UuidConverters.formatUuid(action.byUserGuid));
        bindFlag(statement, index + 4, action == null ? null : action.canUndo);
        return index + 5;
    }

    /**
     * Pause binds six consecutive slots and returns index + 6. Its date column is filled from
     * pause.end, not from a date field.
     */
    private static int bindPause(SupportSQLiteStatement statement, int index, PauseActionLocalDto pause) {
        bindFlag(statement, index, pause == null ? null : pause.done);
        bindFlag(statement, index + 1, pause == null ? null : pause.can);
        bindText(statement, index + 2, pause == null ? null : InstantConverters.formatInstant(pause.end));
        bindText(statement, index + 3, pause == null ? null : UuidConverters.formatUuid(pause.byUserGuid));
        bindFlag(statement, index + 4, pause == null ? null : pause.canUndo);
        bindFlag(statement, index + 5, pause == null ? null : pause.canEdit);
        return index + 6;
    }

    /**
     * The question group has no date column: two flags and a user guid, three slots in total.
     */
    private static int bindQuestion(SupportSQLiteStatement statement, int index, QuestionLocalDto question) {
        bindFlag(statement, index, question == null ? null : question.isActive);
        bindFlag(statement, index + 1, question == null ? null : question.isAssigned);
        bindText(statement, index + 2, question == null ? null : UuidConverters.formatUuid(question.byUserGuid));
        return index + 3;
    }

    /**
     * The read group has the same slot count as an action, but its fifth column is
     * isUnreadChatComments instead of canUndo.
     */
    private static int bindRead(SupportSQLiteStatement statement, int index, ReadLocalDto read) {
        bindFlag(statement, index, read == null ? null : read.done);
        bindFlag(statement, index + 1, read == null ? null : read.can);
        bindText(statement, index + 2, read == null ? null : InstantConverters.formatInstant(read.date));
        bindText(statement, index + 3, read == null ? null : UuidConverters.formatUuid(read.byUserGuid));
        // An absent read binds NULL into this column as well, and the method returns index + 5.
        bindFlag(statement, index + 4, read == null ? null : read.isUnreadChatComments);
        return index + 5;
    }
}
