/*
 * Runs a prepared single-template query and maps its first row to a TemplatePromptLocalDto, or
 * returns null when no row matches. Columns are read by position, so they must keep the SELECT
 * order used in TemplateDao.findTemplateDocument: guid, promptType, promptTitle, participant
 * GUIDs, assignee, comment, related-connection, project and tag GUID lists, team visibility, then
 * roles. The cursor is closed and the query is released in finally, so each instance can be called
 * only once.
 */
package app.template.data;

import android.database.Cursor;

import app.db.converters.JsonConverters;
import app.db.converters.UuidConverters;


import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class TemplateByGuidCallable implements Callable {
    public final RoomSQLiteQuery sqlQuery;
    public final TemplateDao dao;

    public TemplateByGuidCallable(TemplateDao templateDao, RoomSQLiteQuery sqlQuery) {
        this.dao = templateDao;
        this.sqlQuery = sqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        TemplateDao templateDao = this.dao;
        RoomDatabase roomDatabase = templateDao.database;
        JsonConverters jsonConverters = templateDao.converters;
        RoomSQLiteQuery sqlQuery = this.sqlQuery;
        Cursor cursorQuery = DBUtil.query(roomDatabase, sqlQuery, false);
        Object result;
        try {
            String string5 = null;
            result = null;
            // Only the first row is read; any further rows are ignored.
            if (cursorQuery.moveToFirst()) {
                UUID uuidParseUuid = UuidConverters.parseUuid(cursorQuery.isNull(0) ? null : cursorQuery.getString(0));
                String string7 = cursorQuery.isNull(1) ? null : cursorQuery.getString(1);
                String string8 = cursorQuery.isNull(2) ? null : cursorQuery.getString(2);
                // JSON text columns become UUID lists through the DAO's shared JsonConverters
                // instance.
                List<UUID> jsonUuidList2 = jsonConverters.fromJsonUuidList(cursorQuery.isNull(3) ? null : cursorQuery.getString(3));
                UUID uuidParseUuid2 = UuidConverters.parseUuid(cursorQuery.isNull(4) ? null : cursorQuery.getString(4));
                String string9 = cursorQuery.isNull(5) ? null : cursorQuery.getString(5);
                List<UUID> jsonUuidList3 = jsonConverters.fromJsonUuidList(cursorQuery.isNull(6) ? null : cursorQuery.getString(6));
                List<UUID> jsonUuidList4 = jsonConverters.fromJsonUuidList(cursorQuery.isNull(7) ? null : cursorQuery.getString(7));
                List<UUID> jsonUuidList5 = jsonConverters.fromJsonUuidList(cursorQuery.isNull(8) ? null : cursorQuery.getString(8));
                Integer numValueOf = cursorQuery.isNull(9) ? null : Integer.valueOf(cursorQuery.getInt(9));
                // The stored integer becomes a nullable Boolean: NULL stays null, 0 gives false
                // and any other value, such as 1, gives true.
                Boolean bool = numValueOf == null ? null : Boolean.valueOf(numValueOf.intValue() != 0);
                if (!cursorQuery.isNull(10)) {
                    string5 = cursorQuery.getString(10);
                }
                Map<String, String> map = jsonConverters.fromJsonStringMap(string5);
                result = new TemplatePromptLocalDto(uuidParseUuid, string7, string8, jsonUuidList2, uuidParseUuid2, string9, jsonUuidList3, jsonUuidList4, jsonUuidList5, bool, map);
            }
        } finally {
            cursorQuery.close();
            // Releasing hands the query back to Room, so the query must not be used after this
            // point.
            sqlQuery.release();
        }
        return result;
    }
}
