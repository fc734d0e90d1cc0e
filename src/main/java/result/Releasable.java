/*
 * Contract for objects that free held resources through one release call.
 */
package result;

public interface Releasable {
    void release();
}
