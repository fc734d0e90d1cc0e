/*
 * Switches on duplicate filtering of an Epoxy controller, so repeated model ids don't fail the
 * build.
 */
package epoxyutil

import com.airbnb.epoxy.EpoxyController

/** Prepares a list controller at the start of a build: an item listed twice is dropped instead of failing the build. */
fun prepareController(controller: EpoxyController) {
    controller.setFilterDuplicates(true)
}
