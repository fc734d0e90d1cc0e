/*
 * Events the unsupported-version view model sends to its activity; only a URL launch exists.
 */
package com.brivotor.app.version.ui

import okhttp3.HttpUrl

internal sealed class UnsupportedVersionEvent {
  data class LaunchUrl(val url: HttpUrl) : UnsupportedVersionEvent()
}
