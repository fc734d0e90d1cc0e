/*
 * Picks one browser package for opening https links, optionally preferring one with a Custom Tabs
 * service. resolveBrowser asks the package manager for the default handler of browserIntent and
 * for every matching activity. It keeps only the activities that supportsWebLinks accepts and
 * probes each package with hasCustomTabsService. The candidates go into a list with the default
 * browser's entries moved to the front, and the first suitable entry is returned.
 */
package app.browser.lookup

import app.logging3.d
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import app.logging3.d

internal class BrowserResolver(private val packageManager: PackageManager) {

    fun resolveBrowser(preferCustomTab: Boolean): BrowserDescriptor {
        val browsers = mutableListOf<BrowserDescriptor>()
        val version = Build.VERSION.SDK_INT

        // Find out the default handler for viewing a url
        val resolveInfo: ResolveInfo? = if (version >= 33) {
            packageManager.resolveActivity(
                browserIntent,
                PackageManager.ResolveInfoFlags.of(0L)
            )
        } else {
            packageManager.resolveActivity(browserIntent, 0)
        }
        // This is null when nothing resolves, and then no entry is moved to the front.
        val defaultBrowser = resolveInfo?.activityInfo?.packageName

        // Find all the browsers
        val results = if (version >= 33) {
            packageManager.queryIntentActivities(
                browserIntent,
                PackageManager.ResolveInfoFlags.of(
                    (PackageManager.GET_RESOLVED_FILTER or PackageManager.MATCH_ALL).toLong()
                )
            )
        } else {
            @Suppress("DEPRECATION")
            packageManager.queryIntentActivities(
                browserIntent,
                (PackageManager.GET_RESOLVED_FILTER or PackageManager.MATCH_ALL)
            )
        }

        for (ri in results) {
            if (!supportsWebLinks(ri)) {
                continue
            }
            try {
                val packageName = ri.activityInfo.packageName
                var supportsCustomTab = false

                // A package with the service gets two entries, one with usesCustomTab true and one
                // with it false. supportsCustomTab ends up true only for the default browser when
                // it has the service.
                if (hasCustomTabsService(packageManager, packageName)) {
                    val descriptor = BrowserDescriptor(ri.activityInfo.packageName, true)
                    supportsCustomTab = ri.activityInfo.packageName == defaultBrowser
                    if (supportsCustomTab) {
                        browsers.add(0, descriptor)
                    } else {
                        browsers.add(descriptor)
                    }
                }

                val browser = BrowserDescriptor(ri.activityInfo.packageName, false)
                if (ri.activityInfo.packageName == defaultBrowser) {
                    // The default's plain entry goes right after its custom-tab entry. For
                    // example, default D and another browser O, both with the service, give [D
                    // true, D false, O true, O false] whichever comes first in results.
                    browsers.add(if (supportsCustomTab) 1 else 0, browser)
                } else {
                    browsers.add(browser)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                logger.d { "Package name not found, skipping: ${ri.activityInfo.packageName}" }
            }
        }

        return if (preferCustomTab) {
            // This falls back to the head of the list when no entry uses Custom Tabs. An empty
            // list makes first() throw NoSuchElementException.
            browsers.find(BrowserDescriptor::usesCustomTab) ?: browsers.first()
        } else {
            browsers.first()
        }
    }

    companion object {
        val browserIntent: Intent = Intent(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.fromParts("https", "", null))
    }
}
