/*
 * Static helpers in one object: null-aware equality and lookup in parallel arrays, reading a
 * string resource, locale-fixed case changes, snapshot copies of lists and maps, boxing primitive
 * classes, a writer for id-tagged fields in a Parcel, and checks on signing form fields. In a
 * Parcel, a field of variable length calls beginHeader first, which writes the header and a zero
 * placeholder. It then writes its body and calls writeSizeHeader with the position beginHeader
 * returned, and that call fills the placeholder with the body's length. Int, long and boolean
 * fields write their header and value directly and keep no length slot.
 */
package app.system

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.TypedValue
import android.widget.TextView
import app.resources2.getDimension
import java.util.Locale
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import annotations.AnnotationFlag
import com.pspdfkit.forms.FormElement
import com.pspdfkit.forms.TextFormElement
import formelements.isSigningField
import formelements.signingLabel

object KeySanitizer {
    /**
     * Identity is checked first, so two nulls are equal. Null against a non-null is false, and
     * otherwise the first value's equals decides.
     */
    @JvmStatic
    public fun equalsNullable(one: Any?, two: Any?): Boolean
        = if (one === two) {
            true;
        } else one != null && one.equals(two);
    /**
     * Scans `from` and `to` as parallel arrays up to the shorter length and returns the `to` entry
     * at the first index whose `from` entry matches. For example, "b" with from [a, b] and to [x,
     * y] gives y. Null matches a null entry. The result is null both when nothing matches and when
     * the matching `to` entry is itself null.
     */
    @JvmStatic
    public fun lookupMapped(value: String?, from:Array<String?>, to:Array<String?>): String? {
        val minLength = kotlin.math.min(from.size, to.size);
        (0 .. minLength-1)
            .forEach {
                if (value == null && from[it] == null || value == from[it]) return to[it]
            }
        return null;
    }
    /**
     * `base` is the position just after a placeholder int. This overwrites the placeholder with
     * the number of bytes written since `base`, then moves back to the end. For example, with base
     * 108 and the end at 140 it writes 32 at 104.
     */
    @JvmStatic
    public fun writeSizeHeader(dest: Parcel, base: Int)
    {
        val currentPos = dest.dataPosition()
        dest.setDataPosition(base-4)
        dest.writeInt(currentPos-base)
        dest.setDataPosition(currentPos)
    }
    /**
     * Looks up the string resource "google_app_id" in appId's package, or in the context's own
     * package when appId is null or empty. It gives null when no such resource exists or it can't
     * be read.
     */
    @JvmStatic
    public fun getGoogleAppId(context: Context, appId:String?): String? {
        val resources = context.resources;
        val identifier = resources.getIdentifier(
            "google_app_id", "string",
            if (TextUtils.isEmpty(appId)) context.packageName else appId
        );
        if (identifier == 0) {
            return null;
        }
        try {
            return resources.getString(identifier);
        } catch (e: Resources.NotFoundException) {
            return null;
        }
    }
    /**
     * The int 1 is only a placeholder. After the body is written it is overwritten with the body's
     * byte length, so a reader sees a length prefix in its place.
     */
    @JvmStatic
    public fun writeParcelableBody(out: Parcel, body: Parcelable, parcelableFlags: Int) {
        val base = out.dataPosition()
        out.writeInt(1)
        val position = out.dataPosition()
        body.writeToParcel(out, parcelableFlags)
        val endPos = out.dataPosition()

        out.setDataPosition(base)
        out.writeInt(endPos-position)
        out.setDataPosition(endPos)
    }


    /**
     * s1 must have the same length as s2 or be one longer, or this throws. The characters
     * alternate starting with s1, so "ace" and "bd" give "abcde".
     */
    @JvmStatic
    public fun interleave(s1: String, s2: String): String {
        val diff = s1.length - s2.length;
        if (diff < 0 || diff > 1)
            throw IllegalArgumentException("Invalid input received");
        val sb = StringBuilder(s1.length+s2.length);
        for (i in 0 until s1.length) {
            sb.append(s1[i]);
            if (s2.length>i)
                sb.append(s2[i]);
        }
        return sb.toString();
    }

    @JvmStatic
    public fun setTextSizeDp(view: TextView, size:Int)
    {
        // Pixel units, so the value from getDimension is applied without further scaling.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.context.getDimension(size));
    }


    /**
     * Every branch returns a snapshot, so later changes to `elements` are not seen. Zero and one
     * elements get the lighter empty or singleton lists.
     */
    @JvmStatic
    public fun <T> toUnmodifiableList(elements: List<T>): List<T> =
        when (elements.size) {
            0 -> emptyList()
            1 -> Collections.singletonList(elements.first())
            else -> Collections.unmodifiableList(ArrayList<T>(elements))
        }

    /**
     * The copy is a LinkedHashMap, so it keeps the input's iteration order.
     */
    @JvmStatic
    public fun <K, V> toUnmodifiableMap(preserveEntries: Map<K, V>): Map<K, V> =
        when (preserveEntries.size) {
            0 -> emptyMap()
            1 -> preserveEntries.entries.first().let { Collections.singletonMap(it.key, it.value) }
            else -> Collections.unmodifiableMap(LinkedHashMap<K, V>(preserveEntries));
        }

    /** A file extension as the MIME tables key it: no leading dot, lower case. */
    @JvmStatic
    public fun normalizeExtension(extension: String): String = sanitize(extension.removePrefix("."))

    /**
     * The fixed Locale.US makes the result the same on every device. With some device locales,
     * such as Turkish, letters like "I" lower-case differently.
     */
    @JvmStatic
    public fun sanitize(value: String): String {
        return value.lowercase(Locale.US);
    }

