/*
 * Account roles keyed by their stored strings, with byKey for reverse lookup.
 */
package app.team

enum class AccountRole(val key: String) {
    OWNER("AccountOwner"),
    NONE("NoRole")
    ;

    companion object {
        val byKey = values().associateBy { it.key }
    }
}
