/*
 * Unchecked exception whose message always reports that no current user was found.
 */
package com.brivotor.app.user.model

class NoCurrentUserException : RuntimeException("No current user found")
