package ui.drawable

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.activity.q_2
import z0.f_2

/**
 * A [Handler] to run [Drawable.Callback] callbacks.
 */
val mainHandler = lazy { Handler(Looper.getMainLooper()) }

/**
 * @return the intrinsic size of a [Drawable] ([f_2.c] if it does not have one)
 */
fun Drawable.getIntrinsicSize(): Long {
    // Both dimensions must be non-negative; one negative dimension yields f_2.c for the whole
    // size.
    return if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
        q_2.b(intrinsicWidth, intrinsicHeight)
    } else {
        // the drawable does not have an intrinsic size.
        f_2.c
    }
}
