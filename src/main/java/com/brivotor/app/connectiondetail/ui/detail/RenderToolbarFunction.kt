package com.brivotor.app.connectiondetail.ui.detail

import com.brivotor.android.getbusy.R
import app.connectiondetail.ToolbarViewData

/**
 * Renders [ToolbarViewData] into the toolbar menu of a [ConnectionDetailActivity].
 */
class RenderToolbarFunction(
    private val activity: ConnectionDetailActivity
) : (ToolbarViewData) -> Unit {

    /** Update the [ConnectionDetailActivity] toolbar actions to match the given [data]. */
    override operator fun invoke(data: ToolbarViewData) = with (activity) {
        // Items are looked up with a safe call, so a menu that is not inflated yet is skipped
        // without failing.
        with (binding.activityConnectionDetailToolbar.menu) {
            findItem(R.id.toolbarConnectionDetailCreatePrompt)?.isEnabled =
              data.isCreateActionEnabled

            findItem(R.id.toolbarConnectionDetailHide)?.title = data.hideActionText
            // A null hide text hides the item, and a non-null text shows it.
            findItem(R.id.toolbarConnectionDetailHide)?.isVisible = (data.hideActionText != null)
        }
    }
}
