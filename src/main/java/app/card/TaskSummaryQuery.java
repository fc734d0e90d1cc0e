/*
 * Runs a prepared query whose first column holds prompt guids and pairs each guid with its joined
 * prompt, all inside one transaction. A first pass over the cursor collects the guids as map keys,
 * fetchPrompts loads the prompts for all keys at once, and after the cursor is rewound a second
 * pass builds one PromptGuidWithJoinedLocalDto per row.
 */
package app.card;

import android.database.Cursor;

import app.db.converters.UuidConverters;
import app.dto.PromptGuidWithJoinedLocalDto;
import app.dto.PromptJoinedLocalDto;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class TaskSummaryQuery implements Callable<List<PromptGuidWithJoinedLocalDto>> {
    public final AppDatabase database;

    public final RoomSQLiteQuery query;

    public TaskSummaryQuery(AppDatabase database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public final void finalize() {
        query.release();
    }

    @Override
    public List<PromptGuidWithJoinedLocalDto> call() throws Exception {
        RoomDatabase _db = database.db;
        _db.beginTransaction();
        try {
            Cursor _cursor = DBUtil.query(_db, query, true, null);
            try {
                final ArrayMap<String, PromptJoinedLocalDto> _collectionPromptJoinedLocalDto = new ArrayMap<String, PromptJoinedLocalDto>();
                // First pass: collect the guids whose joined prompts are then loaded in bulk.
                while (_cursor.moveToNext()) {
                    // The guid is read by position from column 0, not by name, so the query must
                    // put the guid first.
                    final String _tmpKey = _cursor.getString(0);
                    _collectionPromptJoinedLocalDto.put(_tmpKey, null);
                }
                // Rewinds so that the second loop starts again at row 0.
                _cursor.moveToPosition(-1);
                database.fetchPrompts(_collectionPromptJoinedLocalDto);
                final List<PromptGuidWithJoinedLocalDto> _result = new ArrayList<PromptGuidWithJoinedLocalDto>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final PromptGuidWithJoinedLocalDto _item;
                    final UUID _tmpGuid;
                    final String _tmp;
                    if (_cursor.isNull(0)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(0);
                    }
                    _tmpGuid = UuidConverters.parseUuid(_tmp);
                    PromptJoinedLocalDto _tmpPrompt;
                    final String _tmpKey_1;
                    _tmpKey_1 = _cursor.getString(0);
                    // getOrDefault yields null when the guid has no entry. The pair is then built
                    // with a null prompt instead of the row being skipped, so the result always
                    // has one item per row.
                    _tmpPrompt = _collectionPromptJoinedLocalDto.getOrDefault(_tmpKey_1, null);
                    _item = new PromptGuidWithJoinedLocalDto(_tmpGuid,_tmpPrompt);
                    _result.add(_item);
                }
                // The transaction is committed only after all rows were paired. The cursor is
                // closed, and then the transaction ends, on every path.
                _db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
            }
        } finally {
            _db.endTransaction();
        }
    }
}
