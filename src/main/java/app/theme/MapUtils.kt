/*
 * Stateless helpers grouped in one object: overflow-checked integer arithmetic that throws
 * ArithmeticException, theme color lookup through AttributeResolver with a ContextHelper resource
 * path, US-locale date patterns, small null and map helpers, and a set-once slot for Disposable
 * references. No state is shared and no call order is required. The set-once slot reports a
 * repeated assignment through throwDoubleSubscription, which hands the error to ErrorHooks rather
 * than throwing.
 */
package app.theme

import android.content.Context
import android.graphics.Color
import android.view.View
import app.attrs.AttributeResolver
import app.compat.ContextHelper
import app.disposable.Disposable
import app.disposal.DisposalState
import app.graphics.ColorMath
import app.hooks.ErrorHooks
import com.google.android.gms.internal.measurement.fb_2
import io.reactivex.exceptions.ProtocolViolationException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

object MapUtils : ConfigProvider {

    // Runs the block with the given cause; a different failure from the block keeps the cause as suppressed.
    @JvmStatic
    suspend inline fun FlowCollector<*>.collectCatching(block: suspend FlowCollector<*>.(Throwable?) -> Unit, cause: Throwable?) {
        try {
            block(cause)
        } catch (throwable: Throwable) {
            // The identity check keeps the block's own rethrow of cause from being attached to
            // itself; the failure is rethrown in every case.
            if (cause != null && cause !== throwable) ThrowableUtils.addSuppressed(throwable, cause)
            throw throwable
        }
    }

    @JvmStatic
    fun compareLongs(x: Long, y: Long) = if (x < y) -1 else if (x > y) 1 else 0

    /**
     * Null equals only null; two non-null values are compared with ==, so a.equals(b) decides.
     */
    @JvmStatic
    fun equalsNullable(a: Any?, b: Any?): Boolean = if (a == null) b == null else b != null && a == b

    /**
     * Matches floor division for a positive divisor: -7 and 2 give (-6)/2 - 1 = -4, where plain
     * division truncates to -3; non-negative dividends use plain division.
     */
    @JvmStatic
    fun floorDivLong(dividend: Long, divisor: Long): Long = if (dividend >= 0) dividend / divisor else (dividend + 1) / divisor - 1

    /**
     * Resolves the attribute against the view's context, passing the view's class name to
     * resolveOrThrow; a non-zero resourceId means the value refers to a color resource, which is
     * loaded from the context, otherwise the resolved data is the color itself.
     */
    @JvmStatic
    fun resolveThemeColor(attrResId: Int, view: View): Int {
        val attrType = view.context
        val color = AttributeResolver.resolveOrThrow(view.context, view.javaClass.canonicalName, attrResId)

        val colorVariantResId = color.resourceId

        if (colorVariantResId != 0) {
            val lock = ContextHelper.lock
            return ContextHelper.ColorAccess.getColor(attrType, colorVariantResId)
        }

        return color.data
    }

    /**
     * Same lookup as resolveThemeColor, but an attribute that does not resolve yields
     * fallbackColor instead of an exception.
     */
    @JvmStatic
    fun resolveColorOrDefault(context: Context, attrResId: Int, fallbackColor: Int): Int {
        AttributeResolver.resolve(context, attrResId)?.let {
            val variantResId = it.resourceId

            if (variantResId != 0) {
                val lock = ContextHelper.lock
                return ContextHelper.ColorAccess.getColor(context, variantResId)
            }
            return it.data
        }

        return fallbackColor
    }

    /**
     * The two patterns are joined with one space, so MEDIUM and SHORT give "MMM d, yyyy h:mm a";
     * FULL and LONG share a time pattern, and an unknown date style throws before the time style
     * is checked.
     */
    @JvmStatic
    fun createDateFormat(dateStyle: Int, timeStyle: Int): SimpleDateFormat {
        val dateFormat =
                when (dateStyle) {
                    DateFormat.FULL -> "EEEE, MMMM d, yyyy"
                    DateFormat.LONG -> "MMMM d, yyyy"
                    DateFormat.MEDIUM -> "MMM d, yyyy"
                    DateFormat.SHORT -> "M/d/yy"
                    else -> throw IllegalArgumentException("Unknown DateFormat style: $dateStyle")
                } +
                        " " +
                        when (timeStyle) {
                            DateFormat.FULL,
                            DateFormat.LONG -> "h:mm:ss a z"
                            DateFormat.MEDIUM -> "h:mm:ss a"
                            DateFormat.SHORT -> "h:mm a"
                            else -> throw IllegalArgumentException("Unknown DateFormat style: $timeStyle")
                        }

        return SimpleDateFormat(dateFormat, Locale.US)
    }

    /**
     * True only for a color that is not fully transparent and whose ColorMath luminance exceeds
     * 0.5.
     */
    @JvmStatic
    fun isOpaqueEnough(color: Int): Boolean = color != Color.TRANSPARENT && ColorMath.luminance(color) > .5

	@JvmStatic
	fun CoroutineScope.launchDefault(block: suspend CoroutineScope.() -> Unit): Job = launch(EmptyCoroutineContext, CoroutineStart.DEFAULT, block)

	/**
	 * Scales fallbackColor's alpha and rounds it (alpha 200 with scale 0.5 becomes 100), then
	 * passes that color first and color second to ColorMath.composite.
	 */
	@JvmStatic
	fun withAlphaScaled(color: Int, alphaScale: Float, fallbackColor: Int): Int {
		return ColorMath.composite(
			ColorMath.withAlpha(fallbackColor, Math.round(Color.alpha(fallbackColor) * alphaScale)),
			color
		)
	}

