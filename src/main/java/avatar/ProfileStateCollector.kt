/*
 * Builds the screen's state stream for ProfileEditViewModel by passing the repository's observe()
 * flow and a ProfileStateSource created with null to s_2. It then converts the result to a
 * StateFlow with asStateFlow in the view model's scope.
 */
package avatar

import androidx.lifecycle.viewModelScope
import app.coroutines.asStateFlow
import app.theme.FlowUtils
import app.views.ViewState
import kotlinx.coroutines.flow.StateFlow

internal class ProfileStateCollector(
    private val owner: ProfileEditViewModel
) : () -> StateFlow<ViewState<EditProfileViewData>?> {

    override fun invoke(): StateFlow<ViewState<EditProfileViewData>?> = kotlinx.coroutines.flow.s_2(
        owner.profileRepository.observe(),
        ProfileStateSource(null)
    )
        .asStateFlow(
            owner.viewModelScope,
            FlowUtils.createDefaultFlow(),
            null
        )
}
