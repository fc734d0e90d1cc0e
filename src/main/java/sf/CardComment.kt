/*
 * Declares errors that deal with themselves through handle().
 */
package sf

/**
 * An error that can be handled where it is caught.
 */
interface CardComment {
    fun handle()
}
