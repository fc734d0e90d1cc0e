/*
 * Flags work specs whose constraints set batteryNotLow. A false state from the tracker counts as
 * the constraint being unmet.
 */
package app.constraints

import trackers.ConstraintTracker
import work.tag.WorkSpec

/**
 * A controller for the battery-not-low constraint.
 */
class BatteryNotLowController(tracker: ConstraintTracker<Boolean>) : ConstraintController<Boolean>(tracker) {

    override fun hasConstraint(workSpec: WorkSpec): Boolean = workSpec.constraints.batteryNotLow

    public override fun isStateConstrained(value: Boolean): Boolean = !value

}
