/*
 * Decides from a request's scale, size settings and target whether a loaded image already meets
 * the request. It also picks the drawable to show when the main one is missing. A shared
 * transition object is created here as well.
 */
package app.system

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.compose.getDrawableOrThrow
import app.drawable.callback.ViewTarget
import app.lifecycle3.DefaultTransition
import app.lifecycle3.ImageRequest
import app.sizing.OriginalSize
import app.sizing.ViewSizeResolver

@JvmField
internal val NoneTransition = DefaultTransition(0);

/**
 * Chooses by the scale's ordinal. 0 is never satisfied and 1 always is. For 2, the request is
 * satisfied with no size override and an OriginalSize resolver. Otherwise it is satisfied only
 * when the target is a ViewTarget on an ImageView and that same view is the one the
 * ViewSizeResolver measures. Any other ordinal throws.
 */
internal fun isRequestSatisfied(request: ImageRequest): Boolean {
    return when (request.scale.ordinal) {
        0 -> false
        1 -> true
        2 -> {
            val sizeOverride = request.defaults.sizeOverride;
            val sizeResolver = request.sizeResolver;
            if (sizeOverride == null && sizeResolver is OriginalSize) return true;
            val target = request.target;
            target is ViewTarget && sizeResolver is ViewSizeResolver<*> &&
                target.view is ImageView && target.view === sizeResolver.view
        }
        else -> throw NoWhenBranchMatchedException()
    }
}
/**
 * normalDefault wins when present. Failing that, a fallback id of 0 gives null, and any other id
 * is loaded from the request's context, which throws if it can't be loaded. With no fallback id at
 * all, errorDrawable is returned.
 */
internal fun resolveFallbackDrawable(
    request: ImageRequest,
    normalDefault: Drawable?,
    fallbackResId: Int?,
    errorDrawable: Drawable?
): Drawable? {
    return normalDefault ?: if (fallbackResId != null) {
        if (fallbackResId == 0) null else request.context.getDrawableOrThrow(fallbackResId)
    } else errorDrawable;
}
