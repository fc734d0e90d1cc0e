/*
 * Maps every row of a Room query to a PromptGuidWithJoinedLocalDto, pairing the guid in column 0
 * with its joined prompt. All keys are gathered in a first pass so fillPromptJoined can load them
 * in one batch. The rows are then read again and matched to the map by their string key.
 * Everything runs inside one transaction.
 */
package app.card;

import android.database.Cursor;

import app.db.converters.UuidConverters;
import app.dto.PromptGuidWithJoinedLocalDto;
import app.dto.PromptJoinedLocalDto;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;
import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class LoadDetailCallable implements Callable {
    public final AppDatabase database;

    public final RoomSQLiteQuery query;

    public LoadDetailCallable(AppDatabase database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        ArrayList list;
        RoomDatabase roomDatabase = this.database.roomDatabase;
        roomDatabase.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(roomDatabase, this.query, true);
            try {
                // Collect the keys first so the related rows are loaded in one batch
                ArrayMap<String, PromptJoinedLocalDto> arrayMap = new ArrayMap();
                while (cursor.moveToNext()) {
                    // Column 0 holds the prompt key; a repeated key stays one map entry.
                    arrayMap.put(cursor.getString(0), null);
                }
                // The cursor is rewound because the key scan left it after the last row.
                cursor.moveToPosition(-1);
                this.database.fillPromptJoined(arrayMap);
                // The list is sized to the row count, which includes rows that share a key.
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (true) {
                    if (cursor.moveToNext()) {
                        UUID guid = UuidConverters.parseUuid(cursor.isNull(0) ? null : cursor.getString(0));
                        // The lookup uses the raw string, not the parsed UUID; a key with no entry
                        // gives a null joined value.
                        PromptJoinedLocalDto joined = arrayMap.getOrDefault(cursor.getString(0), null);
                        arrayList.add(new PromptGuidWithJoinedLocalDto(guid, joined));
                    } else {
                        list = arrayList;
                        // The transaction is marked successful only after every row is mapped, and
                        // a query with no rows returns an empty list.
                        roomDatabase.setTransactionSuccessful();
                        break;
                    }
                }
                return list;
            } finally {
                cursor.close();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // The query is released in finalize, not after call(), so call() can run again while this
        // instance is alive.
        this.query.release();
    }
}
