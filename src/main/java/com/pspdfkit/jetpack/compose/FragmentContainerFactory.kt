/*
 * Creates the host view that AndroidView embeds, a FragmentContainerView that fragment
 * transactions can target by its id.
 */
package com.pspdfkit.jetpack.compose

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentContainerView
import com.brivotor.android.getbusy.R

object FragmentContainerFactory : (Context) -> View {
    override fun invoke(context: Context): View {
        return FragmentContainerView(context).apply {
            // The fragment transaction's replace call puts the document fragment into the
            // container with this id.
            id = R.id.pspdf__compose_fragment_container
        }
    }
}
