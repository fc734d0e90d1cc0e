/*
 * Changes the role of one existing profile inside its own transaction. ProfileDao.saveEditProfile
 * submits it through CoroutinesRoom.execute, and RoleUpdateAdapter does the binding.
 */
package app.profile;

import java.util.concurrent.Callable;
import kotlin.Unit;


public final class UpdateRoleCallable implements Callable<Unit> {
  public final ProfileDao __db;
  public final EditProfileLocalDto role;

  public UpdateRoleCallable(ProfileDao __db, EditProfileLocalDto role) {
    this.__db = __db;
    this.role = role;
  }

  @Override
  public final Unit call() throws Exception {
    __db.data_profile_ProfileDao_Impl.beginTransaction();
    try {
      __db.roleUpdateAdapter.handle(role);
      __db.data_profile_ProfileDao_Impl.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      // Rolls back if handle threw before setTransactionSuccessful was reached.
      __db.data_profile_ProfileDao_Impl.endTransaction();
    }
  }
}
