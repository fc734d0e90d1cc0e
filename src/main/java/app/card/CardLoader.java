/*
 * Loads one prompt record and its related collections from a bound Room query, all inside one
 * database transaction, and returns it as a PromptWithDetailLocalDto, or null when the query
 * yields no rows. call() runs the query, resolves every column index by name, then makes a first
 * pass over all rows to gather guid and comment-guid keys into six maps. The maps go to the
 * CardDatabase fill methods. A second read of the first row then builds the prompt with its nested
 * status, action, question, read and currency objects, and attaches the lists stored in the maps
 * under its keys. The cursor is closed and the transaction ended in nested finally blocks, and the
 * query is released only in finalize.
 */
package app.card;

import android.database.Cursor;


import app.db.converters.InstantConverters;
import app.db.converters.UuidConverters;
import app.dto.CommentJoinedLocalDto;
import app.dto.CurrencyLocalDto;
import app.dto.PromptLocalDto;
import app.dto.PromptWithDetailLocalDto;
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
 * A Callable, so the load runs wherever the caller invokes call(). Each instance is bound to one
 * database and one query, and call() may run more than once until the query is released in
 * finalize.
 */
public final class CardLoader implements Callable<PromptWithDetailLocalDto> {
    /**
     * The database whose transaction helper, converters and fill methods every step of call()
     * reaches through CardDatabase's static accessors, with this field as their first argument.
     */
    public final CardDatabase _this;
    /**
     * The prepared query with its arguments already bound. It stays held for the loader's whole
     * life and is released only from finalize.
     */
    public final RoomSQLiteQuery query;

    /**
     * Stores both references without checks, so a null database or query only fails later, when
     * call() first uses it.
     */
    public CardLoader(CardDatabase dao, RoomSQLiteQuery query) {
        this._this = dao;
        this.query = query;
    }

