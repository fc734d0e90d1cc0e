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
import androidx.activity.p_2
import app.cache.data.PersonConnectionJoinedLocalDto
import app.checks.Checks
import app.forms.FormElement
import app.forms.UserFormElement
import app.forms.UserIdFormElement
import identifiers.Identifier
import app.resources2.getDimension
import app.theme.ConfigProvider
import app.theme.Constants
import app.theme.FlowUtils
import app.theme.PackageNameUtils
import com.google.android.gms.internal.measurement.cb_2
import com.google.android.gms.internal.measurement.i5_2
import com.google.android.gms.internal.measurement.j5_2
import com.google.android.gms.internal.measurement.k5_2
import com.google.android.gms.internal.measurement.z5_2
import extensions.android.getStringOrNull
import java.io.Serializable
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.l1_2
import kotlinx.coroutines.flow.o0_2
import kotlinx.coroutines.flow.y_2
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap

/**
 * Writes fields in a tagged layout: each field is an int header (field id in the low 16 bits, size
 * in the high 16) followed by its payload.
 */
object KeySanitizer: ConfigProvider {
    @JvmStatic
    fun toSerializable(value: i5_2): i5_2 {
        if (value is k5_2 || value is j5_2) {
            return value;
        }
        if (value is Serializable) {
            return j5_2(value);
        }
        return k5_2(value);
    }
    @JvmStatic
    fun escapeBytes(input: z5_2): String {
        val stringBuilder = StringBuilder(input.d());
        for (i in 0 until input.d()) {
            val j: Int = input.a(i).toInt();
            if (j == 34) {
                stringBuilder.append("\\\"");
            }
            else if (j == 39) {
                stringBuilder.append("\\\'");
            }
            else if (j == 92) {
                stringBuilder.append("\\\\");
            }
            else if (j == 7) {
                stringBuilder.append("\\a");
            }
            else if (j == 8) {
                stringBuilder.append("\\b");
            }
            else if (j == 12) {
                stringBuilder.append("\\f");
            }
            else if (j == 10) {
                stringBuilder.append("\\n");
            }
            else if (j == 13) {
                stringBuilder.append("\\r");
            }
            else if (j == 9) {
                stringBuilder.append("\\t");
            }
            else if (j == 11) {
                stringBuilder.append("\\v");
            }
            else if (j >= 32 && j <= 126) {
                stringBuilder.append(j.toChar())
            } else {
                stringBuilder.append('\\');
                // The masks keep exactly three digits in 0..7 whatever the high bits of j, e.g.
                // 200 gives \310 and 0 gives \000.
                stringBuilder.append((((j ushr 6) and 3) + 48).toChar());
                stringBuilder.append((((j ushr 3) and 7) + 48).toChar());
                stringBuilder.append(((j and 7) + 48).toChar());
            }
        }
        return stringBuilder.toString();
    }
    @JvmStatic
    public fun equalsNullable(one: Any?, two: Any?): Boolean
        = if (one === two) {
            // Identity is checked first, so two nulls are equal.
            true;
        } else one != null && one.equals(two);
    @JvmStatic
    public fun lookupMapped(value: String?, from:Array<String?>, to:Array<String?>): String? {
        // Pairs entries by index over the shorter array; the first match wins. A null value
        // matches a null key. No match also returns null.
        val minLength = kotlin.math.min(from.size, to.size);
        (0 .. minLength-1)
            .forEach {
                if (value == null && from[it] == null || value == from[it]) return to[it]
            }
        return null;
    }
    @JvmStatic
    public fun writeSizeHeader(dest: Parcel, base: Int)
    {
        // base must be the value returned by beginHeader. The int just before it gets the body
        // length, e.g. body from 100 to 124 stores 24.
        val currentPos = dest.dataPosition()
        dest.setDataPosition(base-4)
        dest.writeInt(currentPos-base)
        // Restores the write position so later fields follow the body.
        dest.setDataPosition(currentPos)
    }
    @JvmStatic
    public fun getGoogleAppId(context: Context, appId:String?): String? {
        Checks.requireNonNull(context);
        val resources = context.resources;
        // An empty or null appId looks the resource up in this app's own package.
        val identifier = resources.getIdentifier(
            "google_app_id", "string",
            if (TextUtils.isEmpty(appId)) PackageNameUtils.packageName(context) else appId
        );
        // 0 means no such resource exists.
        if (identifier == 0) {
            return null;
        }
        try {
            return resources.getString(identifier);
        } catch (e: Resources.NotFoundException) {
            return null;
        }
    }
    @JvmStatic
    public fun writeParcelableBody(out: Parcel, body: Parcelable, parcelableFlags: Int) {
        val base = out.dataPosition()
        // This int is a placeholder at base; it is overwritten below with the body's byte length.
        out.writeInt(1)
        val position = out.dataPosition()
        body.writeToParcel(out, parcelableFlags)
        val endPos = out.dataPosition()

        out.setDataPosition(base)
        out.writeInt(endPos-position)
        out.setDataPosition(endPos)
    }
    @JvmStatic
    public fun List<PersonConnectionJoinedLocalDto>.toValueList() =
        this.mapTo(ArrayList(size)) { it.toPersonConnection() }

