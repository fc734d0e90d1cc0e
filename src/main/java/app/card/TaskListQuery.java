/*
 * Runs one prepared query inside a database transaction and turns each result row into a
 * PromptJoinedLocalDto, which holds the prompt entity plus three kinds of related data. call reads
 * the same cursor twice. The first pass collects each row's guid and any non-null cardCommentGuid
 * as keys in three maps. The three AppDatabase fetch helpers then load the related rows for all
 * keys at once. After the cursor is rewound, the second pass builds each entity from its columns
 * and attaches the related data, looked up by the same keys. The instance owns its
 * RoomSQLiteQuery, which finalize releases.
 */
package app.card;

import android.database.Cursor;


import app.db.converters.InstantConverters;
import app.db.converters.UuidConverters;
import app.dto.CommentJoinedLocalDto;
import app.dto.CurrencyLocalDto;
import app.dto.PromptJoinedLocalDto;
import app.dto.PromptLocalDto;
import app.dto.StatusLocalDto;
import app.local.dto.ActionLocalDto;
import app.local.dto.PauseActionLocalDto;
import app.local.dto.QuestionLocalDto;
import app.local.dto.ReadLocalDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import org.threeten.bp.Instant;

/**
 * A single-use Callable: each instance wraps one bound query, and call produces the full list of
 * joined prompts for it. Callers can hand it to any executor that accepts a Callable, since call
 * neither takes arguments nor reads shared mutable state apart from the database.
 */
public final class TaskListQuery implements Callable<List<PromptJoinedLocalDto>> {
    /**
     * Source of the underlying database handle (through AppDatabase.getDb), of the JSON converters
     * (through AppDatabase.getConverters) and of the three static fetch helpers that fill the
     * related-data maps. Everything call touches in the database goes through this one object.
     */
    public final AppDatabase database;

    /**
     * The bound SQL statement that call executes. Its result set must contain every column name
     * that call looks up with getColumnIndexOrThrow, or call fails before reading any row.
     */
    public final RoomSQLiteQuery query;

