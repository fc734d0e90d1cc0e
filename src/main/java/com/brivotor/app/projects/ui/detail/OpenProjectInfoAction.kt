/*
 * Starts the project info screen, passing the project id from this activity's intent as a UUID
 * extra under the key projectId.
 */
package com.brivotor.app.projects.ui.detail

import android.content.Intent
import com.brivotor.app.projects.ui.info.ProjectInfoActivity
import app.util.putUuidExtra

internal class OpenProjectInfoAction(private val activity: ProjectDetailActivity) : () -> Unit {
  override operator fun invoke() {
    activity.apply {
      startActivity(Intent(activity, ProjectInfoActivity::class.java).apply {
        putUuidExtra("projectId", intentProjectId)
      })
    }
  }
}
