package epoxyutil

import com.airbnb.epoxy.EpoxyController

/** Readies a controller at the start of each build of its models (see controllers.configureController). */
fun prepareController(controller: EpoxyController) = controllers.configureController(controller)
