package app.home.overview

import androidx.annotation.DrawableRes

/**
 * One home card: destination, icon, title and optional badge text.
 */
data class HomeDestinationViewData(
    val id: HomeDestination,
    @DrawableRes val iconRes: Int,
    val title: String,
    /** Badge text; the badge is hidden when null */
    val count: String?,
) {
    /** The destination, under the name the Java click handler reads. */
    @JvmField
    val destination: HomeDestination = id
}
