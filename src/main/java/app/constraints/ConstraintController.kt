package app.constraints

import trackers.ConstraintTracker
import work.constraints.ConstraintListener
import work.tag.WorkSpec

/**
 * Base class for controllers that observe one kind of constraint through a
 * [ConstraintTracker].
 *
 * State changes are reported via [OnConstraintUpdatedCallback] for the [WorkSpec]s
 * that have this controller's constraint.
 *
 * @param T The type of the state object that this controller oversees.
 */
abstract class ConstraintController<T>(
        private val tracker: ConstraintTracker<T>
) : ConstraintListener<T> {

    /**
     * Stays null until the tracker first reports, and notifyCallback treats null as the constraint
     * not being met.
     */
    private var state: T? = null
    /**
     * May be set at any time; while it is null, state changes are cached but not reported.
     */
    var callback: OnConstraintUpdatedCallback? = null

    private val matchingWorkSpecs = ArrayList<WorkSpec>()
    private val matchingWorkSpecIds = ArrayList<String>()

    /**
     * Gets whether `workSpec` has the constraint tracked by this
     * controller.
     *
     * @param workSpec The [WorkSpec]
     * @return `true` if `workSpec` has the constraint
     */
    abstract fun hasConstraint(workSpec: WorkSpec): Boolean

    /**
     * Returns whether the given state leaves the constraint unmet.
     *
     * @param value The current state of the constraint being tracked.
     * @return `true` if the constraint is not met.
     */
    abstract fun isStateConstrained(value: T): Boolean

    /**
     * The value is cached so that a later replaceWorkSpecs can report it again without waiting for
     * a new tracker update.
     */
    override fun onStateChanged(value: T) {
        state = value
        notifyCallback(callback, state)
    }

    /**
     * Replaces the whole matching set rather than merging, so work specs missing from `workSpecs`
     * stop being reported.
     */
    fun replaceWorkSpecs(workSpecs: Iterable<WorkSpec>) {
        matchingWorkSpecs.clear()
        matchingWorkSpecIds.clear()

        for (workSpec in workSpecs) {
            if (hasConstraint(workSpec)) {
                matchingWorkSpecs.add(workSpec)
            }
        }
        // The ids are rebuilt from the filtered list, so they always mirror matchingWorkSpecs in
        // the same order.
        for (workSpec in matchingWorkSpecs) {
            matchingWorkSpecIds.add(workSpec.id)
        }

        // The listener is registered only while at least one work spec needs this constraint, and
        // an empty match removes it.
        if (matchingWorkSpecs.isEmpty()) {
            tracker.removeListener(this)
        } else {
            tracker.addListener(this)
        }
        // Reports right after the swap, even if the state is unchanged, so the new set hears the
        // cached value. With no state yet, this reports the constraint as not met.
        notifyCallback(callback, state)
    }


    private fun notifyCallback(
            callback: OnConstraintUpdatedCallback?,
            value: T?
    ) {
        // Notify only when there are matching work specs and a callback is set.
        // A missing state counts as the constraint not being met.
        if (matchingWorkSpecs.isNotEmpty() && callback != null) {
            if (value == null || isStateConstrained(value)) {
                // Callbacks receive this controller's own list, which the next replaceWorkSpecs
                // clears and refills.
                callback.onConstraintNotMet(matchingWorkSpecs)
            } else {
                callback.onConstraintMet(matchingWorkSpecs)
            }
        }
    }

    /**
     * Simple interface for receiving callbacks when this constraint's state changes.
     */
    interface OnConstraintUpdatedCallback {

        /**
         * Called when the constraint is met.
         *
         * @param workSpecs The list of [WorkSpec] associated with the callback.
         */
        fun onConstraintMet(workSpecs: ArrayList<WorkSpec>)

        /**
         * Called when the constraint is not met.
         *
         * @param workSpecs The list of constrained [WorkSpec] associated with the callback.
         */
        fun onConstraintNotMet(workSpecs: ArrayList<WorkSpec>)
    }
}