    /** Trimmed text, or null when nothing but blanks is left: the form of an optional field. */
    @JvmStatic
    public fun sanitizeNullable(value: String): String? = value.trim().takeIf { it.isNotEmpty() }

    /**
     * Uses the device locale, so unlike sanitize the result can vary between devices.
     */
    @JvmStatic
    public fun String.toLowerCaseDefault(): String {
        return lowercase(Locale.getDefault());
    }

    @JvmStatic
    public fun String.toUpperCaseDefault(): String {
        return uppercase(Locale.getDefault());
    }

    /**
     * Maps a primitive class to its wrapper, so int gives Integer. Any primitive not listed, which
     * leaves void, gives Void. Non-primitive classes are returned unchanged.
     */
    @JvmStatic
    public fun <T> Class<T>.toBoxedClass(): Class<T> {
        @Suppress("UNCHECKED_CAST")
        return when {
            isPrimitive -> when (this) {
                Int::class.java -> Int::class.javaObjectType
                Float::class.java -> Float::class.javaObjectType
                Byte::class.java -> Byte::class.javaObjectType
                Double::class.java -> Double::class.javaObjectType
                Long::class.java -> Long::class.javaObjectType
                Char::class.java -> Char::class.javaObjectType
                Boolean::class.java -> Boolean::class.javaObjectType
                Short::class.java -> Short::class.javaObjectType
                else -> Void::class.java
            } as Class<T>
            else -> this
        }
    }
    /**
     * Written like an int field: the id ORed with 262144, then 1 or 0, with no length slot.
     */
    @JvmStatic
    fun writeBoolean(parcel: Parcel, i: Int, z: Boolean) {
        parcel.writeInt(i or 262144)
        parcel.writeInt(if (z) 1 else 0)
    }
    @JvmStatic
    public fun writeBundleField(out: Parcel, fieldId: Int, body: Bundle?)
    {
        // A null body writes nothing at all, not even a header, so the field is simply absent. The
        // same holds for every nullable writer below.
        if (body==null) return
        val fieldStart=beginHeader(out, fieldId)
        out.writeBundle(body)
        writeSizeHeader(out, fieldStart)
    }
    @JvmStatic
    public fun writeBinderField(out: Parcel, fieldId: Int, body: IBinder?)
    {
        if (body==null) return
        val fieldStart=beginHeader(out, fieldId)
        out.writeStrongBinder(body)
        writeSizeHeader(out, fieldStart)
    }
    @JvmStatic
    public fun writeIntField(out: Parcel, fieldId: Int, body: Int)
    {
        // The value follows its header at once, so a reader must know an int comes next.
        out.writeInt(fieldId or 262144)
        out.writeInt(body)
    }
    @JvmStatic
    public fun writeLongField(out: Parcel, fieldId: Int, body: Long)
    {
        // The id is ORed with 524288 here, and an 8-byte long follows.
        out.writeInt(fieldId or 524288)
        out.writeLong(body)
    }
    @JvmStatic
    public fun writeParcelableField(out: Parcel, fieldId: Int, body: Parcelable?, parcelableFlags: Int) {
        if (body==null) return
        val fieldStart=beginHeader(out, fieldId)
        body.writeToParcel(out, parcelableFlags)
        writeSizeHeader(out, fieldStart)
    }
    @JvmStatic
    public fun writeStringField(out: Parcel, fieldId: Int, value: String?) {
        if (value==null) return
        val fieldStart=beginHeader(out, fieldId)
        out.writeString(value)
        writeSizeHeader(out, fieldStart)
    }
    @JvmStatic
    public fun writeParcelableArray(out: Parcel, fieldId: Int, body: Array<Parcelable?>?, parcelableFlags: Int)
    {
        if (body==null) return
        val fieldStart=beginHeader(out, fieldId)
        // The element count comes first. Each null element is a bare 0, and each non-null one is a
        // length-prefixed body.
        val size = body.size;
        out.writeInt(size)
        for (i in body.indices)
        {
            val item = body[i];
            if (item==null) out.writeInt(0)
            else writeParcelableBody(out, item, parcelableFlags);
        }
        writeSizeHeader(out, fieldStart);
    }
    /**
     * Always passes parcelable flags of 0.
     */
    @JvmStatic
    public fun writeParcelableList(out: Parcel, fieldId: Int, body: List<Parcelable?>?)
            = writeParcelableArray(out, fieldId, body?.toTypedArray(), 0);
    /**
     * Writes the id ORed with -0x10000 (all upper 16 bits set), then a zero placeholder for the
     * length. It returns the position after the placeholder, which writeSizeHeader needs as its
     * `base`. For example, starting at 100, the header sits at 100, the placeholder at 104, and it
     * returns 108.
     */
    @JvmStatic
    public fun beginHeader(parcel: Parcel, i: Int): Int {
        parcel.writeInt(i or -0x10000)
        parcel.writeInt(0)
        return parcel.dataPosition()
    };

    /** A field of the signing (it carries signing data), which the overlay marks. */
    @JvmStatic
    fun isSignable(formElement: FormElement): Boolean = formElement.isSigningField()

    /** The same, for the form update listener: only signing fields record their completion. */
    @JvmStatic
    fun accepts(formElement: FormElement): Boolean = formElement.isSigningField()

    /** The field's widget is hidden (or invisible) on the page. */
    @JvmStatic
    fun isHidden(formElement: FormElement): Boolean =
        formElement.annotation.flags.contains(AnnotationFlag.HIDDEN) ||
            formElement.annotation.flags.contains(AnnotationFlag.INVISIBLE)

    /** What the overlay writes in a field: the text typed in, else what the signee is asked for. */
    @JvmStatic
    fun getDisplayValue(formElement: FormElement): String =
        (formElement as? TextFormElement)?.getText()?.takeIf { it.isNotBlank() } ?: formElement.signingLabel()
}
