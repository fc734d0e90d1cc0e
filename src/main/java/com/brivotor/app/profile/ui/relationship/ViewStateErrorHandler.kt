/*
 * Logs a failed relationship load through the profile logger, then emits ViewState.Error with the
 * not-found string. As a FlowCollector extension, it can only run where a collector is the
 * receiver, such as inside a flow builder.
 */
package com.brivotor.app.profile.ui.relationship

import app.logging3.logError
import android.content.res.Resources
import com.brivotor.android.getbusy.R
import kotlinx.coroutines.flow.FlowCollector
import app.profile.logging.ProfileTags
import app.views.ViewState
import app.profile.relationship.RelationshipViewData

class ViewStateErrorHandler(private val resources: Resources) {

    suspend fun FlowCollector<ViewState<RelationshipViewData>>.handle(ex: Throwable) {
        ProfileTags.profileLogger.logError(ex) {
            "Failed to load relationship"
        }

        emit(
            ViewState.Error(
                message = resources.getString(R.string.relationship_error_not_found),
            ),
        )
    }
}
