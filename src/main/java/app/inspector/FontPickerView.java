/*
 * Shows the current font as a row and owns a FontPickerList of available fonts, which is created
 * here but not added to this view. showFont renders a font's name in its own typeface and, only
 * when asked, forwards the font to the FontSelectionListener. The bound controller is kept so
 * onSaveInstanceState can record whether the font list is the visible detail view.
 * onRestoreInstanceState schedules a deferred action when that flag was saved as true.
 */
package app.inspector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivotor.android.getbusy.R;
import com.pspdfkit.internal.df_2;
import com.pspdfkit.internal.hs_2;
import com.pspdfkit.internal.ql_2;
import com.pspdfkit.internal.ui.dialog.signatures.g0;
import com.pspdfkit.internal.ui.k_2;
import com.pspdfkit.ui.inspector.c_2;
import com.pspdfkit.ui.t0_2;

import java.util.ArrayList;
import java.util.List;

import fonts.Font;
import inspector.PropertyInspectorController;
import inspector.PropertyInspectorView;

/**
 * View implementing a font picker.
 */
@SuppressLint("ViewConstructor")
public final class FontPickerView extends FrameLayout implements PropertyInspectorView {
    public static final int EMPTY_VALUE = 0;

    public interface FontSelectionListener {
        void onFontSelected(@NonNull Font font);
    }

    /**
     * Receives a font only from showFont calls with updateRenderer true, never from the
     * constructor's initial showFont.
     */
    @NonNull public final FontSelectionListener listener;
    @NonNull public FontPickerList fontList;
    /**
     * Set by bindController and cleared by unbindController; while it is null, onSaveInstanceState
     * records the list as not visible.
     */
    @Nullable public PropertyInspectorController controller;
    @NonNull public TextView fontView;

    public FontPickerView(
        @NonNull Context context,
        @NonNull List<Font> fonts,
        @NonNull Font selectedFont,
        @NonNull FontSelectionListener listener) {

        super(context);

        // Copies the given list so that appending the selected font does not change the caller's
        // list. Example: fonts A and B with a selected font C whose typeface is null gives the
        // list A, B, C; if C has a typeface it is not appended, even when it is absent from fonts.
        final List<Font> availableFonts = new ArrayList<>(fonts);
        if (selectedFont.typeface == null) {
            availableFonts.add(selectedFont);
        }

        this.listener = listener;

        final ql_2 theme = ql_2.a(getContext());
        // Inflated without a parent, so the layout params come from the addView call below: full
        // width, wrapped height.
        final View root = View.inflate(getContext(), R.layout.pspdf__view_inspector_font_picker, null);
        root.setMinimumHeight(theme.c());
        fontView = root.findViewById(R.id.pspdf__font_view);
        // fontView must be assigned before this call because showFont writes to it; false keeps
        // the initial display from notifying the listener.
        showFont(selectedFont, false);
        this.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        fontList = new FontPickerList(getContext(), availableFonts, selectedFont,
            new t0_2(this));

        root.setOnClickListener(new g0(this, 1));
    }

    /**
     * A font with a null typeface still has null passed to setTypeface, and its name goes in as
     * the argument of the font-missing string instead of being shown plain.
     */
    public void showFont(@NonNull Font font, boolean updateRenderer) {
        fontView.setTypeface(font.typeface);
        final String name = font.name;
        if (font.typeface == null) {
            fontView.setText(df_2.a(getContext(), R.string.pspdf__font_missing, fontView, new Object[]{name}));
        } else {
            fontView.setText(name);
        }
        if (updateRenderer) {
            listener.onFontSelected(font);
        }
    }

    @Override
    public void bindController(@NonNull PropertyInspectorController controller) {
        this.controller = controller;
    }

    @Override
    public void unbindController() {
        controller = null;
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    public int getPropertyInspectorMaxHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getSuggestedHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getPropertyInspectorMinHeight() {
        // Min, max and suggested height are all the measured height, so the inspector gets a fixed
        // size once this view has been measured.
        return getMeasuredHeight();
    }

    @Override
    public boolean isViewStateRestorationEnabled() {
        return true;
    }

    @Override
    public void onHidden() {
    }

    @Override
    public void onShown() {
    }

    @Override
    public void onRestoreInstanceState(@Nullable Parcelable state) {
        // Any other state, including null, goes straight to the superclass unchanged.
        if (!(state instanceof FontPickerState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        FontPickerState pickerState = (FontPickerState) state;
        // The wrapped super state is restored first, because BaseSavedState carries it inside this
        // object.
        super.onRestoreInstanceState(pickerState.getSuperState());
        if (pickerState.listVisible) {
            // Acts only when the list was visible at save time; otherwise nothing is scheduled.
            hs_2.a(this, new k_2(2, this));
        }
    }

    @Override
    @NonNull
    public Parcelable onSaveInstanceState() {
        FontPickerState state = new FontPickerState(super.onSaveInstanceState());
        // The cast requires the bound controller to be a c_2; with no controller bound the flag is
        // false, so nothing is reopened after restore.
        state.listVisible = (controller != null &&
            ((c_2) controller).getVisibleDetailView() == fontList);
        return state;
    }

    public static final class FontPickerState extends BaseSavedState {
        public boolean listVisible;

        public FontPickerState(@NonNull Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(@NonNull Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // Stored as 1 or 0 after the super state; the Parcel constructor must read it back in
            // the same position.
            out.writeInt(listVisible ? 1 : 0);
        }

        public FontPickerState(@NonNull Parcel in) {
            super(in);
            listVisible = in.readInt() == 1;
        }

        /**
         * Parcelable requires this CREATOR so the framework can rebuild the state from a Parcel.
         */
        public static final Creator<FontPickerState> CREATOR = new Creator<FontPickerState>() {
            @NonNull
            @Override
            public FontPickerState createFromParcel(@NonNull Parcel in) {
                return new FontPickerState(in);
            }

            @NonNull
            @Override
            public FontPickerState[] newArray(int size) {
                return new FontPickerState[size];
            }
        };
    }
}
