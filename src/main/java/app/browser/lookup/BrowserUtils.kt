package app.browser.lookup

import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build

/**
 *  Checks if the resolved activity supports browser navigation.
 */
internal fun supportsWebLinks(ri: ResolveInfo): Boolean {
    // Null unless the query asked for GET_RESOLVED_FILTER.
    val filter: IntentFilter = ri.filter ?: return false
    if (!(filter.hasAction(Intent.ACTION_VIEW) &&
            filter.hasCategory(Intent.CATEGORY_BROWSABLE) &&
            filter.countDataSchemes() > 0)
    ) {
        return false
    }
    // Differentiate between a specific app that intercepts links from
    // browsers that just have intent filters to intercept web links.
    // Skip any browser app that has its own set of authorities
    if (filter.countDataAuthorities() != 0) {
        return false
    }
    var httpFound = false
    var httpsFound = false
    // Both http and https must be declared; returns as soon as both are seen.
    for (i in 0 until filter.countDataSchemes()) {
        val dataScheme = filter.getDataScheme(i)
        if (!httpFound && "http" == dataScheme) {
            httpFound = true
        }
        if (!httpsFound && "https" == dataScheme) {
            httpsFound = true
        }
        if (httpFound && httpsFound) {
            return true
        }
    }
    return false
}

/**
 * True when the package exports a service for the Custom Tabs action; setPackage limits resolution
 * to that package.
 */
internal fun hasCustomTabsService(pm: PackageManager, packageName: String): Boolean {
    val serviceIntent = Intent().also {
        it.action = "android.support.customtabs.action.CustomTabsService"
        it.setPackage(packageName)
    }
    // Same API 33 split as in resolveBrowser.
    return if (Build.VERSION.SDK_INT >= 33) {
        pm.resolveService(
            serviceIntent, PackageManager.ResolveInfoFlags.of(0)
        )
    } else {
        @Suppress("DEPRECATION")
        pm.resolveService(serviceIntent, 0)
    } != null
}
