/*
 * Runs a caller-supplied query and turns its first row into one PromptWithAttachmentsLocalDto,
 * together with that prompt's attachment, participant and assignee lists and its card comment.
 * call() opens a transaction and walks the cursor once to gather prompt guids and comment guids as
 * keys of four maps. It hands those maps to the AppDatabase fetch helpers, then builds the prompt
 * from the first row's columns, including fifteen nullable embedded groups and a status object
 * that is always built. The related items are then taken from the maps by key, and the statement
 * is released only in finalize().
 */
package app.card;

import android.database.Cursor;


import app.local.dto.ActionLocalDto;
import app.local.dto.PauseActionLocalDto;
import app.local.dto.QuestionLocalDto;
import app.local.dto.ReadLocalDto;
import app.db.converters.InstantConverters;
import app.db.converters.UuidConverters;
import app.dto.CommentJoinedLocalDto;
import app.dto.CurrencyLocalDto;
import app.dto.PromptLocalDto;
import app.dto.PromptWithAttachmentsLocalDto;
import app.dto.StatusLocalDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import org.threeten.bp.Instant;
import androidx.collection.ArrayMap;

public final class TaskWithDetailsLoader implements Callable<PromptWithAttachmentsLocalDto> {
    /**
     * Statement supplied by the caller; call() executes it but does not release it, so it stays
     * usable across repeated call() invocations until finalize() runs.
     */
    public final RoomSQLiteQuery _statement;

    /**
     * Database holder: call() reaches the RoomDatabase through AppDatabase.accessDatabase, the
     * type converters through accessConverters, and the related rows through the static fetch
     * methods, each taking this object as its first argument.
     */
    public final AppDatabase dao;

    /**
     * Only stores its two arguments; no query runs and no transaction opens until call() is
     * invoked.
     */
    public TaskWithDetailsLoader(AppDatabase dao, RoomSQLiteQuery query) {
        this.dao = dao;
        _statement = query;
    }

