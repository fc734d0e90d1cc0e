/*
 * Immutable holder of a single SpanRange, stored in the field named layout.
 */
package text.layout;

public final class LayoutWrapper {

    public final SpanRange layout;

    public LayoutWrapper(SpanRange layout) {
        this.layout = layout;
    }
}
