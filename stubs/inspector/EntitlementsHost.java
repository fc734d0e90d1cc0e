// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: an inspector row with a
// text field, under the name the app's R8-merged editor-action listener
// (app/team/invite/EditorActionDispatcher) uses, with only the members its case calls: the Done key
// ends the editing (onEditorDone).
package inspector;

import android.content.Context;
import android.widget.FrameLayout;

public class EntitlementsHost extends FrameLayout {
    public static int DEFAULT_STATE;

    /** Whether the editing was ended with the Done key. */
    public boolean editingDone;

    public EntitlementsHost(Context context) {
        super(context);
    }

    public void onEditorDone() {
        editingDone = true;
        clearFocus();
    }
}
