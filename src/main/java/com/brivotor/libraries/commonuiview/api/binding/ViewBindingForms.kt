package com.brivotor.libraries.commonuiview.api.binding

import android.view.View
import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding

/**
 * A binding of a layout that another binding holds (its content), bound by [bind] on the root of
 * the binding [parent] gives.
 */
fun <ActivityT : ComponentActivity, BindingT : ViewBinding> ActivityT.viewBinding(
  parent: () -> ViewBinding,
  bind: (View) -> BindingT,
): ActivityViewBindingProperty<ActivityT, BindingT> = ActivityViewBindingProperty { bind(parent().root) }

/**
 * The same, with the binding function first and the parent binding last.
 */
@JvmName("viewBindingOf")
fun <ActivityT : ComponentActivity, BindingT : ViewBinding> ActivityT.viewBinding(
  bind: (View) -> BindingT,
  parent: () -> ViewBinding,
): ActivityViewBindingProperty<ActivityT, BindingT> = ActivityViewBindingProperty { bind(parent().root) }
