/*
 * Records the page size picked in a spinner onto the dialog by looking up the selected position in
 * the array from PageSizes.getSizes(2).
 */
package branolin;

import android.view.View;
import android.widget.AdapterView;

import pagesize.PageSizes;

public final class PageSizeSelectionListener implements AdapterView.OnItemSelectedListener {
    public final BranoLin dialog;

    public PageSizeSelectionListener(BranoLin dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Positions at or beyond the array's length change nothing; with five sizes, position 5
        // keeps the dialog's previous size.
        if (i >= PageSizes.getSizes(2).length) {
            return;
        }
        int selectedSize = PageSizes.getSizes(2)[i];
        dialog.selectedSize = selectedSize;
    }

    /**
     * Leaves the last chosen size on the dialog.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