    /**
     * Returns the prompt built from the first result row with its related items, or null when the
     * query yields no rows. The steps run in a fixed order: resolve column indices, gather keys
     * from every row, fetch related rows, build from the first row, mark success, close the
     * cursor, end the transaction. Any exception thrown along the way propagates after the cursor
     * is closed and the transaction has ended without being marked successful.
     */
    @Override
    public final PromptWithAttachmentsLocalDto call() throws Exception {
        // One index variable per selected column, 96 in all. Groups of embedded columns reuse a
        // base name with a numeric suffix, so _cursorIndexOfDone is archive_done and
        // _cursorIndexOfDone_1 is attach_done. The ByUserGuid and CanUndo counters advance
        // separately from Done, Can and Date, and the declaration order here does not follow the
        // column groups, so the getColumnIndexOrThrow block below is the only reliable mapping
        // from variable to column.
        int _cursorIndexOfGuid;
        int _cursorIndexOfType;
        int _cursorIndexOfTitle;
        int _cursorIndexOfIsAssignee;
        int _cursorIndexOfIsRecipient;
        int _cursorIndexOfIsSender;
        int _cursorIndexOfIsAssignable;
        int _cursorIndexOfHasAction;
        int _cursorIndexOfIsVisibleToTeam;
        int _cursorIndexOfCreatedAt;
        int _cursorIndexOfDueDate;
        int _cursorIndexOfLastActivity;
        int _cursorIndexOfImportance;
        int _cursorIndexOfTemporaryIconStatus;
        int _cursorIndexOfCardCommentGuid;
        int _cursorIndexOfQuickResponses;
        int _cursorIndexOfPriceAmount;
        int _cursorIndexOfSelectedSlotStartTime;
        int _cursorIndexOfSelectedSlotOffsetMinutes;
        int _cursorIndexOfAttachmentCount;
        int _cursorIndexOfFilterTags;
        int _cursorIndexOfSortingProperties;
        int _cursorIndexOfTransientState;
        int _cursorIndexOfTerminalState;
        int _cursorIndexOfColorGroup;
        // Unsuffixed Done, Can, Date, ByUserGuid and CanUndo hold the archive_ columns, the first
        // group that uses each of these names.
        int _cursorIndexOfDone;
        int _cursorIndexOfCan;
        int _cursorIndexOfDate;
        int _cursorIndexOfByUserGuid;
        int _cursorIndexOfCanUndo;
        int _cursorIndexOfDone_1;
        // Suffix _1 is the attach_ group; in the lookups below each later five-column group takes
        // the next suffix in order: cancel, clear, complete, edit, nudge, pause, pin.
        int _cursorIndexOfCan_1;
        int _cursorIndexOfDate_1;
        int _cursorIndexOfByUserGuid_1;
        int _cursorIndexOfCanUndo_1;
        int _cursorIndexOfDone_2;
        int _cursorIndexOfCan_2;
        int _cursorIndexOfDate_2;
        int _cursorIndexOfByUserGuid_2;
        int _cursorIndexOfCanUndo_2;
        int _cursorIndexOfDone_3;
        int _cursorIndexOfCan_3;
        int _cursorIndexOfDate_3;
        int _cursorIndexOfByUserGuid_3;
        int _cursorIndexOfCanUndo_3;
        int _cursorIndexOfDone_4;
        int _cursorIndexOfCan_4;
        int _cursorIndexOfDate_4;
        int _cursorIndexOfByUserGuid_4;
        int _cursorIndexOfCanUndo_4;
        int _cursorIndexOfDone_5;
        int _cursorIndexOfCan_5;
        int _cursorIndexOfDate_5;
        int _cursorIndexOfByUserGuid_5;
        int _cursorIndexOfCanUndo_5;
        int _cursorIndexOfDone_6;
        int _cursorIndexOfCan_6;
        int _cursorIndexOfDate_6;
        int _cursorIndexOfByUserGuid_6;
        int _cursorIndexOfCanUndo_6;
        int _cursorIndexOfDone_7;
        int _cursorIndexOfCan_7;
        int _cursorIndexOfDate_7;
        int _cursorIndexOfByUserGuid_7;
        int _cursorIndexOfCanUndo_7;
        int _cursorIndexOfDone_8;
        int _cursorIndexOfCan_8;
        int _cursorIndexOfDate_8;
        int _cursorIndexOfByUserGuid_8;
        int _cursorIndexOfCanUndo_8;
        // Bound below to pause_canEdit, even though it is declared after the pin (_8) variables;
        // only the pause group has a canEdit column, so this name needs no suffix.
        int _cursorIndexOfCanEdit;
        int _cursorIndexOfDone_9;
        int _cursorIndexOfCan_9;
        int _cursorIndexOfDate_9;
        // ByUserGuid_9 is bound below to question_byUserGuid, not read_byUserGuid, because the
        // question group consumes a ByUserGuid slot without consuming Done, Can or Date slots.
        int _cursorIndexOfByUserGuid_9;
        // CanUndo_9 is bound below to seen_canUndo; the question and read groups have no canUndo
        // column, so seen is the next group to take this counter.
        int _cursorIndexOfCanUndo_9;
        // question_isActive and question_isAssigned; together with question_byUserGuid they are
        // the whole question group.
        int _cursorIndexOfIsActive;
        int _cursorIndexOfIsAssigned;
        // ByUserGuid_10 is bound below to read_byUserGuid, while read_done, read_can and read_date
        // use the _9 suffix.
        int _cursorIndexOfByUserGuid_10;
        int _cursorIndexOfDone_10;
        int _cursorIndexOfCan_10;
        int _cursorIndexOfDate_10;
        int _cursorIndexOfByUserGuid_11;
        // read_isUnreadChatComments fills the fifth slot that canUndo fills in the action-shaped
        // groups.
        int _cursorIndexOfIsUnreadChatComments;
        int _cursorIndexOfDone_11;
        int _cursorIndexOfCan_11;
        int _cursorIndexOfDate_11;
        int _cursorIndexOfByUserGuid_12;
        // CanUndo_10 belongs to sign_ and CanUndo_11 to suggestComplete_, one step behind their
        // Done suffixes _11 and _12.
        int _cursorIndexOfCanUndo_10;
        int _cursorIndexOfDone_12;
        int _cursorIndexOfCan_12;
        int _cursorIndexOfDate_12;
        int _cursorIndexOfByUserGuid_13;
        int _cursorIndexOfCanUndo_11;
        // currency_code and currency_symbol, the only embedded group made entirely of text
        // columns.
        int _cursorIndexOfCode;
        int _cursorIndexOfSymbol;
        // The main query and the four fetch calls run inside one transaction so all of them read
        // the same database state; the outer finally always ends it, committing only if success
        // was marked.
        AppDatabase.accessDatabase(dao).beginTransaction();
        try {
            // Runs the statement with no cancellation signal; the returned cursor is closed by the
            // inner finally before the transaction ends.
            Cursor _cursor = DBUtil.query(AppDatabase.accessDatabase(dao), _statement, true, null);
            try {
                // Each lookup throws if the named column is absent from the result, so a query
                // whose projection drops or renames any of these 96 names fails here before any
                // row is read, and the transaction ends unmarked.
                _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
                _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                _cursorIndexOfIsAssignee = CursorUtil.getColumnIndexOrThrow(_cursor, "isAssignee");
                _cursorIndexOfIsRecipient = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecipient");
                _cursorIndexOfIsSender = CursorUtil.getColumnIndexOrThrow(_cursor, "isSender");
                _cursorIndexOfIsAssignable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAssignable");
                _cursorIndexOfHasAction = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAction");
                _cursorIndexOfIsVisibleToTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisibleToTeam");
                _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
                _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity");
                _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
                _cursorIndexOfTemporaryIconStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "temporaryIconStatus");
                _cursorIndexOfCardCommentGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "cardCommentGuid");
                _cursorIndexOfQuickResponses = CursorUtil.getColumnIndexOrThrow(_cursor, "quickResponses");
                _cursorIndexOfPriceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "priceAmount");
                _cursorIndexOfSelectedSlotStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedSlotStartTime");
                _cursorIndexOfSelectedSlotOffsetMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedSlotOffsetMinutes");
                _cursorIndexOfAttachmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentCount");
                _cursorIndexOfFilterTags = CursorUtil.getColumnIndexOrThrow(_cursor, "filterTags");
                _cursorIndexOfSortingProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "sortingProperties");
                // The status_ columns feed StatusLocalDto; unlike every other group, they are not
                // tested for all-NULL before the object is built.
                _cursorIndexOfTransientState = CursorUtil.getColumnIndexOrThrow(_cursor, "status_transientState");
                _cursorIndexOfTerminalState = CursorUtil.getColumnIndexOrThrow(_cursor, "status_terminalState");
                _cursorIndexOfColorGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "status_colorGroup");
                // archive_ is the first of eleven column groups with the done, can, date,
                // byUserGuid, canUndo shape, each read into an ActionLocalDto.
                _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "archive_done");
                _cursorIndexOfCan = CursorUtil.getColumnIndexOrThrow(_cursor, "archive_can");
                _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "archive_date");
                _cursorIndexOfByUserGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "archive_byUserGuid");
                _cursorIndexOfCanUndo = CursorUtil.getColumnIndexOrThrow(_cursor, "archive_canUndo");
                _cursorIndexOfDone_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "attach_done");
                _cursorIndexOfCan_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "attach_can");
                _cursorIndexOfDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "attach_date");
                _cursorIndexOfByUserGuid_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "attach_byUserGuid");
                _cursorIndexOfCanUndo_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "attach_canUndo");
                // cancel_ columns use suffix _2.
                _cursorIndexOfDone_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "cancel_done");
                _cursorIndexOfCan_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "cancel_can");
                _cursorIndexOfDate_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "cancel_date");
                _cursorIndexOfByUserGuid_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "cancel_byUserGuid");
                _cursorIndexOfCanUndo_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "cancel_canUndo");
                // clear_ columns use suffix _3.
                _cursorIndexOfDone_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "clear_done");
                _cursorIndexOfCan_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "clear_can");
                _cursorIndexOfDate_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "clear_date");
                _cursorIndexOfByUserGuid_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "clear_byUserGuid");
                _cursorIndexOfCanUndo_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "clear_canUndo");
                // complete_ columns use suffix _4.
                _cursorIndexOfDone_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_done");
                _cursorIndexOfCan_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_can");
                _cursorIndexOfDate_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_date");
                _cursorIndexOfByUserGuid_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_byUserGuid");
                _cursorIndexOfCanUndo_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_canUndo");
                // edit_ columns use suffix _5.
                _cursorIndexOfDone_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_done");
                _cursorIndexOfCan_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_can");
                _cursorIndexOfDate_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_date");
                _cursorIndexOfByUserGuid_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_byUserGuid");
                _cursorIndexOfCanUndo_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_canUndo");
                // nudge_ columns use suffix _6.
                _cursorIndexOfDone_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "nudge_done");
                _cursorIndexOfCan_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "nudge_can");
                _cursorIndexOfDate_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "nudge_date");
                _cursorIndexOfByUserGuid_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "nudge_byUserGuid");
                _cursorIndexOfCanUndo_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "nudge_canUndo");
                // pause_ columns use suffix _7 and, unlike the other action groups, carry a sixth
                // column.
                _cursorIndexOfDone_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "pause_done");
                _cursorIndexOfCan_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "pause_can");
                _cursorIndexOfDate_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "pause_date");
                _cursorIndexOfByUserGuid_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "pause_byUserGuid");
                _cursorIndexOfCanUndo_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "pause_canUndo");
                // pause_canEdit turns this group into a PauseActionLocalDto rather than an
                // ActionLocalDto.
                _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "pause_canEdit");
                // pin_ columns use suffix _8, one step after pause.
                _cursorIndexOfDone_8 = CursorUtil.getColumnIndexOrThrow(_cursor, "pin_done");
                _cursorIndexOfCan_8 = CursorUtil.getColumnIndexOrThrow(_cursor, "pin_can");
                _cursorIndexOfDate_8 = CursorUtil.getColumnIndexOrThrow(_cursor, "pin_date");
                _cursorIndexOfByUserGuid_8 = CursorUtil.getColumnIndexOrThrow(_cursor, "pin_byUserGuid");
                _cursorIndexOfCanUndo_8 = CursorUtil.getColumnIndexOrThrow(_cursor, "pin_canUndo");
                // The question group has only these three columns; its byUserGuid takes suffix _9,
                // the same number read_done uses just below.
                _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "question_isActive");
                _cursorIndexOfIsAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "question_isAssigned");
                _cursorIndexOfByUserGuid_9 = CursorUtil.getColumnIndexOrThrow(_cursor, "question_byUserGuid");
                // read_ columns: done, can and date at suffix _9, byUserGuid at _10, and a fifth
                // isUnreadChatComments column instead of canUndo.
                _cursorIndexOfDone_9 = CursorUtil.getColumnIndexOrThrow(_cursor, "read_done");
                _cursorIndexOfCan_9 = CursorUtil.getColumnIndexOrThrow(_cursor, "read_can");
                _cursorIndexOfDate_9 = CursorUtil.getColumnIndexOrThrow(_cursor, "read_date");
                _cursorIndexOfByUserGuid_10 = CursorUtil.getColumnIndexOrThrow(_cursor, "read_byUserGuid");
                _cursorIndexOfIsUnreadChatComments = CursorUtil.getColumnIndexOrThrow(_cursor, "read_isUnreadChatComments");
                // seen_ columns: done, can and date at suffix _10, byUserGuid at _11, canUndo at
                // _9.
                _cursorIndexOfDone_10 = CursorUtil.getColumnIndexOrThrow(_cursor, "seen_done");
                _cursorIndexOfCan_10 = CursorUtil.getColumnIndexOrThrow(_cursor, "seen_can");
                _cursorIndexOfDate_10 = CursorUtil.getColumnIndexOrThrow(_cursor, "seen_date");
                _cursorIndexOfByUserGuid_11 = CursorUtil.getColumnIndexOrThrow(_cursor, "seen_byUserGuid");
                _cursorIndexOfCanUndo_9 = CursorUtil.getColumnIndexOrThrow(_cursor, "seen_canUndo");
                // sign_ columns: done, can and date at suffix _11, byUserGuid at _12, canUndo at
                // _10.
                _cursorIndexOfDone_11 = CursorUtil.getColumnIndexOrThrow(_cursor, "sign_done");
                _cursorIndexOfCan_11 = CursorUtil.getColumnIndexOrThrow(_cursor, "sign_can");
                _cursorIndexOfDate_11 = CursorUtil.getColumnIndexOrThrow(_cursor, "sign_date");
                _cursorIndexOfByUserGuid_12 = CursorUtil.getColumnIndexOrThrow(_cursor, "sign_byUserGuid");
                _cursorIndexOfCanUndo_10 = CursorUtil.getColumnIndexOrThrow(_cursor, "sign_canUndo");
                // suggestComplete_ columns: done, can and date at suffix _12, byUserGuid at _13,
                // canUndo at _11.
                _cursorIndexOfDone_12 = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestComplete_done");
                _cursorIndexOfCan_12 = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestComplete_can");
                _cursorIndexOfDate_12 = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestComplete_date");
                _cursorIndexOfByUserGuid_13 = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestComplete_byUserGuid");
                _cursorIndexOfCanUndo_11 = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestComplete_canUndo");
                _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_code");
                _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_symbol");
                // Four maps keyed by guid text. Three map a prompt guid to a list of related rows,
                // and one maps a card-comment guid to a single comment. The maps carry no type
                // parameters, so the casts where values are read back decide the element types.
                final ArrayMap _collectionAttachments = new ArrayMap<>();
                final ArrayMap _collectionComments = new ArrayMap<>();
                final ArrayMap _collectionParticipants = new ArrayMap<>();
                final ArrayMap _collectionAssignees = new ArrayMap<>();
                // Collect the keys of all related rows so they can be loaded in bulk
                while (_cursor.moveToNext()) {
                    // Runs once for every result row, even though only the first row becomes the
                    // result, so keys from every row reach the fetch calls.
                    final String _tmpKey;
                    _tmpKey = _cursor.getString(_cursorIndexOfGuid);
                    // A guid seen before reuses its existing list. For example, two rows with guid
                    // g1 leave a single key g1 with one list in each of the three list maps.
                    ArrayList _tmpAttachmentsCollection = (ArrayList) _collectionAttachments.get(_tmpKey);
                    if (_tmpAttachmentsCollection == null) {
                        _tmpAttachmentsCollection = new ArrayList<>();
                        _collectionAttachments.put(_tmpKey, _tmpAttachmentsCollection);
                    }
                    // Rows whose cardCommentGuid is NULL add no comment key, so the comment map is
                    // empty when no row has one.
                    if (!_cursor.isNull(_cursorIndexOfCardCommentGuid)) {
                        final String _tmpKey_1;
                        _tmpKey_1 = _cursor.getString(_cursorIndexOfCardCommentGuid);
                        // Null is only a placeholder; what matters before fetchCardComments runs
                        // is the key, and putting the same key twice overwrites null with null.
                        _collectionComments.put(_tmpKey_1, null);
                    }
                    final String _tmpKey_2;
                    // Reads the same guid column again, so participants and assignees are keyed
                    // exactly like attachments.
                    _tmpKey_2 = _cursor.getString(_cursorIndexOfGuid);
                    ArrayList _tmpParticipantsCollection = (ArrayList) _collectionParticipants.get(_tmpKey_2);
                    if (_tmpParticipantsCollection == null) {
                        _tmpParticipantsCollection = new ArrayList<>();
                        _collectionParticipants.put(_tmpKey_2, _tmpParticipantsCollection);
                    }
                    final String _tmpKey_3;
                    _tmpKey_3 = _cursor.getString(_cursorIndexOfGuid);
                    ArrayList _tmpAssigneesCollection = (ArrayList) _collectionAssignees.get(_tmpKey_3);
                    if (_tmpAssigneesCollection == null) {
                        _tmpAssigneesCollection = new ArrayList<>();
                        _collectionAssignees.put(_tmpKey_3, _tmpAssigneesCollection);
                    }
                }
                // Returns the cursor to before the first row, the position it had before the
                // gathering loop advanced it past the last row.
                _cursor.moveToPosition(-1);
                // Each fetch receives its map of keys. The lookups after the prompt is built read
                // whatever value each fetch has left under a key; a missing list is replaced by an
                // empty one, and a missing comment stays null.
                AppDatabase.fetchAttachments(dao, _collectionAttachments);
                AppDatabase.fetchCardComments(dao, _collectionComments);
                AppDatabase.fetchParticipants(dao, _collectionParticipants);
                AppDatabase.fetchAssignees(dao, _collectionAssignees);
                // Assigned on both branches below, so the single return always has a defined
                // value.
                final PromptWithAttachmentsLocalDto _result;
                // Only the first row is mapped. With zero rows the result is null; with several
                // rows the later ones are ignored, apart from the keys they added to the maps.
                if (_cursor.moveToFirst()) {
                    final PromptLocalDto _tmpPrompt;
                    final UUID _tmpGuid;
                    final String _tmpValue;
                    // The guid is read as nullable text; the UUID goes into the prompt, while the
                    // raw text is what keys the maps.
                    if (_cursor.isNull(_cursorIndexOfGuid)) {
                        _tmpValue = null;
                    } else {
                        _tmpValue = _cursor.getString(_cursorIndexOfGuid);
                    }
                    // The text, possibly null, is handed to UuidConverters.parseUuid to produce
                    // the prompt's UUID.
                    _tmpGuid = UuidConverters.parseUuid(_tmpValue);
                    final String _tmpValue_1;
                    // Type stays plain text with no conversion.
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpValue_1 = null;
                    } else {
                        _tmpValue_1 = _cursor.getString(_cursorIndexOfType);
                    }
                    final String _tmpType;
                    _tmpType = _tmpValue_1;
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    // Flags are stored as integers: a stored 0 gives false and any other value
                    // true, so 1 and 2 both become true.
                    final boolean _tmpIsAssignee;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsAssignee);
                    _tmpIsAssignee = _tmp != 0;
                    final boolean _tmpIsRecipient;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecipient);
                    _tmpIsRecipient = _tmp_1 != 0;
                    final boolean _tmpIsSender;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsSender);
                    _tmpIsSender = _tmp_2 != 0;
                    final boolean _tmpIsAssignable;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsAssignable);
                    _tmpIsAssignable = _tmp_3 != 0;
                    final boolean _tmpHasAction;
                    final int _tmp_4;
                    _tmp_4 = _cursor.getInt(_cursorIndexOfHasAction);
                    _tmpHasAction = _tmp_4 != 0;
                    final boolean _tmpIsVisibleToTeam;
                    final int _tmp_5;
                    _tmp_5 = _cursor.getInt(_cursorIndexOfIsVisibleToTeam);
                    _tmpIsVisibleToTeam = _tmp_5 != 0;
                    // Timestamps are stored as text and turned into Instant by
                    // InstantConverters.parseInstant; a NULL column hands null to the converter.
                    final Instant _tmpCreatedAt;
                    final String _tmpValue_2;
                    if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                        _tmpValue_2 = null;
                    } else {
                        _tmpValue_2 = _cursor.getString(_cursorIndexOfCreatedAt);
                    }
                    _tmpCreatedAt = InstantConverters.parseInstant(_tmpValue_2);
                    final Instant _tmpDueDate;
                    final String _tmpValue_3;
                    if (_cursor.isNull(_cursorIndexOfDueDate)) {
                        _tmpValue_3 = null;
                    } else {
                        _tmpValue_3 = _cursor.getString(_cursorIndexOfDueDate);
                    }
                    _tmpDueDate = InstantConverters.parseInstant(_tmpValue_3);
                    final Instant _tmpLastActivity;
                    final String _tmpValue_4;
                    if (_cursor.isNull(_cursorIndexOfLastActivity)) {
                        _tmpValue_4 = null;
                    } else {
                        _tmpValue_4 = _cursor.getString(_cursorIndexOfLastActivity);
                    }
                    _tmpLastActivity = InstantConverters.parseInstant(_tmpValue_4);
                    // Importance and temporaryIconStatus remain strings, copied as they are or
                    // left null.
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
                    // The comment guid is parsed into a UUID for the prompt itself; the raw text
                    // is read again after the prompt is built to find the comment object.
                    final UUID _tmpCardCommentGuid;
                    final String _tmpValue_5;
                    if (_cursor.isNull(_cursorIndexOfCardCommentGuid)) {
                        _tmpValue_5 = null;
                    } else {
                        _tmpValue_5 = _cursor.getString(_cursorIndexOfCardCommentGuid);
                    }
                    _tmpCardCommentGuid = UuidConverters.parseUuid(_tmpValue_5);
                    final String _tmpQuickResponses;
                    if (_cursor.isNull(_cursorIndexOfQuickResponses)) {
                        _tmpQuickResponses = null;
                    } else {
                        _tmpQuickResponses = _cursor.getString(_cursorIndexOfQuickResponses);
                    }
                    // A boxed Float keeps NULL apart from 0.0; getFloat runs only when the column
                    // holds a value.
                    final Float _tmpPriceAmount;
                    if (_cursor.isNull(_cursorIndexOfPriceAmount)) {
                        _tmpPriceAmount = null;
                    } else {
                        _tmpPriceAmount = _cursor.getFloat(_cursorIndexOfPriceAmount);
                    }
                    final Instant _tmpSelectedSlotStartTime;
                    final String _tmpValue_6;
                    if (_cursor.isNull(_cursorIndexOfSelectedSlotStartTime)) {
                        _tmpValue_6 = null;
                    } else {
                        _tmpValue_6 = _cursor.getString(_cursorIndexOfSelectedSlotStartTime);
                    }
                    _tmpSelectedSlotStartTime = InstantConverters.parseInstant(_tmpValue_6);
                    // A boxed Integer for the same reason: a missing offset stays null instead of
                    // turning into 0.
                    final Integer _tmpSelectedSlotOffsetMinutes;
                    if (_cursor.isNull(_cursorIndexOfSelectedSlotOffsetMinutes)) {
                        _tmpSelectedSlotOffsetMinutes = null;
                    } else {
                        _tmpSelectedSlotOffsetMinutes = _cursor.getInt(_cursorIndexOfSelectedSlotOffsetMinutes);
                    }
                    // Read as a primitive int with no NULL test, unlike the nullable fields around
                    // it.
                    final int _tmpAttachmentCount;
                    _tmpAttachmentCount = _cursor.getInt(_cursorIndexOfAttachmentCount);
                    final String _tmpValue_7;
                    if (_cursor.isNull(_cursorIndexOfFilterTags)) {
                        _tmpValue_7 = null;
                    } else {
                        _tmpValue_7 = _cursor.getString(_cursorIndexOfFilterTags);
                    }
                    // The stored text, possibly null, goes to the converters object from
                    // accessConverters, which yields the List<String> for filterTags.
                    final List<String> _tmpFilterTags;
                    _tmpFilterTags = AppDatabase.accessConverters(dao).fromJsonStringList(_tmpValue_7);
                    final String _tmpValue_8;
                    if (_cursor.isNull(_cursorIndexOfSortingProperties)) {
                        _tmpValue_8 = null;
                    } else {
                        _tmpValue_8 = _cursor.getString(_cursorIndexOfSortingProperties);
                    }
                    // Same path as filterTags, but through fromJsonStringMap, producing a
                    // Map<String, String> for sortingProperties.
                    final Map<String, String> _tmpSortingProperties;
                    _tmpSortingProperties = AppDatabase.accessConverters(dao).fromJsonStringMap(_tmpValue_8);
                    final String _tmpStatusTransientState;
                    if (_cursor.isNull(_cursorIndexOfTransientState)) {
                        _tmpStatusTransientState = null;
                    } else {
                        _tmpStatusTransientState = _cursor.getString(_cursorIndexOfTransientState);
                    }
                    final String _tmpStatusTerminalState;
                    if (_cursor.isNull(_cursorIndexOfTerminalState)) {
                        _tmpStatusTerminalState = null;
                    } else {
                        _tmpStatusTerminalState = _cursor.getString(_cursorIndexOfTerminalState);
                    }
                    final String _tmpStatusColorGroup;
                    if (_cursor.isNull(_cursorIndexOfColorGroup)) {
                        _tmpStatusColorGroup = null;
                    } else {
                        _tmpStatusColorGroup = _cursor.getString(_cursorIndexOfColorGroup);
                    }
                    // Built even when all three status columns are NULL, so the prompt always gets
                    // a status object, whose fields may all be null.
                    final StatusLocalDto _tmpStatus;
                    _tmpStatus = new StatusLocalDto(_tmpStatusTransientState,_tmpStatusTerminalState,_tmpStatusColorGroup);
                    // An embedded object is null only when all of its columns are null
                    final ActionLocalDto _tmpArchive;
                    // Archive is null only when all five archive columns are NULL. If only
                    // archive_date holds a value, an ActionLocalDto is still built, and the other
                    // fields are read from their NULL columns.
                    if (_cursor.isNull(_cursorIndexOfDone) && _cursor.isNull(_cursorIndexOfCan) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfByUserGuid) && _cursor.isNull(_cursorIndexOfCanUndo)) {
                        _tmpArchive = null;
                    } else {
                        // Fields are read in constructor order: done, can, date, byUserGuid,
                        // canUndo. The three flags use the non-zero test, while date and
                        // byUserGuid keep NULL as a null string for their converters.
                        final boolean _tmpDone;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfDone);
                        _tmpDone = _tmp_6 != 0;
                        final boolean _tmpCan;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfCan);
                        _tmpCan = _tmp_7 != 0;
                        final Instant _tmpDate;
                        final String _tmpValue_9;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpValue_9 = null;
                        } else {
                            _tmpValue_9 = _cursor.getString(_cursorIndexOfDate);
                        }
                        _tmpDate = InstantConverters.parseInstant(_tmpValue_9);
                        final UUID _tmpByUserGuid;
                        final String _tmpValue_10;
                        if (_cursor.isNull(_cursorIndexOfByUserGuid)) {
                            _tmpValue_10 = null;
                        } else {
                            _tmpValue_10 = _cursor.getString(_cursorIndexOfByUserGuid);
                        }
                        _tmpByUserGuid = UuidConverters.parseUuid(_tmpValue_10);
                        final boolean _tmpCanUndo;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfCanUndo);
                        _tmpCanUndo = _tmp_8 != 0;
                        // The argument order must match the ActionLocalDto constructor; swapping
                        // done and can would still compile and silently exchange the two flags.
                        _tmpArchive = new ActionLocalDto(_tmpDone,_tmpCan,_tmpDate,_tmpByUserGuid,_tmpCanUndo);
                    }
                    // Attach group: same shape and rules as archive, read through the _1 indices.
                    final ActionLocalDto _tmpAttach;
                    if (_cursor.isNull(_cursorIndexOfDone_1) && _cursor.isNull(_cursorIndexOfCan_1) && _cursor.isNull(_cursorIndexOfDate_1) && _cursor.isNull(_cursorIndexOfByUserGuid_1) && _cursor.isNull(_cursorIndexOfCanUndo_1)) {
                        _tmpAttach = null;
                    } else {
                        final boolean _tmpDone_1;
                        final int _tmp_9;
                        _tmp_9 = _cursor.getInt(_cursorIndexOfDone_1);
                        _tmpDone_1 = _tmp_9 != 0;
                        final boolean _tmpCan_1;
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfCan_1);
                        _tmpCan_1 = _tmp_10 != 0;
                        final Instant _tmpDate_1;
                        final String _tmpValue_11;
                        if (_cursor.isNull(_cursorIndexOfDate_1)) {
                            _tmpValue_11 = null;
                        } else {
                            _tmpValue_11 = _cursor.getString(_cursorIndexOfDate_1);
                        }
                        _tmpDate_1 = InstantConverters.parseInstant(_tmpValue_11);
                        final UUID _tmpByUserGuid_1;
                        final String _tmpValue_12;
                        if (_cursor.isNull(_cursorIndexOfByUserGuid_1)) {
                            _tmpValue_12 = null;
                        } else {
                            _tmpValue_12 = _cursor.getString(_cursorIndexOfByUserGuid_1);
                        }
                        _tmpByUserGuid_1 = UuidConverters.parseUuid(_tmpValue_12);
                        final boolean _tmpCanUndo_1;
                        final int _tmp_11;
                        _tmp_11 = _cursor.getInt(_cursorIndexOfCanUndo_1);
                        _tmpCanUndo_1 = _tmp_11 != 0;
                        _tmpAttach = new ActionLocalDto(_tmpDone_1,_tmpCan_1,_tmpDate_1,_tmpByUserGuid_1,_tmpCanUndo_1);
                    }
                    // Cancel group through the _2 indices; null only when all five cancel_ columns
                    // are NULL.
                    final ActionLocalDto _tmpCancel;
                    if (_cursor.isNull(_cursorIndexOfDone_2) && _cursor.isNull(_cursorIndexOfCan_2) && _cursor.isNull(_cursorIndexOfDate_2) && _cursor.isNull(_cursorIndexOfByUserGuid_2) && _cursor.isNull(_cursorIndexOfCanUndo_2)) {
                        _tmpCancel = null;
                    } else {
                        final boolean _tmpDone_2;
                        final int _tmp_12;
                        _tmp_12 = _cursor.getInt(_cursorIndexOfDone_2);
                        _tmpDone_2 = _tmp_12 != 0;
                        final boolean _tmpCan_2;
                        final int _tmp_13;
                        _tmp_13 = _cursor.getInt(_cursorIndexOfCan_2);
                        _tmpCan_2 = _tmp_13 != 0;
                        final Instant _tmpDate_2;
                        final String _tmpValue_13;
                        if (_cursor.isNull(_cursorIndexOfDate_2)) {
                            _tmpValue_13 = null;
                        } else {
                            _tmpValue_13 = _cursor.getString(_cursorIndexOfDate_2);
                        }
                        _tmpDate_2 = InstantConverters.parseInstant(_tmpValue_13);
                        final UUID _tmpByUserGuid_2;
                        final String _tmpValue_14;
                        if (_cursor.isNull(_cursorIndexOfByUserGuid_2)) {
                            _tmpValue_14 = null;
                        } else {
                            _tmpValue_14 = _cursor.getString(_cursorIndexOfByUserGuid_2);
                        }
                        _tmpByUserGuid_2 = UuidConverters.parseUuid(_tmpValue_14);
                        final boolean _tmpCanUndo_2;
                        final int _tmp_14;
                        _tmp_14 = _cursor.getInt(_cursorIndexOfCanUndo_2);
                        _tmpCanUndo_2 = _tmp_14 != 0;
                        _tmpCancel = new ActionLocalDto(_tmpDone_2,_tmpCan_2,_tmpDate_2,_tmpByUserGuid_2,_tmpCanUndo_2);
                    }
                    // Clear group through the _3 indices, with the same all-NULL rule.
                    final ActionLocalDto _tmpClear;
                    if (_cursor.isNull(_cursorIndexOfDone_3) && _cursor.isNull(_cursorIndexOfCan_3) && _cursor.isNull(_cursorIndexOfDate_3) && _cursor.isNull(_cursorIndexOfByUserGuid_3) && _cursor.isNull(_cursorIndexOfCanUndo_3)) {
                        _tmpClear = null;
                    } else {
                        final boolean _tmpDone_3;
                        final int _tmp_15;
                        _tmp_15 = _cursor.getInt(_cursorIndexOfDone_3);
                        _tmpDone_3 = _tmp_15 != 0;
                        final boolean _tmpCan_3;
                        final int _tmp_16;
                        _tmp_16 = _cursor.getInt(_cursorIndexOfCan_3);
                        _tmpCan_3 = _tmp_16 != 0;
                        final Instant _tmpDate_3;
                        final String _tmpValue_15;
                        if (_cursor.isNull(_cursorIndexOfDate_3)) {
                            _tmpValue_15 = null;
                        } else {
                            _tmpValue_15 = _cursor.getString(_cursorIndexOfDate_3);
                        }
                        _tmpDate_3 = InstantConverters.parseInstant(_tmpValue_15);
                        final UUID _tmpByUserGuid_3;
                        final String _tmpValue_16;
                        if (_cursor.isNull(_cursorIndexOfByUserGuid_3)) {
                            _tmpValue_16 = null;
                        } else {
                            _tmpValue_16 = _cursor.getString(_cursorIndexOfByUserGuid_3);
                        }
                        _tmpByUserGuid_3 = UuidConverters.parseUuid(_tmpValue_16);
                        final boolean _tmpCanUndo_3;
                        final int _tmp_17;
                        _tmp_17 = _cursor.getInt(_cursorIndexOfCanUndo_3);
                        _tmpCanUndo_3 = _tmp_17 != 0;
                        _tmpClear = new ActionLocalDto(_tmpDone_3,_tmpCan_3,_tmpDate_3,_tmpByUserGuid_3,_tmpCanUndo_3);
                    }
                    // Complete group through the _4 indices, with the same all-NULL rule.
                    final ActionLocalDto _tmpComplete;
                    if (_cursor.isNull(_cursorIndexOfDone_4) && _cursor.isNull(_cursorIndexOfCan_4) && _cursor.isNull(_cursorIndexOfDate_4) && _cursor.isNull(_cursorIndexOfByUserGuid_4) && _cursor.isNull(_cursorIndexOfCanUndo_4)) {
                        _tmpComplete = null;
                    } else {
                        final boolean _tmpDone_4;
                        final int _tmp_18;
                        _tmp_18 = _cursor.getInt(_cursorIndexOfDone_4);
                        _tmpDone_4 = _tmp_18 != 0;
                        final boolean _tmpCan_4;
                        final int _tmp_19;
                        _tmp_19 = _cursor.getInt(_cursorIndexOfCan_4);
                        _tmpCan_4 = _tmp_19 != 0;
                        final Instant _tmpDate_4;
                        final String _tmpValue_17;
                        if (_cursor.isNull(_cursorIndexOfDate_4)) {
                            _tmpValue_17 = null;
                        } else {
                            _tmpValue_17 = _cursor.getString(_cursorIndexOfDate_4);
                        }
                        _tmpDate_4 = InstantConverters.parseInstant(_tmpValue_17);
                        final UUID _tmpByUserGuid_4;
                        final String _tmpValue_18;
                        if (_cursor.isNull(_cursorIndexOfByUserGuid_4)) {
                            _tmpValue_18 = null;
                        } else {
                            _tmpValue_18 = _cursor.getString(_cursorIndexOfByUserGuid_4);
                        }
                        _tmpByUserGuid_4 = UuidConverters.parseUuid(_tmpValue_18);
                        final boolean _tmpCanUndo_4;
                        final int _tmp_20;
                        _tmp_20 = _cursor.getInt(_cursorIndexOfCanUndo_4);
                        _tmpCanUndo_4 = _tmp_20 != 0;
                        _tmpComplete = new ActionLocalDto(_tmpDone_4,_tmpCan_4,_tmpDate_4,_tmpByUserGuid_4,_tmpCanUndo_4);
                    }
                    // Edit group through the _5 indices, with the same all-NULL rule.
                    final ActionLocalDto _tmpEdit;
                    if (_cursor.isNull(_cursorIndexOfDone_5) && _cursor.isNull(_cursorIndexOfCan_5) && _cursor.isNull(_cursorIndexOfDate_5) && _cursor.isNull(_cursorIndexOfByUserGuid_5) && _cursor.isNull(_cursorIndexOfCanUndo_5)) {
                        _tmpEdit = null;
                    } else {
                        final boolean _tmpDone_5;
                        final int _tmp_21;
                        _tmp_21 = _cursor.getInt(_cursorIndexOfDone_5);
                        _tmpDone_5 = _tmp_21 != 0;
                        final boolean _tmpCan_5;
                        final int _tmp_22;
                        _tmp_22 = _cursor.getInt(_cursorIndexOfCan_5);
                        _tmpCan_5 = _tmp_22 != 0;
                        final Instant _tmpDate_5;
                        final String _tmpValue_19;
                        if (_cursor.isNull(_cursorIndexOfDate_5)) {
                            _tmpValue_19 = null;
                        } else {
                            _tmpValue_19 = _cursor.getString(_cursorIndexOfDate_5);
                        }
                        _tmpDate_5 = InstantConverters.parseInstant(_tmpValue_19);
                        final UUID _tmpByUserGuid_5;
                        final String _tmpValue_20;
                        if (_cursor.isNull(_cursorIndexOfByUserGuid_5)) {
                            _tmpValue_20 = null;
                        } else {
                            _tmpValue_20 = _cursor.getString(_cursorIndexOfByUserGuid_5);
                        }
                        _tmpByUserGuid_5 = UuidConverters.parseUuid(_tmpValue_20);
                        final boolean _tmpCanUndo_5;
                        final int _tmp_23;
                        _tmp_23 = _cursor.getInt(_cursorIndexOfCanUndo_5);
                        _tmpCanUndo_5 = _tmp_23 != 0;
                        _tmpEdit = new ActionLocalDto(_tmpDone_5,_tmpCan_5,_tmpDate_5,_tmpByUserGuid_5,_tmpCanUndo_5);
                    }
                    // Nudge group through the _6 indices, with the same all-NULL rule.
                    final ActionLocalDto _tmpNudge;
                    if (_cursor.isNull(_cursorIndexOfDone_6) && _cursor.isNull(_cursorIndexOfCan_6) && _cursor.isNull(_cursorIndexOfDate_6) && _cursor.isNull(_cursorIndexOfByUserGuid_6) && _cursor.isNull(_cursorIndexOfCanUndo_6)) {
                        _tmpNudge = null;
                    } else {
                        final boolean _tmpDone_6;
                        final int _tmp_24;
                        _tmp_24 = _cursor.getInt(_cursorIndexOfDone_6);
                        _tmpDone_6 = _tmp_24 != 0;
                        final boolean _tmpCan_6;
                        final int _tmp_25;
                        _tmp_25 = _cursor.getInt(_cursorIndexOfCan_6);
                        _tmpCan_6 = _tmp_25 != 0;
                        final Instant _tmpDate_6;
                        final String _tmpValue_21;
                        if (_cursor.isNull(_cursorIndexOfDate_6)) {
                            _tmpValue_21 = null;
                        } else {
                            _tmpValue_21 = _cursor.getString(_cursorIndexOfDate_6);
                        }
                        _tmpDate_6 = InstantConverters.parseInstant(_tmpValue_21);
                        final UUID _tmpByUserGuid_6;
                        final String _tmpValue_22;
                        if (_cursor.isNull(_cursorIndexOfByUserGuid_6)) {
                            _tmpValue_22 = null;
                        } else {
                            _tmpValue_22 = _cursor.getString(_cursorIndexOfByUserGuid_6);
                        }
                        _tmpByUserGuid_6 = UuidConverters.parseUuid(_tmpValue_22);
                        final boolean _tmpCanUndo_6;
                        final int _tmp_26;
                        _tmp_26 = _cursor.getInt(_cursorIndexOfCanUndo_6);
                        _tmpCanUndo_6 = _tmp_26 != 0;
                        _tmpNudge = new ActionLocalDto(_tmpDone_6,_tmpCan_6,_tmpDate_6,_tmpByUserGuid_6,_tmpCanUndo_6);
                    }
                    // The pause group has six columns, so the all-NULL test includes
                    // pause_canEdit; a row where only pause_canEdit has a value still yields a
                    // PauseActionLocalDto.
                    final PauseActionLocalDto _tmpPause;
                    if (_cursor.isNull(_cursorIndexOfDone_7) && _cursor.isNull(_cursorIndexOfCan_7) && _cursor.isNull(_cursorIndexOfDate_7) && _cursor.isNull(_cursorIndexOfByUserGuid_7) && _cursor.isNull(_cursorIndexOfCanUndo_7) && _cursor.isNull(_cursorIndexOfCanEdit)) {
                        _tmpPause = null;
                    } else {
                        final boolean _tmpDone_7;
                        final int _tmp_27;
                        _tmp_27 = _cursor.getInt(_cursorIndexOfDone_7);
                        _tmpDone_7 = _tmp_27 != 0;
                        final boolean _tmpCan_7;
                        final int _tmp_28;
                        _tmp_28 = _cursor.getInt(_cursorIndexOfCan_7);
                        _tmpCan_7 = _tmp_28 != 0;
                        final Instant _tmpDate_7;
                        final String _tmpValue_23;
                        if (_cursor.isNull(_cursorIndexOfDate_7)) {
                            _tmpValue_23 = null;
                        } else {
                            _tmpValue_23 = _cursor.getString(_cursorIndexOfDate_7);
                        }
                        _tmpDate_7 = InstantConverters.parseInstant(_tmpValue_23);
                        final UUID _tmpByUserGuid_7;
                        final String _tmpValue_24;
                        if (_cursor.isNull(_cursorIndexOfByUserGuid_7)) {
                            _tmpValue_24 = null;
                        } else {
                            _tmpValue_24 = _cursor.getString(_cursorIndexOfByUserGuid_7);
                        }
                        _tmpByUserGuid_7 = UuidConverters.parseUuid(_tmpValue_24);
                        final boolean _tmpCanUndo_7;
                        final int _tmp_29;
                        _tmp_29 = _cursor.getInt(_cursorIndexOfCanUndo_7);
                        _tmpCanUndo_7 = _tmp_29 != 0;
                        final boolean _tmpCanEdit;
                        final int _tmp_30;
                        _tmp_30 = _cursor.getInt(_cursorIndexOfCanEdit);
                        // canEdit is the sixth constructor argument, after the five fields the
                        // pause group shares with ActionLocalDto.
                        _tmpCanEdit = _tmp_30 != 0;
                        _tmpPause = new PauseActionLocalDto(_tmpDone_7,_tmpCan_7,_tmpDate_7,_tmpByUserGuid_7,_tmpCanUndo_7,_tmpCanEdit);
                    }
                    // Pin group through the _8 indices, because pause took _7.
                    final ActionLocalDto _tmpPin;
                    if (_cursor.isNull(_cursorIndexOfDone_8) && _cursor.isNull(_cursorIndexOfCan_8) && _cursor.isNull(_cursorIndexOfDate_8) && _cursor.isNull(_cursorIndexOfByUserGuid_8) && _cursor.isNull(_cursorIndexOfCanUndo_8)) {
                        _tmpPin = null;
                    } else {
                        final boolean _tmpDone_8;
                        final int _tmp_31;
                        _tmp_31 = _cursor.getInt(_cursorIndexOfDone_8);
                        _tmpDone_8 = _tmp_31 != 0;
                        final boolean _tmpCan_8;
                        final int _tmp_32;
                        _tmp_32 = _cursor.getInt(_cursorIndexOfCan_8);
                        _tmpCan_8 = _tmp_32 != 0;
                        final Instant _tmpDate_8;
                        final String _tmpValue_25;
                        if (_cursor.isNull(_cursorIndexOfDate_8)) {
                            _tmpValue_25 = null;
                        } else {
                            _tmpValue_25 = _cursor.getString(_cursorIndexOfDate_8);
                        }
                        _tmpDate_8 = InstantConverters.parseInstant(_tmpValue_25);
                        final UUID _tmpByUserGuid_8;
                        final String _tmpValue_26;
                        if (_cursor.isNull(_cursorIndexOfByUserGuid_8)) {
                            _tmpValue_26 = null;
                        } else {
                            _tmpValue_26 = _cursor.getString(_cursorIndexOfByUserGuid_8);
                        }
                        _tmpByUserGuid_8 = UuidConverters.parseUuid(_tmpValue_26);
                        final boolean _tmpCanUndo_8;
                        final int _tmp_33;
                        _tmp_33 = _cursor.getInt(_cursorIndexOfCanUndo_8);
                        _tmpCanUndo_8 = _tmp_33 != 0;
                        _tmpPin = new ActionLocalDto(_tmpDone_8,_tmpCan_8,_tmpDate_8,_tmpByUserGuid_8,_tmpCanUndo_8);
                    }
                    // Question group: null only when isActive, isAssigned and byUserGuid are all
                    // NULL; it has no date and no canUndo.
                    final QuestionLocalDto _tmpQuestion;
                    if (_cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsAssigned) && _cursor.isNull(_cursorIndexOfByUserGuid_9)) {
                        _tmpQuestion = null;
                    } else {
                        final boolean _tmpIsActive;
                        final int _tmp_34;
                        _tmp_34 = _cursor.getInt(_cursorIndexOfIsActive);
                        _tmpIsActive = _tmp_34 != 0;
                        final boolean _tmpIsAssigned;
                        final int _tmp_35;
                        _tmp_35 = _cursor.getInt(_cursorIndexOfIsAssigned);
                        _tmpIsAssigned = _tmp_35 != 0;
                        final UUID _tmpByUserGuid_9;
                        final String _tmpValue_27;
                        if (_cursor.isNull(_cursorIndexOfByUserGuid_9)) {
                            _tmpValue_27 = null;
                        } else {
                            _tmpValue_27 = _cursor.getString(_cursorIndexOfByUserGuid_9);
                        }
                        _tmpByUserGuid_9 = UuidConverters.parseUuid(_tmpValue_27);
                        // Arguments in order: isActive, isAssigned, byUserGuid.
                        _tmpQuestion = new QuestionLocalDto(_tmpIsActive,_tmpIsAssigned,_tmpByUserGuid_9);
                    }
                    // Read group: null only when all five read columns are NULL; its byUserGuid
                    // comes through index _10, not _9.
                    final ReadLocalDto _tmpRead;
                    if (_cursor.isNull(_cursorIndexOfDone_9) && _cursor.isNull(_cursorIndexOfCan_9) && _cursor.isNull(_cursorIndexOfDate_9) && _cursor.isNull(_cursorIndexOfByUserGuid_10) && _cursor.isNull(_cursorIndexOfIsUnreadChatComments)) {
                        _tmpRead = null;
                    } else {
                        final boolean _tmpDone_9;
                        final int _tmp_36;
                        _tmp_36 = _cursor.getInt(_cursorIndexOfDone_9);
                        _tmpDone_9 = _tmp_36 != 0;
                        final boolean _tmpCan_9;
                        final int _tmp_37;
                        _tmp_37 = _cursor.getInt(_cursorIndexOfCan_9);
                        _tmpCan_9 = _tmp_37 != 0;
                        final Instant _tmpDate_9;
                        final String _tmpValue_28;
                        if (_cursor.isNull(_cursorIndexOfDate_9)) {
                            _tmpValue_28 = null;
                        } else {
                            _tmpValue_28 = _cursor.getString(_cursorIndexOfDate_9);
                        }
                        _tmpDate_9 = InstantConverters.parseInstant(_tmpValue_28);
                        final UUID _tmpByUserGuid_10;
                        final String _tmpValue_29;
                        if (_cursor.isNull(_cursorIndexOfByUserGuid_10)) {
                            _tmpValue_29 = null;
                        } else {
                            _tmpValue_29 = _cursor.getString(_cursorIndexOfByUserGuid_10);
                        }
                        _tmpByUserGuid_10 = UuidConverters.parseUuid(_tmpValue_29);
                        final boolean _tmpIsUnreadChatComments;
                        final int _tmp_38;
                        _tmp_38 = _cursor.getInt(_cursorIndexOfIsUnreadChatComments);
                        _tmpIsUnreadChatComments = _tmp_38 != 0;
                        // isUnreadChatComments is the fifth argument, where the action-shaped
                        // groups pass canUndo.
                        _tmpRead = new ReadLocalDto(_tmpDone_9,_tmpCan_9,_tmpDate_9,_tmpByUserGuid_10,_tmpIsUnreadChatComments);
                    }
                    // Seen group: done, can and date through _10, byUserGuid through _11, canUndo
                    // through _9.
                    final ActionLocalDto _tmpSeen;
                    if (_cursor.isNull(_cursorIndexOfDone_10) && _cursor.isNull(_cursorIndexOfCan_10) && _cursor.isNull(_cursorIndexOfDate_10) && _cursor.isNull(_cursorIndexOfByUserGuid_11) && _cursor.isNull(_cursorIndexOfCanUndo_9)) {
                        _tmpSeen = null;
                    } else {
                        final boolean _tmpDone_10;
                        final int _tmp_39;
                        _tmp_39 = _cursor.getInt(_cursorIndexOfDone_10);
                        _tmpDone_10 = _tmp_39 != 0;
                        final boolean _tmpCan_10;
                        final int _tmp_40;
                        _tmp_40 = _cursor.getInt(_cursorIndexOfCan_10);
                        _tmpCan_10 = _tmp_40 != 0;
                        final Instant _tmpDate_10;
                        final String _tmpValue_30;
                        if (_cursor.isNull(_cursorIndexOfDate_10)) {
                            _tmpValue_30 = null;
                        } else {
                            _tmpValue_30 = _cursor.getString(_cursorIndexOfDate_10);
                        }
                        _tmpDate_10 = InstantConverters.parseInstant(_tmpValue_30);
                        final UUID _tmpByUserGuid_11;
                        final String _tmpValue_31;
                        if (_cursor.isNull(_cursorIndexOfByUserGuid_11)) {
                            _tmpValue_31 = null;
                        } else {
                            _tmpValue_31 = _cursor.getString(_cursorIndexOfByUserGuid_11);
                        }
                        _tmpByUserGuid_11 = UuidConverters.parseUuid(_tmpValue_31);
                        final boolean _tmpCanUndo_9;
                        final int _tmp_41;
                        _tmp_41 = _cursor.getInt(_cursorIndexOfCanUndo_9);
                        _tmpCanUndo_9 = _tmp_41 != 0;
                        _tmpSeen = new ActionLocalDto(_tmpDone_10,_tmpCan_10,_tmpDate_10,_tmpByUserGuid_11,_tmpCanUndo_9);
                    }
                    // Sign group: done, can and date through _11, byUserGuid through _12, canUndo
                    // through _10.
                    final ActionLocalDto _tmpSign;
                    if (_cursor.isNull(_cursorIndexOfDone_11) && _cursor.isNull(_cursorIndexOfCan_11) && _cursor.isNull(_cursorIndexOfDate_11) && _cursor.isNull(_cursorIndexOfByUserGuid_12) && _cursor.isNull(_cursorIndexOfCanUndo_10)) {
                        _tmpSign = null;
                    } else {
                        final boolean _tmpDone_11;
                        final int _tmp_42;
                        _tmp_42 = _cursor.getInt(_cursorIndexOfDone_11);
                        _tmpDone_11 = _tmp_42 != 0;
                        final boolean _tmpCan_11;
                        final int _tmp_43;
                        _tmp_43 = _cursor.getInt(_cursorIndexOfCan_11);
                        _tmpCan_11 = _tmp_43 != 0;
                        final Instant _tmpDate_11;
                        final String _tmpValue_32;
                        if (_cursor.isNull(_cursorIndexOfDate_11)) {
                            _tmpValue_32 = null;
                        } else {
                            _tmpValue_32 = _cursor.getString(_cursorIndexOfDate_11);
                        }
                        _tmpDate_11 = InstantConverters.parseInstant(_tmpValue_32);
                        final UUID _tmpByUserGuid_12;
                        final String _tmpValue_33;
                        if (_cursor.isNull(_cursorIndexOfByUserGuid_12)) {
                            _tmpValue_33 = null;
                        } else {
                            _tmpValue_33 = _cursor.getString(_cursorIndexOfByUserGuid_12);
                        }
                        _tmpByUserGuid_12 = UuidConverters.parseUuid(_tmpValue_33);
                        final boolean _tmpCanUndo_10;
                        final int _tmp_44;
                        _tmp_44 = _cursor.getInt(_cursorIndexOfCanUndo_10);
                        _tmpCanUndo_10 = _tmp_44 != 0;
                        _tmpSign = new ActionLocalDto(_tmpDone_11,_tmpCan_11,_tmpDate_11,_tmpByUserGuid_12,_tmpCanUndo_10);
                    }
                    // SuggestComplete group, the last action-shaped one: done, can and date
                    // through _12, byUserGuid through _13, canUndo through _11.
                    final ActionLocalDto _tmpSuggestComplete;
                    if (_cursor.isNull(_cursorIndexOfDone_12) && _cursor.isNull(_cursorIndexOfCan_12) && _cursor.isNull(_cursorIndexOfDate_12) && _cursor.isNull(_cursorIndexOfByUserGuid_13) && _cursor.isNull(_cursorIndexOfCanUndo_11)) {
                        _tmpSuggestComplete = null;
                    } else {
                        final boolean _tmpDone_12;
                        final int _tmp_45;
                        _tmp_45 = _cursor.getInt(_cursorIndexOfDone_12);
                        _tmpDone_12 = _tmp_45 != 0;
                        final boolean _tmpCan_12;
                        final int _tmp_46;
                        _tmp_46 = _cursor.getInt(_cursorIndexOfCan_12);
                        _tmpCan_12 = _tmp_46 != 0;
                        final Instant _tmpDate_12;
                        final String _tmpValue_34;
                        if (_cursor.isNull(_cursorIndexOfDate_12)) {
                            _tmpValue_34 = null;
                        } else {
                            _tmpValue_34 = _cursor.getString(_cursorIndexOfDate_12);
                        }
                        _tmpDate_12 = InstantConverters.parseInstant(_tmpValue_34);
                        final UUID _tmpByUserGuid_13;
                        final String _tmpValue_35;
                        if (_cursor.isNull(_cursorIndexOfByUserGuid_13)) {
                            _tmpValue_35 = null;
                        } else {
                            _tmpValue_35 = _cursor.getString(_cursorIndexOfByUserGuid_13);
                        }
                        _tmpByUserGuid_13 = UuidConverters.parseUuid(_tmpValue_35);
                        final boolean _tmpCanUndo_11;
                        final int _tmp_47;
                        _tmp_47 = _cursor.getInt(_cursorIndexOfCanUndo_11);
                        _tmpCanUndo_11 = _tmp_47 != 0;
                        _tmpSuggestComplete = new ActionLocalDto(_tmpDone_12,_tmpCan_12,_tmpDate_12,_tmpByUserGuid_13,_tmpCanUndo_11);
                    }
                    // Currency is null only when both code and symbol are NULL; a row with a code
                    // but a NULL symbol gives CurrencyLocalDto(code, null).
                    final CurrencyLocalDto _tmpCurrency;
                    if (_cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfSymbol)) {
                        _tmpCurrency = null;
                    } else {
                        final String _tmpCode;
                        if (_cursor.isNull(_cursorIndexOfCode)) {
                            _tmpCode = null;
                        } else {
                            _tmpCode = _cursor.getString(_cursorIndexOfCode);
                        }
                        final String _tmpSymbol;
                        if (_cursor.isNull(_cursorIndexOfSymbol)) {
                            _tmpSymbol = null;
                        } else {
                            _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
                        }
                        _tmpCurrency = new CurrencyLocalDto(_tmpCode,_tmpSymbol);
                    }
                    // 38 arguments in constructor order, which differs from the order the columns
                    // were read: status is 14th though its columns come after sortingProperties,
                    // and price, currency and slot fields follow the embedded groups. Moving an
                    // argument of the same type would still compile.
                    _tmpPrompt = new PromptLocalDto(_tmpGuid,_tmpType,_tmpTitle,_tmpIsAssignee,_tmpIsRecipient,_tmpIsSender,_tmpIsAssignable,_tmpHasAction,_tmpIsVisibleToTeam,_tmpCreatedAt,_tmpDueDate,_tmpLastActivity,_tmpImportance,_tmpStatus,_tmpTemporaryIconStatus,_tmpCardCommentGuid,_tmpQuickResponses,_tmpArchive,_tmpAttach,_tmpCancel,_tmpClear,_tmpComplete,_tmpEdit,_tmpNudge,_tmpPause,_tmpPin,_tmpQuestion,_tmpRead,_tmpSeen,_tmpSign,_tmpSuggestComplete,_tmpPriceAmount,_tmpCurrency,_tmpSelectedSlotStartTime,_tmpSelectedSlotOffsetMinutes,_tmpAttachmentCount,_tmpFilterTags,_tmpSortingProperties);
                    ArrayList _tmpAttachmentsCollection_1;
                    final String _tmpKey_4;
                    // The guid is read again as raw text, the same string the gathering loop used
                    // as a key, so the lookup finds the list made for this row.
                    _tmpKey_4 = _cursor.getString(_cursorIndexOfGuid);
                    _tmpAttachmentsCollection_1 = (ArrayList) _collectionAttachments.get(_tmpKey_4);
                    // A fresh empty list stands in when the map has nothing under the key, so the
                    // result never carries a null attachments list.
                    if (_tmpAttachmentsCollection_1 == null) {
                        _tmpAttachmentsCollection_1 = new ArrayList<>();
                    }
                    final CommentJoinedLocalDto _tmpCardComment;
                    // Mirrors the gathering loop: a comment is looked up only when cardCommentGuid
                    // is not NULL.
                    if (!_cursor.isNull(_cursorIndexOfCardCommentGuid)) {
                        final String _tmpKey_5;
                        _tmpKey_5 = _cursor.getString(_cursorIndexOfCardCommentGuid);
                        // The cast value can still be null if the fetch left the placeholder in
                        // place, so cardComment may be null even when a comment guid exists.
                        _tmpCardComment = (CommentJoinedLocalDto) _collectionComments.get(_tmpKey_5);
                    } else {
                       _tmpCardComment = null;
                    }
                    ArrayList _tmpParticipantsCollection_1;
                    final String _tmpKey_6;
                    _tmpKey_6 = _cursor.getString(_cursorIndexOfGuid);
                    // Participants lookup, with the same key and empty-list fallback as
                    // attachments.
                    _tmpParticipantsCollection_1 = (ArrayList) _collectionParticipants.get(_tmpKey_6);
                    if (_tmpParticipantsCollection_1 == null) {
                        _tmpParticipantsCollection_1 = new ArrayList<>();
                    }
                    ArrayList _tmpAssigneesCollection_1;
                    final String _tmpKey_7;
                    _tmpKey_7 = _cursor.getString(_cursorIndexOfGuid);
                    // Assignees lookup, with the same key and empty-list fallback.
                    _tmpAssigneesCollection_1 = (ArrayList) _collectionAssignees.get(_tmpKey_7);
                    if (_tmpAssigneesCollection_1 == null) {
                        _tmpAssigneesCollection_1 = new ArrayList<>();
                    }
                    // Combines the prompt, the three lists, which are never null here, and the
                    // comment, which may be null.
                    _result = new PromptWithAttachmentsLocalDto(_tmpPrompt,_tmpAttachmentsCollection_1,_tmpCardComment,_tmpParticipantsCollection_1,_tmpAssigneesCollection_1);
                } else {
                    // No rows: the result is null, and the transaction is still marked successful
                    // below.
                    _result = null;
                }
                // Marked successful just before returning, so endTransaction commits; an exception
                // anywhere earlier skips this line and the transaction is rolled back.
                AppDatabase.accessDatabase(dao).setTransactionSuccessful();
                return _result;
            } finally {
                // Closes the cursor on every path, before the outer finally ends the transaction.
                _cursor.close();
            }
        } finally {
            // Ends the transaction on every path, committing only if success was marked above.
            AppDatabase.accessDatabase(dao).endTransaction();
        }
    }

    /**
     * Releases the statement only when the garbage collector finalizes this loader, so it remains
     * available to every call() made before then.
     */
    @Override
    public final void finalize() {
        _statement.release();
    }
}
