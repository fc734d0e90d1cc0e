package app.constraints

import android.os.Build
import trackers.ConstraintTracker
import work.constraints.NetworkState
import work.tag.WorkSpec

/**
 * A controller for the connected-network constraint.
 */
class NetworkConnectedController(
        tracker: ConstraintTracker<NetworkState>
) : ConstraintController<NetworkState>(tracker) {

    // The required network type is stored as a numeric code.
    override fun hasConstraint(workSpec: WorkSpec): Boolean =
            workSpec.constraints.requiredNetworkType == 2

    /**
     * On Android O (API 26) and later, the network must also be validated, not only connected.
     */
    override fun isStateConstrained(value: NetworkState): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return !value.isConnected || !value.isValidated
        }
        // Before API 26, a connection alone meets the constraint.
        return !value.isConnected
    }
}
