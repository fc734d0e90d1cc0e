/*
 * Chooses the lifecycle that scopes a cached fragment view binding: the fragment's own lifecycle
 * when it shows as a dialog, otherwise its view's lifecycle.
 */
package com.brivotor.libraries.commonuiview.api.binding

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner

import androidx.viewbinding.ViewBinding

class FragmentViewBindingProperty<in FragmentT : DialogFragment, BindingT : ViewBinding>(
  bindingFactory: (FragmentT) -> BindingT,
) : LifecycleViewBindingProperty<FragmentT, BindingT>(bindingFactory) {

  override fun getLifecycleOwner(thisRef: FragmentT): LifecycleOwner {
    return if (thisRef.showsDialog) {
      thisRef
    } else {
      // With no view, viewLifecycleOwner throws. error rethrows it as an IllegalStateException
      // with a clearer message and drops the original cause.
      try {
        thisRef.viewLifecycleOwner
      } catch (e: IllegalStateException) {
        error(
          "Fragment doesn't have view associated with it or the view has " +
            "been destroyed",
        )
      }
    }
  }
}
