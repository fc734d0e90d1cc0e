package app.callbacks2;

/**
 * Callback that takes no arguments and returns nothing.
 */
public interface VoidAction {
  /** Executes some action or block of code */
  void execute();
}