    @JvmStatic
    public fun FormElement.getDisplayName(): String = p_2.q(annotation).let { info ->
        info?.let { getStringOrNull("label", it.json) }
            ?: info?.let { getStringOrNull("type", it.json) }?.replaceFirstChar { c ->
                if (c.isLowerCase()) c.titlecase(Locale.getDefault()) else c.toString()
            }
            ?: name
    };

    @JvmStatic
    public fun FormElement.getAnnotationInfo() = p_2.q(annotation)
    @JvmStatic
    public fun FormElement.isTrueValue(): Boolean = p_2.q(annotation)?.completed == true;

    @JvmStatic
    public fun FormElement.isUserIdAnnotation(): Boolean =
        when(this)
        {
            is UserFormElement, is UserIdFormElement -> p_2.q(annotation)?.let { getStringOrNull("userId", it.json) }?.let { Identifier<UUID>(UUID.fromString(it)) } != null;
            else -> false;
        }
    @JvmStatic
    public fun FormElement.isUserId(): Boolean =
        when(this)
        {
            is UserFormElement -> isUserIdAnnotation();
            else -> false;
        }

    @JvmStatic
    public fun interleave(s1: String, s2: String): String {
        val diff = s1.length - s2.length;
        // s1 must be as long as s2 or one char longer, e.g. "ace" and "bd" give "abcde".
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

    @JvmStatic
    public fun<T: Any> l1_2<T>.collectIn(scope: CoroutineScope) {
        FlowUtils.launchIn(y_2(o0_2(this)), scope);
    }

    @JvmStatic
    public fun <T> toUnmodifiableList(elements: List<T>): List<T> =
        when (elements.size) {
            0 -> emptyList()
            1 -> Collections.singletonList(elements.first())
            else -> Collections.unmodifiableList(ArrayList<T>(elements))
        }

    @JvmStatic
    public fun <K, V> toUnmodifiableMap(preserveEntries: Map<K, V>): Map<K, V> =
        when (preserveEntries.size) {
            0 -> emptyMap()
            1 -> preserveEntries.entries.first().let { Collections.singletonMap(it.key, it.value) }
            else -> Collections.unmodifiableMap(LinkedHashMap<K, V>(preserveEntries));
        }

    @JvmStatic
    public fun String.toLowerCaseUs(): String {
        // Locale.US makes the result independent of the device language, e.g. Turkish dotted and
        // dotless i.
        return lowercase(Locale.US);
    }

    @JvmStatic
    public fun String.toLowerCaseDefault(): String {
        return lowercase(Locale.getDefault());
    }

    @JvmStatic
    public fun String.toUpperCaseDefault(): String {
        return uppercase(Locale.getDefault());
    }

    @JvmStatic
    public fun <T> Class<T>.toBoxedClass(): Class<T> {
        @Suppress("UNCHECKED_CAST")
        return when {
            // Primitives map to their wrapper class; the only primitive left for the else branch
            // is void, which maps to Void. Other classes pass through.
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
    @JvmStatic
    fun writeBoolean(parcel: Parcel, i: Int, z: Boolean) {
        // 262144 is 4 shl 16, matching the 4-byte int that follows.
        parcel.writeInt(i or 262144)
        parcel.writeInt(if (z) 1 else 0)
    }
    @JvmStatic
    public fun writeBundleField(out: Parcel, fieldId: Int, body: Bundle?)
    {
        // A null body writes nothing, not even a header, so the field is absent from the output.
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
        out.writeInt(fieldId or 262144)
        out.writeInt(body)
    }
    @JvmStatic
    public fun writeLongField(out: Parcel, fieldId: Int, body: Long)
    {
        // 524288 is 8 shl 16, matching the 8-byte long that follows.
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
        val size = body.size;
        // Layout is the count, then for each item a 0 for null or a length-prefixed body.
        out.writeInt(size)
        for (i in body.indices)
        {
            val item = body[i];
            if (item==null) out.writeInt(0)
            else writeParcelableBody(out, item, parcelableFlags);
        }
        writeSizeHeader(out, fieldStart);
    }
    @JvmStatic
    public fun writeParcelableList(out: Parcel, fieldId: Int, body: List<Parcelable?>?)
            = writeParcelableArray(out, fieldId, body?.toTypedArray(), 0);
    /**
     * Writes the header for a field whose length is not yet known and returns the position where
     * its body starts. Call writeSizeHeader with that position once the body is written. fieldId
     * must fit in 16 bits or it spills into the size half.
     */
    @JvmStatic
    public fun beginHeader(parcel: Parcel, i: Int): Int {
        // -0x10000 sets all of the high 16 bits, which marks the size as carried in the next int
        // instead.
        parcel.writeInt(i or -0x10000)
        // Placeholder length, filled in later by writeSizeHeader at base - 4.
        parcel.writeInt(0)
        return parcel.dataPosition()
    };
    override val value: Any
        get() {
            // Read for its class-initialization side effect.
            @Suppress("UNUSED_VARIABLE")
            val items = Constants.items
            return cb_2.c.b.d().e()
        }
}
