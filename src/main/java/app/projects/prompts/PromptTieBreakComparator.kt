/*
 * Wraps another prompt comparator and uses ascending title order only when that comparator reports
 * a tie.
 */
package app.projects.prompts

import app.activity.Prompt

class PromptTieBreakComparator(
    private val primaryComparator: Comparator<Prompt>,
) : Comparator<Prompt> {
    override fun compare(o1: Prompt, o2: Prompt): Int {
        val primary = primaryComparator.compare(o1, o2)
        return if (primary != 0) primary else compareValues(o1.title, o2.title)
    }
}
