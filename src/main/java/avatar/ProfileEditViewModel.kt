/*
 * Backs a profile edit screen where the user picks a new avatar and edits a role text, then saves
 * both. Screen events enter through ProfileEditActions, which write into private
 * MutableStateFlows. ProfileEditFlows combines those flows with the repository's profile stream
 * and the current user stream into one view state. The profile stream starts lazily on first use,
 * and the init block waits for its first non-null profile to seed the editable text. Submitting
 * runs submitProfileEdit on viewModelScope, which sets isSaving, alert and the completion flag
 * that the view state reads back.
 */
package avatar

import app.logging3.log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.alert.AlertViewData
import app.analytics2.AnalyticsEvent
import app.analytics2.UserAnalyticsTracker
import app.avatar.AvatarData
import app.clicks.StateFlowBridgeKt.stateFlowOf
import app.coroutines.createDefaultFlow
import app.logging3.LogLevel
import app.profile.logging.ProfileTags
import app.profile2.Profile
import app.profile2.ProfileRepository
import app.resources.ContextResourceProvider
import app.resources2.ResourceProvider
import app.user.CurrentUserRepository
import app.views.ViewState
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.brivotor.android.getbusy.R
import kotlinx.coroutines.flow.Flow
import app.logging3.warn

class ProfileEditViewModel(
    private val avatarUploader: ProfileRepository,
    private val currentUserRepository: CurrentUserRepository,
    private val analyticsReporter: UserAnalyticsTracker,
    stringProvider: ContextResourceProvider,
) : ViewModel() {
    internal val stringProvider: ResourceProvider = stringProvider
    val inputs = ProfileEditActions()
    /**
     * Lazy so the repository stream is built once and shared by init, updateName and viewState;
     * whichever reads it first starts it.
     */
    private val configurationState = lazy { createProfileState() }
    /**
     * Picked avatar waiting to be uploaded; null means keep the current one, and uploadAvatar sets
     * it back to null once the upload call returns.
     */
    private val avatarFile = MutableStateFlow<File?>(null)
    /**
     * Stays null until init seeds it, and viewState filters out nulls, so no state is shown before
     * the profile arrives.
     */
    private val name = MutableStateFlow<String?>(null)
    internal val isSaving = MutableStateFlow(false)
    internal val alert = MutableStateFlow<AlertViewData?>(null)
    /**
     * Set only by startAvatarUpload after a submit gets through both save steps; viewState exposes
     * it as isCompleted.
     */
    private val isAvatarSaving = MutableStateFlow(false)
    /**
     * Last error from the profile stream; viewState turns it into an error state only while no
     * profile has been received.
     */
    private val profileFailure = MutableStateFlow<Throwable?>(null)

    init {
        viewModelScope.launch {
            // Suspends until the first non-null profile; a null role seeds an empty string.
            val initialName: String = configurationState.value.filterNotNull().first().role ?: ""

            name.value = initialName
        }
    }

    private fun createProfileState(): StateFlow<Profile?> =
        avatarUploader.profileStream()
            .catch { cause ->
                val profileLogger = ProfileTags.profileLogger
                if (profileLogger.isLoggable(LogLevel.WARN)) {
                    profileLogger.log(LogLevel.WARN, cause) { "Error when observing profile" }
                }
                // The stream ends here, and recording the cause lets viewState decide whether the
                // screen should fail.
                profileFailure.value = cause
            }
            .stateFlowOf(viewModelScope, dispatchers = createDefaultFlow())

    inner class ProfileEditActions internal constructor() {
        fun startAvatarUpload() {
            // Clears the saving flag and marks the edit completed; it runs last in a submit that
            // did not throw.
            isSaving.value = false
            isAvatarSaving.value = true
        }

        suspend fun uploadAvatar() {
            // Nothing to upload when no avatar was picked or the last one was already sent.
            val avatar = avatarFile.value ?: return

            analyticsReporter.track(AnalyticsEvent("avatarSave_click", emptyMap()))
            val userId = currentUserRepository.cachedUserId()
            avatarUploader.uploadNewAvatar(userId, avatar)
            // Cleared only after the upload returns, so a submit that throws keeps the file for a
            // retry.
            avatarFile.value = null
        }

        suspend fun updateName() {
            val userId = currentUserRepository.cachedUserId() ?: return
            val name = name.value ?: return
            // The trimmed text is what gets compared and saved, so " Chef " and "Chef" count as
            // the same role.
            val trimmedName = name.trim()

            // Names longer than 200 characters are not saved
            if (trimmedName.isNotEmpty() && trimmedName.length > 200) {
                return
            }

            // Skips the request when the text equals the current profile role; an empty text
            // differs from a non-null role and is saved.
            if (trimmedName != configurationState.value.value?.role) {
                avatarUploader.updateCurrentUserProfile(userId, trimmedName)
            }
        }

        fun dismissAlert(id: String) {
            // Only the alert with this id is cleared, so a late dismissal of an older alert leaves
            // a newer one showing.
            if (id == alert.value?.id) {
                alert.value = null
            }
        }

        /** Saves the picked avatar and the role; the screen closes once both are saved. */
        fun onSubmitClicked() {
            // Set before launching so the submit button and inputs disable at once, before the
            // coroutine runs.
            isSaving.value = true
            viewModelScope.launch { submitProfileEdit() }
        }

        fun roleChanged(role: String) {
            name.value = role
        }

        fun onAlertDismissed(id: String) = dismissAlert(id)

        /** A cropped picture becomes the avatar to save; a failed crop leaves the avatar as it was. */
        fun avatarChanged(result: UploadResult) {
            when (result) {
                is UploadResult.Success -> avatarFile.value = result.file
                is UploadResult.Failed -> ProfileTags.profileLogger.warn(result.error) { "Failed to edit avatar image" }
            }
        }
    }

    val outputs = ProfileEditFlows()

    /** What the screen reads, as it names it. */
    val flows: ProfileEditFlows get() = outputs

    /** What the screen tells the view model, as it names it. */
    val action: ProfileEditActions get() = inputs

    inner class ProfileEditFlows internal constructor() {
        /**
         * Lazy so the combined flow and its upstream subscriptions start only when the screen
         * first reads it.
         */
        val viewState: StateFlow<ViewState<EditProfileViewData>?> by lazy {
            combine(
                combine(
                    configurationState.value,
                    currentUserRepository.currentUserStream(),
                    profileFailure,
                ) { profile, currentUserState, failure ->
                    if (profile == null && failure != null) throw failure
                    Pair(profile, currentUserState)
                },
                combine(avatarFile, name.filterNotNull()) { file, name -> file to name },
                isSaving,
                alert,
                isAvatarSaving,
            ) { profileAndUser, input, isSaving, alert, isAvatarSaving ->
                val (profile, userState) = profileAndUser
                val (avatarFile, name) = input

                // True when the untrimmed text is at most 200 characters and either differs from
                // the profile role or an avatar is picked; for example, text equal to the role
                // with no avatar gives false.
                val isValidName = (name.isEmpty() || name.length <= 200) && (name != profile?.role || avatarFile != null)

                val user = userState.user
                val viewData = EditProfileViewData(
                    isSubmitActionEnabled = !isSaving && isValidName,
                    isProgressOverlayVisible = isSaving,
                    avatar = AvatarData(
                        user.initials,
                        avatarFile?.toURI()?.toString() ?: user.avatarPath,
                        user.middleName,
                        false,
                    ),
                    roleText = name,
                    areInputsEnabled = !isSaving,
                    alert = alert,
                    isCompleted = isAvatarSaving,
                )

                ViewState.Presenting(viewData = viewData) as ViewState<EditProfileViewData>
            }
                .catch { error ->
                    val profileLogger = ProfileTags.profileLogger

                    if (profileLogger.isLoggable(LogLevel.ERROR)) {
                        profileLogger.log(LogLevel.ERROR, error) { "Failed to load profile" }
                    }

                    // Once this catch runs the upstream combine has ended, so no further states
                    // come from it after this error.
                    val errorMessage = stringProvider.getString(R.string.profile_edit_error_message_load_issues)

                    emit(ViewState.Error(errorMessage))
                }
                .stateFlowOf(viewModelScope, dispatchers = createDefaultFlow())
        }

        /** The state, once there is one. */
        val viewData: Flow<ViewState<EditProfileViewData>> get() = viewState.filterNotNull()

        /** A new file in the app's cache folder for a captured or picked picture. */
        fun createAvatarCacheFile(): File = File.createTempFile("avatar", ".jpg")
    }
}
