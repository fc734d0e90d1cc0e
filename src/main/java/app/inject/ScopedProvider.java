/*
 * Caches the first result of a ScopedSupplier's get and returns that result to all later callers
 * on any thread.
 */
package app.inject;

public final class ScopedProvider<T> implements hr.a_2<T> {

    public static final Object UNINITIALIZED;

    public volatile hr.a_2<T> provider;

    /**
     * Holds UNINITIALIZED until a value is computed; volatile so the unlocked check in get sees a
     * fully published value.
     */
    public volatile Object value;

    static {
        UNINITIALIZED = new Object();
    }

    public ScopedProvider(ScopedSupplier scopedSupplier) {
        this.value = UNINITIALIZED;
        provider = scopedSupplier;
    }

    public static hr.a_2 of(ScopedSupplier scopedSupplier) {
        if ((Object) scopedSupplier instanceof ScopedProvider) {
            return scopedSupplier;
        }
        return new ScopedProvider<>(scopedSupplier);
    }

    @Override
    public final T get() {
        T t = (T) this.value;
        Object obj = UNINITIALIZED;
        if (t == obj) {
            synchronized (this) {
                t = (T) this.value;
                if (t == obj) {
                    t = this.provider.get();
                    T t2 = (T) this.value;
                    // The lock is reentrant, so a supplier that calls back into this get on the
                    // same thread sets value first; a differing result there, e.g. A then B, is
                    // rejected, while the same object is accepted.
                    if (t2 != obj && t2 != t) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + t2 + " & " + t + ". This is likely due to a circular dependency.");
                    }
                    this.value = t;
                    this.provider = null;
                }
            }
        }
        return t;
    }
}
