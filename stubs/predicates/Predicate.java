// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves, under the shortened name the
// app's R8-merged listener app/callbacks/CallbackAdapter uses, with only the members it calls.
// A predicate on a value (RxJava's Predicate, as the SDK uses it).
package predicates;

public interface Predicate {
    boolean test(Object value);
}
