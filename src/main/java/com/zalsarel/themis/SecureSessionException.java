/*
 * Checked exception with no message or cause of its own.
 */
package com.zalsarel.themis;

public class SecureSessionException extends Exception {
}
