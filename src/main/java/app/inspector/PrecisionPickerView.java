/*
 * A labelled spinner that lets the user choose a measurement precision from five fixed steps and
 * reports the choice through an optional PrecisionChangeListener. The constructor inflates the
 * layout, fills the spinner with formatted step strings and selects the default.
 * PrecisionSelectionListener then reacts to spinner selections. It reads the adapter, spinner,
 * value text and listener fields directly, so they must all be set before the selection listener
 * is attached. The inspector height methods all report the measured height.
 */
package app.inspector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.filters.FiltersClickedFunction;
import app.measurement2.Precision;
import app.propertyinspector.InspectorController;
import app.propertyinspector.InspectorView;

import com.brivotor.android.getbusy.R;
import com.pspdfkit.internal.hl_2;
import com.pspdfkit.internal.ql_2;

/**
 * ****************************************************************************************************************************************************************
 * Android view implementation made for a simple implementation needs.
 **/
@SuppressLint("ViewConstructor")
public final class PrecisionPickerView extends FrameLayout implements InspectorView {
    public Spinner spinner;
    public TextView valueText;
    public ArrayAdapter<String> adapter;
    public final PrecisionChangeListener listener;

    public interface PrecisionChangeListener {
        void onPrecisionChanged(final Precision precision);
    }

    public PrecisionPickerView(
            @NonNull Context context,
            @NonNull String label,
            @NonNull Precision defaultValue,
            @Nullable PrecisionChangeListener listener) {
        super(context);
        hl_2.a((Object)label, "label");
        hl_2.a(defaultValue, "defaultValue");

        this.listener = listener;

        ql_2 palette = ql_2.a(getContext());
        // Inflated with a null parent, so the layout gets its parameters from the addView call
        // below: full width and its own content height.
        View rootView = inflate(getContext(), R.layout.pspdf__view_inspector_precision_picker, null);
        rootView.setMinimumHeight(palette.c());

        TextView labelView = rootView.findViewById(R.id.pspdf__label);
        labelView.setText(label);
        labelView.setTextColor(palette.e());
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, palette.f());
        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.addView(rootView, params);

        spinner = rootView.findViewById(R.id.pspdf__precision_spinner);
        valueText = rootView.findViewById(R.id.pspdf__precision_spinner_text);
        // The selection listener turns a position back into Precision.values()[position], so this
        // order must match the enum's declaration order.
        String[] items = {formatPrecision(Precision.WHOLE), formatPrecision(Precision.ONE_DP), formatPrecision(Precision.TWO_DP), formatPrecision(Precision.THREE_DP), formatPrecision(Precision.FOUR_DP)};
        adapter = new ArrayAdapter<>(getContext(), R.layout.pspdf__inspector_precision_spinner_item, items);

        spinner.setAdapter(adapter);
        int horizontalOffset = getContext().getResources().getDimensionPixelSize(R.dimen.pspdf__measurement_precision_spinner_dropdown_horizontal_offset);
        spinner.setDropDownHorizontalOffset(horizontalOffset);
        // Finds the default by its display string, for example TWO_DP gives "0.01" at index 2;
        // getPosition returns -1 when the string is absent.
        int selectedItem = adapter.getPosition(formatPrecision(defaultValue));
        spinner.setSelection(selectedItem);
        // Attached after the initial selection has been made, and only once adapter, valueText and
        // listener are assigned, because the selection listener reads all of them.
        spinner.setOnItemSelectedListener(new PrecisionSelectionListener(this));

        valueText.setOnClickListener(new FiltersClickedFunction(6, this));

        int selected = this.adapter.getPosition(formatPrecision(defaultValue));
        spinner.setSelection(selected);
    }

    /**
     * Maps a precision to the step it rounds to, for example ONE_DP gives "0.1". Any other
     * constant gives an empty string, and a null argument throws in the switch.
     */
    public static String formatPrecision(Precision value) {
        switch (value) {
            case WHOLE: return "1";
            case ONE_DP: return "0.1";
            case TWO_DP: return "0.01";
            case THREE_DP: return "0.001";
            case FOUR_DP: return "0.0001";
        }

        return "";
    }

    @Override public final void bindController(@NonNull InspectorController controller) {}

    /**
     * Minimum, maximum and suggested height are all the same measured height, so the inspector
     * cannot resize this row, and each reads 0 before the first measure pass.
     */
    @Override public int getPropertyInspectorMinHeight() {
        return getMeasuredHeight();
    }

    @Override public int getPropertyInspectorMaxHeight() {
        return getMeasuredHeight();
    }

    @Override public int getSuggestedHeight() {
        return getMeasuredHeight();
    }

    @Override public View getView() {
        return this;
    }

    /**
     * Returns false, so the spinner's selection is not restored from saved view state and comes
     * only from defaultValue.
     */
    @Override public final boolean isViewStateRestorationEnabled() {
        return false;
    }

    @Override public final void onHidden() {}
    @Override public final void onShown() {}
    @Override public final void unbindController() {}
}
