/*
 * Unchecked exception with no message or cause of its own.
 */
package com.zalsarel.themis;

public class KeyGenerationException extends RuntimeException {
}
