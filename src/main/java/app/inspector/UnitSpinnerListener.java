/*
 * Applies a spinner's target-unit choice to the prompt status. The row text is matched, ignoring
 * case, against each target unit's symbol. A match is written into unitText and then passed,
 * together with selectedValue, through yf.a into update.
 */
package app.inspector;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pspdfkit.internal.yf;
import app.measurement2.UnitConversion;

public final class UnitSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final PromptStatus owner;

    public UnitSpinnerListener(PromptStatus activity) {
        this.owner = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the number of target units return early, before the row view is
        // read.
        if (position >= UnitConversion.TargetUnit.values().length) {
            return;
        }
        // The row view must be a TextView, and its text alone decides the unit.
        final String textToUpdate = ((TextView) view).getText().toString();
        UnitConversion.TargetUnit unitToUpdate = null;
        for (UnitConversion.TargetUnit unit : UnitConversion.TargetUnit.values()) {
            if (unit.symbol.equalsIgnoreCase(textToUpdate)) {
                unitToUpdate = unit;
                break;
            }
        }
        // Row text that matches no symbol changes nothing.
        if (unitToUpdate == null) {
            return;
        }
        // unitText is set before update runs, and it keeps the row's casing rather than the
        // symbol's.
        owner.unitText.setText(textToUpdate);
        owner.update(yf.a(unitToUpdate, owner.selectedValue), true, true);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
