/*
 * Maps the integer permission levels and OAuth error codes declared here to their upper-case
 * names. The two groups reuse the same values: permission levels run from 1 to 4 and error codes
 * from 1 to 6. A caller must therefore pick the matching lookup; for example, 2 gives "UR" from
 * permissionLevelName and "INCORRECT_USER_CREDENTIALS" from errorName.
 */
package app.auth2;

/**
 * Names of OAuth error codes and of permission levels.
 */
public final class OAuthErrors {

    // Permission levels.
    public static final int PERMISSION_LEVEL_DOCMDP = 1;

    public static final int PERMISSION_LEVEL_UR = 2;

    public static final int PERMISSION_LEVEL_FIELDMDP = 3;

    public static final int PERMISSION_LEVEL_IDENTITY = 4;

    // Error codes.
    public static final int HTTP_FAILURE = 1;

    public static final int INCORRECT_USER_CREDENTIALS = 2;

    public static final int INVALID_CLIENT = 3;

    public static final int INVALID_GRANT = 4;

    public static final int NO_REFRESH_TOKEN = 5;

    public static final int OTHER = 6;

    /**
     * Compares against each permission constant in turn, so any value outside 1 to 4, including 0
     * or a negative number, reaches the last branch.
     */
    public static String permissionLevelName(int permissionLevel) {
        if (permissionLevel == PERMISSION_LEVEL_DOCMDP) {
            return "DOCMDP";
        } else if (permissionLevel == PERMISSION_LEVEL_UR) {
            return "UR";
        } else if (permissionLevel == PERMISSION_LEVEL_FIELDMDP) {
            return "FIELDMDP";
        } else if (permissionLevel == PERMISSION_LEVEL_IDENTITY) {
            return "IDENTITY";
        } else {
            // This is the four-character string "null", not a null reference, so a null check on
            // the result will not catch an unknown level.
            return "null";
        }
    }

    /**
     * Returns the name of the error code; an unknown code throws a NullPointerException.
     */
    public static String errorName(int errorCode) {
        if (errorCode == HTTP_FAILURE) {
            return "HTTP_FAILURE";
        } else if (errorCode == INCORRECT_USER_CREDENTIALS) {
            return "INCORRECT_USER_CREDENTIALS";
        } else if (errorCode == INVALID_CLIENT) {
            return "INVALID_CLIENT";
        } else if (errorCode == INVALID_GRANT) {
            return "INVALID_GRANT";
        } else if (errorCode == NO_REFRESH_TOKEN) {
            return "NO_REFRESH_TOKEN";
        } else if (errorCode == OTHER) {
            return "OTHER";
        } else {
            // Throwing a null reference raises a NullPointerException here, so a code outside 1 to
            // 6, such as 7, aborts the caller instead of yielding a name.
            throw null;
        }
    }

    /**
     * Same mapping as errorName, but an unknown code returns the text "null" instead of throwing.
     */
    public static String errorNameOrNull(int errorCode) {
        if (errorCode == HTTP_FAILURE) {
            return "HTTP_FAILURE";
        } else if (errorCode == INCORRECT_USER_CREDENTIALS) {
            return "INCORRECT_USER_CREDENTIALS";
        } else if (errorCode == INVALID_CLIENT) {
            return "INVALID_CLIENT";
        } else if (errorCode == INVALID_GRANT) {
            return "INVALID_GRANT";
        } else if (errorCode == NO_REFRESH_TOKEN) {
            return "NO_REFRESH_TOKEN";
        } else if (errorCode == OTHER) {
            return "OTHER";
        } else {
            return "null";
        }
    }
}
