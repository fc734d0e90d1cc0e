/*
 * Small extensions that hide a view entirely, without keeping its space, or show it again.
 */
package com.brivotor.app.profile.ui.organizationdetails

import android.view.View

internal fun View.gone() {
    visibility = View.GONE
}

internal fun View.visible() {
    visibility = View.VISIBLE
}
