/*
 * Reads and writes ProfileRemoteDto.AccountLogo as a JSON object with a single optional key,
 * default, using Moshi's String adapter for its value.
 */
package com.brivotor.app.profile.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProfileRemoteDto_AccountLogoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProfileRemoteDto.AccountLogo>() {

    private val options: JsonReader.Options = JsonReader.Options.of("default")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "default")

    /**
     * A logo object that omits default, sets it to null, or is empty like {} yields
     * AccountLogo(default = null). Unknown keys are skipped, and a repeated default keeps its last
     * value.
     */
    override fun fromJson(reader: JsonReader): ProfileRemoteDto.AccountLogo {
        var default: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> default = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ProfileRemoteDto.AccountLogo(default = default)
    }

    /**
     * The default key is always named. When its value is null, the writer drops it or writes null,
     * depending on its serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ProfileRemoteDto.AccountLogo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("default")
        nullableStringAdapter.toJson(writer, value.default)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProfileRemoteDto.AccountLogo)"
}
