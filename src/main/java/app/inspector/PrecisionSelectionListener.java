/*
 * Handles spinner selections for PrecisionPickerView by turning the position into a Precision. It
 * mirrors that value into the picker's text view, re-selects the spinner and notifies the picker's
 * listener if one is set.
 */
package app.inspector;

import android.view.View;
import android.widget.AdapterView;

import app.measurement2.Precision;

public final class PrecisionSelectionListener implements AdapterView.OnItemSelectedListener {
    public final PrecisionPickerView picker;

    public PrecisionSelectionListener(PrecisionPickerView picker) {
        this.picker = picker;
    }

    @Override public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Ignores positions outside the adapter so that the values() lookup below cannot go out of
        // range.
        if (position >= picker.adapter.getCount()) return;

        // Relies on adapter order equalling enum order, for example position 3 gives the fourth
        // constant, THREE_DP.
        Precision precision = Precision.values()[position];
        picker.valueText.setText(PrecisionPickerView.formatPrecision(precision));

        int spinnerPosition = picker.adapter.getPosition(PrecisionPickerView.formatPrecision(precision));
        picker.spinner.setSelection(spinnerPosition);

        PrecisionPickerView.PrecisionChangeListener listener = picker.listener;
        if (listener != null) listener.onPrecisionChanged(precision);
    }

    @Override public final void onNothingSelected(AdapterView<?> parent) {}
}
