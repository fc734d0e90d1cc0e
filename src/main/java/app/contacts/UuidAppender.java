/*
 * Appends the UUID text and then the extension to the given builder, and returns everything the
 * builder now holds, including any earlier text.
 */
package app.contacts;

import java.util.UUID;

public final class UuidAppender {
    public static String appendUuid(StringBuilder builder, UUID uuid, String extension) {
        builder.append(uuid);
        builder.append(extension);
        return builder.toString();
    }
}
