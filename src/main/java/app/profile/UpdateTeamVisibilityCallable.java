/*
 * Writes a profile's team visibility mode inside its own transaction.
 * ProfileDao.saveTeamVisibilityMode submits it to CoroutinesRoom.execute, and
 * TeamVisibilityUpdateAdapter builds and binds the update.
 */
package app.profile;

import java.util.concurrent.Callable;
import kotlin.Unit;


public final class UpdateTeamVisibilityCallable implements Callable<Unit> {
  public final ProfileDao __db;
  /**
   * Carries both the target profileId and the new mode.
   */
  public final EditTeamVisibilityModeLocalDto teamVisibility;

  public UpdateTeamVisibilityCallable(ProfileDao __db,
      EditTeamVisibilityModeLocalDto teamVisibility) {
    this.__db = __db;
    this.teamVisibility = teamVisibility;
  }

  @Override
  public final Unit call() throws Exception {
    __db.data_profile_ProfileDao_Impl.beginTransaction();
    try {
      __db.teamVisibilityUpdateAdapter.handle(teamVisibility);
      __db.data_profile_ProfileDao_Impl.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      // Ends the transaction on every path, and commits only when handle returned normally.
      __db.data_profile_ProfileDao_Impl.endTransaction();
    }
  }
}
