package com.brivotor.libraries.commonuiview.api.binding

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner

import androidx.viewbinding.ViewBinding

/**
 * A view binding property that binds to a value utilizing the activity's own lifecycle.
 */
class ActivityViewBindingProperty<in ActivityT : ComponentActivity, BindingT : ViewBinding>(
  bindingFactory: (ActivityT) -> BindingT,
) : LifecycleViewBindingProperty<ActivityT, BindingT>(bindingFactory) {

  /**
   * The activity is its own lifecycle owner, so the binding lives until the activity is destroyed.
   */
  override fun getLifecycleOwner(thisRef: ActivityT): LifecycleOwner = thisRef
}
