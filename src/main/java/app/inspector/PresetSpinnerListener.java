/*
 * Turns a spinner selection into a target unit for the host. The selected row's text is compared,
 * ignoring case, with the symbol of each target unit. On a match, the host's unit field shows that
 * text and the host's unit-selection handler is called.
 */
package app.inspector;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.measurement2.UnitConversion;

public final class PresetSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final EntitlementsHost owner;

    public PresetSpinnerListener(EntitlementsHost activity) {
        this.owner = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the number of target units can't belong to a unit, so they are
        // dropped before the row view is read.
        if (position >= UnitConversion.TargetUnit.values().length) {
            return;
        }
        // The row view must be a TextView, and the unit is chosen by its text rather than by its
        // position.
        final String symbol = ((TextView) view).getText().toString();
        UnitConversion.TargetUnit selected = null;
        for (UnitConversion.TargetUnit unit : UnitConversion.TargetUnit.values()) {
            if (unit.symbol.equalsIgnoreCase(symbol)) {
                selected = unit;
                break;
            }
        }
        // Row text that matches no symbol leaves the host unchanged.
        if (selected == null) {
            return;
        }
        // The field gets the row's own text, which may differ in case from the unit's symbol.
        owner.unitField.setText(symbol);
        owner.onUnitSelected(owner.unitValue, selected, true);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
