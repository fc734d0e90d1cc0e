package com.brivotor.libraries.commonuiview.api.binding

import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding

/**
 * The activity's view binding, inflated by [inflate] with the activity's layout inflater when
 * first read.
 */
fun <ActivityT : ComponentActivity, BindingT : ViewBinding> ActivityT.activityViewBinding(
  inflate: (LayoutInflater) -> BindingT,
): ActivityViewBindingProperty<ActivityT, BindingT> = ActivityViewBindingProperty { inflate(it.layoutInflater) }

/**
 * A binding of a layout inside the binding [parent] gives, bound by [bind] on that binding's root.
 */
fun <ActivityT : ComponentActivity, BindingT : ViewBinding> ActivityT.activityViewBinding(
  bind: (View) -> BindingT,
  parent: () -> ViewBinding,
): ActivityViewBindingProperty<ActivityT, BindingT> = ActivityViewBindingProperty { bind(parent().root) }
