// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: the defaults for new
// annotations of a type, with only the members the app's code calls.
package com.pspdfkit.annotations.configuration

import android.content.Context
import annotations.AnnotationType

interface AnnotationConfiguration

class InkAnnotationConfiguration private constructor(
    val defaultThickness: Float,
    val forceDefaults: Boolean,
) : AnnotationConfiguration {
    class Builder internal constructor() {
        private var thickness = 2f
        private var forceDefaults = false

        fun setDefaultThickness(thickness: Float) = apply { this.thickness = thickness }

        fun setForceDefaults(forceDefaults: Boolean) = apply { this.forceDefaults = forceDefaults }

        fun build() = InkAnnotationConfiguration(thickness, forceDefaults)
    }

    companion object {
        @JvmStatic
        fun builder(context: Context) = Builder()
    }
}

/** The configuration a fragment uses for each annotation type. */
class AnnotationConfigurationRegistry internal constructor() {
    private val configurations = mutableMapOf<AnnotationType, AnnotationConfiguration>()

    fun put(type: AnnotationType, configuration: AnnotationConfiguration) {
        configurations[type] = configuration
    }

    operator fun get(type: AnnotationType): AnnotationConfiguration? = configurations[type]
}
