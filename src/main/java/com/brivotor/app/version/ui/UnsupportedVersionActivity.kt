/*
 * Shows an upgrade prompt and turns its button tap into a browser launch. The tap goes to the view
 * model's dispatch helper, which sends a LaunchUrl event on the view model's event channel. The
 * activity collects that channel only while started and opens the event's URL.
 */
package com.brivotor.app.version.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.browser.BrowserLauncher
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import app.binding.LinearButtonBinding
import viewmodels.ViewModelFactories
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class UnsupportedVersionActivity : AppCompatActivity() {
  private val binding: LinearButtonBinding by viewBinding { activity: ComponentActivity ->
    LinearButtonBinding.inflate(activity.layoutInflater)
  }

  /**
   * Exposed as the Lazy itself, so the view model is built through the factory on the first value
   * access.
   */
  @JvmField
  internal val viewModel: Lazy<UnsupportedVersionViewModel> = viewModels { ViewModelFactories.create(this) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)

    binding.activityUnsupportedVersionUpgradeButton.setOnClickListener {
      viewModel.value.dispatchHelper.dispatchUpdateAppTapped()
    }

    lifecycleScope.launch {
      // Collection is cancelled on stop and restarted on each start, so events are handled only
      // while the screen is started.
      this@UnsupportedVersionActivity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.value.eventChannel.flow.onEach(::handleEvent).launchIn(this)
      }
    }
  }

  private fun handleEvent(event: UnsupportedVersionEvent) =
      when (event) {
        is UnsupportedVersionEvent.LaunchUrl ->
            BrowserLauncher.openUrl(activity = this, url = event.url.toString())
      }

  companion object
}
