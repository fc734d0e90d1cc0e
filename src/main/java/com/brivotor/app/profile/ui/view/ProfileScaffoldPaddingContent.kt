/*
 * Draws the profile screen body inside the scaffold's padding. StateContentView.showState decides
 * what to show for the current ViewState. When it shows content, it hands the loaded
 * ProfileViewData and every click callback to ProfileSections.profileContainer.
 */
package com.brivotor.app.profile.ui.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.photo.StateContentView
import app.profile.compose.RelationshipViewData
import app.views.ViewState

class ProfileScaffoldPaddingContent(
  private val state: ViewState<ProfileViewData>,
  private val onRelationshipClick: (RelationshipViewData) -> Unit,
  private val onEditClick: () -> Unit,
  private val onEditOrganizationClick: () -> Unit,
  private val onLinkClick: (String) -> Unit,
  private val changedFlags: Int,
) {
  @Composable
  operator fun invoke(padding: PaddingValues) {
    // The scaffold padding goes on the state view's outer modifier. The modifier given to the
    // content lambda goes to the container, so the content sits inside the padded area.
    StateContentView.showState(
      state = state,
      content = { state, stateModifier ->
        ProfileSections.profileContainer(
          profile = state.viewData,
          onRelationshipClick = onRelationshipClick,
          onEditClick = onEditClick,
          onEditOrganizationClick = onEditOrganizationClick,
          onLinkClick = onLinkClick,
          modifier = stateModifier
        )
      }, modifier = Modifier.padding(padding)
    )

  }
}
