/*
 * Function object returning i0_2.c applied to a prompt's id.
 */
package app.activity

import com.airbnb.epoxy.i0_2

object ModelIdSelector : (Prompt) -> Any? {

    override fun invoke(p1: Prompt): Any? {
        return i0_2.c(p1.id)
    }
}
