/*
 * Generic in T, the type of the shown value. Calling switchTo(current()) re-applies the shown
 * value without changing it.
 */
package app.input

/**
 * Something that shows one of several values and can be switched to one: [current] is the one
 * shown, [switchTo] shows the given one. The focus listener (app.alert.FocusSwitchListener)
 * switches a target to its current value again when its field's focus changes, so the shown value
 * is applied anew.
 */
interface SwitchTarget<T> {
    fun current(): T

    /**
     * Called with the value already shown as well as with new ones, so switching to the same value
     * must be harmless.
     */
    fun switchTo(value: T)
}
