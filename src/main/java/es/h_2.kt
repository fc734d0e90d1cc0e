package es

import com.airbnb.epoxy.EpoxyController

/** List controller set-up under its shortened name, called at the start of each build. */
object h_2 {
    /** A model whose id is already in the list (the same item listed twice) is dropped instead of failing the build. */
    @JvmStatic
    fun x(controller: EpoxyController) {
        controller.setFilterDuplicates(true)
    }
}
