/*
 * Applies organization details to one existing Profile row inside its own transaction.
 * ProfileDao.saveOrganizationDetails runs it via CoroutinesRoom.execute, and ProfileUpdateAdapter
 * supplies the SQL.
 */
package app.profile;

import java.util.concurrent.Callable;
import kotlin.Unit;


public final class UpdateProfileInfoCallable implements Callable<Unit> {
  public final ProfileDao __db;
  public final OrganizationDetailsLocalDto profileInfo;

  public UpdateProfileInfoCallable(ProfileDao __db, OrganizationDetailsLocalDto profileInfo) {
    this.__db = __db;
    this.profileInfo = profileInfo;
  }

  @Override
  public final Unit call() throws Exception {
    __db.data_profile_ProfileDao_Impl.beginTransaction();
    try {
      // handle executes the update. An id with no row changes nothing, and the transaction still
      // commits.
      __db.profileUpdateAdapter.handle(profileInfo);
      __db.data_profile_ProfileDao_Impl.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      __db.data_profile_ProfileDao_Impl.endTransaction();
    }
  }
}
