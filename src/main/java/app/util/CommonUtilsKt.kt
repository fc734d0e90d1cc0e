package app.util

import app.logging3.log
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import app.attachments.FileExtension
import okio.FileSystem
import app.cache.data.OrganizationConnectionLocalDto
import app.deeplink.ChildLinkUrl
import app.dto.PromptGuidWithJoinedLocalDto
import app.dto.PromptJoinedLocalDto
import app.dto.isConnectivityError
import app.localdata.ViewConfigurationLocalDto
import app.logging3.LogLevel
import app.logging3.Logger
import identifiers.Identifier
import prompts.keys.PelteRenKeys
import okio.Path
import com.airbnb.epoxy.i0_2
import com.brivotor.app.staticdata.remote.ViewConfigurationRemoteDto
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.UUID

/** Packs two ints into one long, [high] in the upper 32 bits. */
fun packLongs(high: Int, low: Int): Long {
    // The low int is masked to 32 bits so its sign extension cannot overwrite the high half;
    // packLongs(1, -1) gives 0x1FFFFFFFF.
    return (high.toLong() shl 32) or (low.toLong() and 4294967295)
}

/**
 * Given an array of sorted Int and a value returns:
 *   - The index of the value if present in the array
 *   - (-(insertion point) - 1) if not present, where "insertion point" is the location index
 *     where the element should be inserted to maintain the sorted order.
 */
fun binarySearchInt(size: Int, x: Int, a: IntArray): Int {
    var low = 0
    var high = size - 1
    while (low <= high) {
        // The unsigned shift keeps the midpoint correct even when low + high overflows Int.
        val mid = (low + high).ushr(1)
        val midVal = a[mid]
        when {
            midVal < x -> low = mid + 1
            midVal > x -> high = mid - 1
            else -> return mid
        }
    }
    // Bitwise inverse of the insertion point, equal to -(low) - 1; inserting at 2 returns -3.
    return low.inv()
}

/** Same search as [binarySearchInt], over the first [size] values of a sorted long array. */
fun binarySearch(a: LongArray, size: Int, value: Long): Int {
    var low = 0
    var high = size - 1
    while (low <= high) {
        val mid = (low + high).ushr(1)
        val midVal = a[mid]
        when {
            midVal < value -> low = mid + 1
            midVal > value -> high = mid - 1
            else -> return mid
        }
    }
    // Returns the same encoding as binarySearchInt, so a negative result always means the value is
    // absent.
    return (-(low + 1))
}

fun requireState(message: String, requirement: Boolean) {
    if (!requirement) {
        throw IllegalArgumentException(message)
    }
}

fun requireNonNegative(index: Int) {
    if (index < 0) {
        throw IllegalArgumentException()
    }
}

fun requireNotNullValue(value: Any?, message: String) {
    if (value == null) {
        throw NullPointerException(message)
    }
}

fun deleteRecursively(fileSystem: FileSystem, root: Path) {
    // A root that does not exist is treated as already deleted and returns without error.
    val children = try {
        fileSystem.list(root)
    } catch (e: FileNotFoundException) {
        return
    }

    // Keeps going after a failure and rethrows the first one at the end.
    var firstException: IOException? = null
    for (child in children) {
        try {
            // Directories are emptied first so the following delete of the directory itself can
            // succeed.
            if (fileSystem.metadata(child).isDirectory) {
                deleteRecursively(fileSystem, child)
            }
            fileSystem.delete(child)
        } catch (e: IOException) {
            if (firstException == null) {
                firstException = e
            }
        }
    }

    if (firstException != null) {
        throw firstException
    }
}

fun List<PromptGuidWithJoinedLocalDto>.nonNullValues(): List<PromptJoinedLocalDto> {
    val result = mutableListOf<PromptJoinedLocalDto>()
    for (value in this) {
        val prompt = value.prompt
        if (prompt == null) {
            continue
        }

        result += prompt
    }
    return result
}

