/*
 * Provides a slot handler and config provider whose slot operations do nearly nothing. Clearing
 * empties the given ids, and no two slots ever count as the same. The config value comes from an
 * outside call, and a static size helper repeats the size mapping used elsewhere.
 */
package app.system

import app.sizing.FiltersClickedFunction
import app.slots.SlotHandler
import app.theme.ConfigProvider
import app.theme.Constants
import com.google.android.gms.internal.measurement.o9_2

class NoOpSlotHandler: ConfigProvider, SlotHandler {
    override fun clearSlots(slotIds: SlotHandler.SlotIds) {
        slotIds.clear();
    }

    /**
     * Always false, even when both arguments are the same object.
     */
    override fun isSameSlot(first: Any, second: Any): Boolean {
        return false;
    }

    override val value: Any
        get() {
            // Read for its class-initialization side effect.
            @Suppress("UNUSED_VARIABLE")
            val items = Constants.items
            // The value read from this call chain is converted to an Int and boxed as Any.
            return o9_2.c.d().v().toInt()
        }

    companion object {
        /**
         * Two separate instances; nothing here tells them apart by behaviour.
         */
        @JvmField
        public val Instance = NoOpSlotHandler();
        @JvmField
        public val AltInstance = NoOpSlotHandler();
        /**
         * Same mapping as the resolveSize extension: a PixelSize gives its pixels, otherwise
         * Int.MIN_VALUE for width and Int.MAX_VALUE for height.
         */
        @JvmStatic
        public fun resolveSize(size: FiltersClickedFunction, defaultDim: FiltersOrCoordinates): Int {
            return when (size) {
                is FiltersClickedFunction.PixelSize -> size.pixels;
                else -> when (defaultDim) {
                    FiltersOrCoordinates.Width -> Int.MIN_VALUE
                    FiltersOrCoordinates.Height -> Int.MAX_VALUE
                }
            }
        }
    }
}
