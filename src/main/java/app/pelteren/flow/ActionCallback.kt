/*
 * Single-method callback for triggering an action that takes no arguments.
 */
package app.pelteren.flow

interface ActionCallback {
    fun onAction()
}
