/*
 * Inner classes that extend this get a Java-visible outer reference: the constructor stores the
 * one instance in both public final fields, so reading either name gives the same object.
 */
package app.clicks;

/**
 * The outer instance of a Kotlin inner class as the field {@code this$0} that the app's R8-merged
 * Java dispatchers read ({@code inputs.this$0}). Kotlin keeps its own outer reference in a
 * synthetic field of that name, which javac does not see; an inner class that the dispatchers
 * reach extends this class with its outer instance.
 */
public abstract class OuterRef<T> {
    public final T this$0;

    /** The same outer instance, under the name some dispatchers read ({@code inputs.outer}). */
    public final T outer;

    protected OuterRef(T outer) {
        this.this$0 = outer;
        this.outer = outer;
    }
}
