package com.brivotor.app.projects.ui.collection

import android.content.Intent
import com.brivotor.app.navigation.link.LaunchStrategy
import com.brivotor.app.navigation.link.LaunchStrategy.LaunchTaskStack
import com.brivotor.app.projects.ui.detail.ProjectDetailDeepLinkHandler
import app.deeplink.ChildLinkUrl
import app.deeplink.DeepLinkRoute
import links.openChildLink
import okhttp3.HttpUrl

internal class ProjectsLinkHandler : DeepLinkRoute {

  val childHandlers = listOf(ProjectDetailDeepLinkHandler())

  override val linkFlow: LaunchStrategy =
      LaunchTaskStack { sink, activity, url ->
        val projectsIntent = Intent(activity, ProjectsActivity::class.java)
        // The projects screen is pushed first so it sits beneath any child screen opened from the
        // same link.
        sink.b(projectsIntent)

        // childPathSegments drops the first segment, the "projects" part, so child handlers match
        // only on what follows it.
        val childLink =
            ChildLinkUrl(contextPath = es.r.Y("/projects", url.encodedPath),
                childPathSegments = url.encodedPathSegments.drop(1),
                rawLink = url)
        openChildLink(sink, childHandlers, activity, childLink)
      }

  override val isEnabled: Boolean
    get() = true

  /**
   * Prefix match, so any path beginning with "/projects" is routed here, including longer words
   * that share the prefix.
   */
  override fun matches(url: HttpUrl): Boolean = url.encodedPath.startsWith("/projects")
}
