package com.brivotor.libraries.commonuiview.api.binding

import app.logging3.log
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import kotlin.reflect.KProperty

import app.logging3.LogLevel

import app.uitag.LoggerProvider

import androidx.viewbinding.ViewBinding

/**
 * A view binding property delegate that is backed by a [LifecycleOwner]. When the LifecycleOwner
 * is destroyed, the value stored will be evicted.
 */
abstract class LifecycleViewBindingProperty<in ReferenceT, BindingT : ViewBinding>(
  private val bindingFactory: (ReferenceT) -> BindingT,
) {

  /**
   * Cached binding; null until first access and again after the owner is destroyed.
   */
  private var binding: BindingT? = null

  operator fun getValue(thisRef: Any, property: KProperty<*>): BindingT {
    @Suppress("UNCHECKED_CAST")
    thisRef as ReferenceT

    // see if our binding requires creating (aka backing var is null)
    var property = binding
    // Create the binding only when nothing is cached yet.
    if (property == null) {
      val lifecycle = getLifecycleOwner(thisRef).lifecycle

      val newBinding = bindingFactory(thisRef)

      // A destroyed lifecycle would never call onDestroy again, so the binding is returned
      // uncached rather than leaked.
      if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
        val logger = LoggerProvider.commonUiTag
        val level = LogLevel.WARN
        if (logger.isLoggable(level)) {
          logger.log(
            level,
            null,
            "viewBinding used lifecycle when it either hadn't been created yet or " +
              "was already destroyed.",
          )
        }
      } else {
        // The observer is added only once per cached binding, because later accesses skip this
        // branch until the cache is cleared.
        lifecycle.addObserver(ClearOnDestroyLifecycleObserver())
        binding = newBinding
      }
      property = newBinding
    }
    return property
  }

  abstract fun getLifecycleOwner(thisRef: ReferenceT): LifecycleOwner

  inner class ClearOnDestroyLifecycleObserver : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {}

    /**
     * Posting rather than clearing at once lets code running during the same destroy callback
     * still read the binding.
     */
    override fun onDestroy(owner: LifecycleOwner) {
      // Clear the cached binding later on the main thread.
      mainHandler.post(ClearBindingTask(this@LifecycleViewBindingProperty))
    }

    override fun onPause(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}
  }

  /** Clears the cached binding of [property]. */
  @JvmInline
  private value class ClearBindingTask(private val property: LifecycleViewBindingProperty<*, *>) : Runnable {
    override fun run() {
      property.binding = null
    }
  }

  /**
   * One handler on the main looper, shared by all instances.
   */
  companion object {
    private val mainHandler = Handler(Looper.getMainLooper())
  }
}
