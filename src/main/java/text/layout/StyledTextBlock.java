/*
 * Styled text block holding spacing, a list of text runs, a layout wrapper and the raw text. The
 * constructor stores the given list itself, so later changes to that list show through runs.
 */
package text.layout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StyledTextBlock {

    public static final int DEFAULT_OFFSET = 0;

    public final CharRange spacing;
    public final List<TextRun> runs;
    public final LayoutWrapper layoutWrapper;
    public final String text;

    static {
        Collections.unmodifiableList(new ArrayList<>());
    }

    public StyledTextBlock(CharRange spacing, List<TextRun> runs, LayoutWrapper layoutWrapper, String text) {
        this.spacing = spacing;
        this.runs = runs;
        this.layoutWrapper = layoutWrapper;
        this.text = text;
    }


    /**
     * Mutable builder state starts with null spacing, an empty run list, no layout wrapper and
     * empty text.
     */
    public static final class StyledTextBuilder {

        public CharRange spacing = null;
        public final ArrayList runs = new ArrayList();
        public LayoutWrapper layoutWrapper = null;
        public String text = "";

    }
}
