package text.layout;

/**
 * A style a {@link TextRun} carries in its styles list. The runs only hold their styles as passed
 * and nothing in the app reads a member of one, so the type has none.
 */
public interface TextStyle {
}
