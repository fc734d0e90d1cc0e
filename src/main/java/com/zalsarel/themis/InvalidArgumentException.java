/*
 * Argument error whose message prefixes details with "Invalid argument: "; null details throw.
 */
package com.zalsarel.themis;

public class InvalidArgumentException extends IllegalArgumentException {
    public InvalidArgumentException(String details) {
        super("Invalid argument: ".concat(details));
    }
}
