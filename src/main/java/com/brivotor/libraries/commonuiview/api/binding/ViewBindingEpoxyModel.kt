package com.brivotor.libraries.commonuiview.api.binding

import android.view.View
import android.view.ViewGroup

import com.airbnb.epoxy.EpoxyModel
import com.brivotor.android.getbusy.R

import androidx.viewbinding.ViewBinding

/**
 * An epoxy model that exposes a view binding backed by a view
 */
abstract class ViewBindingEpoxyModel<BindingT : ViewBinding> : EpoxyModel<View>() {

  open fun onViewBound(binding: BindingT) {
  }

  abstract fun createBinding(view: View): BindingT

  abstract fun bind(binding: BindingT)

  /** The layout, for models that name it here rather than in [getDefaultLayout]. */
  open val layoutId: Int get() = getLayoutResId()

  /** The layout, for models that name it by this function (as the document cell does). */
  open fun getLayoutResId(): Int = 0

  override fun getDefaultLayout(): Int = layoutId

  /** Undoes what [bind] set up, for models that need it when their view is recycled. */
  open fun BindingT.unbind() {
  }

  override fun unbind(view: View) {
    @Suppress("UNCHECKED_CAST")
    (findBinding(view) as BindingT?)?.unbind()
  }

  /**
   * The binding is cached as a view tag so a recycled view reuses it instead of creating a new
   * one.
   */
  final override fun buildView(parent: ViewGroup): View {
    val view = super.buildView(parent)

    val binding = findBinding(view) ?: createBinding(view).also {
      view.setTag(R.id.view_binding_epoxy, it)
    }

    @Suppress("UNCHECKED_CAST")
    onViewBound(binding as BindingT)

    return view
  }

  /**
   * Binding always goes through the tagged binding, creating it if the view has none.
   */
  final override fun bind(view: View) {
    val binding = findBinding(view) ?: createBinding(view).also {
      view.setTag(R.id.view_binding_epoxy, it)
    }

    @Suppress("UNCHECKED_CAST")
    bind(binding as BindingT)
  }

  final override fun bind(
    view: View,
    payloads: List<Any>,
  ) {
    // After this call the view always carries a tag, so the following lookup never creates another
    // binding.
    bind(view)

    var binding = findBinding(view)

    if (binding == null) {
      binding = createBinding(view)

      view.setTag(R.id.view_binding_epoxy, binding)
    }
  }

  final override fun bind(
    view: View,
    previouslyBoundModel: EpoxyModel<*>,
  ) {
    bind(view)

    var binding = findBinding(view)

    if (binding == null) {
      binding = createBinding(view)

      view.setTag(R.id.view_binding_epoxy, binding)
    }
  }

  final override fun onViewDetachedFromWindow(view: View) {
    // Listeners are notified in the order they were added.
    for (listener in viewDetachedListeners) {
      listener.onViewDetachedFromWindow(view)
    }
  }

  /**
   * Listeners notified when the view is detached from the window.
   */
  val viewDetachedListeners: ArrayList<ViewDetachedListener> = arrayListOf()

  fun interface ViewDetachedListener {
    fun onViewDetachedFromWindow(view: View)
  }

  companion object {
    /**
     * Finds a cached view binding on a view.
     */
    @JvmStatic
    fun findBinding(view: View): ViewBinding? =
      view.getTag(R.id.view_binding_epoxy) as? ViewBinding
  }
}
