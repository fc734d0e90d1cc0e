/*
 * Serializes a value to JSON into an in-memory buffer through the adapter, then wraps the bytes as
 * a request body tagged with a JSON UTF-8 media type.
 */
package json;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import bytes.MemoryBuffer;

import jsonlib.MessageScreen;
import jsonlib.EntitlementsHost;

import rest.Converter;

public final class RequestBodyConverter<T> implements Converter {
    public static final MediaType mediaType;
    public final MessageScreen<T> adapter;

    public RequestBodyConverter(MessageScreen<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public final Object convert(Object value) throws IOException {
        MemoryBuffer buffer = new MemoryBuffer();
        EntitlementsHost writer = new EntitlementsHost(buffer);
        // The cast to T is unchecked, so a value of the wrong type fails inside the adapter rather
        // than here.
        this.adapter.toJson(writer, (T) value);
        return RequestBody.create(mediaType, buffer.readBytes());
    }

    static {
        // Parsed once at class load and shared by every converter instance.
        mediaType = MediaType.get("application/json; charset=UTF-8");
    }
}
