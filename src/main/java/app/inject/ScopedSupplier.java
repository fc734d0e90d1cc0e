/*
 * Marker subtype of hr.a_2 with no members of its own; ScopedProvider wraps these.
 */
package app.inject;

public interface ScopedSupplier<T> extends hr.a_2<T> {
}
