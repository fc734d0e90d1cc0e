/*
 * Binds one relationship item to a click callback so it can be passed as a no-argument action.
 */
package app.profile.compose

class ItemClickAction(
    private val onClick: (RelationshipViewData) -> Unit,
    private val item: RelationshipViewData,
) : () -> Unit {

    override fun invoke() {
        onClick.invoke(item)
    }
}
