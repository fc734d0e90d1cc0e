/*
 * Builds the profile screen's top app bar. It has a fixed title and a navigation icon that gets
 * the dismiss callback and the change flags. It also has an edit button, shown only when the
 * loaded view data asks for it.
 */
package com.brivotor.app.profile.ui.view

import androidx.compose.runtime.Composable
import components.WorkiroTopAppBar
import app.profile.compose.ProfileContentLambdas
import app.views.ViewState
import androidx.compose.material.TextButton

class ProfileScaffoldContent(
  private val changedFlags: Int,
  private val state: ViewState<ProfileViewData>,
  private val onDismiss: () -> Unit,
  private val onEditClick: () -> Unit,
) {

  @Composable
  operator fun invoke() {
    WorkiroTopAppBar(
      title = ProfileContentLambdas.profileTitleContent,
      navigationIcon = ProfileTopAppBarContent(
        onDismiss = onDismiss,
        changed = changedFlags,
      ),
      actions = {
        when (state.data?.isEditActionVisible) {
          // The edit button shows only for true. A null state.data (nothing loaded yet) or false
          // both fall to else, so the button never appears before data arrives.
          true -> TextButton(
            onClick = onEditClick,
            content = ProfileContentLambdas.editActionContent,
          )
          else -> Unit
        }
      },
    )

  }


}
