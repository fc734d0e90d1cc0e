/*
 * A StatusColor with two checks. It passes while a shared directory holds fewer than 800 entries,
 * and it accepts a size only when both dimensions exceed 100 pixels.
 */
package app.system

import android.os.SystemClock
import app.size.PixelSizeBase.PixelSize
import app.size.PixelSizeTransform

class ResourceLimitCondition : StatusColor() {

    override fun isSatisfied(): Boolean {
        // Counter, timestamp and cached result live in DirectoryEntryCounter and are updated
        // together under its lock.
        synchronized(DirectoryEntryCounter.lock) {
            // The directory is listed again after 30 calls or 30 seconds, whichever comes first.
            val timeoutToCacheExpired = DirectoryEntryCounter.counter++ < 30 &&
                    SystemClock.uptimeMillis() <= DirectoryEntryCounter.lastCheckMillis + 30000

            // The counter is compared before it is incremented. After a reset, calls see 0 through
            // 29 and reuse hasSpace, and the call that sees 30 lists again.
            if (!timeoutToCacheExpired) {
                DirectoryEntryCounter.counter = 0
                DirectoryEntryCounter.lastCheckMillis = SystemClock.uptimeMillis()
                // A null listing counts as zero entries, so it reports space.
                DirectoryEntryCounter.hasSpace = DirectoryEntryCounter.dir.list().orEmpty().size < 800
            }

            return DirectoryEntryCounter.hasSpace
        }
    }

    override fun isSatisfiedBy(candidate: PixelSizeTransform): Boolean {
        // A dimension that is not a PixelSize becomes Int.MAX_VALUE and passes. For example,
        // 101×50 fails and 200×150 passes.
        return widthPx(candidate) > 100 && heightPx(candidate) > 100
    }

    private fun heightPx(candidate: PixelSizeTransform): Int {
        return when (val dimension = candidate.height) {
            is PixelSize -> dimension.pixels
            else -> Int.MAX_VALUE
        }
    }

    private fun widthPx(candidate: PixelSizeTransform): Int {
        return when (val dimension = candidate.width) {
            is PixelSize -> dimension.pixels
            else -> Int.MAX_VALUE
        }
    }
}
