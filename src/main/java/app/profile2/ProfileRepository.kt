package app.profile2

import app.account.UserAccount
import app.contacts.ContactNameFormatter
import identifiers.Identifier
import app.model.id.toId
import app.model.user.AvatarUploader
import app.model.user.User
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
    fun getConnectionProfile(
        connectionId: Identifier<Connection, UUID>
    ): ConnectionProfileFlow {
        // Connection profiles are keyed as "connection-" plus the connection id, matching the id
        // syncConnectionProfile writes with, so this flow updates after a sync.
        val profile = localStore
            .observeProfileById("connection-${connectionId.toId}")
            .toFlow()
        return ConnectionProfileFlow(profile = profile)
    }

    fun getCurrentUserProfile() =
        CurrentUserProfileFlow(
            profile = localStore
                .observeProfileById("currentUser")
                .toFlow()
        )

    /**
     * Any failure from the remote call propagates before the local store is touched, so the cached
     * profile stays as it was.
     */
    suspend fun fetchLatestCurrentUserProfile(
        userId: Identifier<UserAccount, UUID>,
    ) {
        val result = remoteApi.getUserProfile().result
        val profileLocalDto = ProfileMapper.fromRemote(result, "currentUser")

        // The User row is built only when a normalized email can be derived; otherwise user is
        // null and only the profile is written.
        val user = ContactNameFormatter
            .getNormalizedEmail(result)
            ?.let { normalizedEmail ->
                User(
                    userId = userId.value,
                    fullName = ContactNameFormatter.getDisplayName(result),
                    email = ContactNameFormatter.getSecondaryEmail(result),
                    secondaryName = ContactNameFormatter.getSecondaryName(result),
                    initials = ContactNameFormatter.getInitials(result),
                    normalizedEmail = normalizedEmail,
                    avatarUrl = result.avatar?.defaultValue,
                    isPlaceholder = false,
                    isContact = true,
                    isUser = true,
                    hideEmail = false,
                )
            }

        // Profile and user are written together in one DTO under the fixed id "currentUser", the
        // same id getCurrentUserProfile observes.
        localStore.writeProfile(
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
            .getContactProfile(contactId = connectionId.toId)
            .result

        val localDto = ProfileMapper.fromRemote(
            remote = remoteDto,
            profileId = "connection-${connectionId.toId}",
        )

        // This is an upsert, so syncing a connection that is already stored replaces its profile
        // rather than adding a second one.
        localStore.upsertProfile(localDto)
    }

    suspend fun updateCurrentUserProfile(
        userId: Identifier<UserAccount, UUID>,
        role: String,
    ) {
        val response = remoteApi.editUserProfile(
            userId = userId.toId,
            request = EditProfileRequestRemoteDto(role = role)
        ).result

        // Only the profileId from the response is saved locally; the role is not stored here.
        localStore.saveEditProfile(
            EditProfileLocalDto(profileId = response.profileId)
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
                brandingEnabled = details.brandingEnabled,
                brandColor1 = details.brandColor,
            )
        ).result

        localStore.saveOrganizationDetails(
            response.let {
                // A null brandingEnabled in the response is stored as false, and the stored logo
                // is only the path of accountLogo, or null when no logo is returned.
                OrganizationDetailsLocalDto(
                    accountName = it.accountName,
                    accountDescription = it.accountDescription,
                    accountTelephone = it.accountTelephone,
                    accountAddress = it.accountAddress,
                    accountWebsite = it.accountWebsite,
                    brandingEnabled = it.brandingEnabled == true,
                    brandColor1 = it.brandColor1,
                    logo = it.accountLogo?.path
                )
            }
        )
    }

    /**
     * When userId is null the avatar uploader is skipped, but the attachment upload below still
     * runs, so the file is always sent to the attachment service.
     */
    suspend fun uploadNewAvatar(
        userId: Identifier<UserAccount, UUID>?,
        file: File
    ) {
        if (userId != null) {
            avatarUploader.upload(
                EditAvatarLocalDto(
                    file = file.toURI().toString(),
                    userId = userId.value
                )
            )
        }

        val name = file.name
        val fileSource = file.toFileSource()
        // Falls back to the default type when the file's type cannot be resolved
        val mimeType = attachmentService.mimeTypeResolver.resolve(fileSource.extension)
            ?: MimeType.DEFAULT

        // Name, MIME type and size travel as separate text parts next to the file part, so size is
        // the byte count as a decimal string, e.g. a 2048-byte file sends "2048".
        attachmentService.remoteApi.remoteUpload(
            name = name.toRequestBody(MimeType.TEXT_TYPE.toMediaType()),
            mimeType = mimeType.rawValue.toRequestBody(MimeType.TEXT_TYPE.toMediaType()),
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
