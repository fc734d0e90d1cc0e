package app.profile.compose

import android.app.Activity
import app.deeplink.DeepLinkHandler
import com.brivotor.app.profile.ui.view.ProfileActivity
import navigation.NavigationSink
import okhttp3.HttpUrl

/**
 * Handles incoming deep links.
 *
 * A valid ProfileDeepLink is a url with the `"open=profile"` or `"location=my-profile"`
 * query parameters.
 *
 */
class ProfileDeepLinkHandler : DeepLinkHandler {

    /**
     * Either query parameter alone is enough; any other parameters in the url are ignored.
     */
    override fun matches(url: HttpUrl) = url.queryParameter("open") == "profile" ||
        url.queryParameter("location") == "my-profile"

    /**
     * Always opens the profile screen; the url's contents do not affect the destination.
     */
    override suspend fun handle(
        navigator: NavigationSink,
        activity: Activity,
        url: HttpUrl
    ) = navigator.navigate(
        ProfileActivity.createIntent(activity)
    )
}
