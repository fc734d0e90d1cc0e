/*
 * Holds helpers for card sections and for copying collections into arrays. addDividedItems adds
 * one Epoxy model per item, tagged with a SectionItemType for its position, plus a
 * CardSectionDividerBinder between neighbours, mirroring SectionItems in Compose. SectionUtils
 * exposes the current Material colors and typography and copies collections into arrays even when
 * the reported size differs from the number of elements the iterator yields. It also implements
 * Base64Converter with Android Base64 and no line wrapping.
 */
package app.cardsection

import android.util.Base64
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import app.encoding.Base64Converter
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel

// adds the items with their position background and a divider between each two of them
fun EpoxyController.addDividedItems(
	itemCount: Int,
	dividerStartMargin: Int,
	builder: (Int, SectionItemType) -> EpoxyModel<*>
) {
	for (index in 0 until itemCount) {
		val viewType =
			when {
				itemCount == 1 -> SectionItemType.SINGLE
				index == 0 -> SectionItemType.TOP // on top of items else middle
				index >= itemCount - 1 -> SectionItemType.BOTTOM // at the end of items else middle
				else -> SectionItemType.MIDDLE
			}
		builder(index, viewType).addTo(this)
		if (index < itemCount - 1) {
			// Divider ids come from the index of the item above, so two calls in one controller
			// build produce the same divider ids.
			CardSectionDividerBinder("Divider-index$index", startMargin = dividerStartMargin).addTo(this)
		}
	}
}

object SectionUtils : Base64Converter {

	@Composable
	fun getCurrentColors(): Colors = MaterialTheme.colors

	@Composable
	fun getCurrentTypography(): Typography = MaterialTheme.typography

	val EMPTY_ARRAY = arrayOfNulls<Any>(0)

	/**
	 * Copies the elements into a new Object array. size is only a starting capacity, so an
	 * iterator that yields more or fewer elements still produces an array of exactly the elements
	 * seen.
	 */
	fun toArrayCollection(collection: Collection<*>): Array<Any?> {
		val size = collection.size
		if (size != 0) {
			val i = collection.iterator()
			if (!i.hasNext()) return EMPTY_ARRAY
			var result = arrayOfNulls<Any>(size)
			var index = 0
			while (true) {
				result[index++] = i.next()
				if (index >= result.size) {
					// check if more elements left
					if (!i.hasNext()) return result
					// Grows the array by about half: with index 10, (31) ushr 1 gives 15. If the
					// multiplication wraps, newSize is not larger than index, and the cap
					// Int.MAX_VALUE - 2 is used instead.
					var newSize = (index * 3 + 1).ushr(1)
					if (newSize <= index) {
						// overflow - just make a big array and be done with it
						newSize = Int.MAX_VALUE - 2
						if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
					}
					result = java.util.Arrays.copyOf(result, newSize)
				} else {
					// Handles fewer elements than size by trimming to index: a size of 5 with 3
					// elements returns a copy of length 3.
					if (!i.hasNext()) return if (index == result.size) result else java.util.Arrays.copyOf(result, index)
				}
			}
		}
		return EMPTY_ARRAY
	}

	/**
	 * Fills the given array when the collection fits in it; otherwise it fills a new array of the
	 * same component type. An empty collection only writes null into array[0], when that slot
	 * exists.
	 */
	fun toTypedArrayCollection(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
		val size = collection.size
		if (size == 0) {
			if (array.size > 0)
				array[0] = null
		} else {
			val i = collection.iterator()
			if (!i.hasNext()) {
				if (array.size > 0)
					array[0] = null
			} else {

				var result = if (size <= array.size)
					array
				else
					java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>

				var index = 0
				while (true) {
					result[index++] = i.next()
					if (index >= result.size) {
						// check if more elements left
						if (!i.hasNext()) return result
						var newSize = (index * 3 + 1).ushr(1)
						if (newSize <= index) {
							// overflow - just make a big array and be done with it
							newSize = Int.MAX_VALUE - 2
							if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
						}
						result = java.util.Arrays.copyOf(result, newSize)
					} else {
						if (!i.hasNext()) {
							// Only a reused caller array gets null written after the last element;
							// a grown or new array is trimmed to the element count instead.
							if (result === array) {
								array[index] = null // null-terminate
								return array
							} else {
								return java.util.Arrays.copyOf(result, index)
							}
						}
					}
				}
			}
		}
		return array
	}

	/**
	 * NO_WRAP keeps the encoded output on a single line with no line breaks.
	 */
	override fun encodeBase64(bytes: ByteArray) = Base64.encodeToString(bytes, Base64.NO_WRAP)

	override fun decodeBase64(base64String: String) = Base64.decode(base64String, Base64.NO_WRAP)
}
