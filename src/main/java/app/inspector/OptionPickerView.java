/*
 * A line-end picker for the property inspector that builds one preview item per given line-end
 * type and reports the chosen type to an optional callback. The constructor builds the items
 * before calling the superclass. A picked value flows from the superclass into onItemPicked and
 * then to the listener. The flag hasStartLineCap decides whether each preview draws the type at
 * the line's start or at its end.
 */
package app.inspector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import annotations.LineEndType;

import com.pspdfkit.internal.ql_2;
import com.pspdfkit.internal.se_2;

import java.util.ArrayList;
import java.util.List;

/**
 * ****************************************************************************************************************************************************************
 * Android view implementation made for a simple implementation needs.
 **/
@SuppressLint("ViewConstructor")
public final class OptionPickerView extends com.pspdfkit.internal.views.inspector.views.a_2<LineEndType, se_2> {

    /**
     * Can be null, in which case picks are silently dropped.
     */
    @Nullable
    public final OnItemPickedListener listener;

    public interface OnItemPickedListener {
        void onItemPicked(@NonNull OptionPickerView view, @NonNull LineEndType lineEndType);
    }

    public OptionPickerView(
            @NonNull Context context,
            @NonNull String label,
            @NonNull List<LineEndType> lineEndTypes,
            @NonNull LineEndType defaultValue,
            boolean hasStartLineCap,
            @Nullable OnItemPickedListener listener) {

        // The items are built statically because no instance state may be used before the
        // superclass constructor runs.
        super(context, label, createItems(context, lineEndTypes, hasStartLineCap), defaultValue);

        this.listener = listener;
    }

    @Override
    public final void onItemPicked(@NonNull LineEndType lineEndType) {
        // Guards the nullable callback so a picker without a listener still accepts selections.
        if (listener != null) {
            listener.onItemPicked(this, lineEndType);
        }
    }

    /**
     * Returns the items in the same order as lineEndTypes, each pairing a preview view with the
     * value it represents; an empty list yields no items.
     */
    private static List<a_3<LineEndType, se_2>> createItems(final Context context, final List<LineEndType> lineEndTypes, final boolean hasStartLineCap) {
        final List<a_3<LineEndType, se_2>> items = new ArrayList<>();
        final ql_2 pallete = ql_2.a(context);
        // Converts 2 dp to pixels and truncates, for example 2 dp at density 2.625 gives 5.25,
        // stored as 5.
        final int lineWeightDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());
        final int accentColor = pallete.a();

        for (LineEndType lineEndType : lineEndTypes) {
            // With hasStartLineCap true, LineEndType X is drawn at the start and NONE at the end;
            // with false, NONE is at the start and X at the end.
            final se_2 view = new se_2(context, accentColor, (float) lineWeightDp, ItemStyle.DEFAULT,
                    hasStartLineCap ? lineEndType : LineEndType.NONE,
                    hasStartLineCap ? LineEndType.NONE : lineEndType);
            items.add(new a_3<>(view, lineEndType));
        }

        return items;
    }
}
