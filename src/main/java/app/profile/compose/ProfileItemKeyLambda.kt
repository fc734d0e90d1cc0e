/*
 * Takes a list index, reads the id of that relationship from viewData and returns what i0_2.c
 * gives for it.
 */
package app.profile.compose

import com.airbnb.epoxy.i0_2
import com.brivotor.app.profile.ui.view.ProfileViewData
import kotlin.jvm.functions.Function1

internal class ProfileItemKeyLambda(
    private val viewData: ProfileViewData
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = i0_2.c(viewData.relationships[index].id)
}
