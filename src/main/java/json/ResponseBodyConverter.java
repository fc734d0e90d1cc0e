/*
 * Parses a response body into a value with the adapter, after skipping a leading UTF-8 byte order
 * mark, and rejects a body that has content after the first JSON value. The body is closed whether
 * parsing succeeds or throws.
 */
package json;

import com.squareup.moshi.JsonDataException;

import java.io.IOException;

import bytes.ByteSource;
import bytes.ImmutableBytes;

import okhttp3.ResponseBody;

import jsonlib.MessageScreen;
import jsonlib.Utf8JsonReader;

import rest.Converter;

public final class ResponseBodyConverter<T> implements Converter {
    /**
     * The standard three-byte mark. rangeEquals compares it at offset 0 without consuming input,
     * and skip then drops exactly its length.
     */
    public static final ImmutableBytes utf8Bom = ImmutableBytes.Companion.decodeHex("EFBBBF");
    public final MessageScreen<T> adapter;

    public ResponseBodyConverter(MessageScreen<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public final Object convert(Object value) throws IOException {
        ResponseBody body = (ResponseBody) value;
        ByteSource source = body.source();
        Object result;
        try {
            // Skip a leading UTF-8 byte order mark.
            if (source.rangeEquals(0L, utf8Bom)) {
                source.skip(utf8Bom.data.length);
            }

            Utf8JsonReader reader = new Utf8JsonReader(source);
            // fromJson reads only the first value; the check below turns trailing data, such as a
            // second object, into a JsonDataException.
            result = this.adapter.fromJson(reader);
            // 10 is the end-of-document token.
            if (reader.peekToken() != 10) {
                throw new JsonDataException("JSON document was not fully consumed.");
            }
        } finally {
            body.close();
        }

        return result;
    }
}
