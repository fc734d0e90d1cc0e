package com.brivotor.app.profile.ui.view

import app.alert.AlertViewData

/**
 * Combines the profile configuration and the alert state into a [Pair].
 */
internal object StatePairFactory {
    /**
     * Inlining only builds the pair at the call site; the suppression silences the warning about
     * inlining a function with no lambda parameters.
     */
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun invoke(configuration: ProfileViewModel.Configuration, alert: AlertViewData?) =
        Pair(configuration, alert)
}
