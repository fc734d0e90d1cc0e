package com.brivotor.libraries.commonuiview.api.binding

import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding

/**
 * The activity's view binding, made by [bindingFactory] when first read and kept until the
 * activity is destroyed.
 */
fun <ActivityT : ComponentActivity, BindingT : ViewBinding> ActivityT.viewBinding(
  bindingFactory: (ActivityT) -> BindingT,
): ActivityViewBindingProperty<ActivityT, BindingT> = ActivityViewBindingProperty(bindingFactory)
