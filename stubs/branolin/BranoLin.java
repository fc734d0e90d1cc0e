// Stand-in for the commercial PDF SDK's (PSPDFKit) new-page dialog, which no registry serves, with
// only the members the app's Java dispatchers use: its colour choice (a palette of page colours,
// the chosen one painted on the container's tagged swatches), its button click and dismissal.
package branolin;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class BranoLin extends DialogFragment {
    /** The dialog's static helpers. */
    public static final Companion Companion = new Companion();
    /** The same, under the second static name the dispatchers read. */
    public static final Companion companion = Companion;

    /** Told the new page the dialog makes; set by the launcher. */
    public Object callback;
    /** The page templates offered; set by the launcher. */
    public List<?> templates;
    /** Whether the document's page size is offered. */
    public boolean showDocumentSize;

    /** The page colour chosen, painted on the swatches. */
    public Color selectedColor = Color.WHITE;
    /** The colour list's adapter, redrawn when the choice changes. */
    public RecyclerView.Adapter<?> adapter;
    /** The colours offered. */
    public final Palette colors = new Palette();
    /** Holds one swatch view per colour, tagged with the colour's index. */
    public ViewGroup container;

    /** The dialog's button: the stand-in has no page to make and closes. */
    public void handleClick() {
        dismiss();
    }

    public static final class Companion {
        private Companion() {
        }
    }

    /** Page colours, in the order the colour list shows them. */
    public enum Color {
        WHITE(0xFFFFFFFF),
        CREAM(0xFFFFF8E1),
        GRAY(0xFFEEEEEE);

        public final int colorValue;

        Color(int colorValue) {
            this.colorValue = colorValue;
        }
    }

    /** The colours offered: all of {@link Color}. */
    public static final class Palette {
        public int count() {
            return Color.values().length;
        }
    }

    /** A row of the colour list. */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final BranoLin this$0 = BranoLin.this;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
