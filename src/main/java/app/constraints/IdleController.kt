/*
 * Flags work specs that set requiresDeviceIdle. The constraint counts as met only while the
 * tracker reports true.
 */
package app.constraints

import trackers.ConstraintTracker
import work.tag.WorkSpec

/**
 * A controller for the device-idle constraint.
 */
class IdleController(tracker: ConstraintTracker<Boolean>) : ConstraintController<Boolean>(tracker) {

    override fun hasConstraint(workSpec: WorkSpec): Boolean = workSpec.constraints.requiresDeviceIdle

    public override fun isStateConstrained(value: Boolean): Boolean = !value

}
