package user

import app.user.CurrentUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Whether the signed-in user is in a team, as the user changes. */
fun Flow<CurrentUser>.mapHasTeam(): Flow<Boolean> = map { it.user.isInTeam }
