/*
 * Converts each ProfileLocalDto from the upstream flow into a freshly built Profile and emits it
 * to the wrapped collector, keeping the same field mapping as ConnectionProfileCollector. When the
 * upstream emits null, model stays null and null is still emitted downstream, so an emission
 * happens for every upstream value.
 */
package app.profile2

import app.profile.ProfileLocalDto
import app.team.ExternalVisibility
import kotlinx.coroutines.flow.FlowCollector

class CurrentUserProfileCollector(
    private val downstream : FlowCollector<Profile?>
) : FlowCollector<ProfileLocalDto?> {

    override suspend fun emit(value : ProfileLocalDto?) {
        var model : Profile? = null

        if (value != null) {
            // teamVisibilityMode is resolved from its raw key with ExternalVisibility.fromKey, and
            // fromKey is skipped when the key is null.
            model = Profile(
                firstName = value.firstName,
                lastName = value.lastName,
                avatarPath = value.avatarPath,
                role = value.role,
                accountName = value.accountName,
                accountDescription = value.accountDescription,
                accountPhone = value.accountPhone,
                accountAddress = value.accountAddress,
                isAccountBrandingEnabled = value.isAccountBrandingEnabled,
                accountWebsite = value.accountWebsite,
                accountBrandColor = value.accountBrandColor,
                accountLogoPath = value.accountLogoPath,
                botVersion = value.botVersion,
                teamVisibilityMode = value.teamVisibilityMode?.let { key -> ExternalVisibility.fromKey(key) }
            )
        }

        downstream.emit(model)
    }

}
