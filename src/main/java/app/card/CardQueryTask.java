/*
 * Loads one prompt, together with its related rows, from the card database as a
 * PromptJoinedLocalDto, all within one database transaction. The call method makes two passes over
 * the query cursor. The first pass gathers guid and comment-guid keys into three maps.
 * CardDatabase's fetch helpers then fill those maps in bulk, and the second pass maps only the
 * first row into nested DTOs and attaches the matching lists and comment. The stored
 * RoomSQLiteQuery is reused on every call and released only when the task is finalized.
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
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import org.threeten.bp.Instant;
import androidx.collection.ArrayMap;

public final class CardQueryTask implements Callable<PromptJoinedLocalDto> {
    /**
     * Supplies the database handle, the JSON converters and the three bulk-fetch helpers, all
     * reached through CardDatabase's static accessors rather than instance calls.
     */
    public final CardDatabase repository;
    /**
     * Executed again on every call and not released afterwards, so the same task can be called
     * repeatedly until finalize hands the query back.
     */
    public final RoomSQLiteQuery query;

    public CardQueryTask(CardDatabase cardDatabase, RoomSQLiteQuery sqlQuery) {
        this.repository = cardDatabase;
        this.query = sqlQuery;
    }

    /**
     * Returns null when the query yields no rows, otherwise a single joined DTO built from the
     * first row; exceptions from the query, column lookup, converters or fetch helpers propagate
     * after the cursor is closed and the transaction is ended.
     */
    @Override // java.util.concurrent.Callable
    public final PromptJoinedLocalDto call() throws Exception {
        CardDatabase cardDatabase = this.repository;
        // Opens the transaction before the main query so that the main query and the three bulk
        // fetches below all run inside it; the matching endTransaction sits in the outer finally
        // so it runs even if the query itself throws.
        CardDatabase.getDb(cardDatabase).beginTransaction();
        try {
            // The cursor is closed in the inner finally, which runs before the outer finally ends
            // the transaction, so the cursor never outlives it.
            Cursor cursor = DBUtil.query(CardDatabase.getDb(cardDatabase), this.query, true, null);
            try {
                // Every index is resolved by name up front and throws if the result lacks that
                // column, so a schema or projection mismatch fails before any row is read rather
                // than mid-mapping.
                int guidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "guid");
                int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                int isAssigneeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isAssignee");
                int isRecipientColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isRecipient");
                int isSenderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isSender");
                int isAssignableColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isAssignable");
                int hasActionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "hasAction");
                int isVisibleToTeamColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isVisibleToTeam");
                int createdAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                int dueDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "dueDate");
                int lastActivityColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lastActivity");
                int importanceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "importance");
                int temporaryIconStatusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "temporaryIconStatus");
                int cardCommentGuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cardCommentGuid");
                int quickResponsesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "quickResponses");
                int priceAmountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "priceAmount");
                int selectedSlotStartTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "selectedSlotStartTime");
                int selectedSlotOffsetMinutesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "selectedSlotOffsetMinutes");
                int attachmentCountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentCount");
                int filterTagsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "filterTags");
                int sortingPropertiesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sortingProperties");
                // Columns with a shared prefix and underscore belong to one nested object each,
                // such as status_, archive_ or currency_; each prefix group is read together
                // further down.
                int statusTransientStateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "status_transientState");
                int statusTerminalStateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "status_terminalState");
                int statusColorGroupColumn = CursorUtil.getColumnIndexOrThrow(cursor, "status_colorGroup");
                int archiveDoneColumn = CursorUtil.getColumnIndexOrThrow(cursor, "archive_done");
                int archiveCanColumn = CursorUtil.getColumnIndexOrThrow(cursor, "archive_can");
                int archiveDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "archive_date");
                int archiveByUserGuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "archive_byUserGuid");
                int archiveCanUndoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "archive_canUndo");
                int attachDoneColumn = CursorUtil.getColumnIndexOrThrow(cursor, "attach_done");
                int attachCanColumn = CursorUtil.getColumnIndexOrThrow(cursor, "attach_can");
                int attachDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "attach_date");
                int attachByUserGuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "attach_byUserGuid");
                int attachCanUndoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "attach_canUndo");
                int cancelDoneColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cancel_done");
                int cancelCanColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cancel_can");
                int cancelDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cancel_date");
                int cancelByUserGuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cancel_byUserGuid");
                int cancelCanUndoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cancel_canUndo");
                int clearDoneColumn = CursorUtil.getColumnIndexOrThrow(cursor, "clear_done");
                int clearCanColumn = CursorUtil.getColumnIndexOrThrow(cursor, "clear_can");
                int clearDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "clear_date");
                int clearByUserGuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "clear_byUserGuid");
                int clearCanUndoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "clear_canUndo");
                int completeDoneColumn = CursorUtil.getColumnIndexOrThrow(cursor, "complete_done");
                int completeCanColumn = CursorUtil.getColumnIndexOrThrow(cursor, "complete_can");
                int completeDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "complete_date");
                int completeByUserGuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "complete_byUserGuid");
                int completeCanUndoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "complete_canUndo");
                int editDoneColumn = CursorUtil.getColumnIndexOrThrow(cursor, "edit_done");
                int editCanColumn = CursorUtil.getColumnIndexOrThrow(cursor, "edit_can");
                int editDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "edit_date");
                int editByUserGuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "edit_byUserGuid");
                int editCanUndoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "edit_canUndo");
                int nudgeDoneColumn = CursorUtil.getColumnIndexOrThrow(cursor, "nudge_done");
                int nudgeCanColumn = CursorUtil.getColumnIndexOrThrow(cursor, "nudge_can");
                int nudgeDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "nudge_date");
                int nudgeByUserGuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "nudge_byUserGuid");
                int nudgeCanUndoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "nudge_canUndo");
                int pauseDoneColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pause_done");
                int pauseCanColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pause_can");
                int pauseDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pause_date");
                int pauseByUserGuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pause_byUserGuid");
                int pauseCanUndoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pause_canUndo");
                // Pause carries one more column than the other action groups, canEdit, which is
                // why it maps to PauseActionLocalDto.
                int pauseCanEditColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pause_canEdit");
                int pinDoneColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pin_done");
                int pinCanColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pin_can");
                int pinDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pin_date");
                int pinByUserGuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pin_byUserGuid");
                int pinCanUndoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pin_canUndo");
                // The question group has only three columns and no done, can or date fields.
                int questionIsActiveColumn = CursorUtil.getColumnIndexOrThrow(cursor, "question_isActive");
                int questionIsAssignedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "question_isAssigned");
                int questionByUserGuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "question_byUserGuid");
                int readDoneColumn = CursorUtil.getColumnIndexOrThrow(cursor, "read_done");
                int readCanColumn = CursorUtil.getColumnIndexOrThrow(cursor, "read_can");
                int readDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "read_date");
                int readByUserGuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "read_byUserGuid");
                // The read group replaces canUndo with isUnreadChatComments, which is why it maps
                // to ReadLocalDto.
                int readIsUnreadChatCommentsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "read_isUnreadChatComments");
                int seenDoneColumn = CursorUtil.getColumnIndexOrThrow(cursor, "seen_done");
                int seenCanColumn = CursorUtil.getColumnIndexOrThrow(cursor, "seen_can");
                int seenDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "seen_date");
                int seenByUserGuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "seen_byUserGuid");
                int seenCanUndoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "seen_canUndo");
                int signDoneColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sign_done");
                int signCanColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sign_can");
                int signDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sign_date");
                int signByUserGuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sign_byUserGuid");
                int signCanUndoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sign_canUndo");
                int suggestCompleteDoneColumn = CursorUtil.getColumnIndexOrThrow(cursor, "suggestComplete_done");
                int suggestCompleteCanColumn = CursorUtil.getColumnIndexOrThrow(cursor, "suggestComplete_can");
                int suggestCompleteDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "suggestComplete_date");
                int suggestCompleteByUserGuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "suggestComplete_byUserGuid");
                int suggestCompleteCanUndoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "suggestComplete_canUndo");
                int currencyCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "currency_code");
                int currencySymbolColumn = CursorUtil.getColumnIndexOrThrow(cursor, "currency_symbol");
                // Lists in the first and third maps are keyed by the prompt guid string. The
                // comment map is keyed by the comment guid string and starts with null placeholder
                // values. The fetch helpers fill all three in place, so the same map instances
                // must be passed to them and read back afterwards.
                ArrayMap relatedListsByGuid = new ArrayMap<>();
                ArrayMap commentsByGuid = new ArrayMap<>();
                ArrayMap extraListsByGuid = new ArrayMap<>();
                // Collect the keys of the related rows so they can be loaded in bulk
                while (cursor.moveToNext()) {
                    String listKey = cursor.getString(guidColumn);
                    // A list is created only the first time a guid appears, so when several rows
                    // share a guid they also share a single list instead of each resetting it.
                    if ((ArrayList) relatedListsByGuid.get(listKey) == null) {
                        relatedListsByGuid.put(listKey, new ArrayList<>());
                    }
                    // Rows without a comment guid add no key, and a repeated comment guid just
                    // overwrites the same null placeholder, leaving one entry per distinct
                    // comment.
                    if (!cursor.isNull(cardCommentGuidColumn)) {
                        commentsByGuid.put(cursor.getString(cardCommentGuidColumn), null);
                    }
                    // The guid is read again here for the third map; both list maps end up with
                    // exactly the same key set.
                    String extraListKey = cursor.getString(guidColumn);
                    if ((ArrayList) extraListsByGuid.get(extraListKey) == null) {
                        extraListsByGuid.put(extraListKey, new ArrayList<>());
                    }
                }
                // Remains null if moveToFirst below finds no row, which is what call then returns.
                PromptJoinedLocalDto promptJoinedLocalDto = null;
                // The collection loop leaves the cursor past the last row; this resets it before
                // the mapping pass.
                cursor.moveToPosition(-1);
                // These three fetches have to run after the key-collection pass, which gives them
                // their keys, and before the mapping pass, whose lookups read what they put into
                // the maps.
                CardDatabase.fetchRelatedLists(cardDatabase, relatedListsByGuid);
                CardDatabase.fetchComments(cardDatabase, commentsByGuid);
                CardDatabase.fetchExtraLists(cardDatabase, extraListsByGuid);
                // Only the first row is turned into a DTO. Any later rows served only to
                // contribute keys to the maps, and since the result is keyed only by the first
                // row's guid, their fetched data is not returned.
                if (cursor.moveToFirst()) {
                    // A NULL guid column becomes a null string and is passed straight to
                    // parseUuid, as are the other nullable UUID columns.
                    UUID guid = UuidConverters.parseUuid(cursor.isNull(guidColumn) ? null : cursor.getString(guidColumn));
                    String type = cursor.isNull(typeColumn) ? null : cursor.getString(typeColumn);
                    String title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                    // Booleans are stored as integers: any non-zero value such as 1 maps to true,
                    // and 0 maps to false.
                    boolean isAssignee = cursor.getInt(isAssigneeColumn) != 0;
                    boolean isRecipient = cursor.getInt(isRecipientColumn) != 0;
                    boolean isSender = cursor.getInt(isSenderColumn) != 0;
                    boolean isAssignable = cursor.getInt(isAssignableColumn) != 0;
                    boolean hasAction = cursor.getInt(hasActionColumn) != 0;
                    boolean isVisibleToTeam = cursor.getInt(isVisibleToTeamColumn) != 0;
                    // Timestamps are stored as text and parsed by InstantConverters, with a NULL
                    // column passed on as a null string.
                    Instant createdAt = InstantConverters.parseInstant(cursor.isNull(createdAtColumn) ? null : cursor.getString(createdAtColumn));
                    Instant dueDate = InstantConverters.parseInstant(cursor.isNull(dueDateColumn) ? null : cursor.getString(dueDateColumn));
                    Instant lastActivity = InstantConverters.parseInstant(cursor.isNull(lastActivityColumn) ? null : cursor.getString(lastActivityColumn));
                    String importance = cursor.isNull(importanceColumn) ? null : cursor.getString(importanceColumn);
                    String temporaryIconStatus = cursor.isNull(temporaryIconStatusColumn) ? null : cursor.getString(temporaryIconStatusColumn);
                    UUID cardCommentGuid = UuidConverters.parseUuid(cursor.isNull(cardCommentGuidColumn) ? null : cursor.getString(cardCommentGuidColumn));
                    String quickResponses = cursor.isNull(quickResponsesColumn) ? null : cursor.getString(quickResponsesColumn);
                    // The price is boxed so that a NULL column stays null instead of collapsing to
                    // 0.0f; a stored 12.5 becomes Float 12.5.
                    Float priceAmount = cursor.isNull(priceAmountColumn) ? null : Float.valueOf(cursor.getFloat(priceAmountColumn));
                    Instant selectedSlotStartTime = InstantConverters.parseInstant(cursor.isNull(selectedSlotStartTimeColumn) ? null : cursor.getString(selectedSlotStartTimeColumn));
                    // The offset is boxed the same way, so a NULL offset stays distinct from an
                    // offset of 0 minutes.
                    Integer selectedSlotOffsetMinutes = cursor.isNull(selectedSlotOffsetMinutesColumn) ? null : Integer.valueOf(cursor.getInt(selectedSlotOffsetMinutesColumn));
                    // Read as a plain int without a null check, unlike the boxed numeric columns
                    // above.
                    int attachmentCount = cursor.getInt(attachmentCountColumn);
                    String filterTagsValue;
                    if (cursor.isNull(filterTagsColumn)) {
                        filterTagsValue = null;
                    } else {
                        filterTagsValue = cursor.getString(filterTagsColumn);
                    }
                    // Filter tags are stored as a JSON text column and decoded by the repository's
                    // converters instance; a NULL column is passed to the converter as null.
                    List<String> filterTags = CardDatabase.getConverters(cardDatabase).fromJsonStringList(filterTagsValue);
                    String sortingPropertiesValue;
                    if (cursor.isNull(sortingPropertiesColumn)) {
                        sortingPropertiesValue = null;
                    } else {
                        sortingPropertiesValue = cursor.getString(sortingPropertiesColumn);
                    }
                    // Sorting properties are likewise stored as JSON text and decoded into a
                    // string-to-string map by the same converters instance.
                    Map<String, String> sortingProperties = CardDatabase.getConverters(cardDatabase).fromJsonStringMap(sortingPropertiesValue);
                    String transientState;
                    if (cursor.isNull(statusTransientStateColumn)) {
                        transientState = null;
                    } else {
                        transientState = cursor.getString(statusTransientStateColumn);
                    }
                    String terminalState;
                    if (cursor.isNull(statusTerminalStateColumn)) {
                        terminalState = null;
                    } else {
                        terminalState = cursor.getString(statusTerminalStateColumn);
                    }
                    String colorGroup;
                    if (cursor.isNull(statusColorGroupColumn)) {
                        colorGroup = null;
                    } else {
                        colorGroup = cursor.getString(statusColorGroupColumn);
                    }
                    // Status is always constructed, even when all three of its columns are NULL,
                    // so the DTO never receives a null status, unlike the action groups below.
                    StatusLocalDto statusLocalDto = new StatusLocalDto(transientState, terminalState, colorGroup);
                    ActionLocalDto archive;
                    // An action group is set to null only when every one of its five columns is
                    // NULL. If even one is set, for example only archive_date, a full
                    // ActionLocalDto is built from all five columns.
                    if (cursor.isNull(archiveDoneColumn) && cursor.isNull(archiveCanColumn) && cursor.isNull(archiveDateColumn) && cursor.isNull(archiveByUserGuidColumn) && cursor.isNull(archiveCanUndoColumn)) {
                        archive = null;
                    } else {
                        boolean done = cursor.getInt(archiveDoneColumn) != 0;
                        boolean can = cursor.getInt(archiveCanColumn) != 0;
                        Instant date = InstantConverters.parseInstant(cursor.isNull(archiveDateColumn) ? null : cursor.getString(archiveDateColumn));
                        UUID byUserGuid = UuidConverters.parseUuid(cursor.isNull(archiveByUserGuidColumn) ? null : cursor.getString(archiveByUserGuidColumn));
                        boolean canUndo = cursor.getInt(archiveCanUndoColumn) != 0;
                        archive = new ActionLocalDto(done, can, date, byUserGuid, canUndo);
                    }
                    ActionLocalDto attach;
                    // The attach group follows the same all-NULL rule and five-column layout as
                    // archive.
                    if (cursor.isNull(attachDoneColumn) && cursor.isNull(attachCanColumn) && cursor.isNull(attachDateColumn) && cursor.isNull(attachByUserGuidColumn) && cursor.isNull(attachCanUndoColumn)) {
                        attach = null;
                    } else {
                        boolean done = cursor.getInt(attachDoneColumn) != 0;
                        boolean can = cursor.getInt(attachCanColumn) != 0;
                        Instant date = InstantConverters.parseInstant(cursor.isNull(attachDateColumn) ? null : cursor.getString(attachDateColumn));
                        UUID byUserGuid = UuidConverters.parseUuid(cursor.isNull(attachByUserGuidColumn) ? null : cursor.getString(attachByUserGuidColumn));
                        boolean canUndo = cursor.getInt(attachCanUndoColumn) != 0;
                        attach = new ActionLocalDto(done, can, date, byUserGuid, canUndo);
                    }
                    ActionLocalDto cancel;
                    // The cancel group uses the same rule, so a row whose cancel columns are all
                    // NULL yields a null cancel field.
                    if (cursor.isNull(cancelDoneColumn) && cursor.isNull(cancelCanColumn) && cursor.isNull(cancelDateColumn) && cursor.isNull(cancelByUserGuidColumn) && cursor.isNull(cancelCanUndoColumn)) {
                        cancel = null;
                    } else {
                        boolean done = cursor.getInt(cancelDoneColumn) != 0;
                        boolean can = cursor.getInt(cancelCanColumn) != 0;
                        Instant date = InstantConverters.parseInstant(cursor.isNull(cancelDateColumn) ? null : cursor.getString(cancelDateColumn));
                        UUID byUserGuid = UuidConverters.parseUuid(cursor.isNull(cancelByUserGuidColumn) ? null : cursor.getString(cancelByUserGuidColumn));
                        boolean canUndo = cursor.getInt(cancelCanUndoColumn) != 0;
                        cancel = new ActionLocalDto(done, can, date, byUserGuid, canUndo);
                    }
                    ActionLocalDto clear;
                    if (cursor.isNull(clearDoneColumn) && cursor.isNull(clearCanColumn) && cursor.isNull(clearDateColumn) && cursor.isNull(clearByUserGuidColumn) && cursor.isNull(clearCanUndoColumn)) {
                        clear = null;
                    } else {
                        boolean done = cursor.getInt(clearDoneColumn) != 0;
                        boolean can = cursor.getInt(clearCanColumn) != 0;
                        Instant date = InstantConverters.parseInstant(cursor.isNull(clearDateColumn) ? null : cursor.getString(clearDateColumn));
                        UUID byUserGuid = UuidConverters.parseUuid(cursor.isNull(clearByUserGuidColumn) ? null : cursor.getString(clearByUserGuidColumn));
                        boolean canUndo = cursor.getInt(clearCanUndoColumn) != 0;
                        clear = new ActionLocalDto(done, can, date, byUserGuid, canUndo);
                    }
                    ActionLocalDto complete;
                    // The complete group uses the same rule; it is distinct from suggestComplete
                    // further down, which has its own prefixed columns.
                    if (cursor.isNull(completeDoneColumn) && cursor.isNull(completeCanColumn) && cursor.isNull(completeDateColumn) && cursor.isNull(completeByUserGuidColumn) && cursor.isNull(completeCanUndoColumn)) {
                        complete = null;
                    } else {
                        boolean done = cursor.getInt(completeDoneColumn) != 0;
                        boolean can = cursor.getInt(completeCanColumn) != 0;
                        Instant date = InstantConverters.parseInstant(cursor.isNull(completeDateColumn) ? null : cursor.getString(completeDateColumn));
                        UUID byUserGuid = UuidConverters.parseUuid(cursor.isNull(completeByUserGuidColumn) ? null : cursor.getString(completeByUserGuidColumn));
                        boolean canUndo = cursor.getInt(completeCanUndoColumn) != 0;
                        complete = new ActionLocalDto(done, can, date, byUserGuid, canUndo);
                    }
                    ActionLocalDto edit;
                    if (cursor.isNull(editDoneColumn) && cursor.isNull(editCanColumn) && cursor.isNull(editDateColumn) && cursor.isNull(editByUserGuidColumn) && cursor.isNull(editCanUndoColumn)) {
                        edit = null;
                    } else {
                        boolean done = cursor.getInt(editDoneColumn) != 0;
                        boolean can = cursor.getInt(editCanColumn) != 0;
                        Instant date = InstantConverters.parseInstant(cursor.isNull(editDateColumn) ? null : cursor.getString(editDateColumn));
                        UUID byUserGuid = UuidConverters.parseUuid(cursor.isNull(editByUserGuidColumn) ? null : cursor.getString(editByUserGuidColumn));
                        boolean canUndo = cursor.getInt(editCanUndoColumn) != 0;
                        edit = new ActionLocalDto(done, can, date, byUserGuid, canUndo);
                    }
                    ActionLocalDto nudge;
                    if (cursor.isNull(nudgeDoneColumn) && cursor.isNull(nudgeCanColumn) && cursor.isNull(nudgeDateColumn) && cursor.isNull(nudgeByUserGuidColumn) && cursor.isNull(nudgeCanUndoColumn)) {
                        nudge = null;
                    } else {
                        boolean done = cursor.getInt(nudgeDoneColumn) != 0;
                        boolean can = cursor.getInt(nudgeCanColumn) != 0;
                        Instant date = InstantConverters.parseInstant(cursor.isNull(nudgeDateColumn) ? null : cursor.getString(nudgeDateColumn));
                        UUID byUserGuid = UuidConverters.parseUuid(cursor.isNull(nudgeByUserGuidColumn) ? null : cursor.getString(nudgeByUserGuidColumn));
                        boolean canUndo = cursor.getInt(nudgeCanUndoColumn) != 0;
                        nudge = new ActionLocalDto(done, can, date, byUserGuid, canUndo);
                    }
                    PauseActionLocalDto pause;
                    // The pause null check covers six columns, including canEdit, so a row where
                    // only pause_canEdit is set still produces a PauseActionLocalDto.
                    if (cursor.isNull(pauseDoneColumn) && cursor.isNull(pauseCanColumn) && cursor.isNull(pauseDateColumn) && cursor.isNull(pauseByUserGuidColumn) && cursor.isNull(pauseCanUndoColumn) && cursor.isNull(pauseCanEditColumn)) {
                        pause = null;
                    } else {
                        boolean done = cursor.getInt(pauseDoneColumn) != 0;
                        boolean can = cursor.getInt(pauseCanColumn) != 0;
                        Instant date = InstantConverters.parseInstant(cursor.isNull(pauseDateColumn) ? null : cursor.getString(pauseDateColumn));
                        UUID byUserGuid = UuidConverters.parseUuid(cursor.isNull(pauseByUserGuidColumn) ? null : cursor.getString(pauseByUserGuidColumn));
                        boolean canUndo = cursor.getInt(pauseCanUndoColumn) != 0;
                        boolean canEdit = cursor.getInt(pauseCanEditColumn) != 0;
                        pause = new PauseActionLocalDto(done, can, date, byUserGuid, canUndo, canEdit);
                    }
                    ActionLocalDto pin;
                    if (cursor.isNull(pinDoneColumn) && cursor.isNull(pinCanColumn) && cursor.isNull(pinDateColumn) && cursor.isNull(pinByUserGuidColumn) && cursor.isNull(pinCanUndoColumn)) {
                        pin = null;
                    } else {
                        boolean done = cursor.getInt(pinDoneColumn) != 0;
                        boolean can = cursor.getInt(pinCanColumn) != 0;
                        Instant date = InstantConverters.parseInstant(cursor.isNull(pinDateColumn) ? null : cursor.getString(pinDateColumn));
                        UUID byUserGuid = UuidConverters.parseUuid(cursor.isNull(pinByUserGuidColumn) ? null : cursor.getString(pinByUserGuidColumn));
                        boolean canUndo = cursor.getInt(pinCanUndoColumn) != 0;
                        pin = new ActionLocalDto(done, can, date, byUserGuid, canUndo);
                    }
                    QuestionLocalDto question;
                    // The question group is null only when its three columns are all NULL;
                    // otherwise two flags and an optional user guid are read.
                    if (cursor.isNull(questionIsActiveColumn) && cursor.isNull(questionIsAssignedColumn) && cursor.isNull(questionByUserGuidColumn)) {
                        question = null;
                    } else {
                        boolean isActive = cursor.getInt(questionIsActiveColumn) != 0;
                        boolean isAssigned = cursor.getInt(questionIsAssignedColumn) != 0;
                        UUID byUserGuid = UuidConverters.parseUuid(cursor.isNull(questionByUserGuidColumn) ? null : cursor.getString(questionByUserGuidColumn));
                        question = new QuestionLocalDto(isActive, isAssigned, byUserGuid);
                    }
                    ReadLocalDto read;
                    // The read null check includes isUnreadChatComments in place of canUndo,
                    // matching the five fields of ReadLocalDto.
                    if (cursor.isNull(readDoneColumn) && cursor.isNull(readCanColumn) && cursor.isNull(readDateColumn) && cursor.isNull(readByUserGuidColumn) && cursor.isNull(readIsUnreadChatCommentsColumn)) {
                        read = null;
                    } else {
                        boolean done = cursor.getInt(readDoneColumn) != 0;
                        boolean can = cursor.getInt(readCanColumn) != 0;
                        Instant date = InstantConverters.parseInstant(cursor.isNull(readDateColumn) ? null : cursor.getString(readDateColumn));
                        UUID byUserGuid = UuidConverters.parseUuid(cursor.isNull(readByUserGuidColumn) ? null : cursor.getString(readByUserGuidColumn));
                        boolean isUnreadChatComments = cursor.getInt(readIsUnreadChatCommentsColumn) != 0;
                        read = new ReadLocalDto(done, can, date, byUserGuid, isUnreadChatComments);
                    }
                    ActionLocalDto seen;
                    if (cursor.isNull(seenDoneColumn) && cursor.isNull(seenCanColumn) && cursor.isNull(seenDateColumn) && cursor.isNull(seenByUserGuidColumn) && cursor.isNull(seenCanUndoColumn)) {
                        seen = null;
                    } else {
                        boolean done = cursor.getInt(seenDoneColumn) != 0;
                        boolean can = cursor.getInt(seenCanColumn) != 0;
                        Instant date = InstantConverters.parseInstant(cursor.isNull(seenDateColumn) ? null : cursor.getString(seenDateColumn));
                        UUID byUserGuid = UuidConverters.parseUuid(cursor.isNull(seenByUserGuidColumn) ? null : cursor.getString(seenByUserGuidColumn));
                        boolean canUndo = cursor.getInt(seenCanUndoColumn) != 0;
                        seen = new ActionLocalDto(done, can, date, byUserGuid, canUndo);
                    }
                    ActionLocalDto sign;
                    if (cursor.isNull(signDoneColumn) && cursor.isNull(signCanColumn) && cursor.isNull(signDateColumn) && cursor.isNull(signByUserGuidColumn) && cursor.isNull(signCanUndoColumn)) {
                        sign = null;
                    } else {
                        boolean done = cursor.getInt(signDoneColumn) != 0;
                        boolean can = cursor.getInt(signCanColumn) != 0;
                        Instant date = InstantConverters.parseInstant(cursor.isNull(signDateColumn) ? null : cursor.getString(signDateColumn));
                        UUID byUserGuid = UuidConverters.parseUuid(cursor.isNull(signByUserGuidColumn) ? null : cursor.getString(signByUserGuidColumn));
                        boolean canUndo = cursor.getInt(signCanUndoColumn) != 0;
                        sign = new ActionLocalDto(done, can, date, byUserGuid, canUndo);
                    }
                    ActionLocalDto suggestComplete;
                    if (cursor.isNull(suggestCompleteDoneColumn) && cursor.isNull(suggestCompleteCanColumn) && cursor.isNull(suggestCompleteDateColumn) && cursor.isNull(suggestCompleteByUserGuidColumn) && cursor.isNull(suggestCompleteCanUndoColumn)) {
                        suggestComplete = null;
                    } else {
                        boolean done = cursor.getInt(suggestCompleteDoneColumn) != 0;
                        boolean can = cursor.getInt(suggestCompleteCanColumn) != 0;
                        Instant date = InstantConverters.parseInstant(cursor.isNull(suggestCompleteDateColumn) ? null : cursor.getString(suggestCompleteDateColumn));
                        UUID byUserGuid = UuidConverters.parseUuid(cursor.isNull(suggestCompleteByUserGuidColumn) ? null : cursor.getString(suggestCompleteByUserGuidColumn));
                        boolean canUndo = cursor.getInt(suggestCompleteCanUndoColumn) != 0;
                        suggestComplete = new ActionLocalDto(done, can, date, byUserGuid, canUndo);
                    }
                    CurrencyLocalDto currency;
                    // Currency is null only when both code and symbol are NULL; if just one is
                    // set, the other stays null inside the CurrencyLocalDto.
                    if (cursor.isNull(currencyCodeColumn) && cursor.isNull(currencySymbolColumn)) {
                        currency = null;
                    } else {
                        currency = new CurrencyLocalDto(cursor.isNull(currencyCodeColumn) ? null : cursor.getString(currencyCodeColumn), cursor.isNull(currencySymbolColumn) ? null : cursor.getString(currencySymbolColumn));
                    }
                    // The constructor arguments are positional and many share a type, such as the
                    // six leading booleans and the twelve action-like groups, so reordering them
                    // here would silently swap values instead of failing to compile.
                    PromptLocalDto promptLocalDto = new PromptLocalDto(guid, type, title, isAssignee, isRecipient, isSender, isAssignable, hasAction, isVisibleToTeam, createdAt, dueDate, lastActivity, importance, statusLocalDto, temporaryIconStatus, cardCommentGuid, quickResponses, archive, attach, cancel, clear, complete, edit, nudge, pause, pin, question, read, seen, sign, suggestComplete, priceAmount, currency, selectedSlotStartTime, selectedSlotOffsetMinutes, attachmentCount, filterTags, sortingProperties);
                    // The lookup uses the raw guid string, not the parsed UUID, matching the keys
                    // stored during the first pass; the empty-list fallback ensures the result
                    // never holds a null list.
                    ArrayList relatedList = (ArrayList) relatedListsByGuid.get(cursor.getString(guidColumn));
                    if (relatedList == null) {
                        relatedList = new ArrayList<>();
                    }
                    CommentJoinedLocalDto comment = null;
                    // The comment stays null when the row has no comment guid, or when
                    // fetchComments left that key's null placeholder in place.
                    if (!cursor.isNull(cardCommentGuidColumn)) {
                        comment = (CommentJoinedLocalDto) commentsByGuid.get(cursor.getString(cardCommentGuidColumn));
                    }
                    // The extra list is looked up by the same guid string, again with an empty
                    // list as fallback.
                    ArrayList extraList = (ArrayList) extraListsByGuid.get(cursor.getString(guidColumn));
                    if (extraList == null) {
                        extraList = new ArrayList<>();
                    }
                    promptJoinedLocalDto = new PromptJoinedLocalDto(promptLocalDto, relatedList, comment, extraList);
                }
                // Marks the transaction successful only once mapping has finished without
                // throwing; an exception thrown earlier skips this line, so the transaction ends
                // without being marked successful.
                CardDatabase.getDb(cardDatabase).setTransactionSuccessful();
                return promptJoinedLocalDto;
            } finally {
                // Closed on both the success and exception paths, before the outer finally ends
                // the transaction.
                cursor.close();
            }
        } finally {
            // Balances the beginTransaction at the top of call on every path, including when
            // opening the cursor fails.
            CardDatabase.getDb(cardDatabase).endTransaction();
        }
    }

    /**
     * Returns the query to Room's pool only when the task is garbage collected, because call
     * itself never releases it and may run more than once.
     */
    @Override // java.lang.Object
    public final void finalize() {
        this.query.release();
    }
}
