/*
 * Implements LocalProfileRepository on one RoomDatabase. Each write builds a Callable that opens
 * and closes its own transaction, and CoroutinesRoom.execute suspends the caller until that
 * Callable finishes. The read returns a Flow that re-queries whenever the Profile table changes.
 * The adapters built in the constructor hold the SQL and binding for each write, and the callables
 * reach them through this object's fields.
 */
package app.profile;


import kotlinx.coroutines.flow.Flow;


import app.model.user.UserLocalDto;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.coroutines.Continuation;
import androidx.room.RoomDatabaseKt;

public final class ProfileDao extends LocalProfileRepository {
  /**
   * Every callable begins and ends its transaction on this handle, and every adapter is built on
   * it.
   */
  public final RoomDatabase data_profile_ProfileDao_Impl;

  public final ProfileInsertionAdapter profileInsertionAdapter;

  public final UserInsertionAdapter userInsertionAdapter;

  public final RoleUpdateAdapter roleUpdateAdapter;

  public final ProfileUpdateAdapter profileUpdateAdapter;

  public final TeamVisibilityUpdateAdapter teamVisibilityUpdateAdapter;

  public ProfileDao(RoomDatabase database) {
    this.data_profile_ProfileDao_Impl = database;
    this.profileInsertionAdapter = new ProfileInsertionAdapter(database);
    this.userInsertionAdapter = new UserInsertionAdapter(database);
    this.roleUpdateAdapter = new RoleUpdateAdapter(database);
    this.profileUpdateAdapter = new ProfileUpdateAdapter(database);
    this.teamVisibilityUpdateAdapter = new TeamVisibilityUpdateAdapter(database);
  }

  @Override
  public final Object upsertProfile(ProfileLocalDto profileLocalDto, Continuation $completion) {
    // The true flag runs the callable in transaction mode. The Continuation resumes the caller
    // with the callable's result once call() finishes.
    return CoroutinesRoom.execute(data_profile_ProfileDao_Impl, true, new InsertProfileCallable(this, profileLocalDto), $completion);
  }

  @Override
  public final Object upsertUser(UserLocalDto user, Continuation $completion) {
    return CoroutinesRoom.execute(data_profile_ProfileDao_Impl, true, new InsertUserCallable(this, user), $completion);
  }

  @Override
  public final Flow<ProfileLocalDto> observeProfileById(String profileId) {
    // The 1 is the number of bind arguments. A null profileId is bound as NULL, and because
    // profileId = NULL is never true in SQL, the flow then emits null.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Profile WHERE profileId = ?", 1);
    int _argIndex = 1;
    if (profileId == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, profileId);
    }
    // Only the Profile table is observed, so writes to User do not re-run this query.
    return CoroutinesRoom.createFlow(data_profile_ProfileDao_Impl, true, new String[] {"Profile"}, new ProfileByIdQuery(this, statement));
  }

  @Override
  public final Object saveOrganizationDetails(OrganizationDetailsLocalDto profileInfo,
      Continuation $completion) {
    return CoroutinesRoom.execute(data_profile_ProfileDao_Impl, true, new UpdateProfileInfoCallable(this, profileInfo), $completion);
  }

  @Override
  public final Object saveTeamVisibilityMode(EditTeamVisibilityModeLocalDto editTeamVisibilityModeLocalDto,
      Continuation $completion) {
    return CoroutinesRoom.execute(data_profile_ProfileDao_Impl, true, new UpdateTeamVisibilityCallable(this, editTeamVisibilityModeLocalDto), $completion);
  }

  @Override
  public final Object saveEditProfile(EditProfileLocalDto role, Continuation $completion) {
    return CoroutinesRoom.execute(data_profile_ProfileDao_Impl, true, new UpdateRoleCallable(this, role), $completion);
  }

  @Override
  public final Object writeProfileAndUser(CurrentUserProfileWriteLocalDto dto,
      Continuation $completion) {
    // withTransaction wraps the repository's own writeProfileAndUser, so whatever that method
    // writes through this DAO commits or rolls back as one unit. The callables' transactions nest
    // inside it.
    return RoomDatabaseKt.withTransaction(data_profile_ProfileDao_Impl, (Continuation __cont) -> LocalProfileRepository.writeProfileAndUser(this, dto, __cont), $completion);
  }
}
