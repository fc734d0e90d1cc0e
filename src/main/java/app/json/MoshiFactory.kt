package app.json

import com.brivotor.libraries.network.api.moshi.RawJson
import app.dateadapter.InstantTypeAdapter
import app.json.adapters.RawJsonAdapter
import app.json.adapters.UuidAdapter
import time.DateTime
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.UUID

/**
 * Builds the shared Moshi instance; each adapter applies only to its registered type, and the
 * RawJson one only to annotated String values.
 */
fun create(): Moshi {
    return Moshi.Builder()
        .add(DateTime::class.java, InstantTypeAdapter().nullSafe())
        // String values annotated with @RawJson are read and written as raw JSON
        .add(String::class.java, RawJson::class.java, RawJsonAdapter().nullSafe())
        .add(
            UUID::class.java,
            UuidAdapter().nullSafe()
        )
        // Kotlin classes whose generated adapter is missing are read by reflection
        .addLast(KotlinJsonAdapterFactory())
        .build()
}
