/*
 * Shows the project info screen for the project whose UUID arrives in the launching intent.
 */
package com.brivotor.app.projects.ui.info

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.navigation.NavigationUtils
import app.util.getUuidExtra
import viewmodels.ViewModelFactories

class ProjectInfoActivity : AppCompatActivity() {
    private val viewModel: ProjectInfoViewModel by viewModels { ViewModelFactories.create(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before setContent so the view model has its project on first composition; `!!`
        // throws if the intent has no "projectId" extra.
        viewModel.detailFlowSource.value = ProjectInfoViewModel.Configuration(
            projectId = intent.getUuidExtra("projectId")!!
        )
        setContent {
            NavigationUtils.apply {
                ProjectInfoComposables.ProjectInfo(viewModel, onNavigateBack = { navigateBack() })
            }
        }
    }
}
