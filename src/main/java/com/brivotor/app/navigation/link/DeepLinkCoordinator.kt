/*
 * Opens a matched deep link by one of two paths. If the route's isEnabled check holds and no one
 * is signed in, it clears the task and starts the welcome screen, handing it an intent that
 * targets UriInterceptorActivity for the same URL. Otherwise it starts a coroutine on the main
 * dispatcher and launches through the route's LaunchStrategy.
 */
package com.brivotor.app.navigation.link

import app.logging3.isEnabled
import app.logging3.i
import app.activity.TopActivityProvider
import android.app.Activity
import app.auth2.AuthenticationRepository
import com.brivotor.app.authentication.ui.welcome.WelcomeActivity
import app.coroutines.DispatcherProvider
import app.deeplink.DeepLinkHandler
import app.deeplink.DeepLinkRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.navigation.state.NavigationLog
import okhttp3.HttpUrl
import store.AppStore
import navigation.NavigationSink

/**
 * Launches deep links through the [LaunchStrategy] of a [app.deeplink.DeepLinkRoute], sending
 * signed-out users to the welcome screen when the route requires authentication.
 */
class DeepLinkCoordinator(
	val routes: Set<DeepLinkRoute>,
	val handlers: Set<DeepLinkHandler>,
	val store: AppStore,
	val authManager: AuthenticationRepository,
	val topActivityProvider: TopActivityProvider,
	val dispatchers: DispatcherProvider,
	val scope: CoroutineScope,
) {

	/**
	 * Launches the [url] via the current [android.app.Activity].
	 */
	fun openDeepLink(activity: Activity, url: HttpUrl, card: DeepLinkRoute, fallback: DeepLinkHandler?) {
		if (card.isEnabled() && !authManager.isSignedIn()) {
			NavigationLog.log.i { "Matched deep link for $url requires authentication" }

			// Hand the link to the welcome screen in a fresh task
			activity.finishAffinity()
			// The interceptor intent passed here carries useFallback as false.
			WelcomeActivity.Navigator.start(
				activity,
				null,
				UriInterceptorActivity.IntentFactory
					.createIntent(
						context = activity,
						url = url,
						useFallback = false,
					),
				UriInterceptorActivity::class.java,
			)
		} else {
			NavigationLog.log.i { "Deep link launched $url" }

			// Both strategy lambdas are suspend functions, so they run in this coroutine; the main
			// dispatcher keeps the activity calls on the main thread.
			scope.launch(dispatchers.mainDispatcher) {
				when (val strategy = card.getDestination()) {
					is LaunchStrategy.LaunchIntents -> {
						val intents = strategy.buildIntents(activity, url)
						activity.startActivities(intents.toTypedArray())
					}

					is LaunchStrategy.LaunchTaskStack -> {
						NavigationSink(activity).let { sink ->
							strategy.addIntents(sink, activity, url)
							// When a fallback is given, it writes into the same sink after the
							// strategy's intents.
							fallback?.handle(sink, activity, url)
							// Commit runs only after both the strategy and any fallback have added
							// to the sink.
							sink.commit()
						}
					}
				}
			}
		}
	}

}
