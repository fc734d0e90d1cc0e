/*
 * Stores the template picked in a spinner onto the dialog by reading the list given at
 * construction at the selected position.
 */
package branolin;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

public final class PageTemplateSelectionListener implements AdapterView.OnItemSelectedListener {
    public final BranoLin dialog;
    public final List templates;

    public PageTemplateSelectionListener(BranoLin dialog, ArrayList templates) {
        this.dialog = dialog;
        this.templates = templates;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        List templates = this.templates;
        // Any position at or past the list's end selects the document-size choice. With three
        // templates, position 3 sets USE_DOCUMENT_SIZE, and so does any position with an empty
        // list.
        if (i >= templates.size()) {
            this.dialog.selectedTemplate = BranoLin.PageTemplate.USE_DOCUMENT_SIZE;
        } else {
            this.dialog.selectedTemplate = (BranoLin.PageTemplate) templates.get(i);
        }
    }

    /**
     * Clearing the selection keeps the last stored template.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
