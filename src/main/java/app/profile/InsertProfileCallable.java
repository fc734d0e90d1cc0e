/*
 * Inserts or replaces one profile row inside a transaction on the DAO's shared database.
 * ProfileDao.upsertProfile passes it to CoroutinesRoom.execute.
 */
package app.profile;

import java.util.concurrent.Callable;
import kotlin.Unit;


public final class InsertProfileCallable implements Callable<Unit> {
  public final ProfileDao __db;
  public final ProfileLocalDto profile;

  public InsertProfileCallable(ProfileDao __db, ProfileLocalDto profile) {
    this.__db = __db;
    this.profile = profile;
  }

  @Override
  public final Unit call() throws Exception {
    __db.data_profile_ProfileDao_Impl.beginTransaction();
    try {
      __db.profileInsertionAdapter.insert(profile);
      __db.data_profile_ProfileDao_Impl.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      // Runs even when insert throws, and without setTransactionSuccessful the transaction rolls
      // back.
      __db.data_profile_ProfileDao_Impl.endTransaction();
    }
  }
}
