/*
 * Fixed settings; every value is set at declaration and read-only.
 */
package app.system

class FeatureFlags {
    val cacheEnabled: Boolean = true

    val imagesEnabled: Boolean = true

    val prefetchEnabled: Boolean = true

    val maxThreads: Int = 4

    val retryCount: Int = 2
}
