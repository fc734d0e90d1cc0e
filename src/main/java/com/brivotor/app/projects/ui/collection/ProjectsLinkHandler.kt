/*
 * Routes deep links whose path starts with /projects. It first opens the projects list, then
 * offers the rest of the path to its child handlers, which here hold only the project detail
 * handler.
 */
package com.brivotor.app.projects.ui.collection

import android.content.Intent
import com.brivotor.app.navigation.link.LaunchStrategy
import com.brivotor.app.navigation.link.LaunchStrategy.LaunchTaskStack
import com.brivotor.app.projects.ui.detail.ProjectDetailDeepLinkHandler
import app.deeplink.ChildLinkUrl
import app.deeplink.DeepLinkRoute
import app.deeplink.openChildLink
import okhttp3.HttpUrl

internal class ProjectsLinkHandler : DeepLinkRoute {

  val childHandlers = listOf(ProjectDetailDeepLinkHandler())

  override fun getDestination(): LaunchStrategy =
      LaunchTaskStack { sink, activity, url ->
        val projectsIntent = Intent(activity, ProjectsActivity::class.java)
        // The list intent goes to the sink before any child link is resolved.
        sink.navigate(projectsIntent)

        // Example: for /projects/abc the child path is /abc, and the segments are [abc] because
        // drop(1) removes the leading projects segment.
        val childLink =
            ChildLinkUrl(path = url.encodedPath.removePrefix("/projects"),
                segments = url.encodedPathSegments.drop(1),
                fullUrl = url)
        sink.openChildLink(childHandlers, activity, childLink)
      }

  override fun isEnabled(): Boolean
    = true

  override fun matches(url: HttpUrl): Boolean = url.encodedPath.startsWith("/projects")
}
