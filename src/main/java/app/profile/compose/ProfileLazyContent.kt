/*
 * Fills the profile's lazy list from one ProfileViewData snapshot. Items are added in a fixed
 * order: a first item that is always present, a notes item, and a relationships header followed by
 * one row per relationship. Next come an account section with an edit button, an organization
 * spacer bound to the email click, and a closing spacer. Each middle group is added only when its
 * field in the view data calls for it.
 */
package app.profile.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import com.brivotor.app.profile.ui.view.ProfileViewData

class ProfileLazyContent(
    private val state: ProfileViewData,
    private val onItemClick: (RelationshipViewData) -> Unit,
    private val selectedIndex: Int,
    private val onEditClick: () -> Unit,
    private val onEmailClick: () -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(
        listScope: LazyListScope,
    ) {
        // Each integer passed to composableLambdaInstance is a fixed key that lets Compose keep
        // the lambda's identity across recompositions, and true marks the lambda as tracked.
        listScope.item(
            content = composableLambdaInstance(
                265538526,
                true,
                ProfileRelationshipsLambda(
                    viewData = state,
                ),
            ),
        )
        when {
            state.notesText != null -> {
                listScope.item(
                    content = composableLambdaInstance(
                        2050284131,
                        true,
                        ProfileHeaderItemLambda(
                            viewData = state,
                        ),
                    ),
                )
            }
        }
        when {
            // Example: three relationships, an account section, no notes and no organization edit
            // gives 1 + 1 + 3 + 2 + 1 = 8 list items.
            state.relationships.isNotEmpty() -> {
                listScope.item(
                    content = ProfileContentLambdas.relationshipsContent,
                )

                // The key lambda supplies one key per index from the view data, and LazyListScope
                // requires these keys to be unique within the list.
                listScope.items(
                    count = state.relationships.size,
                    key = ProfileItemKeyLambda(
                        viewData = state,
                    ),
                    itemContent = composableLambdaInstance(
                        -1655324143,
                        true,
                        ProfileCardSectionLambda(
                            viewData = state,
                            onRelationshipClick = onItemClick,
                            changedFlags = selectedIndex,
                        ),
                    ),
                )
            }
        }
        when {
            state.isAccountSectionVisible -> {
                listScope.item(
                    content = composableLambdaInstance(
                        -1367610133,
                        true,
                        ProfileAccountSectionLambda(
                            viewData = state,
                        ),
                    ),
                )

                // selectedIndex is forwarded as the changedFlags of the edit button, the
                // relationship rows and the organization spacer lambdas.
                listScope.item(
                    content = composableLambdaInstance(
                        -1831651948,
                        true,
                        ProfileEditButtonLambda(
                            viewData = state,
                            onClick = onEditClick,
                            changedFlags = selectedIndex,
                        )
                    ),
                )
            }
        }
        when {
            state.isEditOrganizationVisible -> {
                listScope.item(
                    content = composableLambdaInstance(
                        -1794879862,
                        true,
                        ProfileSpacerLambda(
                            onClick = onEmailClick,
                            changedFlags = selectedIndex,
                        ),
                    ),
                )
            }
        }
        listScope.item(
            content = ProfileContentLambdas.spacerContent,
        )
    }
}
