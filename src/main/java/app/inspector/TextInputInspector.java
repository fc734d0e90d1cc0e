/*
 * Shows a labelled value row with an underlined text view and a separate input container holding
 * an EditText, all styled from the theme object. The editor reports focus and text changes through
 * the EditorFocusListener and EditorTextWatcher helpers. setEditorVisible shows or hides the input
 * container. That container's visibility is saved as editorVisible, and when the flag is true,
 * restoration schedules a DeferredAction that carries the saved state.
 */
package app.inspector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.q_2;

import com.brivotor.android.getbusy.R;
import com.pspdfkit.internal.hl_2;
import com.pspdfkit.internal.hs_2;
import com.pspdfkit.internal.ql_2;
import com.pspdfkit.internal.ui.views.UnderlinedTextView;
import com.pspdfkit.ui.inspector.c_2;

import inspector.DeferredAction;
import inspector.PropertyInspectorController;
import inspector.PropertyInspectorView;
import listeners.TaggedClickListener;

/**
 * View implementing a text input inspector.
 */
@SuppressLint("ViewConstructor")
public final class TextInputInspector extends FrameLayout implements PropertyInspectorView {

    public static final int EMPTY_VALUE = 0;

    public interface TextChangeListener {
        void onValueChanged(@NonNull TextInputInspector inspector, @NonNull String newValue);
    }

    @Nullable public TextChangeListener listener;

    @NonNull public TextView labelView;
    @NonNull public UnderlinedTextView valueView;
    @NonNull public FrameLayout inputContainer;
    @NonNull public EditText editText;
    /**
     * Read by setEditorVisible; while it is null, showing the editor schedules no DeferredAction.
     */
    @Nullable public PropertyInspectorController controller;

    public TextInputInspector(
        @NonNull Context context,
        @NonNull String label,
        @NonNull String value,
        @NonNull TextChangeListener listener) {

        super(context);
        hl_2.a((Object) label, "label");
        hl_2.a((Object) value, "defaultValue");

        final ql_2 theme = ql_2.a(getContext());

        // Inflated with attachToRoot true, so the layout's views become children of this view and
        // the findViewById calls below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.pspdf__view_inspector_text, this, true);

        labelView = findViewById(R.id.pspdf__label);
        labelView.setText(label);
        labelView.setTextColor(theme.e());
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.f());

        valueView = findViewById(R.id.pspdf__text);
        valueView.setTextColor(theme.e());
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.f());
        valueView.setUnderLineColor(theme.a());

        inputContainer = findViewById(R.id.pspdf__text_input_container);
        editText = findViewById(R.id.pspdf__text_input);
        // The label is reused as the edit field's hint.
        editText.setHint(label);
        editText.setTextColor(theme.e());
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.f());
        editText.setOnFocusChangeListener(new EditorFocusListener(this));
        // Both listeners are attached before the setText call below, so the watcher already
        // observes the initial text while listener is still null.
        editText.addTextChangedListener(new EditorTextWatcher(this));

        final View picker = findViewById(R.id.pspdf__text_picker_title_row);
        // The theme's minimum height keeps the clickable title row at least that tall.
        picker.setMinimumHeight(theme.c());
        picker.setOnClickListener(new TaggedClickListener(8, this));

        editText.setText(value);
        valueView.setText(value);
        // Assigned last, so setting the initial text does not notify the listener.
        this.listener = listener;
    }

    /**
     * Showing always makes the container visible; only when animated is false does it fade
     * editText from alpha 0 to 1 with a q_2 end action and, if a controller is bound, schedule a
     * DeferredAction for this view. Hiding sets GONE, which frees the layout space, and runs no
     * animation.
     */
    public void setEditorVisible(boolean visible, boolean animated) {
        if (visible) {
            inputContainer.setVisibility(View.VISIBLE);
            if (!animated) {
                editText.setAlpha(0f);
                editText.animate().alpha(1f).withEndAction(new q_2(13, this));
                if (controller != null) {
                    // The cast requires the bound controller to be a c_2.
                    final c_2 c = (c_2) controller;
                    hs_2.a(c, new DeferredAction(0, c, this.getView()));
                }
            }
        } else {
            inputContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindController(@NonNull PropertyInspectorController controller) {
        this.controller = controller;
    }

    @Override
    public void unbindController() {
        this.controller = null;
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    public int getPropertyInspectorMaxHeight() {
        // Max and min height are fixed at 0, while the suggested height still follows the
        // measurement.
        return 0;
    }

    @Override
    public int getSuggestedHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getPropertyInspectorMinHeight() {
        return 0;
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
        if (!(state instanceof TextInputInspectorState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        final TextInputInspectorState textInspectorState = (TextInputInspectorState) state;
        super.onRestoreInstanceState(textInspectorState.getSuperState());
        // A false flag leaves the editor's visibility as the layout inflated it.
        if (textInspectorState.editorVisible) {
            hs_2.a(this, new DeferredAction(1, this, textInspectorState));
        }
    }

    @Override
    @NonNull
    public Parcelable onSaveInstanceState() {
        final TextInputInspectorState state = new TextInputInspectorState(super.onSaveInstanceState());
        // Reads the container's visibility, which setEditorVisible toggles.
        state.editorVisible = inputContainer.getVisibility() == VISIBLE;
        return state;
    }

    public static final class TextInputInspectorState extends BaseSavedState {
        public boolean editorVisible;

        public TextInputInspectorState(@NonNull Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(@NonNull Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // Stored as 1 or 0 after the super state; the Parcel constructor reads it back in the
            // same order.
            out.writeInt(editorVisible ? 1 : 0);
        }

        public TextInputInspectorState(@NonNull Parcel in) {
            super(in);
            editorVisible = in.readInt() == 1;
        }

        /**
         * Parcelable requires this CREATOR so the saved state can be rebuilt from a Parcel.
         */
        public static final Creator<TextInputInspectorState> CREATOR =
            new Creator<TextInputInspectorState>() {
                @Override
                @NonNull
                public TextInputInspectorState createFromParcel(@NonNull Parcel in) {
                    return new TextInputInspectorState(in);
                }

                @Override
                @NonNull
                public TextInputInspectorState[] newArray(int size) {
                    return new TextInputInspectorState[size];
                }
            };
    }
}