    /**
     * Returns null when the cursor has no rows. Otherwise only the first row becomes the result,
     * although keys from every row are collected. Any exception from column lookup, parsing or the
     * fill methods propagates after the cursor is closed and the transaction is ended without
     * being marked successful.
     */
    @Override
    public final PromptWithDetailLocalDto call() throws Exception {
        // The transaction is opened before the main query, so that query and all six fill calls
        // run between this begin and the endTransaction in the outer finally.
        CardDatabase.transactionHelper(_this).beginTransaction();
        try {
            // The returned cursor belongs to this method and is closed in the inner finally. The
            // null last argument passes no cancellation signal, so the query cannot be cancelled
            // from outside.
            Cursor ptrTracker = DBUtil.query(CardDatabase.transactionHelper(_this), query, true, null);
            try {
                // getColumnIndexOrThrow throws when the named column is missing from the result
                // set. Every name below must therefore appear in the query's projection, or call()
                // fails here before any row is read.
                int guidColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "guid");
                int typeColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "type");
                int titleColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "title");
                int isAssigneeColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "isAssignee");
                int isRecipientColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "isRecipient");
                int isSenderColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "isSender");
                int isAssignableColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "isAssignable");
                int hasActionColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "hasAction");
                int isVisibleToTeamColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "isVisibleToTeam");
                int createdAtColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "createdAt");
                int dueDateColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "dueDate");
                int lastActivityColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "lastActivity");
                int importanceColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "importance");
                int temporaryIconStatusColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "temporaryIconStatus");
                int cardCommentGuidColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "cardCommentGuid");
                int quickResponsesColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "quickResponses");
                int priceAmountColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "priceAmount");
                int selectedSlotStartTimeColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "selectedSlotStartTime");
                int selectedSlotOffsetMinutesColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "selectedSlotOffsetMinutes");
                int attachmentCountColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "attachmentCount");
                int filterTagsColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "filterTags");
                int sortingPropertiesColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "sortingProperties");
                // The three status_ columns are always combined into one StatusLocalDto further
                // down, even when all three are NULL.
                int statusTransientStateColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "status_transientState");
                int statusTerminalStateColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "status_terminalState");
                int statusColorGroupColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "status_colorGroup");
                // Each action family from here on uses the same five-column pattern: done, can,
                // date, byUserGuid and canUndo. The exceptions are pause, which adds canEdit;
                // question, which has three columns; and read, which has isUnreadChatComments in
                // place of canUndo.
                int archiveDoneColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "archive_done");
                int archiveCanColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "archive_can");
                int archiveDateColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "archive_date");
                int archiveByUserGuidColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "archive_byUserGuid");
                int archiveCanUndoColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "archive_canUndo");
                int attachDoneColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "attach_done");
                int attachCanColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "attach_can");
                int attachDateColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "attach_date");
                int attachByUserGuidColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "attach_byUserGuid");
                int attachCanUndoColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "attach_canUndo");
                int cancelDoneColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "cancel_done");
                int cancelCanColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "cancel_can");
                int cancelDateColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "cancel_date");
                int cancelByUserGuidColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "cancel_byUserGuid");
                int cancelCanUndoColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "cancel_canUndo");
                int clearDoneColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "clear_done");
                int clearCanColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "clear_can");
                int clearDateColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "clear_date");
                int clearByUserGuidColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "clear_byUserGuid");
                int clearCanUndoColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "clear_canUndo");
                int completeDoneColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "complete_done");
                int completeCanColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "complete_can");
                int completeDateColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "complete_date");
                int completeByUserGuidColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "complete_byUserGuid");
                int completeCanUndoColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "complete_canUndo");
                int editDoneColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "edit_done");
                int editCanColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "edit_can");
                int editDateColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "edit_date");
                int editByUserGuidColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "edit_byUserGuid");
                int editCanUndoColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "edit_canUndo");
                int nudgeDoneColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "nudge_done");
                int nudgeCanColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "nudge_can");
                int nudgeDateColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "nudge_date");
                int nudgeByUserGuidColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "nudge_byUserGuid");
                int nudgeCanUndoColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "nudge_canUndo");
                int pauseDoneColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "pause_done");
                int pauseCanColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "pause_can");
                int pauseDateColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "pause_date");
                int pauseByUserGuidColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "pause_byUserGuid");
                int pauseCanUndoColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "pause_canUndo");
                // The extra sixth pause column is read into PauseActionLocalDto and counts toward
                // pause's all-NULL check.
                int pauseCanEditColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "pause_canEdit");
                int pinDoneColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "pin_done");
                int pinCanColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "pin_can");
                int pinDateColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "pin_date");
                int pinByUserGuidColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "pin_byUserGuid");
                int pinCanUndoColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "pin_canUndo");
                // Question has no done, can, date or canUndo columns, only two flags and a user
                // guid.
                int questionIsActiveColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "question_isActive");
                int questionIsAssignedColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "question_isAssigned");
                int questionByUserGuidColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "question_byUserGuid");
                // Read replaces canUndo with an unread-chat-comments flag and otherwise follows
                // the action pattern.
                int readDoneColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "read_done");
                int readCanColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "read_can");
                int readDateColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "read_date");
                int readByUserGuidColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "read_byUserGuid");
                int readIsUnreadChatCommentsColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "read_isUnreadChatComments");
                int seenDoneColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "seen_done");
                int seenCanColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "seen_can");
                int seenDateColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "seen_date");
                int seenByUserGuidColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "seen_byUserGuid");
                int seenCanUndoColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "seen_canUndo");
                int signDoneColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "sign_done");
                int signCanColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "sign_can");
                int signDateColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "sign_date");
                int signByUserGuidColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "sign_byUserGuid");
                int signCanUndoColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "sign_canUndo");
                int suggestCompleteDoneColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "suggestComplete_done");
                int suggestCompleteCanColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "suggestComplete_can");
                int suggestCompleteDateColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "suggestComplete_date");
                int suggestCompleteByUserGuidColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "suggestComplete_byUserGuid");
                int suggestCompleteCanUndoColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "suggestComplete_canUndo");
                // Currency code and symbol become a CurrencyLocalDto only when at least one of the
                // two is non-NULL.
                int currencyCodeColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "currency_code");
                int currencySymbolColumn = CursorUtil.getColumnIndexOrThrow(ptrTracker, "currency_symbol");
                // Five of these maps are keyed by the prompt guid string, each mapping to a list.
                // cardCommentsMap is keyed by the card comment guid and maps to a single object.
                // All keys are strings taken straight from the cursor, so the second pass must
                // look them up with the same raw strings.
                ArrayMap participantsMap = new ArrayMap<>();
                // Values start as null placeholders. Only the key set matters at the time the map
                // is handed to fillCardComments.
                ArrayMap cardCommentsMap = new ArrayMap<>();
                ArrayMap attachmentVersionsMap = new ArrayMap<>();
                ArrayMap commentConnectionsMap = new ArrayMap<>();
                ArrayMap promptConnectionsMap = new ArrayMap<>();
                ArrayMap promptConnectedByMap = new ArrayMap<>();
                // Collect the keys of all rows first, so the related rows can be loaded in bulk
                while (ptrTracker.moveToNext()) {
                    String participantsKey = ptrTracker.getString(guidColumn);
                    // Check-then-put keeps one list per distinct guid. If two rows both carry guid
                    // "a", the second row finds the list made for the first, and the map ends up
                    // with one entry for "a".
                    if ((ArrayList) participantsMap.get(participantsKey) == null) {
                        participantsMap.put(participantsKey, new ArrayList<>());
                    }
                    // A comment key is added only for rows whose comment guid is non-NULL. The put
                    // with a null value marks the key as wanted without supplying data.
                    if (!ptrTracker.isNull(cardCommentGuidColumn)) {
                        cardCommentsMap.put(ptrTracker.getString(cardCommentGuidColumn), null);
                    }
                    // The guid is read again for each map so that each map gets its own empty
                    // list. Sharing one list between maps would mix attachment versions, comments
                    // and connections into the same collection.
                    String attachmentVersionsKey = ptrTracker.getString(guidColumn);
                    if ((ArrayList) attachmentVersionsMap.get(attachmentVersionsKey) == null) {
                        attachmentVersionsMap.put(attachmentVersionsKey, new ArrayList<>());
                    }
                    String commentConnectionsKey = ptrTracker.getString(guidColumn);
                    if ((ArrayList) commentConnectionsMap.get(commentConnectionsKey) == null) {
                        commentConnectionsMap.put(commentConnectionsKey, new ArrayList<>());
                    }
                    String promptConnectionsKey = ptrTracker.getString(guidColumn);
                    if ((ArrayList) promptConnectionsMap.get(promptConnectionsKey) == null) {
                        promptConnectionsMap.put(promptConnectionsKey, new ArrayList<>());
                    }
                    String promptConnectedByKey = ptrTracker.getString(guidColumn);
                    if ((ArrayList) promptConnectedByMap.get(promptConnectedByKey) == null) {
                        promptConnectedByMap.put(promptConnectedByKey, new ArrayList<>());
                    }
                }
                // Moves the cursor back before the first row once the key pass has walked to the
                // end.
                ptrTracker.moveToPosition(-1);
                // All six fill calls happen after every row's keys are collected, so each relation
                // is loaded in one call covering every key rather than once per row. The second
                // pass below reads whatever each call left in its map.
                CardDatabase.fillParticipants(_this, participantsMap);
                CardDatabase.fillCardComments(_this, cardCommentsMap);
                CardDatabase.fillAttachmentVersions(_this, attachmentVersionsMap);
                CardDatabase.fillComments(_this, commentConnectionsMap);
                CardDatabase.fillRelatedConnections(_this, promptConnectionsMap);
                CardDatabase.fillConnections(_this, promptConnectedByMap);
                // Remains null if the cursor turns out to be empty, and that null is what call()
                // returns.
                PromptWithDetailLocalDto result = null;
                // moveToFirst returns false on an empty cursor. Only row zero is converted into
                // objects, and any later rows have contributed keys only.
                if (ptrTracker.moveToFirst()) {
                    // Each nullable text column is tested with isNull before getString, so SQL
                    // NULL reaches the converter as a Java null.
                    UUID _tmpGuid = UuidConverters.parseUuid(ptrTracker.isNull(guidColumn) ? null : ptrTracker.getString(guidColumn));
                    String _tmpType = ptrTracker.isNull(typeColumn) ? null : ptrTracker.getString(typeColumn);
                    String _tmpTitle = ptrTracker.isNull(titleColumn) ? null : ptrTracker.getString(titleColumn);
                    // Flags are stored as integers, and any non-zero value reads as true. For
                    // example, 1 and 2 both give true, and 0 gives false.
                    boolean _tmpIsAssignee = ptrTracker.getInt(isAssigneeColumn) != 0;
                    boolean _tmpIsRecipient = ptrTracker.getInt(isRecipientColumn) != 0;
                    boolean _tmpIsSender = ptrTracker.getInt(isSenderColumn) != 0;
                    boolean _tmpIsAssignable = ptrTracker.getInt(isAssignableColumn) != 0;
                    boolean _tmpHasAction = ptrTracker.getInt(hasActionColumn) != 0;
                    boolean _tmpIsVisibleToTeam = ptrTracker.getInt(isVisibleToTeamColumn) != 0;
                    Instant _tmpCreatedAt = InstantConverters.parseInstant(ptrTracker.isNull(createdAtColumn) ? null : ptrTracker.getString(createdAtColumn));
                    Instant _tmpDueDate = InstantConverters.parseInstant(ptrTracker.isNull(dueDateColumn) ? null : ptrTracker.getString(dueDateColumn));
                    Instant _tmpLastActivity = InstantConverters.parseInstant(ptrTracker.isNull(lastActivityColumn) ? null : ptrTracker.getString(lastActivityColumn));
                    String _tmpImportance = ptrTracker.isNull(importanceColumn) ? null : ptrTracker.getString(importanceColumn);
                    String _tmpTemporaryIconStatus = ptrTracker.isNull(temporaryIconStatusColumn) ? null : ptrTracker.getString(temporaryIconStatusColumn);
                    // The comment guid text is read once here, parsed into a UUID for the prompt,
                    // and looked up again as a raw string later for the joined comment.
                    String _tmp2 = ptrTracker.isNull(cardCommentGuidColumn) ? null : ptrTracker.getString(cardCommentGuidColumn);
                    UUID _tmpCardCommentGuid = UuidConverters.parseUuid(_tmp2);
                    String _tmpQuickResponses = ptrTracker.isNull(quickResponsesColumn) ? null : ptrTracker.getString(quickResponsesColumn);
                    // Price is kept boxed so a NULL column stays null instead of becoming 0.0f.
                    // The selected slot offset below follows the same rule for its Integer.
                    Float _tmpPriceAmount = ptrTracker.isNull(priceAmountColumn) ? null : Float.valueOf(ptrTracker.getFloat(priceAmountColumn));
                    Instant _tmpSelectedSlotStartTime = InstantConverters.parseInstant(ptrTracker.isNull(selectedSlotStartTimeColumn) ? null : ptrTracker.getString(selectedSlotStartTimeColumn));
                    Integer _tmpSelectedSlotOffsetMinutes = ptrTracker.isNull(selectedSlotOffsetMinutesColumn) ? null : Integer.valueOf(ptrTracker.getInt(selectedSlotOffsetMinutesColumn));
                    // Attachment count is a primitive int with no NULL check, unlike the boxed
                    // price and offset.
                    int _tmpAttachmentCount = ptrTracker.getInt(attachmentCountColumn);
                    String _tmp3 = ptrTracker.isNull(filterTagsColumn) ? null : ptrTracker.getString(filterTagsColumn);
                    // Filter tags are stored as JSON text and decoded through the database's
                    // converters instance. Sorting properties just below are decoded the same way,
                    // into a string-to-string map.
                    List<String> _tmpFilterTags = CardDatabase.converters(_this).fromJsonStringList(_tmp3);
                    String _tmp4 = ptrTracker.isNull(sortingPropertiesColumn) ? null : ptrTracker.getString(sortingPropertiesColumn);
                    Map<String, String> _tmpSortingProperties = CardDatabase.converters(_this).fromJsonStringMap(_tmp4);
                    String _tmpStatus_transientState = ptrTracker.isNull(statusTransientStateColumn) ? null : ptrTracker.getString(statusTransientStateColumn);
                    String _tmpStatus_terminalState = ptrTracker.isNull(statusTerminalStateColumn) ? null : ptrTracker.getString(statusTerminalStateColumn);
                    String _tmpStatus_colorGroup = ptrTracker.isNull(statusColorGroupColumn) ? null : ptrTracker.getString(statusColorGroupColumn);
                    // Status is always constructed, so the prompt never receives a null status
                    // even when all three columns are NULL.
                    StatusLocalDto _tmpStatus = new StatusLocalDto(_tmpStatus_transientState, _tmpStatus_terminalState, _tmpStatus_colorGroup);
                    // An embedded action is left null only when all of its columns are NULL. If
                    // any one of them holds a value, for example archive_done = 1 with the other
                    // four NULL, the object is built and the remaining flags are still read
                    // through getInt and compared with zero.
                    ActionLocalDto _tmpArchive = null;
                    if (!(ptrTracker.isNull(archiveDoneColumn) && ptrTracker.isNull(archiveCanColumn) && ptrTracker.isNull(archiveDateColumn) && ptrTracker.isNull(archiveByUserGuidColumn) && ptrTracker.isNull(archiveCanUndoColumn))) {
                        // The first two flags map to the constructor's first two parameters: done,
                        // then can.
                        boolean z = ptrTracker.getInt(archiveDoneColumn) != 0;
                        boolean z2 = ptrTracker.getInt(archiveCanColumn) != 0;
                        Instant _tmpDate = InstantConverters.parseInstant(ptrTracker.isNull(archiveDateColumn) ? null : ptrTracker.getString(archiveDateColumn));
                        UUID _tmpByUserGuid = UuidConverters.parseUuid(ptrTracker.isNull(archiveByUserGuidColumn) ? null : ptrTracker.getString(archiveByUserGuidColumn));
                        // Argument order is done, can, date, byUserGuid, canUndo. The three
                        // booleans are positional, so swapping any two would still compile.
                        _tmpArchive = new ActionLocalDto(z, z2, _tmpDate, _tmpByUserGuid, ptrTracker.getInt(archiveCanUndoColumn) != 0);
                    }
                    // Attach uses the same all-NULL rule and argument order as archive, over the
                    // attach_ columns.
                    ActionLocalDto _tmpAttach = null;
                    if (!(ptrTracker.isNull(attachDoneColumn) && ptrTracker.isNull(attachCanColumn) && ptrTracker.isNull(attachDateColumn) && ptrTracker.isNull(attachByUserGuidColumn) && ptrTracker.isNull(attachCanUndoColumn))) {
                        boolean z3 = ptrTracker.getInt(attachDoneColumn) != 0;
                        boolean z4 = ptrTracker.getInt(attachCanColumn) != 0;
                        Instant _tmpDate2 = InstantConverters.parseInstant(ptrTracker.isNull(attachDateColumn) ? null : ptrTracker.getString(attachDateColumn));
                        UUID _tmpByUserGuid2 = UuidConverters.parseUuid(ptrTracker.isNull(attachByUserGuidColumn) ? null : ptrTracker.getString(attachByUserGuidColumn));
                        _tmpAttach = new ActionLocalDto(z3, z4, _tmpDate2, _tmpByUserGuid2, ptrTracker.getInt(attachCanUndoColumn) != 0);
                    }
                    // Cancel follows the archive pattern over the cancel_ columns.
                    ActionLocalDto _tmpCancel = null;
                    if (!(ptrTracker.isNull(cancelDoneColumn) && ptrTracker.isNull(cancelCanColumn) && ptrTracker.isNull(cancelDateColumn) && ptrTracker.isNull(cancelByUserGuidColumn) && ptrTracker.isNull(cancelCanUndoColumn))) {
                        boolean z5 = ptrTracker.getInt(cancelDoneColumn) != 0;
                        boolean z6 = ptrTracker.getInt(cancelCanColumn) != 0;
                        Instant _tmpDate3 = InstantConverters.parseInstant(ptrTracker.isNull(cancelDateColumn) ? null : ptrTracker.getString(cancelDateColumn));
                        UUID _tmpByUserGuid3 = UuidConverters.parseUuid(ptrTracker.isNull(cancelByUserGuidColumn) ? null : ptrTracker.getString(cancelByUserGuidColumn));
                        _tmpCancel = new ActionLocalDto(z5, z6, _tmpDate3, _tmpByUserGuid3, ptrTracker.getInt(cancelCanUndoColumn) != 0);
                    }
                    // Clear follows the archive pattern over the clear_ columns.
                    ActionLocalDto _tmpClear = null;
                    if (!(ptrTracker.isNull(clearDoneColumn) && ptrTracker.isNull(clearCanColumn) && ptrTracker.isNull(clearDateColumn) && ptrTracker.isNull(clearByUserGuidColumn) && ptrTracker.isNull(clearCanUndoColumn))) {
                        boolean z7 = ptrTracker.getInt(clearDoneColumn) != 0;
                        boolean z8 = ptrTracker.getInt(clearCanColumn) != 0;
                        Instant _tmpDate4 = InstantConverters.parseInstant(ptrTracker.isNull(clearDateColumn) ? null : ptrTracker.getString(clearDateColumn));
                        UUID _tmpByUserGuid4 = UuidConverters.parseUuid(ptrTracker.isNull(clearByUserGuidColumn) ? null : ptrTracker.getString(clearByUserGuidColumn));
                        _tmpClear = new ActionLocalDto(z7, z8, _tmpDate4, _tmpByUserGuid4, ptrTracker.getInt(clearCanUndoColumn) != 0);
                    }
                    // Complete follows the archive pattern over the complete_ columns.
                    ActionLocalDto _tmpComplete = null;
                    if (!(ptrTracker.isNull(completeDoneColumn) && ptrTracker.isNull(completeCanColumn) && ptrTracker.isNull(completeDateColumn) && ptrTracker.isNull(completeByUserGuidColumn) && ptrTracker.isNull(completeCanUndoColumn))) {
                        boolean z9 = ptrTracker.getInt(completeDoneColumn) != 0;
                        boolean z10 = ptrTracker.getInt(completeCanColumn) != 0;
                        Instant _tmpDate5 = InstantConverters.parseInstant(ptrTracker.isNull(completeDateColumn) ? null : ptrTracker.getString(completeDateColumn));
                        UUID _tmpByUserGuid5 = UuidConverters.parseUuid(ptrTracker.isNull(completeByUserGuidColumn) ? null : ptrTracker.getString(completeByUserGuidColumn));
                        _tmpComplete = new ActionLocalDto(z9, z10, _tmpDate5, _tmpByUserGuid5, ptrTracker.getInt(completeCanUndoColumn) != 0);
                    }
                    // Edit follows the archive pattern over the edit_ columns.
                    ActionLocalDto _tmpEdit = null;
                    if (!(ptrTracker.isNull(editDoneColumn) && ptrTracker.isNull(editCanColumn) && ptrTracker.isNull(editDateColumn) && ptrTracker.isNull(editByUserGuidColumn) && ptrTracker.isNull(editCanUndoColumn))) {
                        boolean z11 = ptrTracker.getInt(editDoneColumn) != 0;
                        boolean z12 = ptrTracker.getInt(editCanColumn) != 0;
                        Instant _tmpDate6 = InstantConverters.parseInstant(ptrTracker.isNull(editDateColumn) ? null : ptrTracker.getString(editDateColumn));
                        UUID _tmpByUserGuid6 = UuidConverters.parseUuid(ptrTracker.isNull(editByUserGuidColumn) ? null : ptrTracker.getString(editByUserGuidColumn));
                        _tmpEdit = new ActionLocalDto(z11, z12, _tmpDate6, _tmpByUserGuid6, ptrTracker.getInt(editCanUndoColumn) != 0);
                    }
                    // Nudge follows the archive pattern over the nudge_ columns.
                    ActionLocalDto _tmpNudge = null;
                    if (!(ptrTracker.isNull(nudgeDoneColumn) && ptrTracker.isNull(nudgeCanColumn) && ptrTracker.isNull(nudgeDateColumn) && ptrTracker.isNull(nudgeByUserGuidColumn) && ptrTracker.isNull(nudgeCanUndoColumn))) {
                        boolean z13 = ptrTracker.getInt(nudgeDoneColumn) != 0;
                        boolean z14 = ptrTracker.getInt(nudgeCanColumn) != 0;
                        Instant _tmpDate7 = InstantConverters.parseInstant(ptrTracker.isNull(nudgeDateColumn) ? null : ptrTracker.getString(nudgeDateColumn));
                        UUID _tmpByUserGuid7 = UuidConverters.parseUuid(ptrTracker.isNull(nudgeByUserGuidColumn) ? null : ptrTracker.getString(nudgeByUserGuidColumn));
                        _tmpNudge = new ActionLocalDto(z13, z14, _tmpDate7, _tmpByUserGuid7, ptrTracker.getInt(nudgeCanUndoColumn) != 0);
                    }
                    // Pause is null only when all six of its columns are NULL, including canEdit,
                    // so a row with only pause_canEdit set still yields a PauseActionLocalDto.
                    PauseActionLocalDto _tmpPause = null;
                    if (!(ptrTracker.isNull(pauseDoneColumn) && ptrTracker.isNull(pauseCanColumn) && ptrTracker.isNull(pauseDateColumn) && ptrTracker.isNull(pauseByUserGuidColumn) && ptrTracker.isNull(pauseCanUndoColumn) && ptrTracker.isNull(pauseCanEditColumn))) {
                        boolean z15 = ptrTracker.getInt(pauseDoneColumn) != 0;
                        boolean z16 = ptrTracker.getInt(pauseCanColumn) != 0;
                        Instant _tmpDate8 = InstantConverters.parseInstant(ptrTracker.isNull(pauseDateColumn) ? null : ptrTracker.getString(pauseDateColumn));
                        UUID _tmpByUserGuid8 = UuidConverters.parseUuid(ptrTracker.isNull(pauseByUserGuidColumn) ? null : ptrTracker.getString(pauseByUserGuidColumn));
                        // canEdit is passed last, after canUndo. The other five arguments keep the
                        // ActionLocalDto order.
                        _tmpPause = new PauseActionLocalDto(z15, z16, _tmpDate8, _tmpByUserGuid8, ptrTracker.getInt(pauseCanUndoColumn) != 0, ptrTracker.getInt(pauseCanEditColumn) != 0);
                    }
                    ActionLocalDto _tmpPin = null;
                    if (!(ptrTracker.isNull(pinDoneColumn) && ptrTracker.isNull(pinCanColumn) && ptrTracker.isNull(pinDateColumn) && ptrTracker.isNull(pinByUserGuidColumn) && ptrTracker.isNull(pinCanUndoColumn))) {
                        boolean z17 = ptrTracker.getInt(pinDoneColumn) != 0;
                        boolean z18 = ptrTracker.getInt(pinCanColumn) != 0;
                        Instant _tmpDate9 = InstantConverters.parseInstant(ptrTracker.isNull(pinDateColumn) ? null : ptrTracker.getString(pinDateColumn));
                        UUID _tmpByUserGuid9 = UuidConverters.parseUuid(ptrTracker.isNull(pinByUserGuidColumn) ? null : ptrTracker.getString(pinByUserGuidColumn));
                        _tmpPin = new ActionLocalDto(z17, z18, _tmpDate9, _tmpByUserGuid9, ptrTracker.getInt(pinCanUndoColumn) != 0);
                    }
                    // Question is built when any of its three columns is non-NULL. It carries no
                    // date, and its user guid is parsed like the others.
                    QuestionLocalDto _tmpQuestion = null;
                    if (!(ptrTracker.isNull(questionIsActiveColumn) && ptrTracker.isNull(questionIsAssignedColumn) && ptrTracker.isNull(questionByUserGuidColumn))) {
                        boolean z19 = ptrTracker.getInt(questionIsActiveColumn) != 0;
                        boolean z20 = ptrTracker.getInt(questionIsAssignedColumn) != 0;
                        UUID _tmpByUserGuid10 = UuidConverters.parseUuid(ptrTracker.isNull(questionByUserGuidColumn) ? null : ptrTracker.getString(questionByUserGuidColumn));
                        _tmpQuestion = new QuestionLocalDto(z19, z20, _tmpByUserGuid10);
                    }
                    // Read checks five columns. Its fifth flag is isUnreadChatComments, not
                    // canUndo, and it is passed in the last position.
                    ReadLocalDto _tmpRead = null;
                    if (!(ptrTracker.isNull(readDoneColumn) && ptrTracker.isNull(readCanColumn) && ptrTracker.isNull(readDateColumn) && ptrTracker.isNull(readByUserGuidColumn) && ptrTracker.isNull(readIsUnreadChatCommentsColumn))) {
                        boolean z21 = ptrTracker.getInt(readDoneColumn) != 0;
                        boolean z22 = ptrTracker.getInt(readCanColumn) != 0;
                        Instant _tmpDate10 = InstantConverters.parseInstant(ptrTracker.isNull(readDateColumn) ? null : ptrTracker.getString(readDateColumn));
                        UUID _tmpByUserGuid11 = UuidConverters.parseUuid(ptrTracker.isNull(readByUserGuidColumn) ? null : ptrTracker.getString(readByUserGuidColumn));
                        _tmpRead = new ReadLocalDto(z21, z22, _tmpDate10, _tmpByUserGuid11, ptrTracker.getInt(readIsUnreadChatCommentsColumn) != 0);
                    }
                    // Seen follows the archive pattern over the seen_ columns.
                    ActionLocalDto _tmpSeen = null;
                    if (!(ptrTracker.isNull(seenDoneColumn) && ptrTracker.isNull(seenCanColumn) && ptrTracker.isNull(seenDateColumn) && ptrTracker.isNull(seenByUserGuidColumn) && ptrTracker.isNull(seenCanUndoColumn))) {
                        boolean z23 = ptrTracker.getInt(seenDoneColumn) != 0;
                        boolean z24 = ptrTracker.getInt(seenCanColumn) != 0;
                        Instant _tmpDate11 = InstantConverters.parseInstant(ptrTracker.isNull(seenDateColumn) ? null : ptrTracker.getString(seenDateColumn));
                        UUID _tmpByUserGuid12 = UuidConverters.parseUuid(ptrTracker.isNull(seenByUserGuidColumn) ? null : ptrTracker.getString(seenByUserGuidColumn));
                        _tmpSeen = new ActionLocalDto(z23, z24, _tmpDate11, _tmpByUserGuid12, ptrTracker.getInt(seenCanUndoColumn) != 0);
                    }
                    // Sign follows the archive pattern over the sign_ columns.
                    ActionLocalDto _tmpSign = null;
                    if (!(ptrTracker.isNull(signDoneColumn) && ptrTracker.isNull(signCanColumn) && ptrTracker.isNull(signDateColumn) && ptrTracker.isNull(signByUserGuidColumn) && ptrTracker.isNull(signCanUndoColumn))) {
                        boolean z25 = ptrTracker.getInt(signDoneColumn) != 0;
                        boolean z26 = ptrTracker.getInt(signCanColumn) != 0;
                        Instant _tmpDate12 = InstantConverters.parseInstant(ptrTracker.isNull(signDateColumn) ? null : ptrTracker.getString(signDateColumn));
                        UUID _tmpByUserGuid13 = UuidConverters.parseUuid(ptrTracker.isNull(signByUserGuidColumn) ? null : ptrTracker.getString(signByUserGuidColumn));
                        _tmpSign = new ActionLocalDto(z25, z26, _tmpDate12, _tmpByUserGuid13, ptrTracker.getInt(signCanUndoColumn) != 0);
                    }
                    // suggestComplete follows the archive pattern over its own prefixed columns.
                    ActionLocalDto _tmpSuggestComplete = null;
                    if (!(ptrTracker.isNull(suggestCompleteDoneColumn) && ptrTracker.isNull(suggestCompleteCanColumn) && ptrTracker.isNull(suggestCompleteDateColumn) && ptrTracker.isNull(suggestCompleteByUserGuidColumn) && ptrTracker.isNull(suggestCompleteCanUndoColumn))) {
                        boolean z27 = ptrTracker.getInt(suggestCompleteDoneColumn) != 0;
                        boolean z28 = ptrTracker.getInt(suggestCompleteCanColumn) != 0;
                        Instant _tmpDate13 = InstantConverters.parseInstant(ptrTracker.isNull(suggestCompleteDateColumn) ? null : ptrTracker.getString(suggestCompleteDateColumn));
                        UUID _tmpByUserGuid14 = UuidConverters.parseUuid(ptrTracker.isNull(suggestCompleteByUserGuidColumn) ? null : ptrTracker.getString(suggestCompleteByUserGuidColumn));
                        _tmpSuggestComplete = new ActionLocalDto(z27, z28, _tmpDate13, _tmpByUserGuid14, ptrTracker.getInt(suggestCompleteCanUndoColumn) != 0);
                    }
                    // Currency is null only when both code and symbol are NULL. When just one is
                    // present, the other is passed as null.
                    CurrencyLocalDto _tmpCurrency = null;
                    if (!(ptrTracker.isNull(currencyCodeColumn) && ptrTracker.isNull(currencySymbolColumn))) {
                        String _tmpCode = ptrTracker.isNull(currencyCodeColumn) ? null : ptrTracker.getString(currencyCodeColumn);
                        String _tmpSymbol = ptrTracker.isNull(currencySymbolColumn) ? null : ptrTracker.getString(currencySymbolColumn);
                        _tmpCurrency = new CurrencyLocalDto(_tmpCode, _tmpSymbol);
                    }
                    // The 38 arguments are positional and do not follow the column order. Status
                    // comes after importance, and price and currency come after the action
                    // objects. Any reordering of PromptLocalDto's parameters must be mirrored
                    // here, because neighbouring booleans or Instants would still compile if
                    // swapped.
                    PromptLocalDto prompt = new PromptLocalDto(_tmpGuid, _tmpType, _tmpTitle, _tmpIsAssignee, _tmpIsRecipient, _tmpIsSender, _tmpIsAssignable, _tmpHasAction, _tmpIsVisibleToTeam, _tmpCreatedAt, _tmpDueDate, _tmpLastActivity, _tmpImportance, _tmpStatus, _tmpTemporaryIconStatus, _tmpCardCommentGuid, _tmpQuickResponses, _tmpArchive, _tmpAttach, _tmpCancel, _tmpClear, _tmpComplete, _tmpEdit, _tmpNudge, _tmpPause, _tmpPin, _tmpQuestion, _tmpRead, _tmpSeen, _tmpSign, _tmpSuggestComplete, _tmpPriceAmount, _tmpCurrency, _tmpSelectedSlotStartTime, _tmpSelectedSlotOffsetMinutes, _tmpAttachmentCount, _tmpFilterTags, _tmpSortingProperties);
                    // The guid string is read again so the lookup uses exactly the key stored in
                    // the first pass. A missing entry falls back to a fresh empty list, so the
                    // result never holds a null participants list.
                    ArrayList _tmpParticipants = (ArrayList) participantsMap.get(ptrTracker.getString(guidColumn));
                    if (_tmpParticipants == null) {
                        _tmpParticipants = new ArrayList<>();
                    }
                    // The joined comment is null when the row has no comment guid. Otherwise it is
                    // whatever value sits under that key after fillCardComments, which is still
                    // the null placeholder if nothing was stored there.
                    CommentJoinedLocalDto _tmpCardComment = ptrTracker.isNull(cardCommentGuidColumn) ? null : (CommentJoinedLocalDto) cardCommentsMap.get(ptrTracker.getString(cardCommentGuidColumn));
                    // Attachment versions, comments and both connection lists below use the same
                    // lookup-or-empty-list rule as participants.
                    ArrayList _tmpAttachmentVersions = (ArrayList) attachmentVersionsMap.get(ptrTracker.getString(guidColumn));
                    if (_tmpAttachmentVersions == null) {
                        _tmpAttachmentVersions = new ArrayList<>();
                    }
                    ArrayList _tmpComments = (ArrayList) commentConnectionsMap.get(ptrTracker.getString(guidColumn));
                    if (_tmpComments == null) {
                        _tmpComments = new ArrayList<>();
                    }
                    ArrayList _tmpRelatedConnections = (ArrayList) promptConnectionsMap.get(ptrTracker.getString(guidColumn));
                    if (_tmpRelatedConnections == null) {
                        _tmpRelatedConnections = new ArrayList<>();
                    }
                    ArrayList _tmpConnections = (ArrayList) promptConnectedByMap.get(ptrTracker.getString(guidColumn));
                    if (_tmpConnections == null) {
                        _tmpConnections = new ArrayList<>();
                    }
                    // The prompt plus six relations form the result. The argument order here must
                    // match PromptWithDetailLocalDto's constructor.
                    result = new PromptWithDetailLocalDto(prompt, _tmpParticipants, _tmpCardComment, _tmpAttachmentVersions, _tmpComments, _tmpRelatedConnections, _tmpConnections);
                }
                // Reached only when no exception was thrown, including when the cursor was empty
                // and result is null. endTransaction then commits rather than rolls back.
                CardDatabase.transactionHelper(_this).setTransactionSuccessful();
                return result;
            } finally {
                // The inner finally runs before the outer one, so the cursor is closed before the
                // transaction ends, on both success and failure.
                ptrTracker.close();
            }
        } finally {
            // Always runs. If setTransactionSuccessful was not reached, the transaction is rolled
            // back instead of committed.
            CardDatabase.transactionHelper(_this).endTransaction();
        }
    }

    /**
     * Releases the query only when the loader is finalized by the garbage collector, so the query
     * stays held until then. After release, call() must not be run again.
     */
    @Override
    public final void finalize() {
        query.release();
    }
}
