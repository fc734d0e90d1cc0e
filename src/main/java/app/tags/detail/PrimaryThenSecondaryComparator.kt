/*
 * Sorts prompts newest first, falling back to ascending title order when creation times compare
 * equal.
 */
package app.tags.detail

import app.activity.Prompt

class PrimaryThenSecondaryComparator(
    private val primaryComparator: DescendingPromptComparator
) : Comparator<Prompt> {
    override fun compare(a: Prompt, b: Prompt): Int {
        return primaryComparator.compare(a, b).takeIf { it != 0 } ?: compareValues(a.title, b.title)
    }
}
