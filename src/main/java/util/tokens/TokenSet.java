package util.tokens;

/**
 * A token value that can be looked up in comma separated token lists.
 */
public interface TokenSet {

    /**
     * Creates a copy of this set.
     * @return A string token set with the same value.
     */
    StringTokenSet copy();

    /**
     * Returns the set as a plain string.
     * @return The string representation of this string token set.
     */
    String getValue();

    /**
     * Checks if the value of this set appears among the comma separated tokens of the given string.
     * Spaces in the given string are ignored.
     *
     * @param tokenValue The comma separated tokens to check.
     * @return true, if one of the given tokens equals this value, false otherwise.
     */
    boolean containsToken(final String tokenValue);

    /**
     * Returns the set as a plain string.
     *
     * @return The value of this set.
     */
    String toString();
}
