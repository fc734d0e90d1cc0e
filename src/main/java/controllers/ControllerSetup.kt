/*
 * Applies shared Epoxy list settings to a controller; here that is only duplicate-id filtering.
 */
package controllers

import com.airbnb.epoxy.EpoxyController

/**
 * Sets up a list controller at the start of each build: a model whose id is already in the list
 * (the same prompt listed twice) is dropped instead of failing the build.
 */
fun configureController(controller: EpoxyController) {
    controller.setFilterDuplicates(true)
}
