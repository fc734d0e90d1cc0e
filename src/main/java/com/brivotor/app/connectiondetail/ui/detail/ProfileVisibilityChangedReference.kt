/*
 * Binds onProfileVisibilityChanged of a given ConnectionDetailActivity into a Boolean callback, so
 * visibility changes are sent back to that same activity.
 */
package com.brivotor.app.connectiondetail.ui.detail

import kotlin.jvm.internal.FunctionReferenceImpl

class ProfileVisibilityChangedReference(connectionDetailActivity: ConnectionDetailActivity) : FunctionReferenceImpl(
    1, connectionDetailActivity, ConnectionDetailActivity::class.java, "onProfileVisibilityChanged", "onProfileVisibilityChanged(Z)V", 0
), Function1<Boolean, Unit> {

    /**
     * Passes the flag to the activity unchanged.
     */
    override fun invoke(p0: Boolean) {
        (receiver as ConnectionDetailActivity).onProfileVisibilityChanged(p0)
    }
}
