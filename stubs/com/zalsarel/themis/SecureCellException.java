// Stand-in for the Themis library's SecureCellException (see SecureCell.java here).
package com.zalsarel.themis;

public class SecureCellException extends Exception {
    public SecureCellException(String message) {
        super(message);
    }
}