/**
 * Precision beyond Float is lost; the value is stored as float bits with 0x100000000 set as its
 * type bit.
 */
fun Double.doubleToLong() = toFloat().packFloatBits(4294967296L)

fun Int.intToLong() = toFloat().packFloatBits(4294967296L)

/** True when none of the type bits above the low 32 bits are set. */
fun isTypeUnspecified(packed: Long): Boolean = (packed and 0xFF00000000L) == 0L

/**
 * Puts the float's bits into the low 32 bits and ors [mask] over them.
 *
 * @param mask type bits to place above the float's bits
 */
infix fun Float.packFloatBits(mask: Long): Long {
    // The float bits are masked to 32 bits so a negative float's sign extension cannot clobber the
    // mask bits.
    return mask or (this.toBits().toLong() and 4294967295)
}

fun Parcel.writeUuid(value: Identifier<*, *>) {
    writeString(i0_2.c(value))
}

fun <T> getUuidFromBundle(bundle: Bundle, path: String): Identifier<T, UUID>? {
    val uuidString = bundle.getString(path)
    return uuidString?.let { Identifier(UUID.fromString(it)) }
}

fun Intent.putUuidExtra(key: String, value: Identifier<*, *>?) {
    putExtra(key, if (value != null) i0_2.c(value) else null)
}

fun <T> Parcel.readUuid(): Identifier<T, UUID> {
    return Identifier(UUID.fromString(readString()))
}

fun List<OrganizationConnectionLocalDto>.unwrapAll() = map { it.toConnection() }

fun <T> Intent.getUuidExtra(key: String): Identifier<T, UUID>? {
    return extras?.let { getUuidFromBundle(it, key) }
}

fun List<ViewConfigurationRemoteDto>.toViewConfigs(): ArrayList<ViewConfigurationLocalDto> {
    val destination = ArrayList<ViewConfigurationLocalDto>(size)
    for (item in this) {
        destination += ViewConfigurationLocalDto(item.view_id, item)
    }
    return destination
}

fun Logger.logConnectivityError(throwable: Throwable, message: () -> String) {
    // Failures for which isConnectivityError is true are logged at WARN with a prefix, and all others at ERROR.
    if (throwable.isConnectivityError()) {
        val level = LogLevel.WARN
        // The message lambda is only evaluated when the level is loggable, so formatting costs
        // nothing otherwise.
        if (isLoggable(level)) {
            log(level, throwable, "Connectivity failed: ${message()}")
        }
    } else {
        val level = LogLevel.ERROR
        if (isLoggable(level)) {
            log(level, throwable, message())
        }
    }
}

val File.fileData: FileExtension
    get() = FileExtension(extension)

fun Context.findActivity(): Activity? {
    var context: Context = this
    // Walks the ContextWrapper chain until an Activity is found, and returns null once a context
    // is neither.
    while (true) {
        when (context) {
            is Activity -> return context
            is ContextWrapper -> context = context.baseContext
            else -> return null
        }
    }
}

fun <T> ChildLinkUrl.parseUuidSegment(index: Int): Identifier<T, UUID>? {
    // A missing segment and an unparsable UUID both yield null, but only the parse failure is
    // logged.
    return segments.getOrNull(index)?.let { uuidString ->
        try {
            Identifier<T, UUID>(UUID.fromString(uuidString))
        } catch (e: IllegalArgumentException) {
            val logger = PelteRenKeys.pelteRenKey
            val level = LogLevel.WARN
            if (logger.isLoggable(level)) {
                logger.log(level, e, "Failed to parse identifier from HttpUrl: $this, segment = $index")
            }
            null
        }
    }
}

@JvmField
val EMPTY_INTS: IntArray = intArrayOf()

@JvmField
val EMPTY_LONGS: LongArray = longArrayOf()

@JvmField
val EMPTY_OBJECTS: Array<Any?> = emptyArray()
