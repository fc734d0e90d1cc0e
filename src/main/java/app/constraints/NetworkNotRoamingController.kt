package app.constraints

import android.os.Build
import trackers.ConstraintTracker
import work.constraints.NetworkState
import work.tag.WorkSpec

/**
 * A controller for the not-roaming network constraint.
 */
class NetworkNotRoamingController(
        tracker: ConstraintTracker<NetworkState>
) : ConstraintController<NetworkState>(tracker) {

    /**
     * The network code is compared as stored and is not mapped to any named type here.
     */
    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        // The required network type is stored as a numeric code.
        val value = workSpec.constraints.requiredNetworkType
        // Code 6 counts only on Android R (API 30) and later; on older versions only code 3
        // matches.
        return value == 3 ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && value == 6)
    }

    override fun isStateConstrained(value: NetworkState): Boolean {
        return !value.isConnected || !value.isNotRoaming
    }
}
