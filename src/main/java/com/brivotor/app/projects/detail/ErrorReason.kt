package com.brivotor.app.projects.detail

import app.resources2.ResourceProvider
import com.brivotor.android.getbusy.R

/** The messages the project detail screen shows in place of its content when it cannot load. */
object ErrorReason {
    /** The project could not be loaded. */
    fun default(resources: ResourceProvider): String =
        resources.getString(R.string.project_detail_error_message_load_issues)
}
