/*
 * Opens URLs as custom tabs on the current top activity. Through attach, it also registers an
 * observer that binds the custom tabs service while that activity is started. launch builds a tab
 * intent from the shared session holder and pins it to the package the factory returns. If no
 * activity can handle that intent, it falls back to a plain browser launch. Without attach, the
 * service is never bound.
 */
package com.brivotor.libraries.browser.impl.customtabs

import app.logging3.log
import app.activity.TopActivityProvider
import android.content.ActivityNotFoundException
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import browsers.BrowserFactory
import browsers.CustomTabsLog
import app.browser.BrowserLauncher
import com.brivotor.android.getbusy.R
import handlers.CustomTabsHandler
import handlers.LaunchOptions
import launch.LaunchState
import app.logging3.LogLevel
import okhttp3.HttpUrl
import sessions.CustomTabsSessionHolder
import app.resources2.getThemeColor

internal class RealCustomTabsHandler(
    private val topActivityProvider: TopActivityProvider,
    private val launchState: LaunchState,
    private val browserFactory: BrowserFactory,
) : CustomTabsHandler {
    /**
     * Null when the factory returns no package; attach then skips binding, and launch leaves the
     * intent's package unset.
     */
    private val customTabsPackage = browserFactory.create(true)
    val customTabsSession = CustomTabsSessionHolder()

    override fun launch(url: HttpUrl, options: LaunchOptions) = topActivityProvider.withTopActivity { activity ->
        launchState.isCustomTab = true

        val uri = Uri.parse(url.toString())
        val shareState = if (options.shareEnabled) CustomTabsIntent.SHARE_STATE_ON else CustomTabsIntent.SHARE_STATE_OFF

        val intent = CustomTabsIntent.Builder(customTabsSession.session)
            .setDefaultColorSchemeParams(
                CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(activity.getThemeColor(R.attr.colorSurface))
                    .build()
            )
            .setColorScheme(CustomTabsIntent.COLOR_SCHEME_LIGHT)
            .setUrlBarHidingEnabled(true)
            .setShowTitle(true)
            .setShareState(shareState)
            .build()
            .intent

        intent.data = uri
        customTabsPackage?.let { intent.setPackage(it.packageName) }
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            CustomTabsLog.log(LogLevel.WARN, e) { "Cannot launch URL as custom tab so using browser" }

            // The fallback asks the factory again with false and passes a package name that may be
            // null to the launcher.
            BrowserLauncher.openUrl(activity, url.toString(), browserFactory.create(false)?.packageName)
        }
    }

    fun attach() {
        val packageName = customTabsPackage?.packageName

        if (packageName == null) {
            CustomTabsLog.log(LogLevel.DEBUG) { "No custom tabs package name, so must be unsupported" }
            return
        }

        topActivityProvider.withTopActivity { activity ->
            activity.lifecycle.addObserver(CustomTabsStateObserver(this, activity, packageName))
        }
    }
}
