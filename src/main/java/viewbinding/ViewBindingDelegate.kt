package viewbinding

import android.app.Activity
import androidx.viewbinding.ViewBinding

/**
 * The activity's view binding, made by [create] when first read (in onCreate, once the activity
 * has its window and layout inflater) and kept for the activity's life.
 */
fun <A : Activity, T : ViewBinding> A.viewBinding(create: (A) -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { create(this) }