    /**
     * Sizes for minCapacity entries at a 0.75 load factor: 2 gives 3, 3 gives (int)(3 / 0.75 + 1)
     * = 5; negatives pass through unchanged and values from 1 shl 30 up become Int.MAX_VALUE.
     */
    @JvmStatic
    fun growCapacity(minCapacity: Int) = when {
        minCapacity < 0 -> minCapacity

        minCapacity < 3 -> minCapacity + 1

        minCapacity < 1 shl 30 -> (minCapacity / .75f + 1).toInt()

        else -> Int.MAX_VALUE
    }

    @JvmStatic
    fun <K, V> singletonPairMap(pair: Pair<K, V>): Map<K, V> = Collections.singletonMap(pair.first, pair.second)

    /**
     * Builds a ProtocolViolationException naming the class and reports it through
     * ErrorHooks.onError; the method itself does not throw.
     */
    @JvmStatic
    fun throwDoubleSubscription(klass: Class<*>) {
        val name = klass.name

        ErrorHooks.onError(
            ProtocolViolationException(
                "It is not allowed to subscribe with a(n) $name multiple times. " +
                        "Please create a fresh instance of $name and subscribe that to the target source instead."
            )
        )
    }

    @JvmStatic
    fun requireNonNull(obj: Any?, message: String) {
        if (obj == null) throw NullPointerException("$message must not be null")
    }

    /**
     * Overflow happens only when both operands differ in sign from the result, making the AND of
     * the two XORs negative: Int.MAX_VALUE + 1 wraps to Int.MIN_VALUE and throws.
     */
    @JvmStatic
    fun addExactInt(a: Int, b: Int): Int {
        val result = a + b

        if ((a xor result and (b xor result)) < 0) throw ArithmeticException("Addition overflows an int: $a + $b")

        return result
    }

    @JvmStatic
    fun addExactLong(a: Long, b: Long): Long {
        val result = a + b

        if ((a xor result and (b xor result)) < 0) throw ArithmeticException("Addition overflows a long: $a + $b")

        return result
    }

    /**
     * -1 is handled apart because negating Long.MIN_VALUE wraps back to itself; other factors are
     * checked by dividing the product by a and comparing with b.
     */
    @JvmStatic
    fun multiplyLongByInt(a: Int, b: Long) = when (a) {
        -1 -> if (b == Long.MIN_VALUE) throw ArithmeticException("Multiplication overflows a long: $b * $a") else -b

        0 -> 0L

        1 -> b

        else -> {
            val result = a * b

            if (result / a != b) throw ArithmeticException("Multiplication overflows a long: $b * $a")

            result
        }
    }

    @JvmStatic
    fun multiplyExactLong(a: Long, b: Long): Long {
        if (b == 1L) return a

        if (a == 1L) return b

        if (a == 0L || b == 0L) return 0

        val result = a * b

        // Dividing back finds most overflows, but Long.MIN_VALUE * -1 wraps to Long.MIN_VALUE and
        // divides back to a, so that pair is tested explicitly in both orders.
        if (result / b != a || (a == Long.MIN_VALUE && b == -1L) || (b == Long.MIN_VALUE && a == -1L)) throw ArithmeticException("Multiplication overflows a long: $a * $b")

        return result
    }

    /**
     * Subtracting 1 overflows only when a is negative and the result is not: Int.MIN_VALUE - 1
     * wraps to Int.MAX_VALUE, making both XORs negative.
     */
    @JvmStatic
    fun decrementExact(a: Int): Int {
        val result = a - 1

        if ((a xor result and (a xor 1)) < 0) throw ArithmeticException("Subtraction overflows an int: $a - 1")

        return result
    }

    /**
     * Overflow needs operands of different sign and a result whose sign differs from a:
     * Long.MIN_VALUE - 1 wraps to Long.MAX_VALUE and throws.
     */
    @JvmStatic
    fun subtractExactLong(a: Long, b: Long): Long {
        val result = a - b

        if ((a xor result and (a xor b)) < 0) throw ArithmeticException("Subtraction overflows a long: $a - $b")

        return result
    }

    @JvmStatic
    fun toIntExact(value: Long): Int {
        if (value > Int.MAX_VALUE || value < Int.MIN_VALUE) throw ArithmeticException("Calculation overflows an int: $value")

        return value.toInt()
    }

    /**
     * Stores replacer only into an empty reference and returns true. Otherwise replacer is
     * disposed and false is returned, and the repeated assignment is reported unless the slot
     * holds DisposalState.DISPOSED.
     */
    @JvmStatic
    fun setOnceDisposable(
        disposables: AtomicReference<Disposable>,
        replacer: Disposable?,
        klass: Class<*>
    ): Boolean {
        if (replacer == null) throw NullPointerException("next is null")

        while (true) {
            if (disposables.compareAndSet(null, replacer)) break

            // The compare-and-set failed but the slot reads empty again, so the loop retries.
            if (disposables.get() == null) continue

            replacer.dispose()

            if (disposables.get() == DisposalState.DISPOSED) return false

            throwDoubleSubscription(klass)

            return false
        }

        return true
    }

    /**
     * Copies the first entry in the map's iteration order into an immutable one-entry map; an
     * empty map makes next() throw NoSuchElementException.
     */
    @JvmStatic
    fun <K, V> firstEntryMap(map: Map<K, V>): Map<K, V> {
        return with(map.entries.iterator().next()) { Collections.singletonMap(key, value) }
    }

	override fun provide(): Any {
		val entries = ConfigRegistry.entries
		return fb_2.c.d().e()
	}
}
