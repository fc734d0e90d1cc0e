/*
 * Keeps the current user's profile and connection profiles in the local store in step with the
 * remote profile API. The get methods return flows built from local store observations keyed by
 * "currentUser" or "connection-" plus the connection id. The suspend methods call the remote API,
 * map the result and write it locally, which lets those flows emit the new data. Each of these
 * methods returns early without a local write when the remote result is null. The avatar upload
 * has no local write. It hands the file to the uploader and also posts it as multipart form data.
 */
package app.profile2

import app.model.user.User as UserAccount
import app.contacts.ContactNameFormatter
import identifiers.Identifier
import app.model.id.toId
import app.model.user.AvatarUploader
import app.model.user.UserLocalDto
import app.profile.CurrentUserProfileWriteLocalDto
import app.profile.EditAvatarLocalDto
import app.profile.EditProfileLocalDto
import app.profile.LocalProfileRepository
import app.profile.OrganizationDetailsLocalDto
import app.profile.remote.ProfileApi
import app.profile.remote.ProfileDataSource
import app.connections.model.Connection
import app.attachments.MimeType
import app.theme.toFlow
import app.util.toFileSource
import com.brivotor.app.profile.model.remote.EditProfileRequestRemoteDto
import com.brivotor.app.profile.model.remote.UpdateOrganizationDetailsRemoteDto
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.UUID

// Mediates between the local store, the remote API, the avatar uploader and the attachment service.

class ProfileRepository(
    private val localStore: LocalProfileRepository,
    private val remoteApi: ProfileApi,
    private val avatarUploader: AvatarUploader,
    private val attachmentService: ProfileDataSource,
) {
    /**
     * The key built here has to match the one syncConnectionProfile writes under, or this flow
     * never sees synced data.
     */
    fun getConnectionProfile(
        connectionId: Identifier<Connection, UUID>
    ): ConnectionProfileFlow {
        val profile = localStore
            .observeProfileById("connection-${connectionId.toId}")
            .toFlow()
        return ConnectionProfileFlow(upstream = profile)
    }

    /**
     * The "currentUser" key is the same profile id that fetchLatestCurrentUserProfile passes to
     * ProfileMapper.
     */
    fun getCurrentUserProfile() =
        CurrentUserProfileFlow(
            upstream = localStore
                .observeProfileById("currentUser")
                .toFlow()
        )

    suspend fun fetchLatestCurrentUserProfile(
        userId: Identifier<UserAccount, UUID>,
    ) {
        val result = remoteApi.getUserProfile().result ?: return
        val profileLocalDto = ProfileMapper.fromRemote(result, "currentUser")

        // The user is null when no normalized email can be derived, and the profile is then
        // written with a null user. The flags describe the signed-in account, and missing initials
        // become an empty string.
        val user = ContactNameFormatter
            .getNormalizedEmail(result)
            ?.let { normalizedEmail ->
                UserLocalDto(
                    guid = userId.value,
                    displayName = ContactNameFormatter.getDisplayName(result),
                    firstName = result.firstName,
                    lastName = result.lastName,
                    initials = ContactNameFormatter.getInitials(result).orEmpty(),
                    emailAddress = normalizedEmail,
                    avatarPath = result.avatar?.default,
                    isBot = false,
                    isCurrentUser = true,
                    isInTeam = true,
                    isDeactivated = false,
                )
            }

        localStore.writeProfileAndUser(
            CurrentUserProfileWriteLocalDto(
                profile = profileLocalDto,
                user = user,
            )
        )
    }

    suspend fun syncConnectionProfile(
        connectionId: Identifier<Connection, UUID>,
    ) {
        val remoteDto = remoteApi
            .getContactProfile(connectionId = connectionId.toId)
            .result ?: return

        // Mapping under the same "connection-" key that getConnectionProfile observes is what
        // refreshes that flow.
        val localDto = ProfileMapper.fromRemote(
            remote = remoteDto,
            profileId = "connection-${connectionId.toId}",
        )

        localStore.upsertProfile(localDto)
    }

    suspend fun updateCurrentUserProfile(
        userId: Identifier<UserAccount, UUID>,
        role: String,
    ) {
        // Only the team role is sent. The role saved locally is the one the server returns, not
        // the role argument.
        val response = remoteApi.editUserProfile(
            id = userId.toId,
            request = EditProfileRequestRemoteDto(team_role = role)
        ).result ?: return

        localStore.saveEditProfile(
            EditProfileLocalDto(role = response.team_role)
        )
    }

    suspend fun updateOrganizationDetails(
        details: OrganizationDetails,
    ) {
        val response = remoteApi.updateOrganizationDetails(
            UpdateOrganizationDetailsRemoteDto(
                accountName = details.name,
                accountDescription = details.description,
                accountTelephone = details.phone,
                accountAddress = details.address,
                accountWebsite = details.website,
                brandingEnabled = details.isBrandingEnabled,
                brandColor1 = details.brandColor,
            )
        ).result ?: return

        localStore.saveOrganizationDetails(
            response.let {
                // Comparing branding_enabled with true maps a null from the server to false.
                OrganizationDetailsLocalDto(
                    accountName = it.account_name,
                    accountDescription = it.account_description,
                    accountPhone = it.account_telephone,
                    accountAddress = it.account_address,
                    accountWebsite = it.account_website,
                    isAccountBrandingEnabled = it.branding_enabled == true,
                    accountBrandColor = it.brand_color_1,
                    accountLogoPath = it.logo?.default
                )
            }
        )
    }

    suspend fun uploadNewAvatar(
        userId: Identifier<UserAccount, UUID>?,
        file: File
    ) {
        // With a null userId the uploader is skipped, but the multipart upload below still runs.
        if (userId != null) {
            avatarUploader.upload(
                EditAvatarLocalDto(
                    avatarPath = file.toURI().toString(),
                    guid = userId.value
                )
            )
        }

        val name = file.name
        val fileSource = file.toFileSource()
        // Falls back to the default type when the file's type cannot be resolved
        val mimeType = attachmentService.mimeTypeResolver.resolve(fileSource.extension)
            ?: MimeType.DEFAULT

        // Name, type and size are each sent as plain-text parts, and the file goes under the form
        // field "files[]" with its resolved type. For example, a 2048-byte file sends the size
        // part "2048".
        attachmentService.remoteApi.uploadAvatar(
            name = name.toRequestBody(MimeType.TEXT_TYPE.toMediaType()),
            type = mimeType.rawValue.toRequestBody(MimeType.TEXT_TYPE.toMediaType()),
            size = file.length().toString().toRequestBody(MimeType.TEXT_TYPE.toMediaType()),
            file = MultipartBody.Part.createFormData(
                "files[]",
                name,
                file.asRequestBody(
                    mimeType.toMediaType()
                ),
            ),
        )
    }


}
