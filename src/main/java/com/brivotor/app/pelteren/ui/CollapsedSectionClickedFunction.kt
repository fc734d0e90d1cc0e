/*
 * Opens a web-link cell's URL in a browser through BrowserLauncher, passing the URL as a string.
 */
package com.brivotor.app.pelteren.ui

import app.pelteren.attachments.WebLinkCellViewData
import app.browser.BrowserLauncher

class CollapsedSectionClickedFunction(private val activity: PelteRenActivity) : (WebLinkCellViewData) -> Unit {
  override fun invoke(viewData: WebLinkCellViewData) {
    BrowserLauncher.openUrl(activity, viewData.url.toString())
  }
}
