/*
 * Displays a labelled checkbox row whose checked state is kept in the checked field and echoed in
 * a value text. A click on the row flips checked, and checkbox changes feed into setChecked with
 * notify true. The listener fires only when notify is true and the value differs from the stored
 * one, so the callback triggered by toggle.setChecked never notifies twice. The on and off texts
 * are both set to the empty string.
 */
package app.inspector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivotor.android.getbusy.R;
import com.pspdfkit.internal.hl_2;
import com.pspdfkit.internal.ql_2;

import inspector.PropertyInspectorController;
import inspector.PropertyInspectorView;

/**
 * View implementing a toggle picker detail view.
 */
@SuppressLint("ViewConstructor")
public final class TogglePickerView extends FrameLayout implements PropertyInspectorView {

    public static final int EMPTY_VALUE = 0;

    public interface ToggleListener {
        void onToggled(@NonNull TogglePickerView picker, boolean state);
    }

    @Nullable public final ToggleListener listener;
    @NonNull public final String onText;
    @NonNull public final String offText;

    @NonNull public CheckBox toggle;
    @NonNull public TextView valueText;
    /**
     * The stored state that setChecked compares against; it is updated before toggle.setChecked so
     * the checkbox callback sees the new value.
     */
    public boolean checked = false;

    public TogglePickerView(
        @NonNull Context context,
        @NonNull String label,
        boolean checked,
        @NonNull ToggleListener listener) {

        super(context);
        hl_2.a((Object) label, "label");
        hl_2.a((Object) "", "onValue");
        hl_2.a((Object) "", "offValue");
        // Both texts are empty, so valueText shows nothing for either state.
        this.onText = "";
        this.offText = "";
        this.listener = listener;

        final ql_2 theme = ql_2.a(getContext());
        // Inflated and attached to this view, so the returned root is this FrameLayout and the
        // click listener below covers the whole picker.
        final View root = View.inflate(getContext(), R.layout.pspdf__view_inspector_toggle_picker, this);

        root.setMinimumHeight(theme.c());
        root.setOnClickListener(v -> setChecked(!this.checked, true));

        final TextView labelView = findViewById(R.id.pspdf__label);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.f());
        labelView.setTextColor(theme.e());
        labelView.setText(label);

        valueText = findViewById(R.id.pspdf__value);
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.f());
        valueText.setTextColor(theme.e());

        toggle = findViewById(R.id.pspdf__toggle);
        toggle.setOnCheckedChangeListener((buttonView, isChecked) -> setChecked(isChecked, true));

        // Set before setChecked so the checkbox callback during construction finds no difference.
        // Example: checked true stores true, toggle.setChecked(true) fires the change callback,
        // and setChecked(true, true) sees true equal to true, so the listener is not called.
        this.checked = checked;
        setChecked(checked, false);
    }

    public void setChecked(boolean value, boolean notify) {
        // The listener runs before the field and checkbox change, so checked still holds the old
        // value during the call.
        if (notify && this.checked != value && listener != null) {
            listener.onToggled(this, value);
        }
        this.checked = value;
        toggle.setChecked(value);
        if (value) {
            valueText.setText(onText);
        } else {
            valueText.setText(offText);
        }
    }

    @Override
    public boolean isViewStateRestorationEnabled() {
        return false;
    }

    @Override
    public void bindController(@NonNull PropertyInspectorController controller) {}

    @Override
    public void unbindController() {}

    @NonNull
    @Override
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
        // Min, max and suggested height are all the measured height.
        return getMeasuredHeight();
    }

    @Override
    public void onHidden() {
    }

    @Override
    public void onShown() {
    }
}
