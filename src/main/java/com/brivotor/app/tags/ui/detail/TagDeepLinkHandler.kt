package com.brivotor.app.tags.ui.detail

import android.app.Activity
import android.content.Intent
import identifiers.Identifier
import app.tags.flow.Tag
import app.deeplink.ChildLinkHandler
import app.deeplink.ChildLinkUrl
import app.deeplink.openChildLink
import navigation.NavigationSink
import com.brivotor.app.pelteren.ui.PelteRenDeepLinkHandler
import app.tags.flow.TagHierarchy
import java.util.UUID

class TagDeepLinkHandler : ChildLinkHandler {
  val handlers =
    listOf(
      // The Prompt Detail Screen is also reachable via a Tag's Path
      PelteRenDeepLinkHandler(),
    )

  override fun matches(url: ChildLinkUrl): Boolean {
    // Needs at least "tags" and the hierarchy segment; shorter paths are never matched.
    if (url.segments.size < 2) return false
    if (url.segments[0] != "tags") return false

    // Match for the expected format of the paths of Tags.
    return url.segments[1].split("+").all { identifierRaw ->
      Identifier.pattern.matches(identifierRaw)
    }
  }

  override fun open(
    navigationSink: NavigationSink,
    fromActivity: Activity,
    url: ChildLinkUrl,
  ) {
    // Let's navigate to the Tag's Detail Screen.
    val hierarchy =
      url.segments[1]
        .split("+")
        .mapNotNull {
          try {
            // Entries that are not valid UUIDs are dropped rather than failing the whole link.
            Identifier<Tag, UUID>(UUID.fromString(it))
          } catch (e: IllegalArgumentException) {
            null
          }
        }.let {
          // If no identifier survives, nothing is opened, including child links; the first is the
          // tag, the rest its parents.
          TagHierarchy(it.firstOrNull() ?: return, it.drop(1))
        }

    val intent =
      Intent(fromActivity, TagDetailActivity::class.java)
        .apply {
          putExtra("tagIds", hierarchy)
        }
    // The tag screen is navigated to before any deeper screen, so a matched prompt opens on top of
    // it.
    navigationSink.navigate(intent)

    // Now let's pass deeper links, e.g. linking through to a particular prompt,
    // on to the child handlers.
    //
    // Drop the first '/tags/:hash' and match deeper paths
    val deepLink =
      url.copy(
        path = url.path.removePrefix("/tags/").dropWhile { it != '/' },
        segments = url.segments.drop(2),
      )

    navigationSink.openChildLink(handlers, fromActivity, deepLink)
  }
}
