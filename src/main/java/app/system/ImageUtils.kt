/*
 * Helpers for image loading: the bitmap configs to use on this API level, a shared empty header
 * set, quiet closing, picking a MIME type from a file name or URL, a per-view request manager kept
 * in the view's tags, and turning a size into a pixel count.
 */
package app.system

import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.webkit.MimeTypeMap
import app.lifecycle3.ViewTargetRequestManager
import app.sizing.FiltersClickedFunction
import com.brivotor.android.getbusy.R
import java.io.Closeable
import okhttp3.Headers

/**
 * RGBA_F16 is listed only from API 26 (O) on; older devices get ARGB_8888 alone.
 */
@JvmField
public val SUPPORTED_CONFIGS = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
    arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
} else {
    arrayOf(Bitmap.Config.ARGB_8888)
}

/** The default config to use. */
@JvmField
public val DEFAULT_CONFIG = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Bitmap.Config.HARDWARE else Bitmap.Config.ARGB_8888

/**
 * One header set with no entries, built once and shared.
 */
@JvmField
public val EMPTY_HEADERS: Headers = Headers.Builder().build()

/**
 * Runtime exceptions still propagate; only checked exceptions from close(), such as IOException,
 * are swallowed.
 */
public inline fun Closeable.closeQuietly() = try { close() } catch (e: RuntimeException) { throw e } catch (e: Exception) {}

/**
 * For example "dir/photo.png?size=2#top" loses "#top" and "?size=2", then "dir/", leaving
 * "photo.png" and the extension "png". A name with no dot passes an empty extension to the lookup.
 */
public inline fun MimeTypeMap.getMimeType(name: String?): String? {
    // Special case: ignore blank strings as they don't have a MIME type.
    if (name == null || name.isBlank()) return null

    // Ignore any query parameters or fragments included in the name.
    val filename = name.substringBefore('#').substringBefore('?')

    // Ignore any paths included in the name.
    val cleanName = filename.substringAfterLast('/', missingDelimiterValue = filename)

    // Ignore any empty extensions.
    val extension = cleanName.substringAfterLast('.', missingDelimiterValue = "")

    return getMimeTypeFromExtension(extension)
}



/**
 * The manager is created once per view and kept in the view's tag. The first, unlocked read is the
 * fast path; the read is repeated inside the lock on the view so that two threads can't each
 * create and register a manager.
 */
public val View.requestManager: ViewTargetRequestManager
    get()
    {
        var requestManager = getTag(R.id.coil_request_manager) as? ViewTargetRequestManager
        if (requestManager == null)
        {
            requestManager = synchronized(this) {
                (getTag(R.id.coil_request_manager) as? ViewTargetRequestManager)
                    ?: ViewTargetRequestManager(this).also {
                        // The manager is registered for attach and detach events before it is
                        // stored, so any manager found in the tag is already listening.
                        addOnAttachStateChangeListener(it)
                        setTag(R.id.coil_request_manager, it)
                    }
            }
        }
        return requestManager;
    }

/**
 * A PixelSize gives its pixel count. Any other size gives Int.MIN_VALUE for a width and
 * Int.MAX_VALUE for a height.
 */
public inline fun FiltersClickedFunction.resolveSize(defaultDim: FiltersOrCoordinates): Int {
    return when (this) {
        is FiltersClickedFunction.PixelSize -> pixels
        else -> when (defaultDim) {
            FiltersOrCoordinates.Width -> Int.MIN_VALUE;
            FiltersOrCoordinates.Height -> Int.MAX_VALUE;
        }
    }
}
