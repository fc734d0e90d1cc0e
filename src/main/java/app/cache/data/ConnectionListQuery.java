/*
 * Reads connection rows from a prepared statement inside a transaction and returns them as a list
 * of connection objects without relations. The dao provides the database and the JSON converter.
 * Each row's guid text is parsed to a UUID and the filterTags and sortingProperties JSON are
 * decoded. The statement is kept for reuse until finalize releases it.
 */
package app.cache.data;

import android.database.Cursor;


import app.db.converters.JsonConverters;
import app.db.converters.UuidConverters;


import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ConnectionListQuery implements Callable {
    public final OrganizationConnectionDaoImpl dao;
    public final RoomSQLiteQuery _statement;

    public ConnectionListQuery(OrganizationConnectionDaoImpl organizationConnectionDaoImpl, RoomSQLiteQuery statement) {
        this.dao = organizationConnectionDaoImpl;
        this._statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        RoomDatabase db;
        JsonConverters converters;
        db = this.dao.database;
        converters = this.dao.converter;
        db.beginTransaction();
        try {
            // The cursor is closed in the inner finally before the outer finally ends the
            // transaction, so the cursor never outlives it.
            Cursor cursor = DBUtil.query(this.dao.database, this._statement, false);
            try {
                int connectionGuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "connectionGuid");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int notesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
                int isHiddenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isHidden");
                int filterTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filterTags");
                int sortingPropertiesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sortingProperties");
                ArrayList arrayList = new ArrayList(cursor.getCount());
                // One object is appended per row in cursor order; isHidden maps 0 to false and any
                // other integer to true.
                while (cursor.moveToNext()) {
                    arrayList.add(new OrganizationConnectionLocalDto(UuidConverters.parseUuid(cursor.isNull(connectionGuidIndex) ? null : cursor.getString(connectionGuidIndex)), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(notesIndex) ? null : cursor.getString(notesIndex), cursor.getInt(isHiddenIndex) != 0, converters.fromJsonStringList(cursor.isNull(filterTagsIndex) ? null : cursor.getString(filterTagsIndex)), converters.fromJsonStringMap(cursor.isNull(sortingPropertiesIndex) ? null : cursor.getString(sortingPropertiesIndex))));
                }
                this.dao.database.setTransactionSuccessful();
                return arrayList;
            } finally {
                cursor.close();
            }
        } finally {
            this.dao.database.endTransaction();
        }
    }

    /**
     * The statement is released only when this object is collected, not after call, so repeated
     * calls reuse it.
     */
    @Override
    public final void finalize() {
        this._statement.release();
    }
}
