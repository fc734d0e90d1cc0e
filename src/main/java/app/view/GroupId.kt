/*
 * Defines a closed set of named group identifiers, each with a string key, plus Other for any key
 * outside that set. GroupIdFactory.fromKey maps a key string back to its matching identifier.
 */
package app.view

sealed class GroupId(val key: String) {
    object Default : GroupId("Default")
    object Archived : GroupId("Archived")
    object Inactive : GroupId("Inactive")
    object Dynamic : GroupId("Dynamic")
    object Active : GroupId("Active")

    object Messages : GroupId("Messages")

    object Next : GroupId("Next")

    object Documents : GroupId("Documents")

    object NoDueDate : GroupId("NoDueDate")
    object DueDate : GroupId("DueDate")
    object Paused : GroupId("Paused")
    object Canceled : GroupId("Canceled")
    object CaughtUp : GroupId("CaughtUp")
    object ActionExpected : GroupId("ActionExpected")
    object Catchup : GroupId("Catchup")
    object Later : GroupId("Later")
    /**
     * Empty's key is the empty string, so fromKey("") returns Empty rather than Other("").
     */
    object Empty : GroupId("")
    /**
     * Other is a data class, so two Other values are equal when their keys match; Other("Paused")
     * built directly still does not equal Paused.
     */
    data class Other(val rawKey: String) : GroupId(rawKey)

    object GroupIdFactory {
        // Unknown keys are kept as Other
        fun fromKey(key: String): GroupId =
            when (key) {
                // Matching is exact and case-sensitive: fromKey("Paused") returns the Paused
                // object, while fromKey("paused") falls through to Other("paused").
                Default.key -> Default
                Archived.key -> Archived
                Inactive.key -> Inactive
                Dynamic.key -> Dynamic
                Active.key -> Active
                Messages.key -> Messages
                Next.key -> Next
                Documents.key -> Documents
                NoDueDate.key -> NoDueDate
                DueDate.key -> DueDate
                Paused.key -> Paused
                Canceled.key -> Canceled
                CaughtUp.key -> CaughtUp
                ActionExpected.key -> ActionExpected
                Catchup.key -> Catchup
                Later.key -> Later
                Empty.key -> Empty
                else -> Other(key)
            }
    }
}
