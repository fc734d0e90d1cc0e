/*
 * Builds the toolbar view data for the tag creation screen by combining four flows: the limit
 * indicator, the action state, the tag name and all tags. Nothing is emitted until each of the
 * four flows has produced a value, and after that every change rebuilds the data through
 * outputs.toolbarViewData.
 */
package tagcreation

import com.brivotor.app.tags.ui.creation.TagCreationViewModel
import app.entitlements.benefit.EntitlementType
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

internal fun tagToolbar(
    configuration: TagCreationViewModel.Configuration,
    outputs: TagCreationViewModel.Outputs,
    viewModel: TagCreationViewModel
) = combine(
    // An existing tag shows no tag limit indicator
    when {
        // For a new tag, the indicator comes from the account trial lookup and the tag count limit
        // benefit stream, merged by mapLimitIndicator.
        configuration.tagId != null -> flowOf(null)
        else -> combine(
            flow(viewModel.subscriptionBenefits::findAccountTrial),
            viewModel.subscriptionBenefits.limitBenefitStream(EntitlementType.TAG_COUNT),
            outputs::mapLimitIndicator
        )
    },
    viewModel.actionState,
    viewModel.tagName,
    viewModel.tagRepository.observeTags()
) { limitIndicator, actionState, tagName, tags ->
    outputs.toolbarViewData(configuration, limitIndicator, actionState, tagName, tags)
}
