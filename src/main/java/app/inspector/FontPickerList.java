/*
 * Presents a vertically scrolling list of fonts as a property inspector detail view. The
 * constructor installs the adapter, a vertical LinearLayoutManager and an item decoration, and the
 * list itself keeps no selection state. Its sizing methods report its own measured or minimum
 * height, and the controller binding and visibility callbacks do nothing.
 */
package app.inspector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.internal.cm_2;
import com.pspdfkit.internal.o9_2;
import com.pspdfkit.ui.t0_2;

import java.util.List;

import fonts.Font;
import inspector.PropertyInspectorController;
import inspector.PropertyInspectorView;

/**
 * List of fonts to pick from.
 */
@SuppressLint("ViewConstructor")
public final class FontPickerList extends RecyclerView implements PropertyInspectorView {

    /**
     * Holds the list reference as it was passed in; this class does not copy it.
     */
    @NonNull public final List<Font> items;

    public FontPickerList(
        @NonNull Context context,
        @NonNull List<Font> items,
        @NonNull Font selectedFont,
        @NonNull t0_2 listener) {

        super(context);
        this.items = items;
        // The adapter receives this view, the items, the initial selection and the listener; this
        // class never replaces the adapter after construction.
        this.setAdapter(new o9_2(this.getContext(), this, items, selectedFont, listener));
        this.setLayoutManager(new LinearLayoutManager(this.getContext(), VERTICAL, false));
        this.addItemDecoration(new cm_2(this.getContext()));
    }

    @Override
    public boolean isViewStateRestorationEnabled() {
        // Returning false opts the list out of view state restoration; FontPickerView saves
        // whether the list is the visible detail view instead.
        return false;
    }

    @Override
    public void bindController(@NonNull PropertyInspectorController controller) {}

    @Override
    public void unbindController() {}

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getPropertyInspectorMaxHeight() {
        // Max and suggested height both follow the last measurement, so both are 0 before the
        // first measure pass.
        return getMeasuredHeight();
    }

    @Override
    public int getSuggestedHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getPropertyInspectorMinHeight() {
        return getMinimumHeight();
    }

    @Override
    public void onHidden() {}

    @Override
    public void onShown() {}
}
