/*
 * Deep-link route that matches only the root URL, an empty or "/" path, and opens the home screen
 * through a task-stack launch; it is always enabled.
 */
package com.brivotor.app.home.ui

import com.brivotor.app.navigation.link.LaunchStrategy
import app.deeplink.DeepLinkRoute
import okhttp3.HttpUrl

class HomeLinkHandler : DeepLinkRoute {
  override fun matches(url: HttpUrl): Boolean {
    val path = url.encodedPath

    // matches the root URL
    return path.isEmpty() || path == "/"
  }

  override fun getDestination() =
    LaunchStrategy.LaunchTaskStack { sink, activity, _ ->
      sink.navigate(HomeActivity.IntentFactory.createIntent(activity))
    }

  override fun isEnabled() = true
}
