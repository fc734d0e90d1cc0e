/*
 * Holds the event channel the activity collects and turns the upgrade tap into a LaunchUrl event
 * for a store page. Sending runs in viewModelScope on the default dispatcher, so it is cancelled
 * when the view model is cleared.
 */
package com.brivotor.app.version.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import events.EventChannel
import events.EventChannelFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrl

internal class UnsupportedVersionViewModel : ViewModel() {
  @JvmField
  val eventChannel: EventChannel<UnsupportedVersionEvent> =
      EventChannelFactory.create(this)

  /**
   * Built before scopeHelper is assigned; this works because DispatchHelper reads scopeHelper only
   * when a tap is dispatched.
   */
  @JvmField
  val dispatchHelper = DispatchHelper()
  val scopeHelper = ScopeHelper()

  inner class DispatchHelper {
    @JvmField
    val viewModel: UnsupportedVersionViewModel = this@UnsupportedVersionViewModel

    fun dispatchUpdateAppTapped() {
      val url = "https://play.google.com/store/apps/details?id=com.example.app".toHttpUrl()
      val event = UnsupportedVersionEvent.LaunchUrl(url)

      scopeHelper.launch { eventChannel.send(event) }
    }
  }

  inner class ScopeHelper {
    fun launch(block: suspend CoroutineScope.() -> Unit) =
        viewModelScope.launch(Dispatchers.Default, block = block)
  }
}
