/*
 * Both entries carry the EDIT bit (4) as their mask. flagsFor chooses the creation bit from the
 * seed-comment depth instead.
 */
package app.obrotia.model

/**
 * Where a prompt definition's flag fields apply. Each flag field is a bit set of usages: a
 * prompt created from scratch ([NEW]), an existing prompt being edited ([EDIT]) and a prompt
 * created from a comment ([SEEDED]); the built-in value 22 allows all three. The entries name
 * what the edit screen may change.
 */
enum class DefinitionUsages(val mask: Int) {
    TITLE(4),
    TEAM_VISIBILITY(4);

    companion object {
        const val NEW = 2
        const val EDIT = 4
        const val SEEDED = 16

        /** The usage bit of a prompt being created at the given seed-comment depth (see ObroTiaConfiguration). */
        fun flagsFor(seedCommentDepth: Int): Int = if (seedCommentDepth == 4) SEEDED else NEW

        /**
         * Same as flagsFor: depth 4 gives SEEDED (16), and any other depth, 0 included, gives NEW
         * (2).
         */
        fun maskOf(seedCommentDepth: Int): Int = flagsFor(seedCommentDepth)

        /** The usage bit of [usage] (the Java toolbar listener app/callbacks/CallbackAdapter). */
        @JvmStatic
        fun toFlag(usage: app.prompt2.CreationUsage): Int = usage.flag
    }
}
