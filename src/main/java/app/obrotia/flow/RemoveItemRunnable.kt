/*
 * Removes one item from the view model's state by its thread key. The key's subtype picks which
 * flow's list is filtered and written back.
 */
package app.obrotia.flow

import app.activity.ThreadKey.ExplicitConnectionKey
import app.activity.ThreadKey.ImplicitConnectionKey
import app.activity.ThreadKey.ImplicitUserKey
import app.activity.ThreadKey.ProjectKey
import app.activity.ThreadKey.TagKey
import app.activity.ThreadKey
import com.brivotor.app.obrotia.ui.create.ObroTiaActivity

class RemoveItemRunnable(
    private val activity: ObroTiaActivity,
    val type: ThreadKey
) : Runnable {

    override fun run() {
        val viewModel = this@RemoveItemRunnable.activity.viewModel
        // Implicit connection keys and implicit user keys change nothing. Explicit connection keys
        // drop entries whose key equals the id, project keys drop entries whose id matches, and
        // tag keys drop entries whose tagId matches. A null list is treated as empty, so after
        // removal the flow holds an empty list rather than null.
        when (type) {
            is ImplicitConnectionKey, is ImplicitUserKey -> Unit
            is ExplicitConnectionKey -> viewModel.progressFlow.value = viewModel.progressFlow.value
                .orEmpty()
                .filter { it.key != type.id }
            is ProjectKey -> viewModel.remoteFilesFlow.value = viewModel.remoteFilesFlow.value
                .orEmpty()
                .filter { it.id != type.id }
            is TagKey -> viewModel.uploadStatusFlow.value =
                viewModel.uploadStatusFlow.value
                    .orEmpty()
                    .filter { it.tagId != type.id }
        }
    }
}
