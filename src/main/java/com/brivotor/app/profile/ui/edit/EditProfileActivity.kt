/*
 * Hosts the Compose profile edit screen in an activity: the view model comes from the shared
 * factory, the up action navigates to the parent screen, and completing the edit closes the
 * activity.
 */
package com.brivotor.app.profile.ui.edit

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import avatar.ProfileEditScreen
import avatar.ProfileEditViewModel
import navigation.navigateUpToParent
import viewmodels.ViewModelFactories

class EditProfileActivity : AppCompatActivity() {

    /**
     * The factory receives this activity, and the viewModels delegate keeps the instance scoped to
     * the activity across configuration changes.
     */
    private val viewModel: ProfileEditViewModel by viewModels { ViewModelFactories.create(this) }

    override fun onCreate(savedInstanceState: Bundle?) =
        super.onCreate(savedInstanceState).run {
            
            setContent { 
                ProfileEditScreen(
                    viewModel = viewModel,
                    onUpClick = { this@EditProfileActivity.navigateUpToParent() },
                    onCompleted = { finish() }
                )
            }
        }
}
