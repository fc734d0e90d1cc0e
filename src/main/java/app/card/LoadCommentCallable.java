/*
 * Loads a single comment together with its prompt, sender and optional target user. It makes two
 * passes over one cursor inside a Room transaction. The first pass gathers every prompt, sender
 * and target key into maps, which fillPromptJoined and fillUsers receive in one call each. The
 * second pass builds the result from the first row only, reading the related objects back from
 * those maps by the same string keys. The result is null when the query returns no rows.
 */
package app.card;

import android.database.Cursor;


import app.db.converters.InstantConverters;
import app.db.converters.JsonConverters;
import app.db.converters.UuidConverters;
import app.dto.CommentJoinedLocalDto;
import app.dto.CommentLocalDto;
import app.dto.CommentMetadataLocalDto;
import app.dto.CommentWithPromptLocalDto;
import app.dto.PromptJoinedLocalDto;
import app.model.user.UserLocalDto;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import org.threeten.bp.Instant;

@SuppressWarnings("unchecked")
public final class LoadCommentCallable implements Callable {
    public final AppDatabase database;
    public final RoomSQLiteQuery query;

    public LoadCommentCallable(AppDatabase database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        // Stays null unless the cursor has a first row, and that null is what the method returns
        // for an empty result.
        CommentWithPromptLocalDto commentWithPromptLocalDto = null;
        JsonConverters jsonConverters = this.database.jsonConverters;
        RoomDatabase roomDatabase = this.database.roomDatabase;
        // The key scan, the batch fills and the row mapping all run in this one transaction, so
        // they all see the same database state.
        roomDatabase.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(roomDatabase, this.query, true);
            try {
                // Each index is looked up by column name, and getColumnIndexOrThrow throws if the
                // query does not return that column, which ends the transaction without
                // committing.
                int commentGuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "commentGuid");
                int promptGuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "promptGuid");
                int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                int senderGuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderGuid");
                int targetGuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "targetGuid");
                int isSenderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSender");
                int isTargetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isTarget");
                int editedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edited");
                int editableUntilIndex = CursorUtil.getColumnIndexOrThrow(cursor, "editableUntil");
                int rankIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rank");
                // The two metadata columns are read with the metadata_ prefix and later become the
                // optional CommentMetadataLocalDto.
                int attachmentGuidsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "metadata_attachmentGuids");
                int attachmentVersionGuidsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "metadata_attachmentVersionGuids");
                // Collect the keys first so prompts and users are loaded in one batch each
                ArrayMap<String, PromptJoinedLocalDto> prompts = new ArrayMap();
                ArrayMap<String, UserLocalDto> senders = new ArrayMap();
                ArrayMap<String, UserLocalDto> targets = new ArrayMap();
                // Putting a key that is already present leaves a single entry, so three comments
                // with one sender give senders just one key.
                while (cursor.moveToNext()) {
                    prompts.put(cursor.getString(promptGuidIndex), null);
                    senders.put(cursor.getString(senderGuidIndex), null);
                    // The target is optional, so a NULL target cell adds no key to targets.
                    if (!cursor.isNull(targetGuidIndex)) {
                        targets.put(cursor.getString(targetGuidIndex), null);
                    }
                }
                // The cursor is rewound before the maps are filled, because the key scan left it
                // past the last row.
                cursor.moveToPosition(-1);
                this.database.fillPromptJoined(prompts);
                this.database.fillUsers(senders);
                this.database.fillUsers(targets);
                // Keys were gathered from every row, but only the first row is turned into a
                // result.
                if (cursor.moveToFirst()) {
                    UUID commentGuid = UuidConverters.parseUuid(cursor.isNull(commentGuidIndex) ? null : cursor.getString(commentGuidIndex));
                    UUID promptGuid = UuidConverters.parseUuid(cursor.isNull(promptGuidIndex) ? null : cursor.getString(promptGuidIndex));
                    String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                    String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                    Instant createdAt = InstantConverters.parseInstant(cursor.isNull(createdAtIndex) ? null : cursor.getString(createdAtIndex));
                    UUID senderGuid = UuidConverters.parseUuid(cursor.isNull(senderGuidIndex) ? null : cursor.getString(senderGuidIndex));
                    UUID targetGuid = UuidConverters.parseUuid(cursor.isNull(targetGuidIndex) ? null : cursor.getString(targetGuidIndex));
                    // Booleans are stored as integers, so any nonzero value counts as true.
                    boolean isSender = cursor.getInt(isSenderIndex) != 0;
                    boolean isTarget = cursor.getInt(isTargetIndex) != 0;
                    Instant edited = InstantConverters.parseInstant(cursor.isNull(editedIndex) ? null : cursor.getString(editedIndex));
                    Instant editableUntil = InstantConverters.parseInstant(cursor.isNull(editableUntilIndex) ? null : cursor.getString(editableUntilIndex));
                    // getInt is used without a null check, so a NULL rank cell reads as whatever
                    // getInt returns for it.
                    int rank = cursor.getInt(rankIndex);
                    // Metadata is left null only when both columns are NULL. If just one holds a
                    // value, a metadata object is built and the other list comes from
                    // fromJsonUuidList(null).
                    if (cursor.isNull(attachmentGuidsIndex) && cursor.isNull(attachmentVersionGuidsIndex)) {
                        CommentLocalDto commentLocalDto = new CommentLocalDto(commentGuid, promptGuid, type, text, createdAt, senderGuid, targetGuid, isSender, isTarget, edited, editableUntil, rank, null);
                        // Related objects are looked up by the raw column strings, not the parsed
                        // UUIDs. A key with no entry yields null, and a NULL target skips the
                        // lookup entirely.
                        commentWithPromptLocalDto = new CommentWithPromptLocalDto(new CommentJoinedLocalDto(commentLocalDto, senders.getOrDefault(cursor.getString(senderGuidIndex), null), cursor.isNull(targetGuidIndex) ? null : targets.getOrDefault(cursor.getString(targetGuidIndex), null)), prompts.getOrDefault(cursor.getString(promptGuidIndex), null));
                    } else {
                        CommentMetadataLocalDto commentMetadataLocalDto;
                        List attachmentGuids = jsonConverters.fromJsonUuidList(cursor.isNull(attachmentGuidsIndex) ? null : cursor.getString(attachmentGuidsIndex));
                        commentMetadataLocalDto = new CommentMetadataLocalDto(attachmentGuids, jsonConverters.fromJsonUuidList(cursor.isNull(attachmentVersionGuidsIndex) ? null : cursor.getString(attachmentVersionGuidsIndex)));
                        CommentLocalDto commentLocalDto = new CommentLocalDto(commentGuid, promptGuid, type, text, createdAt, senderGuid, targetGuid, isSender, isTarget, edited, editableUntil, rank, commentMetadataLocalDto);
                        commentWithPromptLocalDto = new CommentWithPromptLocalDto(new CommentJoinedLocalDto(commentLocalDto, senders.getOrDefault(cursor.getString(senderGuidIndex), null), cursor.isNull(targetGuidIndex) ? null : targets.getOrDefault(cursor.getString(targetGuidIndex), null)), prompts.getOrDefault(cursor.getString(promptGuidIndex), null));
                    }
                }
                // The transaction is marked successful only after the result is built, so a parse
                // or lookup failure ends it without committing.
                roomDatabase.setTransactionSuccessful();
                return commentWithPromptLocalDto;
            } finally {
                cursor.close();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // Releasing the query in finalize ties its lifetime to this instance, not to a single
        // call().
        this.query.release();
    }
}
