/*
 * Lets the user edit organization details through a view-binding layout backed by a view model.
 * Text watchers pass field edits in, and the toolbar's save item calls viewModel.inputs.save().
 * onCreate sets the content view before wiring listeners, because the toolbar, the text fields and
 * the content binding all come from binding.root. View model observation starts in the lifecycle
 * scope after the listeners are attached.
 */
package com.brivotor.app.profile.ui.organizationdetails

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import organizationdetails.AddressTextWatcher
import organizationdetails.DescriptionTextWatcher
import organizationdetails.NameTextWatcher
import organizationdetails.PhoneTextWatcher
import organizationdetails.WebsiteTextWatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brivotor.android.getbusy.R
import com.brivotor.app.databinding.ActivityEditOrganizationDetailsBinding
import com.brivotor.app.databinding.ContentEditOrganizationDetailsBinding
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import viewmodels.ViewModelFactories

/**
 * Screen for editing the organization's name, description, phone, address and website.
 */
class EditOrganizationDetailsActivity : AppCompatActivity() {
    
    val binding by viewBinding { activity -> 
        ActivityEditOrganizationDetailsBinding.inflate(activity.layoutInflater)
    }
    
    /**
     * Binds against binding.root, so the activity binding has to exist before any content field is
     * used.
     */
    val contentBinding by viewBinding { 
        ContentEditOrganizationDetailsBinding.bind(binding.root)
    }
    
    val viewModel: EditOrganizationDetailsViewModel by viewModels { 
        ViewModelFactories.create(this) 
    }
    
    override fun onCreate(savedInstanceState: Bundle?) = super.onCreate(savedInstanceState).run {
        setContentView(binding.root)
        // Routing the navigation icon through the back dispatcher makes it go through any
        // registered back callbacks as well.
        binding.activityEditOrganizationDetailsToolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Returning true marks the save item as handled; other items return false so they fall
        // through to default handling.
        binding.activityEditOrganizationDetailsToolbar.setOnMenuItemClickListener { 
            when (it.itemId) {
                R.id.action_save_edit_organization_details -> {
                    viewModel.inputs.save()
                    true
                }
                else -> false
            }
        }
        
        // Each text input reports its edits to the view model.
        contentBinding.nameEditText.addTextChangedListener(NameTextWatcher(this@EditOrganizationDetailsActivity))
        contentBinding.descriptionEditText.addTextChangedListener(DescriptionTextWatcher(this@EditOrganizationDetailsActivity))
        contentBinding.phoneEditText.addTextChangedListener(PhoneTextWatcher(this@EditOrganizationDetailsActivity))
        contentBinding.emailEditText.addTextChangedListener(AddressTextWatcher(this@EditOrganizationDetailsActivity))
        contentBinding.addressEditText.addTextChangedListener(WebsiteTextWatcher(this@EditOrganizationDetailsActivity))
        
        // Launching in lifecycleScope cancels the collection when the activity is destroyed.
        lifecycleScope.launch { ObserveViewModelCollector(this@EditOrganizationDetailsActivity).observeViewModel() }
        // Without this, the Job from launch would be the run block's result, and onCreate's return
        // type would not match the Unit override.
        Unit
    }

    companion object {}
}
