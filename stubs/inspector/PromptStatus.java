// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: an inspector text input
// row, under the name the app's R8-merged editor-action listener
// (app/team/invite/EditorActionDispatcher) uses, with only the members its default case calls: the
// Done key commits the typed input (commitInput).
package inspector;

import android.content.Context;
import android.widget.FrameLayout;

public class PromptStatus extends FrameLayout {
    public static int DEFAULT_STATE;

    /** How many times the input was committed, and whether the last commit kept the field open. */
    public int commits;
    public boolean keptOpen;

    public PromptStatus(Context context) {
        super(context);
    }

    public void commitInput(boolean keepOpen) {
        commits++;
        keptOpen = keepOpen;
    }
}
