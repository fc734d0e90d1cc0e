/*
 * An Epoxy controller for the archive pager that adds exactly two pages on every build, completed
 * first and cancelled second, each wrapping its nested list controller; the viewData argument is
 * not read.
 */
package com.brivotor.app.assignedtome.ui.archive

import com.airbnb.epoxy.TypedEpoxyController
import app.callbacks.ArchiveCancelledBinder
import app.callbacks.ArchiveCompletedBinder

class ArchivePagerBindingController(
    completedBindingController: ArchiveCompletedBindingController,
    cancelledBindingController: ArchiveCancelledBindingController
) : TypedEpoxyController<ArchiveViewData>() {

    private val completedBinder = ArchiveCompletedBinder(completedBindingController)

    private val cancelledBinder = ArchiveCancelledBinder(cancelledBindingController)

    override fun buildModels(viewData: ArchiveViewData) {
        // This order matters because the activity's tab mediator labels position 0 completed and
        // position 1 cancelled.
        add(completedBinder)
        add(cancelledBinder)
    }
}
