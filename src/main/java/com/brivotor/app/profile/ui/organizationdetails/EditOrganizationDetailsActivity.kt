package com.brivotor.app.profile.ui.organizationdetails

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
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
    
    private val binding by viewBinding { activity -> 
        ActivityEditOrganizationDetailsBinding.inflate(activity.layoutInflater)
    }
    
    /**
     * Binds to the activity layout's root, so the content views must be part of that inflated
     * layout.
     */
    private val contentBinding by viewBinding { 
        ContentEditOrganizationDetailsBinding.bind(binding.root)
    }
    
    private val viewModel: EditOrganizationDetailsViewModel by viewModels { 
        ViewModelFactories.create(this) 
    }
    
    override fun onCreate(savedInstanceState: Bundle?) = super.onCreate(savedInstanceState).run {
        setContentView(binding.root)
        binding.activityEditOrganizationDetailsToolbar.setNavigationOnClickListener {
            // Going through the dispatcher lets any registered back callbacks run before the
            // activity closes.
            onBackPressedDispatcher.onBackPressed()
        }
        binding.activityEditOrganizationDetailsToolbar.setOnMenuItemClickListener { 
            when (it.itemId) {
                // Returning true marks the save item as handled; other items fall through to
                // false.
                R.id.action_save_edit_organization_details -> {
                    true
                }
                else -> false
            }
        }
        
        // Each text input reports its edits to the view model.
        contentBinding.contentEditOrganizationDetailsNameInput.doAfterTextChanged { viewModel.updateName(it?.toString().orEmpty()) }
        contentBinding.contentEditOrganizationDetailsDescriptionInput.doAfterTextChanged { viewModel.updateDescription(it?.toString().orEmpty()) }
        contentBinding.contentEditOrganizationDetailsPhoneInput.doAfterTextChanged { viewModel.updatePhone(it?.toString().orEmpty()) }
        contentBinding.contentEditOrganizationDetailsAddressInput.doAfterTextChanged { viewModel.updateAddress(it?.toString().orEmpty()) }
        contentBinding.contentEditOrganizationDetailsWebsiteInput.doAfterTextChanged { viewModel.updateWebsite(it?.toString().orEmpty()) }
        
        lifecycleScope.launch { 
            // Collection stops below STARTED and restarts on return, so the inputs are refilled
            // with the latest values each time.
            repeatOnLifecycle(Lifecycle.State.STARTED) { 
                // combine emits only after all five flows have emitted once. The array keeps
                // argument order: 0 name, 1 description, 2 phone, 3 address, 4 website.
                combine(
                    viewModel.organizationName,  
                    viewModel.organizationDescription,  
                    viewModel.organizationPhone,  
                    viewModel.organizationAddress, 
                    viewModel.organizationWebsite)
                { bundle -> bundle }
                .onEach {
                    // Index order must match the combine arguments above; reordering either shifts
                    // text into the wrong field.
                    contentBinding.contentEditOrganizationDetailsNameInput.setText(it[0])
                    contentBinding.contentEditOrganizationDetailsDescriptionInput.setText(it[1])
                    contentBinding.contentEditOrganizationDetailsPhoneInput.setText(it[2])
                    contentBinding.contentEditOrganizationDetailsAddressInput.setText(it[3])
                    contentBinding.contentEditOrganizationDetailsWebsiteInput.setText(it[4])
                }
                .launchIn(this)
            }
        }
        // Gives the run block a Unit result so the expression-bodied onCreate still matches the
        // overridden signature.
        Unit
    }

    companion object {}
}
