package com.brivotor.app.navigation.link

import android.app.Activity
import android.content.Intent
import okhttp3.HttpUrl
import navigation.NavigationSink

/**
 * Provides a strategy for the launching of an [okhttp3.HttpUrl].
 */
sealed class LaunchStrategy {
	/**
	 * Provides a strategy that starts [android.app.Activity] from an array of [Intent].
	 */
	data class LaunchIntents(
		val buildIntents: suspend (Activity, HttpUrl) -> List<Intent>,
	) : LaunchStrategy()

	/**
	 * Provides a strategy that starts [android.app.Activity] by adding to a [NavigationSink].
	 */
	data class LaunchTaskStack(
		val addIntents: suspend (NavigationSink, Activity, HttpUrl) -> Unit,
	) : LaunchStrategy()
}
