/*
 * Flags work specs that set storageNotLow. Through StorageNotLowTracker, only a true state counts
 * as the constraint being met.
 */
package app.constraints

import trackers.StorageNotLowTracker
import work.tag.WorkSpec

/**
 * A controller for the storage-not-low constraint.
 */
class StorageNotLowController(tracker: StorageNotLowTracker) : ConstraintController<Boolean>(tracker) {

    override fun hasConstraint(workSpec: WorkSpec): Boolean = workSpec.constraints.storageNotLow

    public override fun isStateConstrained(value: Boolean): Boolean = !value

}
