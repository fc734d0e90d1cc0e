/*
 * Callback contract with one hook for opening and one for closing.
 */
package app.events2;

public interface OpenCloseListener {
    void onOpen();

    void onClose();
}
