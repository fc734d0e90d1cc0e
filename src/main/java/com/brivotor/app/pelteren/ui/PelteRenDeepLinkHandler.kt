package com.brivotor.app.pelteren.ui

import android.app.Activity
import android.content.Intent
import app.deeplink.ChildLinkHandler
import app.deeplink.ChildLinkUrl
import identifiers.Identifier
import navigation.NavigationSink
import app.util.parseUuidSegment

class PelteRenDeepLinkHandler() : ChildLinkHandler {

  override fun matches(dataChild: ChildLinkUrl): Boolean {
    // Accepts only a link with exactly two segments, "message" followed by a valid identifier.
    return dataChild.segments.size == 2 && dataChild.segments[0] == "message" && Identifier.Companion.isValid(dataChild.segments[1])
  }

  override fun open(
    navigator: NavigationSink,
    fromActivity: Activity,
    dataChild: ChildLinkUrl
  ) {
    // Does nothing when the second segment does not parse as a UUID.
    val messageId = dataChild.parseUuidSegment(1) ?: return
    navigator.navigate(Intent(fromActivity, PelteRenActivity::class.java).apply {
      // Opens the detail screen with the message id and null for the second extra.
      PelteRenActivity.Launcher.putExtras(this, messageId, null)
    })
  }
}
