package util.tokens;

import java.util.regex.Pattern;

/**
 * A token value that is matched case sensitively against comma separated token lists.
 */
public final class StringTokenSet implements TokenSet {
    // Regular expression constants.
    public static final Pattern spacePattern = Pattern.compile(" ");
    /**
     * Pattern.split drops trailing empty strings, so "a,b," yields only "a" and "b".
     */
    public static final Pattern commaPattern = Pattern.compile(",");

    final public String value;

    /**
     * Creates a new set with the given token value.
     *
     * @param value The token value. May not be {@code null}.
     * @throws IllegalArgumentException If the given value is {@code null}.
     */
    public StringTokenSet(final String value) {
        // Rejecting null here lets equals, hashCode and containsToken use value without null
        // checks.
        if (value == null) {
            throw new IllegalArgumentException();
        }
        this.value = value;
    }

    /**
     * Creates a copy of this set.
     * @return A string token set with the same value.
     */
    public StringTokenSet copy() {
        return new StringTokenSet(this.value);
    }

    /**
     * Returns the set as a plain string.
     * @return The string representation of this string token set.
     */
    public String getValue() {
        return this.value;
    }

    /**
     * Checks if the value of this set appears among the comma separated tokens of the given string.
     * Spaces in the given string are ignored.
     *
     * @param tokenValue The comma separated tokens to check.
     * @return true, if one of the given tokens equals this value, false otherwise.
     */
    public boolean containsToken(final String tokenValue) {
        // Loop through all given test tokens.
        String trimmedTokenValue = spacePattern.matcher(tokenValue).replaceAll("");
        // Only plain spaces are removed, and they are also removed inside tokens: "a, b c" gives
        // the tokens "a" and "bc", so a value containing a space never matches. Matching is case
        // sensitive.
        for (final String testToken : commaPattern.split(trimmedTokenValue)) {
            if (this.value.equals(testToken)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Method to check if two given strings tokens sets are equals.
     *
     * @param obj The string token set to test for equality.
     * @return True, if the given object is a string token set with the same value.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // An exact class match keeps equals symmetric.
        if ((obj == null) || (StringTokenSet.class != obj.getClass())) {
            return false;
        }

        StringTokenSet strTokenSetObj = (StringTokenSet)obj;
        return this.value.equals(strTokenSetObj.value);
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which compares only value.
        return this.value.hashCode();
    }

    /**
     * Returns the set as a plain string.
     * @return The string representation of this string token set.
     */
    public String toString() {
        return this.value;
    }

}
