/*
 * Wraps each tapped link in a LaunchWebBrowser event on the view model's events rather than
 * opening it directly.
 */
package com.brivotor.app.pelteren.ui

import okhttp3.HttpUrl

/**
 * A link tapped in a comment opens in the browser.
 */
class LinkCommentClickedFunction(
    private val viewModel: PelteRenViewModel
) : (HttpUrl) -> Unit {
    override fun invoke(url: HttpUrl) {
        viewModel.events.send(PelteRenAction.LaunchWebBrowser(url))
    }
}
