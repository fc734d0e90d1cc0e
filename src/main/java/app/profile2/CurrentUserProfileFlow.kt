/*
 * Presents an upstream ProfileLocalDto flow as a Profile flow by collecting it through
 * CurrentUserProfileCollector.
 */
package app.profile2

import app.profile.ProfileLocalDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CurrentUserProfileFlow(
    private val upstream : Flow<ProfileLocalDto?>
) : Flow<Profile?> {

    override suspend fun collect(
        collector : FlowCollector<Profile?>
    ) = upstream .collect (
            CurrentUserProfileCollector(collector)
    )

}
