/*
 * Null-checks the item type, naming it by the second argument, and returns a builder preset with
 * the third argument.
 */
package app.comment.visibility;

import app.activity.ItemType;

import kotlin.jvm.internal.Intrinsics;

public final class TextBuilders {

    public static StringBuilder newBuilder(ItemType itemType, String str, String str2) {
        Intrinsics.checkNotNullParameter(itemType, str);
        return new StringBuilder(str2);
    }
}
