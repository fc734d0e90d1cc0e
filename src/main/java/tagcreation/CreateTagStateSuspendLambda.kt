package tagcreation

import com.brivotor.app.tags.ui.creation.TagCreationViewModel
import kotlinx.coroutines.flow.flowOf

/**
 * For a new tag this emits a single null and completes.
 */
internal fun TagCreationViewModel.createTagState(
    configuration: TagCreationViewModel.Configuration
) = when {
    // Only an existing tag has state to observe
    configuration.tagId != null -> tagRepository.observeTag(
        configuration.tagId
    )
    else -> flowOf(null)
}
