/*
 * Holds one mutable flag, false until a caller sets it.
 */
package launch

/**
 * Whether the page last launched is showing in a custom tab.
 */
class LaunchState {
    var isCustomTab = false
}
