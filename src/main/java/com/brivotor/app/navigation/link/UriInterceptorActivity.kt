package com.brivotor.app.navigation.link

import app.logging3.e
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import app.deeplink.DeepLinkViewModel
import app.deeplink.parseIntentUrl
import app.navigation.state.NavigationLog
import okhttp3.HttpUrl
import viewmodels.ViewModelFactories

/**
 * An empty [android.app.Activity] that opens an [okhttp3.HttpUrl] supplied in its [Intent] and then
 * finishes. The `useFallback` extra is passed on to the deep-link handling.
 */
class UriInterceptorActivity : ComponentActivity() {

	/**
	 * View model responsible for tracking the [okhttp3.HttpUrl] deep-link and launching it
	 * through [app.deeplink.DeepLinkViewModel.linkCoordinator].
	 */
	private val viewModel: DeepLinkViewModel by viewModels {
		// The factory takes this activity, so the view model is scoped to an activity that lives
		// only briefly.
		ViewModelFactories.create(this)
	}

	/**
	 * Parses the [HttpUrl] from the supplied [intent] and passes it to the [DeepLinkViewModel],
	 * then finishes the [android.app.Activity].
	 */
	private fun handleIntent(intent: Intent?) {
		intent.takeIf { it != null }
			?.let {
				try {
					it.parseIntentUrl()
				} catch (error: IllegalArgumentException) {
					// A URL that cannot be parsed is logged and dropped, and the activity still
					// finishes without opening anything.
					NavigationLog.log.e(error) { "UriInterceptorActivity launched without a URI" }
					null
				}
			}
			?.also { url ->
				val useFallback = intent?.getBooleanExtra(EXTRA_USE_FALLBACK, true) ?: true
				viewModel.onOpenDeepLink(url, useFallback)
			}

		// This activity has no UI of its own, so it closes straight away
		finish()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		handleIntent(intent)
	}

	/**
	 * Handling new intents too means a second link sent to a running instance is opened instead of
	 * ignored.
	 */
	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		handleIntent(intent)
	}

	/**
	 * Contains methods to create an [Intent] to launch the [UriInterceptorActivity] with the
	 * specified [HttpUrl] and a flag telling whether a fallback should be used.
	 */
	object IntentFactory {
		/**
		 * Creates an [Intent] that launches [UriInterceptorActivity] with the [url] and stores
		 * [useFallback] as an extra.
		 */
		fun createIntent(context: Context, url: HttpUrl, useFallback: Boolean): Intent {
			return Intent(context, UriInterceptorActivity::class.java).apply {
				// The URL is stored as the intent data, which is where the activity reads it from
				// when it is handled.
				data = Uri.parse(url.toString())
				putExtra(EXTRA_USE_FALLBACK, useFallback)
			}
		}
	}

	companion object {
		const val DEFAULT_REQUEST_CODE = 0

		private const val EXTRA_USE_FALLBACK = "useFallback"
	}

}
