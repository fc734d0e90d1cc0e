/*
 * Text run pairing a string with its list of TextStyle values.
 */
package text.layout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TextRun {

    public static final int DEFAULT_OFFSET = 0;

    public final String text;
    public final List<TextStyle> styles;

    static {
        Collections.unmodifiableList(new ArrayList<>());
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public TextRun(String text, List<TextStyle> styles) {
        this.text = text;
        this.styles = styles;
    }
}
