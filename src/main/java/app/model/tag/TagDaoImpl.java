/*
 * Implements the tag repository on a Room database. Each suspending write wraps a small Callable
 * in CoroutinesRoom.execute, and each observer builds a Flow that re-runs a query Callable
 * whenever the Tag table changes. The constructor builds one insert, delete, update and delete-all
 * helper, and the Callables read those helpers and __db straight from the public fields.
 * replaceTags instead runs the superclass's own logic inside one Room transaction.
 */
package app.model.tag;

import androidx.annotation.NonNull;

import app.db.converters.UuidConverters;


import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.RoomDatabaseKt;


@SuppressWarnings({"unchecked"})
public final class TagDaoImpl extends TagRepository {
  // Shared by every Callable and adapter created here; all queries and transactions go through it.
  public final RoomDatabase __db;

  public final TagInsertAdapter __insertAdapterOfTagDetailsLocalDto;

  public final TagDeleteAdapter __deleteAdapterOfTagDeleteLocalDto;

  public final TagUpdateAdapter __updateAdapterOfTagLocalDto;

  public final TagDeleteAllQuery __deleteAllQuery;

  public TagDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfTagDetailsLocalDto = new TagInsertAdapter(__db);
    this.__deleteAdapterOfTagDeleteLocalDto = new TagDeleteAdapter(__db);
    this.__updateAdapterOfTagLocalDto = new TagUpdateAdapter(__db);
    this.__deleteAllQuery = new TagDeleteAllQuery(__db);
  }

  @Override
  public Object insertTags(@NonNull final List<TagDetailsLocalDto> tags,
      @NonNull final Continuation<? super Unit> $completion) {
    // The true argument marks the work as transactional for Room's dispatching; the callable
    // itself opens and commits the transaction.
    return CoroutinesRoom.execute(__db, true, new InsertTagsCallable(this, tags), $completion);
  }

  @Override
  public Object upsertTagDetails(@NonNull final TagDetailsLocalDto tag,
      @NonNull final Continuation<? super Unit> $completion) {
    // This uses the same INSERT OR REPLACE adapter as insertTags, one row per call.
    return CoroutinesRoom.execute(__db, true, new InsertTagCallable(this, tag), $completion);
  }

  @Override
  public Object deleteTag(@NonNull final TagDeleteLocalDto tag,
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new DeleteTagCallable(this, tag), $completion);
  }

  @Override
  public Object updateTag(@NonNull final TagLocalDto tag,
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new UpdateTagCallable(this, tag), $completion);
  }

  @Override
  public Object clearTags(@NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new DeleteAllTagsCallable(this), $completion);
  }

  @Override
  public Object replaceTags(@NonNull final List<TagDetailsLocalDto> tags,
      @NonNull final Continuation<? super Unit> $completion) {
    // Every write made by the superclass's replaceTags commits or rolls back together as one
    // transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) ->
        TagDaoImpl.super.replaceTags(tags, (Continuation) __cont), $completion);
  }

  @Override
  public Flow<List<TagDetailsLocalDto>> observeTags() {
    final String _sql = "SELECT * FROM Tag";
    // Zero bind arguments; the statement is owned by the AllTagsCallable, which releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The listed table name decides which writes trigger a new emission: any change to Tag re-runs
    // the query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Tag"}, new AllTagsCallable(this, _statement));
  }

  @Override
  public Flow<TagDetailsLocalDto> observeTag(@NonNull final UUID tagGuid) {
    final String _sql = "SELECT * FROM Tag WHERE tagGuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The UUID goes through the same converter that the insert adapter uses, so the bound text
    // matches the stored tagGuid; a null result binds SQL NULL.
    final String _tmp = UuidConverters.formatUuid(tagGuid);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return CoroutinesRoom.createFlow(__db, true, new String[] {"Tag"}, new TagByUuidCallable(this, _statement));
  }
}
