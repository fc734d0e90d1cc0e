/*
 * Inserts or replaces one user row inside a transaction. ProfileDao.upsertUser runs it through
 * CoroutinesRoom.execute, and UserInsertionAdapter converts the guid and the flags.
 */
package app.profile;

import java.util.concurrent.Callable;


import app.model.user.UserLocalDto;
import kotlin.Unit;

public final class InsertUserCallable implements Callable<Unit> {
  public final ProfileDao __db;
  public final UserLocalDto user;

  public InsertUserCallable(ProfileDao __db, UserLocalDto user) {
    this.__db = __db;
    this.user = user;
  }

  @Override
  public final Unit call() throws Exception {
    __db.data_profile_ProfileDao_Impl.beginTransaction();
    try {
      __db.userInsertionAdapter.insert(user);
      // Reached only after insert returns, so a failing insert leaves endTransaction to roll back.
      __db.data_profile_ProfileDao_Impl.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      __db.data_profile_ProfileDao_Impl.endTransaction();
    }
  }
}
