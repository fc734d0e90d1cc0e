/*
 * Ties a creation place to the flag bit DefinitionUsages.flagsFor gives its depth.
 */
package app.prompt2

import app.obrotia.model.DefinitionUsages

/**
 * Where a prompt is created, by seed-comment depth (2: from scratch, 4: from a comment); [flag] is
 * the bit a definition's flag fields hold for it.
 */
data class CreationUsage(val depth: Int) {
    /**
     * Computed anew on each read; it is not stored.
     */
    val flag: Int get() = DefinitionUsages.flagsFor(depth)
}