    /**
     * Stores both references as given, with no checks. From here on this instance is the only
     * place in the shown code that releases the query.
     */
    public TaskListQuery(AppDatabase database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public final void finalize() {
        query.release();
    }

    @Override
    public List<PromptJoinedLocalDto> call() throws Exception {
        AppDatabase _database = database;
        // The main query and the three follow-up fetches all run inside this one transaction. As a
        // result, the related rows are read in the same transaction as the rows they belong to.
        // The matching endTransaction sits in the outer finally, so it runs on both success and
        // failure.
        AppDatabase.getDb(_database).beginTransaction();
        try {
            // Executes the query with no cancellation signal. The inner finally closes this cursor
            // before the outer finally ends the transaction, so the cursor is never left open past
            // the transaction.
            Cursor _cursor = DBUtil.query(AppDatabase.getDb(_database), query, true, null);
            try {
                // Column positions are resolved once, by name, before any row is read.
                // getColumnIndexOrThrow throws IllegalArgumentException when a name is absent from
                // the result set, so a query that lacks even one of these columns fails here
                // instead of producing partially filled objects.
                int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
                int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                int _cursorIndexOfIsAssignee = CursorUtil.getColumnIndexOrThrow(_cursor, "isAssignee");
                int _cursorIndexOfIsRecipient = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecipient");
                int _cursorIndexOfIsSender = CursorUtil.getColumnIndexOrThrow(_cursor, "isSender");
                int _cursorIndexOfIsAssignable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAssignable");
                int _cursorIndexOfHasAction = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAction");
                int _cursorIndexOfIsVisibleToTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisibleToTeam");
                int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
                int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity");
                int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
                // From here, several columns feed scalar fields directly; the prefixed groups that
                // start at status_ are later folded into nested objects.
                int _cursorIndexOfTemporaryIconStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "temporaryIconStatus");
                int _cursorIndexOfCardCommentGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "cardCommentGuid");
                int _cursorIndexOfQuickResponses = CursorUtil.getColumnIndexOrThrow(_cursor, "quickResponses");
                int _cursorIndexOfPriceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "priceAmount");
                int _cursorIndexOfSelectedSlotStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedSlotStartTime");
                int _cursorIndexOfSelectedSlotOffsetMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedSlotOffsetMinutes");
                int _cursorIndexOfAttachmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentCount");
                // filterTags and sortingProperties hold JSON text that is decoded later with the
                // database's converters, not read as plain strings.
                int _cursorIndexOfFilterTags = CursorUtil.getColumnIndexOrThrow(_cursor, "filterTags");
                int _cursorIndexOfSortingProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "sortingProperties");
                // The status_ columns always produce a StatusLocalDto, unlike the action groups
                // below, which can collapse to null.
                int _cursorIndexOfStatusTransientState = CursorUtil.getColumnIndexOrThrow(_cursor, "status_transientState");
                int _cursorIndexOfStatusTerminalState = CursorUtil.getColumnIndexOrThrow(_cursor, "status_terminalState");
                int _cursorIndexOfStatusColorGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "status_colorGroup");
                // Each action prefix (archive, attach, cancel, clear, complete, edit, nudge, pin,
                // seen, sign, suggestComplete) has the same five suffixes done, can, date,
                // byUserGuid and canUndo. These five columns become one ActionLocalDto, or null
                // when all five are NULL.
                int _cursorIndexOfArchiveDone = CursorUtil.getColumnIndexOrThrow(_cursor, "archive_done");
                int _cursorIndexOfArchiveCan = CursorUtil.getColumnIndexOrThrow(_cursor, "archive_can");
                int _cursorIndexOfArchiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "archive_date");
                int _cursorIndexOfArchiveByUserGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "archive_byUserGuid");
                int _cursorIndexOfArchiveCanUndo = CursorUtil.getColumnIndexOrThrow(_cursor, "archive_canUndo");
                int _cursorIndexOfAttachDone = CursorUtil.getColumnIndexOrThrow(_cursor, "attach_done");
                int _cursorIndexOfAttachCan = CursorUtil.getColumnIndexOrThrow(_cursor, "attach_can");
                int _cursorIndexOfAttachDate = CursorUtil.getColumnIndexOrThrow(_cursor, "attach_date");
                int _cursorIndexOfAttachByUserGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "attach_byUserGuid");
                int _cursorIndexOfAttachCanUndo = CursorUtil.getColumnIndexOrThrow(_cursor, "attach_canUndo");
                int _cursorIndexOfCancelDone = CursorUtil.getColumnIndexOrThrow(_cursor, "cancel_done");
                int _cursorIndexOfCancelCan = CursorUtil.getColumnIndexOrThrow(_cursor, "cancel_can");
                int _cursorIndexOfCancelDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cancel_date");
                int _cursorIndexOfCancelByUserGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "cancel_byUserGuid");
                int _cursorIndexOfCancelCanUndo = CursorUtil.getColumnIndexOrThrow(_cursor, "cancel_canUndo");
                int _cursorIndexOfClearDone = CursorUtil.getColumnIndexOrThrow(_cursor, "clear_done");
                int _cursorIndexOfClearCan = CursorUtil.getColumnIndexOrThrow(_cursor, "clear_can");
                int _cursorIndexOfClearDate = CursorUtil.getColumnIndexOrThrow(_cursor, "clear_date");
                int _cursorIndexOfClearByUserGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "clear_byUserGuid");
                int _cursorIndexOfClearCanUndo = CursorUtil.getColumnIndexOrThrow(_cursor, "clear_canUndo");
                int _cursorIndexOfCompleteDone = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_done");
                int _cursorIndexOfCompleteCan = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_can");
                int _cursorIndexOfCompleteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_date");
                int _cursorIndexOfCompleteByUserGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_byUserGuid");
                int _cursorIndexOfCompleteCanUndo = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_canUndo");
                int _cursorIndexOfEditDone = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_done");
                int _cursorIndexOfEditCan = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_can");
                int _cursorIndexOfEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_date");
                int _cursorIndexOfEditByUserGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_byUserGuid");
                int _cursorIndexOfEditCanUndo = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_canUndo");
                int _cursorIndexOfNudgeDone = CursorUtil.getColumnIndexOrThrow(_cursor, "nudge_done");
                int _cursorIndexOfNudgeCan = CursorUtil.getColumnIndexOrThrow(_cursor, "nudge_can");
                int _cursorIndexOfNudgeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "nudge_date");
                int _cursorIndexOfNudgeByUserGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "nudge_byUserGuid");
                int _cursorIndexOfNudgeCanUndo = CursorUtil.getColumnIndexOrThrow(_cursor, "nudge_canUndo");
                int _cursorIndexOfPauseDone = CursorUtil.getColumnIndexOrThrow(_cursor, "pause_done");
                int _cursorIndexOfPauseCan = CursorUtil.getColumnIndexOrThrow(_cursor, "pause_can");
                int _cursorIndexOfPauseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pause_date");
                int _cursorIndexOfPauseByUserGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "pause_byUserGuid");
                int _cursorIndexOfPauseCanUndo = CursorUtil.getColumnIndexOrThrow(_cursor, "pause_canUndo");
                // The pause group has a sixth column, canEdit, and is built as a
                // PauseActionLocalDto. Its null test therefore covers six columns instead of five.
                int _cursorIndexOfPauseCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "pause_canEdit");
                int _cursorIndexOfPinDone = CursorUtil.getColumnIndexOrThrow(_cursor, "pin_done");
                int _cursorIndexOfPinCan = CursorUtil.getColumnIndexOrThrow(_cursor, "pin_can");
                int _cursorIndexOfPinDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pin_date");
                int _cursorIndexOfPinByUserGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "pin_byUserGuid");
                int _cursorIndexOfPinCanUndo = CursorUtil.getColumnIndexOrThrow(_cursor, "pin_canUndo");
                // The question group has only three columns, isActive, isAssigned and byUserGuid.
                // It has no done, can or date column.
                int _cursorIndexOfQuestionIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "question_isActive");
                int _cursorIndexOfQuestionIsAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "question_isAssigned");
                int _cursorIndexOfQuestionByUserGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "question_byUserGuid");
                int _cursorIndexOfReadDone = CursorUtil.getColumnIndexOrThrow(_cursor, "read_done");
                int _cursorIndexOfReadCan = CursorUtil.getColumnIndexOrThrow(_cursor, "read_can");
                int _cursorIndexOfReadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "read_date");
                int _cursorIndexOfReadByUserGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "read_byUserGuid");
                // The read group replaces canUndo with isUnreadChatComments and is built as a
                // ReadLocalDto.
                int _cursorIndexOfReadIsUnreadChatComments = CursorUtil.getColumnIndexOrThrow(_cursor, "read_isUnreadChatComments");
                int _cursorIndexOfSeenDone = CursorUtil.getColumnIndexOrThrow(_cursor, "seen_done");
                int _cursorIndexOfSeenCan = CursorUtil.getColumnIndexOrThrow(_cursor, "seen_can");
                int _cursorIndexOfSeenDate = CursorUtil.getColumnIndexOrThrow(_cursor, "seen_date");
                int _cursorIndexOfSeenByUserGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "seen_byUserGuid");
                int _cursorIndexOfSeenCanUndo = CursorUtil.getColumnIndexOrThrow(_cursor, "seen_canUndo");
                int _cursorIndexOfSignDone = CursorUtil.getColumnIndexOrThrow(_cursor, "sign_done");
                int _cursorIndexOfSignCan = CursorUtil.getColumnIndexOrThrow(_cursor, "sign_can");
                int _cursorIndexOfSignDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sign_date");
                int _cursorIndexOfSignByUserGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "sign_byUserGuid");
                int _cursorIndexOfSignCanUndo = CursorUtil.getColumnIndexOrThrow(_cursor, "sign_canUndo");
                int _cursorIndexOfSuggestCompleteDone = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestComplete_done");
                int _cursorIndexOfSuggestCompleteCan = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestComplete_can");
                int _cursorIndexOfSuggestCompleteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestComplete_date");
                int _cursorIndexOfSuggestCompleteByUserGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestComplete_byUserGuid");
                int _cursorIndexOfSuggestCompleteCanUndo = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestComplete_canUndo");
                // The two currency_ columns form the last nullable group. It becomes null only
                // when both code and symbol are NULL.
                int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_code");
                int _cursorIndexOfCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_symbol");
                // The three maps share one convention: they are keyed by a string id taken from
                // the cursor, filled with keys during the first pass and read back during the
                // second. _collectionLastWriters and _collectionLatestStatusWriters map a prompt
                // guid to a list. _collectionCardComment maps a comment guid to a
                // CommentJoinedLocalDto and starts with null values.
                final ArrayMap _collectionLastWriters = new ArrayMap<>();
                final ArrayMap<String, CommentJoinedLocalDto> _collectionCardComment = new ArrayMap<>();
                final ArrayMap _collectionLatestStatusWriters = new ArrayMap<>();
                // First pass: collect the keys of the related rows, which are then loaded in bulk.
                while (_cursor.moveToNext()) {
                    // The row's guid, read as a raw string, is the key for the per-prompt lists.
                    // The same string is read again in the second pass, so both passes use
                    // identical keys.
                    final String _tmpKey = _cursor.getString(_cursorIndexOfGuid);
                    ArrayList _tmpLastWritersCollection;
                    _tmpLastWritersCollection = (ArrayList) _collectionLastWriters.get(_tmpKey);
                    // A list is created only the first time a guid appears. If the result contains
                    // the same guid on two rows, both rows share one list and it is handed to the
                    // fetch helper once.
                    if (_tmpLastWritersCollection == null) {
                        _tmpLastWritersCollection = new ArrayList<>();
                        _collectionLastWriters.put(_tmpKey, _tmpLastWritersCollection);
                    }
                    // A comment key is collected only when the row has a non-null cardCommentGuid.
                    // Rows without a comment add nothing, so the comment fetch is asked only for
                    // ids that exist. Duplicate comment ids collapse into one map entry.
                    if (!_cursor.isNull(_cursorIndexOfCardCommentGuid)) {
                        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfCardCommentGuid);
                        // The null value is a placeholder. The second pass reads this entry back
                        // after fetchCardComments has had a chance to replace it.
                        _collectionCardComment.put(_tmpKey_1, null);
                    }
                    // The latest-status-writers map gets its own empty list per guid, built the
                    // same way as the last-writers list above, with the same sharing for duplicate
                    // guids.
                    final String _tmpKey_2 = _cursor.getString(_cursorIndexOfGuid);
                    ArrayList _tmpLatestStatusWritersCollection;
                    _tmpLatestStatusWritersCollection = (ArrayList) _collectionLatestStatusWriters.get(_tmpKey_2);
                    if (_tmpLatestStatusWritersCollection == null) {
                        _tmpLatestStatusWritersCollection = new ArrayList<>();
                        _collectionLatestStatusWriters.put(_tmpKey_2, _tmpLatestStatusWritersCollection);
                    }
                }
                // Rewinds to before the first row so that the next moveToNext lands on row 0.
                // Without this line the cursor would stay past the last row and the second loop
                // would build no objects at all.
                _cursor.moveToPosition(-1);
                // All three fetches run after the first pass has finished, so each one sees the
                // complete key set. That allows a batched load instead of one query per row. The
                // second pass reads whatever these calls leave in the maps.
                AppDatabase.fetchLastWriters(_database, _collectionLastWriters);
                AppDatabase.fetchCardComments(_database, _collectionCardComment);
                AppDatabase.fetchLatestStatusWriters(_database, _collectionLatestStatusWriters);
                // Pre-sizes the result to the row count, since exactly one item is added per row.
                final List<PromptJoinedLocalDto> _result = new ArrayList<PromptJoinedLocalDto>(_cursor.getCount());
                // Second pass: every row is decoded column by column into local values, then
                // assembled into the entity, and finally joined with the related data collected
                // above.
                while (_cursor.moveToNext()) {
                    final UUID _tmpGuid;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfGuid)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfGuid);
                    }
                    // A NULL guid column is passed on to parseUuid as null instead of being read
                    // as a string.
                    _tmpGuid = UuidConverters.parseUuid(_tmp);
                    final String _tmpType;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                    }
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    // Integer flags become booleans by testing against zero: 1 gives true, 0 gives
                    // false, and any other non-zero value such as 5 also gives true. This holds
                    // for all the boolean reads below, including those inside the action groups.
                    final boolean _tmpIsAssignee;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsAssignee);
                    _tmpIsAssignee = _tmp_1 != 0;
                    final boolean _tmpIsRecipient;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsRecipient);
                    _tmpIsRecipient = _tmp_2 != 0;
                    final boolean _tmpIsSender;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsSender);
                    _tmpIsSender = _tmp_3 != 0;
                    final boolean _tmpIsAssignable;
                    final int _tmp_4;
                    _tmp_4 = _cursor.getInt(_cursorIndexOfIsAssignable);
                    _tmpIsAssignable = _tmp_4 != 0;
                    final boolean _tmpHasAction;
                    final int _tmp_5;
                    _tmp_5 = _cursor.getInt(_cursorIndexOfHasAction);
                    _tmpHasAction = _tmp_5 != 0;
                    final boolean _tmpIsVisibleToTeam;
                    final int _tmp_6;
                    _tmp_6 = _cursor.getInt(_cursorIndexOfIsVisibleToTeam);
                    _tmpIsVisibleToTeam = _tmp_6 != 0;
                    final Instant _tmpCreatedAt;
                    final String _tmp_7;
                    if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _cursor.getString(_cursorIndexOfCreatedAt);
                    }
                    // The timestamp columns are stored as text and converted to Instant through
                    // InstantConverters. A NULL column is passed to the converter as null. The
                    // same pattern applies to dueDate, lastActivity and selectedSlotStartTime.
                    _tmpCreatedAt = InstantConverters.parseInstant(_tmp_7);
                    final Instant _tmpDueDate;
                    final String _tmp_8;
                    if (_cursor.isNull(_cursorIndexOfDueDate)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _cursor.getString(_cursorIndexOfDueDate);
                    }
                    _tmpDueDate = InstantConverters.parseInstant(_tmp_8);
                    final Instant _tmpLastActivity;
                    final String _tmp_9;
                    if (_cursor.isNull(_cursorIndexOfLastActivity)) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = _cursor.getString(_cursorIndexOfLastActivity);
                    }
                    _tmpLastActivity = InstantConverters.parseInstant(_tmp_9);
                    final String _tmpImportance;
                    if (_cursor.isNull(_cursorIndexOfImportance)) {
                        _tmpImportance = null;
                    } else {
                        _tmpImportance = _cursor.getString(_cursorIndexOfImportance);
                    }
                    final String _tmpTemporaryIconStatus;
                    if (_cursor.isNull(_cursorIndexOfTemporaryIconStatus)) {
                        _tmpTemporaryIconStatus = null;
                    } else {
                        _tmpTemporaryIconStatus = _cursor.getString(_cursorIndexOfTemporaryIconStatus);
                    }
                    final UUID _tmpCardCommentGuid;
                    final String _tmp_10;
                    if (_cursor.isNull(_cursorIndexOfCardCommentGuid)) {
                        _tmp_10 = null;
                    } else {
                        _tmp_10 = _cursor.getString(_cursorIndexOfCardCommentGuid);
                    }
                    // The comment id is converted to a UUID for the entity. The raw string form
                    // stays the lookup key into _collectionCardComment.
                    _tmpCardCommentGuid = UuidConverters.parseUuid(_tmp_10);
                    final String _tmpQuickResponses;
                    if (_cursor.isNull(_cursorIndexOfQuickResponses)) {
                        _tmpQuickResponses = null;
                    } else {
                        _tmpQuickResponses = _cursor.getString(_cursorIndexOfQuickResponses);
                    }
                    // A nullable Float keeps an absent price apart from zero: a NULL column gives
                    // null, and a stored 12.5 gives 12.5.
                    final Float _tmpPriceAmount;
                    if (_cursor.isNull(_cursorIndexOfPriceAmount)) {
                        _tmpPriceAmount = null;
                    } else {
                        _tmpPriceAmount = _cursor.getFloat(_cursorIndexOfPriceAmount);
                    }
                    final Instant _tmpSelectedSlotStartTime;
                    final String _tmp_11;
                    if (_cursor.isNull(_cursorIndexOfSelectedSlotStartTime)) {
                        _tmp_11 = null;
                    } else {
                        _tmp_11 = _cursor.getString(_cursorIndexOfSelectedSlotStartTime);
                    }
                    _tmpSelectedSlotStartTime = InstantConverters.parseInstant(_tmp_11);
                    final Integer _tmpSelectedSlotOffsetMinutes;
                    if (_cursor.isNull(_cursorIndexOfSelectedSlotOffsetMinutes)) {
                        _tmpSelectedSlotOffsetMinutes = null;
                    } else {
                        // selectedSlotOffsetMinutes is likewise boxed, so NULL stays null instead
                        // of becoming 0.
                        _tmpSelectedSlotOffsetMinutes = _cursor.getInt(_cursorIndexOfSelectedSlotOffsetMinutes);
                    }
                    final int _tmpAttachmentCount;
                    // attachmentCount is a primitive int read with no null check, unlike the boxed
                    // columns above.
                    _tmpAttachmentCount = _cursor.getInt(_cursorIndexOfAttachmentCount);
                    final List<String> _tmpFilterTags;
                    final String _tmp_12;
                    if (_cursor.isNull(_cursorIndexOfFilterTags)) {
                        _tmp_12 = null;
                    } else {
                        _tmp_12 = _cursor.getString(_cursorIndexOfFilterTags);
                    }
                    // The JSON text is turned into a List<String> by the converters instance
                    // obtained from the database. A NULL column reaches the converter as null.
                    _tmpFilterTags = AppDatabase.getConverters(_database).fromJsonStringList(_tmp_12);
                    final Map<String, String> _tmpSortingProperties;
                    final String _tmp_13;
                    if (_cursor.isNull(_cursorIndexOfSortingProperties)) {
                        _tmp_13 = null;
                    } else {
                        _tmp_13 = _cursor.getString(_cursorIndexOfSortingProperties);
                    }
                    // The same converters instance decodes sortingProperties into a
                    // String-to-String map.
                    _tmpSortingProperties = AppDatabase.getConverters(_database).fromJsonStringMap(_tmp_13);
                    final StatusLocalDto _tmpStatus;
                    final String _tmpTransientState;
                    if (_cursor.isNull(_cursorIndexOfStatusTransientState)) {
                        _tmpTransientState = null;
                    } else {
                        _tmpTransientState = _cursor.getString(_cursorIndexOfStatusTransientState);
                    }
                    final String _tmpTerminalState;
                    if (_cursor.isNull(_cursorIndexOfStatusTerminalState)) {
                        _tmpTerminalState = null;
                    } else {
                        _tmpTerminalState = _cursor.getString(_cursorIndexOfStatusTerminalState);
                    }
                    final String _tmpColorGroup;
                    if (_cursor.isNull(_cursorIndexOfStatusColorGroup)) {
                        _tmpColorGroup = null;
                    } else {
                        _tmpColorGroup = _cursor.getString(_cursorIndexOfStatusColorGroup);
                    }
                    // Status is always constructed. When all three status_ columns are NULL, the
                    // entity still gets a StatusLocalDto whose three fields are null, never a null
                    // status.
                    _tmpStatus = new StatusLocalDto(_tmpTransientState,_tmpTerminalState,_tmpColorGroup);
                    final ActionLocalDto _tmpArchive;
                    // The group becomes null only if all five archive_ columns are NULL. If any
                    // one has a value, the object is built. For example, archive_done = 1 with the
                    // other four NULL yields an ActionLocalDto with done true, a date and user
                    // guid from null input, and the remaining flags read by getInt.
                    if (_cursor.isNull(_cursorIndexOfArchiveDone) && _cursor.isNull(_cursorIndexOfArchiveCan) && _cursor.isNull(_cursorIndexOfArchiveDate) && _cursor.isNull(_cursorIndexOfArchiveByUserGuid) && _cursor.isNull(_cursorIndexOfArchiveCanUndo)) {
                        _tmpArchive = null;
                    } else {
                        final boolean _tmpDone;
                        final int _tmp_14;
                        // Inside a built group, done, can and canUndo are primitive booleans, so
                        // each needs a value even when its column is NULL; none of them can stay
                        // null. Only date and byUserGuid carry null through to their converters.
                        _tmp_14 = _cursor.getInt(_cursorIndexOfArchiveDone);
                        _tmpDone = _tmp_14 != 0;
                        final boolean _tmpCan;
                        final int _tmp_15;
                        _tmp_15 = _cursor.getInt(_cursorIndexOfArchiveCan);
                        _tmpCan = _tmp_15 != 0;
                        final Instant _tmpDate;
                        final String _tmp_16;
                        if (_cursor.isNull(_cursorIndexOfArchiveDate)) {
                            _tmp_16 = null;
                        } else {
                            _tmp_16 = _cursor.getString(_cursorIndexOfArchiveDate);
                        }
                        _tmpDate = InstantConverters.parseInstant(_tmp_16);
                        final UUID _tmpByUserGuid;
                        final String _tmp_17;
                        if (_cursor.isNull(_cursorIndexOfArchiveByUserGuid)) {
                            _tmp_17 = null;
                        } else {
                            _tmp_17 = _cursor.getString(_cursorIndexOfArchiveByUserGuid);
                        }
                        _tmpByUserGuid = UuidConverters.parseUuid(_tmp_17);
                        final boolean _tmpCanUndo;
                        final int _tmp_18;
                        _tmp_18 = _cursor.getInt(_cursorIndexOfArchiveCanUndo);
                        _tmpCanUndo = _tmp_18 != 0;
                        // The constructor argument order is done, can, date, byUserGuid, canUndo.
                        // Every other ActionLocalDto built below passes the same order.
                        _tmpArchive = new ActionLocalDto(_tmpDone,_tmpCan,_tmpDate,_tmpByUserGuid,_tmpCanUndo);
                    }
                    final ActionLocalDto _tmpAttach;
                    // The attach group follows the same all-NULL-means-null rule over its five
                    // columns.
                    if (_cursor.isNull(_cursorIndexOfAttachDone) && _cursor.isNull(_cursorIndexOfAttachCan) && _cursor.isNull(_cursorIndexOfAttachDate) && _cursor.isNull(_cursorIndexOfAttachByUserGuid) && _cursor.isNull(_cursorIndexOfAttachCanUndo)) {
                        _tmpAttach = null;
                    } else {
                        final boolean _tmpDone_1;
                        final int _tmp_19;
                        _tmp_19 = _cursor.getInt(_cursorIndexOfAttachDone);
                        _tmpDone_1 = _tmp_19 != 0;
                        final boolean _tmpCan_1;
                        final int _tmp_20;
                        _tmp_20 = _cursor.getInt(_cursorIndexOfAttachCan);
                        _tmpCan_1 = _tmp_20 != 0;
                        final Instant _tmpDate_1;
                        final String _tmp_21;
                        if (_cursor.isNull(_cursorIndexOfAttachDate)) {
                            _tmp_21 = null;
                        } else {
                            _tmp_21 = _cursor.getString(_cursorIndexOfAttachDate);
                        }
                        _tmpDate_1 = InstantConverters.parseInstant(_tmp_21);
                        final UUID _tmpByUserGuid_1;
                        final String _tmp_22;
                        if (_cursor.isNull(_cursorIndexOfAttachByUserGuid)) {
                            _tmp_22 = null;
                        } else {
                            _tmp_22 = _cursor.getString(_cursorIndexOfAttachByUserGuid);
                        }
                        _tmpByUserGuid_1 = UuidConverters.parseUuid(_tmp_22);
                        final boolean _tmpCanUndo_1;
                        final int _tmp_23;
                        _tmp_23 = _cursor.getInt(_cursorIndexOfAttachCanUndo);
                        _tmpCanUndo_1 = _tmp_23 != 0;
                        _tmpAttach = new ActionLocalDto(_tmpDone_1,_tmpCan_1,_tmpDate_1,_tmpByUserGuid_1,_tmpCanUndo_1);
                    }
                    final ActionLocalDto _tmpCancel;
                    // The cancel group follows the same five-column rule.
                    if (_cursor.isNull(_cursorIndexOfCancelDone) && _cursor.isNull(_cursorIndexOfCancelCan) && _cursor.isNull(_cursorIndexOfCancelDate) && _cursor.isNull(_cursorIndexOfCancelByUserGuid) && _cursor.isNull(_cursorIndexOfCancelCanUndo)) {
                        _tmpCancel = null;
                    } else {
                        final boolean _tmpDone_2;
                        final int _tmp_24;
                        _tmp_24 = _cursor.getInt(_cursorIndexOfCancelDone);
                        _tmpDone_2 = _tmp_24 != 0;
                        final boolean _tmpCan_2;
                        final int _tmp_25;
                        _tmp_25 = _cursor.getInt(_cursorIndexOfCancelCan);
                        _tmpCan_2 = _tmp_25 != 0;
                        final Instant _tmpDate_2;
                        final String _tmp_26;
                        if (_cursor.isNull(_cursorIndexOfCancelDate)) {
                            _tmp_26 = null;
                        } else {
                            _tmp_26 = _cursor.getString(_cursorIndexOfCancelDate);
                        }
                        _tmpDate_2 = InstantConverters.parseInstant(_tmp_26);
                        final UUID _tmpByUserGuid_2;
                        final String _tmp_27;
                        if (_cursor.isNull(_cursorIndexOfCancelByUserGuid)) {
                            _tmp_27 = null;
                        } else {
                            _tmp_27 = _cursor.getString(_cursorIndexOfCancelByUserGuid);
                        }
                        _tmpByUserGuid_2 = UuidConverters.parseUuid(_tmp_27);
                        final boolean _tmpCanUndo_2;
                        final int _tmp_28;
                        _tmp_28 = _cursor.getInt(_cursorIndexOfCancelCanUndo);
                        _tmpCanUndo_2 = _tmp_28 != 0;
                        _tmpCancel = new ActionLocalDto(_tmpDone_2,_tmpCan_2,_tmpDate_2,_tmpByUserGuid_2,_tmpCanUndo_2);
                    }
                    final ActionLocalDto _tmpClear;
                    // The clear group follows the same five-column rule.
                    if (_cursor.isNull(_cursorIndexOfClearDone) && _cursor.isNull(_cursorIndexOfClearCan) && _cursor.isNull(_cursorIndexOfClearDate) && _cursor.isNull(_cursorIndexOfClearByUserGuid) && _cursor.isNull(_cursorIndexOfClearCanUndo)) {
                        _tmpClear = null;
                    } else {
                        final boolean _tmpDone_3;
                        final int _tmp_29;
                        _tmp_29 = _cursor.getInt(_cursorIndexOfClearDone);
                        _tmpDone_3 = _tmp_29 != 0;
                        final boolean _tmpCan_3;
                        final int _tmp_30;
                        _tmp_30 = _cursor.getInt(_cursorIndexOfClearCan);
                        _tmpCan_3 = _tmp_30 != 0;
                        final Instant _tmpDate_3;
                        final String _tmp_31;
                        if (_cursor.isNull(_cursorIndexOfClearDate)) {
                            _tmp_31 = null;
                        } else {
                            _tmp_31 = _cursor.getString(_cursorIndexOfClearDate);
                        }
                        _tmpDate_3 = InstantConverters.parseInstant(_tmp_31);
                        final UUID _tmpByUserGuid_3;
                        final String _tmp_32;
                        if (_cursor.isNull(_cursorIndexOfClearByUserGuid)) {
                            _tmp_32 = null;
                        } else {
                            _tmp_32 = _cursor.getString(_cursorIndexOfClearByUserGuid);
                        }
                        _tmpByUserGuid_3 = UuidConverters.parseUuid(_tmp_32);
                        final boolean _tmpCanUndo_3;
                        final int _tmp_33;
                        _tmp_33 = _cursor.getInt(_cursorIndexOfClearCanUndo);
                        _tmpCanUndo_3 = _tmp_33 != 0;
                        _tmpClear = new ActionLocalDto(_tmpDone_3,_tmpCan_3,_tmpDate_3,_tmpByUserGuid_3,_tmpCanUndo_3);
                    }
                    final ActionLocalDto _tmpComplete;
                    // The complete group follows the same five-column rule.
                    if (_cursor.isNull(_cursorIndexOfCompleteDone) && _cursor.isNull(_cursorIndexOfCompleteCan) && _cursor.isNull(_cursorIndexOfCompleteDate) && _cursor.isNull(_cursorIndexOfCompleteByUserGuid) && _cursor.isNull(_cursorIndexOfCompleteCanUndo)) {
                        _tmpComplete = null;
                    } else {
                        final boolean _tmpDone_4;
                        final int _tmp_34;
                        _tmp_34 = _cursor.getInt(_cursorIndexOfCompleteDone);
                        _tmpDone_4 = _tmp_34 != 0;
                        final boolean _tmpCan_4;
                        final int _tmp_35;
                        _tmp_35 = _cursor.getInt(_cursorIndexOfCompleteCan);
                        _tmpCan_4 = _tmp_35 != 0;
                        final Instant _tmpDate_4;
                        final String _tmp_36;
                        if (_cursor.isNull(_cursorIndexOfCompleteDate)) {
                            _tmp_36 = null;
                        } else {
                            _tmp_36 = _cursor.getString(_cursorIndexOfCompleteDate);
                        }
                        _tmpDate_4 = InstantConverters.parseInstant(_tmp_36);
                        final UUID _tmpByUserGuid_4;
                        final String _tmp_37;
                        if (_cursor.isNull(_cursorIndexOfCompleteByUserGuid)) {
                            _tmp_37 = null;
                        } else {
                            _tmp_37 = _cursor.getString(_cursorIndexOfCompleteByUserGuid);
                        }
                        _tmpByUserGuid_4 = UuidConverters.parseUuid(_tmp_37);
                        final boolean _tmpCanUndo_4;
                        final int _tmp_38;
                        _tmp_38 = _cursor.getInt(_cursorIndexOfCompleteCanUndo);
                        _tmpCanUndo_4 = _tmp_38 != 0;
                        _tmpComplete = new ActionLocalDto(_tmpDone_4,_tmpCan_4,_tmpDate_4,_tmpByUserGuid_4,_tmpCanUndo_4);
                    }
                    final ActionLocalDto _tmpEdit;
                    // The edit group follows the same five-column rule.
                    if (_cursor.isNull(_cursorIndexOfEditDone) && _cursor.isNull(_cursorIndexOfEditCan) && _cursor.isNull(_cursorIndexOfEditDate) && _cursor.isNull(_cursorIndexOfEditByUserGuid) && _cursor.isNull(_cursorIndexOfEditCanUndo)) {
                        _tmpEdit = null;
                    } else {
                        final boolean _tmpDone_5;
                        final int _tmp_39;
                        _tmp_39 = _cursor.getInt(_cursorIndexOfEditDone);
                        _tmpDone_5 = _tmp_39 != 0;
                        final boolean _tmpCan_5;
                        final int _tmp_40;
                        _tmp_40 = _cursor.getInt(_cursorIndexOfEditCan);
                        _tmpCan_5 = _tmp_40 != 0;
                        final Instant _tmpDate_5;
                        final String _tmp_41;
                        if (_cursor.isNull(_cursorIndexOfEditDate)) {
                            _tmp_41 = null;
                        } else {
                            _tmp_41 = _cursor.getString(_cursorIndexOfEditDate);
                        }
                        _tmpDate_5 = InstantConverters.parseInstant(_tmp_41);
                        final UUID _tmpByUserGuid_5;
                        final String _tmp_42;
                        if (_cursor.isNull(_cursorIndexOfEditByUserGuid)) {
                            _tmp_42 = null;
                        } else {
                            _tmp_42 = _cursor.getString(_cursorIndexOfEditByUserGuid);
                        }
                        _tmpByUserGuid_5 = UuidConverters.parseUuid(_tmp_42);
                        final boolean _tmpCanUndo_5;
                        final int _tmp_43;
                        _tmp_43 = _cursor.getInt(_cursorIndexOfEditCanUndo);
                        _tmpCanUndo_5 = _tmp_43 != 0;
                        _tmpEdit = new ActionLocalDto(_tmpDone_5,_tmpCan_5,_tmpDate_5,_tmpByUserGuid_5,_tmpCanUndo_5);
                    }
                    final ActionLocalDto _tmpNudge;
                    // The nudge group follows the same five-column rule.
                    if (_cursor.isNull(_cursorIndexOfNudgeDone) && _cursor.isNull(_cursorIndexOfNudgeCan) && _cursor.isNull(_cursorIndexOfNudgeDate) && _cursor.isNull(_cursorIndexOfNudgeByUserGuid) && _cursor.isNull(_cursorIndexOfNudgeCanUndo)) {
                        _tmpNudge = null;
                    } else {
                        final boolean _tmpDone_6;
                        final int _tmp_44;
                        _tmp_44 = _cursor.getInt(_cursorIndexOfNudgeDone);
                        _tmpDone_6 = _tmp_44 != 0;
                        final boolean _tmpCan_6;
                        final int _tmp_45;
                        _tmp_45 = _cursor.getInt(_cursorIndexOfNudgeCan);
                        _tmpCan_6 = _tmp_45 != 0;
                        final Instant _tmpDate_6;
                        final String _tmp_46;
                        if (_cursor.isNull(_cursorIndexOfNudgeDate)) {
                            _tmp_46 = null;
                        } else {
                            _tmp_46 = _cursor.getString(_cursorIndexOfNudgeDate);
                        }
                        _tmpDate_6 = InstantConverters.parseInstant(_tmp_46);
                        final UUID _tmpByUserGuid_6;
                        final String _tmp_47;
                        if (_cursor.isNull(_cursorIndexOfNudgeByUserGuid)) {
                            _tmp_47 = null;
                        } else {
                            _tmp_47 = _cursor.getString(_cursorIndexOfNudgeByUserGuid);
                        }
                        _tmpByUserGuid_6 = UuidConverters.parseUuid(_tmp_47);
                        final boolean _tmpCanUndo_6;
                        final int _tmp_48;
                        _tmp_48 = _cursor.getInt(_cursorIndexOfNudgeCanUndo);
                        _tmpCanUndo_6 = _tmp_48 != 0;
                        _tmpNudge = new ActionLocalDto(_tmpDone_6,_tmpCan_6,_tmpDate_6,_tmpByUserGuid_6,_tmpCanUndo_6);
                    }
                    final PauseActionLocalDto _tmpPause;
                    // The pause group is null only when all six of its columns are NULL, canEdit
                    // included. A row with only pause_canEdit set still produces a
                    // PauseActionLocalDto.
                    if (_cursor.isNull(_cursorIndexOfPauseDone) && _cursor.isNull(_cursorIndexOfPauseCan) && _cursor.isNull(_cursorIndexOfPauseDate) && _cursor.isNull(_cursorIndexOfPauseByUserGuid) && _cursor.isNull(_cursorIndexOfPauseCanUndo) && _cursor.isNull(_cursorIndexOfPauseCanEdit)) {
                        _tmpPause = null;
                    } else {
                        final boolean _tmpDone_7;
                        final int _tmp_49;
                        _tmp_49 = _cursor.getInt(_cursorIndexOfPauseDone);
                        _tmpDone_7 = _tmp_49 != 0;
                        final boolean _tmpCan_7;
                        final int _tmp_50;
                        _tmp_50 = _cursor.getInt(_cursorIndexOfPauseCan);
                        _tmpCan_7 = _tmp_50 != 0;
                        final Instant _tmpDate_7;
                        final String _tmp_51;
                        if (_cursor.isNull(_cursorIndexOfPauseDate)) {
                            _tmp_51 = null;
                        } else {
                            _tmp_51 = _cursor.getString(_cursorIndexOfPauseDate);
                        }
                        _tmpDate_7 = InstantConverters.parseInstant(_tmp_51);
                        final UUID _tmpByUserGuid_7;
                        final String _tmp_52;
                        if (_cursor.isNull(_cursorIndexOfPauseByUserGuid)) {
                            _tmp_52 = null;
                        } else {
                            _tmp_52 = _cursor.getString(_cursorIndexOfPauseByUserGuid);
                        }
                        _tmpByUserGuid_7 = UuidConverters.parseUuid(_tmp_52);
                        final boolean _tmpCanUndo_7;
                        final int _tmp_53;
                        _tmp_53 = _cursor.getInt(_cursorIndexOfPauseCanUndo);
                        _tmpCanUndo_7 = _tmp_53 != 0;
                        final boolean _tmpCanEdit;
                        final int _tmp_54;
                        _tmp_54 = _cursor.getInt(_cursorIndexOfPauseCanEdit);
                        _tmpCanEdit = _tmp_54 != 0;
                        // canEdit is appended as the sixth constructor argument, after the five
                        // shared with ActionLocalDto.
                        _tmpPause = new PauseActionLocalDto(_tmpDone_7,_tmpCan_7,_tmpDate_7,_tmpByUserGuid_7,_tmpCanUndo_7,_tmpCanEdit);
                    }
                    final ActionLocalDto _tmpPin;
                    // The pin group follows the same five-column rule.
                    if (_cursor.isNull(_cursorIndexOfPinDone) && _cursor.isNull(_cursorIndexOfPinCan) && _cursor.isNull(_cursorIndexOfPinDate) && _cursor.isNull(_cursorIndexOfPinByUserGuid) && _cursor.isNull(_cursorIndexOfPinCanUndo)) {
                        _tmpPin = null;
                    } else {
                        final boolean _tmpDone_8;
                        final int _tmp_55;
                        _tmp_55 = _cursor.getInt(_cursorIndexOfPinDone);
                        _tmpDone_8 = _tmp_55 != 0;
                        final boolean _tmpCan_8;
                        final int _tmp_56;
                        _tmp_56 = _cursor.getInt(_cursorIndexOfPinCan);
                        _tmpCan_8 = _tmp_56 != 0;
                        final Instant _tmpDate_8;
                        final String _tmp_57;
                        if (_cursor.isNull(_cursorIndexOfPinDate)) {
                            _tmp_57 = null;
                        } else {
                            _tmp_57 = _cursor.getString(_cursorIndexOfPinDate);
                        }
                        _tmpDate_8 = InstantConverters.parseInstant(_tmp_57);
                        final UUID _tmpByUserGuid_8;
                        final String _tmp_58;
                        if (_cursor.isNull(_cursorIndexOfPinByUserGuid)) {
                            _tmp_58 = null;
                        } else {
                            _tmp_58 = _cursor.getString(_cursorIndexOfPinByUserGuid);
                        }
                        _tmpByUserGuid_8 = UuidConverters.parseUuid(_tmp_58);
                        final boolean _tmpCanUndo_8;
                        final int _tmp_59;
                        _tmp_59 = _cursor.getInt(_cursorIndexOfPinCanUndo);
                        _tmpCanUndo_8 = _tmp_59 != 0;
                        _tmpPin = new ActionLocalDto(_tmpDone_8,_tmpCan_8,_tmpDate_8,_tmpByUserGuid_8,_tmpCanUndo_8);
                    }
                    final QuestionLocalDto _tmpQuestion;
                    // The question group is null only when all three question_ columns are NULL.
                    // Otherwise isActive and isAssigned are read as flags, and the user guid goes
                    // through parseUuid.
                    if (_cursor.isNull(_cursorIndexOfQuestionIsActive) && _cursor.isNull(_cursorIndexOfQuestionIsAssigned) && _cursor.isNull(_cursorIndexOfQuestionByUserGuid)) {
                        _tmpQuestion = null;
                    } else {
                        final boolean _tmpIsActive;
                        final int _tmp_60;
                        _tmp_60 = _cursor.getInt(_cursorIndexOfQuestionIsActive);
                        _tmpIsActive = _tmp_60 != 0;
                        final boolean _tmpIsAssigned;
                        final int _tmp_61;
                        _tmp_61 = _cursor.getInt(_cursorIndexOfQuestionIsAssigned);
                        _tmpIsAssigned = _tmp_61 != 0;
                        final UUID _tmpByUserGuid_9;
                        final String _tmp_62;
                        if (_cursor.isNull(_cursorIndexOfQuestionByUserGuid)) {
                            _tmp_62 = null;
                        } else {
                            _tmp_62 = _cursor.getString(_cursorIndexOfQuestionByUserGuid);
                        }
                        _tmpByUserGuid_9 = UuidConverters.parseUuid(_tmp_62);
                        _tmpQuestion = new QuestionLocalDto(_tmpIsActive,_tmpIsAssigned,_tmpByUserGuid_9);
                    }
                    final ReadLocalDto _tmpRead;
                    // The read group checks its five columns, including isUnreadChatComments in
                    // place of canUndo, before building a ReadLocalDto.
                    if (_cursor.isNull(_cursorIndexOfReadDone) && _cursor.isNull(_cursorIndexOfReadCan) && _cursor.isNull(_cursorIndexOfReadDate) && _cursor.isNull(_cursorIndexOfReadByUserGuid) && _cursor.isNull(_cursorIndexOfReadIsUnreadChatComments)) {
                        _tmpRead = null;
                    } else {
                        final boolean _tmpDone_9;
                        final int _tmp_63;
                        _tmp_63 = _cursor.getInt(_cursorIndexOfReadDone);
                        _tmpDone_9 = _tmp_63 != 0;
                        final boolean _tmpCan_9;
                        final int _tmp_64;
                        _tmp_64 = _cursor.getInt(_cursorIndexOfReadCan);
                        _tmpCan_9 = _tmp_64 != 0;
                        final Instant _tmpDate_9;
                        final String _tmp_65;
                        if (_cursor.isNull(_cursorIndexOfReadDate)) {
                            _tmp_65 = null;
                        } else {
                            _tmp_65 = _cursor.getString(_cursorIndexOfReadDate);
                        }
                        _tmpDate_9 = InstantConverters.parseInstant(_tmp_65);
                        final UUID _tmpByUserGuid_10;
                        final String _tmp_66;
                        if (_cursor.isNull(_cursorIndexOfReadByUserGuid)) {
                            _tmp_66 = null;
                        } else {
                            _tmp_66 = _cursor.getString(_cursorIndexOfReadByUserGuid);
                        }
                        _tmpByUserGuid_10 = UuidConverters.parseUuid(_tmp_66);
                        final boolean _tmpIsUnreadChatComments;
                        final int _tmp_67;
                        _tmp_67 = _cursor.getInt(_cursorIndexOfReadIsUnreadChatComments);
                        _tmpIsUnreadChatComments = _tmp_67 != 0;
                        // The fifth argument here is the unread-chat flag, not canUndo.
                        _tmpRead = new ReadLocalDto(_tmpDone_9,_tmpCan_9,_tmpDate_9,_tmpByUserGuid_10,_tmpIsUnreadChatComments);
                    }
                    final ActionLocalDto _tmpSeen;
                    // The seen group follows the same five-column rule.
                    if (_cursor.isNull(_cursorIndexOfSeenDone) && _cursor.isNull(_cursorIndexOfSeenCan) && _cursor.isNull(_cursorIndexOfSeenDate) && _cursor.isNull(_cursorIndexOfSeenByUserGuid) && _cursor.isNull(_cursorIndexOfSeenCanUndo)) {
                        _tmpSeen = null;
                    } else {
                        final boolean _tmpDone_10;
                        final int _tmp_68;
                        _tmp_68 = _cursor.getInt(_cursorIndexOfSeenDone);
                        _tmpDone_10 = _tmp_68 != 0;
                        final boolean _tmpCan_10;
                        final int _tmp_69;
                        _tmp_69 = _cursor.getInt(_cursorIndexOfSeenCan);
                        _tmpCan_10 = _tmp_69 != 0;
                        final Instant _tmpDate_10;
                        final String _tmp_70;
                        if (_cursor.isNull(_cursorIndexOfSeenDate)) {
                            _tmp_70 = null;
                        } else {
                            _tmp_70 = _cursor.getString(_cursorIndexOfSeenDate);
                        }
                        _tmpDate_10 = InstantConverters.parseInstant(_tmp_70);
                        final UUID _tmpByUserGuid_11;
                        final String _tmp_71;
                        if (_cursor.isNull(_cursorIndexOfSeenByUserGuid)) {
                            _tmp_71 = null;
                        } else {
                            _tmp_71 = _cursor.getString(_cursorIndexOfSeenByUserGuid);
                        }
                        _tmpByUserGuid_11 = UuidConverters.parseUuid(_tmp_71);
                        final boolean _tmpCanUndo_9;
                        final int _tmp_72;
                        _tmp_72 = _cursor.getInt(_cursorIndexOfSeenCanUndo);
                        _tmpCanUndo_9 = _tmp_72 != 0;
                        _tmpSeen = new ActionLocalDto(_tmpDone_10,_tmpCan_10,_tmpDate_10,_tmpByUserGuid_11,_tmpCanUndo_9);
                    }
                    final ActionLocalDto _tmpSign;
                    // The sign group follows the same five-column rule.
                    if (_cursor.isNull(_cursorIndexOfSignDone) && _cursor.isNull(_cursorIndexOfSignCan) && _cursor.isNull(_cursorIndexOfSignDate) && _cursor.isNull(_cursorIndexOfSignByUserGuid) && _cursor.isNull(_cursorIndexOfSignCanUndo)) {
                        _tmpSign = null;
                    } else {
                        final boolean _tmpDone_11;
                        final int _tmp_73;
                        _tmp_73 = _cursor.getInt(_cursorIndexOfSignDone);
                        _tmpDone_11 = _tmp_73 != 0;
                        final boolean _tmpCan_11;
                        final int _tmp_74;
                        _tmp_74 = _cursor.getInt(_cursorIndexOfSignCan);
                        _tmpCan_11 = _tmp_74 != 0;
                        final Instant _tmpDate_11;
                        final String _tmp_75;
                        if (_cursor.isNull(_cursorIndexOfSignDate)) {
                            _tmp_75 = null;
                        } else {
                            _tmp_75 = _cursor.getString(_cursorIndexOfSignDate);
                        }
                        _tmpDate_11 = InstantConverters.parseInstant(_tmp_75);
                        final UUID _tmpByUserGuid_12;
                        final String _tmp_76;
                        if (_cursor.isNull(_cursorIndexOfSignByUserGuid)) {
                            _tmp_76 = null;
                        } else {
                            _tmp_76 = _cursor.getString(_cursorIndexOfSignByUserGuid);
                        }
                        _tmpByUserGuid_12 = UuidConverters.parseUuid(_tmp_76);
                        final boolean _tmpCanUndo_10;
                        final int _tmp_77;
                        _tmp_77 = _cursor.getInt(_cursorIndexOfSignCanUndo);
                        _tmpCanUndo_10 = _tmp_77 != 0;
                        _tmpSign = new ActionLocalDto(_tmpDone_11,_tmpCan_11,_tmpDate_11,_tmpByUserGuid_12,_tmpCanUndo_10);
                    }
                    final ActionLocalDto _tmpSuggestComplete;
                    // The suggestComplete group follows the same five-column rule.
                    if (_cursor.isNull(_cursorIndexOfSuggestCompleteDone) && _cursor.isNull(_cursorIndexOfSuggestCompleteCan) && _cursor.isNull(_cursorIndexOfSuggestCompleteDate) && _cursor.isNull(_cursorIndexOfSuggestCompleteByUserGuid) && _cursor.isNull(_cursorIndexOfSuggestCompleteCanUndo)) {
                        _tmpSuggestComplete = null;
                    } else {
                        final boolean _tmpDone_12;
                        final int _tmp_78;
                        _tmp_78 = _cursor.getInt(_cursorIndexOfSuggestCompleteDone);
                        _tmpDone_12 = _tmp_78 != 0;
                        final boolean _tmpCan_12;
                        final int _tmp_79;
                        _tmp_79 = _cursor.getInt(_cursorIndexOfSuggestCompleteCan);
                        _tmpCan_12 = _tmp_79 != 0;
                        final Instant _tmpDate_12;
                        final String _tmp_80;
                        if (_cursor.isNull(_cursorIndexOfSuggestCompleteDate)) {
                            _tmp_80 = null;
                        } else {
                            _tmp_80 = _cursor.getString(_cursorIndexOfSuggestCompleteDate);
                        }
                        _tmpDate_12 = InstantConverters.parseInstant(_tmp_80);
                        final UUID _tmpByUserGuid_13;
                        final String _tmp_81;
                        if (_cursor.isNull(_cursorIndexOfSuggestCompleteByUserGuid)) {
                            _tmp_81 = null;
                        } else {
                            _tmp_81 = _cursor.getString(_cursorIndexOfSuggestCompleteByUserGuid);
                        }
                        _tmpByUserGuid_13 = UuidConverters.parseUuid(_tmp_81);
                        final boolean _tmpCanUndo_11;
                        final int _tmp_82;
                        _tmp_82 = _cursor.getInt(_cursorIndexOfSuggestCompleteCanUndo);
                        _tmpCanUndo_11 = _tmp_82 != 0;
                        _tmpSuggestComplete = new ActionLocalDto(_tmpDone_12,_tmpCan_12,_tmpDate_12,_tmpByUserGuid_13,_tmpCanUndo_11);
                    }
                    final CurrencyLocalDto _tmpCurrency;
                    // Currency is null only when code and symbol are both NULL. With code present
                    // and symbol NULL, it is built with a null symbol, and the reverse case works
                    // the same way.
                    if (_cursor.isNull(_cursorIndexOfCurrencyCode) && _cursor.isNull(_cursorIndexOfCurrencySymbol)) {
                        _tmpCurrency = null;
                    } else {
                        final String _tmpCode;
                        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
                            _tmpCode = null;
                        } else {
                            _tmpCode = _cursor.getString(_cursorIndexOfCurrencyCode);
                        }
                        final String _tmpSymbol;
                        if (_cursor.isNull(_cursorIndexOfCurrencySymbol)) {
                            _tmpSymbol = null;
                        } else {
                            _tmpSymbol = _cursor.getString(_cursorIndexOfCurrencySymbol);
                        }
                        _tmpCurrency = new CurrencyLocalDto(_tmpCode,_tmpSymbol);
                    }
                    final PromptLocalDto _tmpEntity;
                    // Builds the entity with positional arguments. Their order must match the
                    // PromptLocalDto constructor exactly, and several neighbours share a type (six
                    // booleans, several Instants, several Strings), so swapping two of them would
                    // still compile while putting values in the wrong fields.
                    _tmpEntity = new PromptLocalDto(_tmpGuid,_tmpType,_tmpTitle,_tmpIsAssignee,_tmpIsRecipient,_tmpIsSender,_tmpIsAssignable,_tmpHasAction,_tmpIsVisibleToTeam,_tmpCreatedAt,_tmpDueDate,_tmpLastActivity,_tmpImportance,_tmpStatus,_tmpTemporaryIconStatus,_tmpCardCommentGuid,_tmpQuickResponses,_tmpArchive,_tmpAttach,_tmpCancel,_tmpClear,_tmpComplete,_tmpEdit,_tmpNudge,_tmpPause,_tmpPin,_tmpQuestion,_tmpRead,_tmpSeen,_tmpSign,_tmpSuggestComplete,_tmpPriceAmount,_tmpCurrency,_tmpSelectedSlotStartTime,_tmpSelectedSlotOffsetMinutes,_tmpAttachmentCount,_tmpFilterTags,_tmpSortingProperties);
                    final ArrayList _tmpLastWriters_1;
                    final String _tmpKey_3;
                    // The guid string is read again here so that it matches the key that was
                    // stored during the first pass.
                    _tmpKey_3 = _cursor.getString(_cursorIndexOfGuid);
                    _tmpLastWriters_1 = (ArrayList) _collectionLastWriters.get(_tmpKey_3);
                    final ArrayList _tmpLastWritersCollection_1;
                    // Every key was given a list in the first pass, so the lookup normally finds
                    // one. The fallback to a fresh empty list means the joined object is never
                    // handed a null list even if an entry is missing.
                    if (_tmpLastWriters_1 != null) {
                        _tmpLastWritersCollection_1 = _tmpLastWriters_1;
                    } else {
                        _tmpLastWritersCollection_1 = new ArrayList<>();
                    }
                    final CommentJoinedLocalDto _tmpCardComment_1;
                    // The comment lookup uses the raw cardCommentGuid string. Rows without a
                    // comment id get null. A comment id whose entry the fetch left empty also
                    // yields null, because ArrayMap.get returns the stored value, which may still
                    // be the placeholder.
                    if (!_cursor.isNull(_cursorIndexOfCardCommentGuid)) {
                        final String _tmpKey_4;
                        _tmpKey_4 = _cursor.getString(_cursorIndexOfCardCommentGuid);
                        _tmpCardComment_1 = _collectionCardComment.get(_tmpKey_4);
                    } else {
                        _tmpCardComment_1 = null;
                    }
                    final ArrayList _tmpLatestStatusWriters_1;
                    final String _tmpKey_5;
                    _tmpKey_5 = _cursor.getString(_cursorIndexOfGuid);
                    // Latest status writers are resolved in the same way as last writers, with the
                    // same empty-list fallback.
                    _tmpLatestStatusWriters_1 = (ArrayList) _collectionLatestStatusWriters.get(_tmpKey_5);
                    final ArrayList _tmpLatestStatusWritersCollection_1;
                    if (_tmpLatestStatusWriters_1 != null) {
                        _tmpLatestStatusWritersCollection_1 = _tmpLatestStatusWriters_1;
                    } else {
                        _tmpLatestStatusWritersCollection_1 = new ArrayList<>();
                    }
                    final PromptJoinedLocalDto _item_1;
                    // Combines the entity with its last writers, its card comment (possibly null)
                    // and its latest status writers. Rows that share a guid receive the same list
                    // instances.
                    _item_1 = new PromptJoinedLocalDto(_tmpEntity,_tmpLastWritersCollection_1,_tmpCardComment_1,_tmpLatestStatusWritersCollection_1);
                    _result.add(_item_1);
                }
                // The transaction is marked successful only after every row has been mapped
                // without an exception, so the commit happens only on a full result.
                AppDatabase.getDb(_database).setTransactionSuccessful();
                // The return value is computed before the finally blocks run. The cursor is then
                // closed, and the transaction ends and commits.
                return _result;
            } finally {
                // Closes the cursor whether mapping succeeded or threw. This happens before the
                // outer finally ends the transaction.
                _cursor.close();
            }
        } finally {
            // Ends the transaction on every path. If setTransactionSuccessful was not reached, the
            // transaction rolls back instead of committing.
            AppDatabase.getDb(_database).endTransaction();
        }
    }
}
