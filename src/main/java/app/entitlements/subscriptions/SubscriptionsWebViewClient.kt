/*
 * Keeps every link navigation inside the subscriptions WebView and shows the activity's loading
 * indicator while a page loads.
 */
package app.entitlements.subscriptions

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.brivotor.app.entitlements.ui.SubscriptionsActivity

class SubscriptionsWebViewClient(
        private val activity: SubscriptionsActivity
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
    ): Boolean {
        // The requested URL is loaded into the same WebView, and returning true marks the request
        // as handled here.
        view.loadUrl(request.url.toString())
        return true
    }

    override fun onPageStarted(
            view: WebView,
            url: String,
            favicon: Bitmap?
    ) {
        super.onPageStarted(view, url, favicon)
        // The indicator is shown at each page start, including redirects and in-view link clicks.
        activity.contentBinding.contentSubscriptionsLoading.visibility = View.VISIBLE
    }

    override fun onPageFinished(
            view: WebView,
            url: String
    ) {
        super.onPageFinished(view, url)
        // The indicator is hidden when the page finishes loading.
        activity.contentBinding.contentSubscriptionsLoading.visibility = View.GONE
    }
}
