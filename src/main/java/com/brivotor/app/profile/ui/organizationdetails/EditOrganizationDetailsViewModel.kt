/*
 * Holds an organization-details edit form in which each text setter writes to its own nullable
 * state flow, and null means the field is still untouched. The output view state combines those
 * flows with the current non-null profile and the saving flag. From these it works out whether
 * saving is allowed and which stored values the screen should fill in. Saving reads the profile
 * once, fills untouched fields from it and passes the request to SaveOrganizationJob, which clears
 * isSavingFlow when it finishes.
 */
package com.brivotor.app.profile.ui.organizationdetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.alert.AlertDisplayer
import app.snackbar.Navigator as ActionRouter
import app.analytics2.UserAnalyticsTracker
import app.clicks.StateFlowBridgeKt.stateFlowOf
import app.coroutines.createDefaultFlow
import app.profile2.ProfileRepository
import app.resources2.ResourceProvider
import app.views.ViewState
import com.brivotor.android.getbusy.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import app.profile2.OrganizationDetails
import app.profile2.Profile

/**
 * Edit organization details view model
 */
class EditOrganizationDetailsViewModel(
    val saveUseCase: ProfileRepository,
    val analyticsReporter: UserAnalyticsTracker,
    val alertDisplayer: AlertDisplayer,
    val snackbarDisplayer: ActionRouter,
    val stringProvider: ResourceProvider
) : ViewModel() {

    /**
     * Inputs and Outputs are inner classes, so both read and write the private flows below
     * directly.
     */
    val inputs = Inputs()
    val outputs = Outputs()

    // Profile values
    private val nameFlow = MutableStateFlow<String?>(null)
    private val descriptionFlow = MutableStateFlow<String?>(null)
    private val phoneFlow = MutableStateFlow<String?>(null)
    private val emailFlow = MutableStateFlow<String?>(null)
    private val addressFlow = MutableStateFlow<String?>(null)
    private val validationFlow = MutableStateFlow<Boolean?>(null)
    private val errorMessageFlow = MutableStateFlow<String?>(null)

    /**
     * Set to true when a save starts and back to false by SaveOrganizationJob on both success and
     * failure; it is internal so that job can reset it.
     */
    internal val isSavingFlow = MutableStateFlow(false)

    inner class Inputs {
        fun setName(text: String) {
            nameFlow.value = text
        }

        fun setDescription(text: String) {
            descriptionFlow.value = text
        }

        fun setPhone(text: String) {
            phoneFlow.value = text
        }

        // Text given here goes into emailFlow, which the save request sends as the address and the
        // view state compares with the stored address.
        fun setAddress(text: String) {
            emailFlow.value = text
        }

        // Text given here goes into addressFlow, which is saved as the website and compared with
        // the stored website.
        fun setWebsite(text: String) {
            addressFlow.value = text
        }

        /**
         * Saves the form: each field as typed, or as stored while untouched; branding as stored.
         */
        fun save() {
            // Raised before the coroutine starts, so the view state disables input and the save
            // action at once rather than after the profile read.
            isSavingFlow.value = true
            viewModelScope.launch {
                // Waits for the first non-null profile, so the request can fall back to stored
                // values for fields the user never touched.
                val profile = saveUseCase.getCurrentUserProfile().filterNotNull().first()
                // A field still at null keeps its stored value, while a field cleared to an empty
                // string is sent as empty; the branding flag and brand colour always come from the
                // profile.
                val request = OrganizationDetails(
                    name = nameFlow.value ?: profile.accountName,
                    description = descriptionFlow.value ?: profile.accountDescription,
                    phone = phoneFlow.value ?: profile.accountPhone,
                    address = emailFlow.value ?: profile.accountAddress,
                    website = addressFlow.value ?: profile.accountWebsite,
                    isBrandingEnabled = profile.isAccountBrandingEnabled,
                    brandColor = profile.accountBrandColor,
                )
                SaveOrganizationJob(this@EditOrganizationDetailsViewModel, request, this@Inputs).save()
            }
        }
    }

    inner class Outputs {

        /**
         * Built lazily on first access, so the profile flow and the combine are set up once, in
         * viewModelScope.
         */
        val viewState by lazy {
            val profileFlow = saveUseCase.getCurrentUserProfile().filterNotNull()

            stateFlowOf<OrganizationDetailsViewData>(
                null,
                combine<Profile, Pair<String?, String?>, Pair<String?, String?>, String?, Boolean, ViewState<OrganizationDetailsViewData>>(
                    profileFlow,
                    combine(nameFlow, descriptionFlow) { name, description -> Pair(name, description) },
                    combine(phoneFlow, emailFlow) { phone, email -> Pair(phone, email) },
                    addressFlow,
                    isSavingFlow
                ) { profile, namePair, phonePair, address, isSaving ->
                    val name = namePair.first
                    val description = namePair.second
                    val phone = phonePair.first
                    val email = phonePair.second

                    // Empty or untouched fields pass, and otherwise the length must not exceed the
                    // integer resource; with a limit of 50, a 51-character name makes the form
                    // invalid and canSave false.
                    val nameValid = name.isNullOrEmpty() || name.length <= stringProvider.getInteger(R.integer.organizationDetailsNameInputMaxLength)
                    val descriptionValid = description.isNullOrEmpty() || description.length <= stringProvider.getInteger(R.integer.organizationDetailsDescriptionInputMaxLength)
                    val phoneValid = phone.isNullOrEmpty() || phone.length <= stringProvider.getInteger(R.integer.organizationDetailsPhoneInputMaxLength)
                    // Valid only when all three length checks pass and at least one field differs
                    // from its stored value, so an unchanged form cannot be saved.
                    val valid = nameValid && descriptionValid && phoneValid && (
                        isChangedFrom(name) { profile.accountName }
                            || isChangedFrom(description) { profile.accountDescription }
                            || isChangedFrom(phone) { profile.accountPhone }
                            || isChangedFrom(email) { profile.accountAddress }
                            || isChangedFrom(address) { profile.accountWebsite })

                    validationFlow.update { profile.isAccountBrandingEnabled }
                    profile.accountBrandColor?.let { errorMessageFlow.value = it }

                    val canSave = !isSaving && (valid)

                    // A stored value is passed only while its flow is still null; once the user
                    // types, the view data carries null for that field, so the screen keeps the
                    // typed text.
                    val name1 = profile.accountName.takeIf {
                        nameFlow.value == null
                    }
                    val description1 = profile.accountDescription.takeIf {
                        descriptionFlow.value == null
                    }
                    val phone1 = profile.accountPhone.takeIf {
                        phoneFlow.value == null
                    }
                    val email1 = profile.accountAddress.takeIf {
                        emailFlow.value == null
                    }
                    val address1 = profile.accountWebsite.takeIf {
                        addressFlow.value == null
                    }

                    ViewState.Presenting(
                        OrganizationDetailsViewData(
                            canSave = canSave,
                            isSaving = isSaving,
                            name = name1,
                            description = description1,
                            phone = phone1,
                            email = email1,
                            address = address1,
                            isEnabled = !isSaving
                        )
                    )
                }.catch { OrganizationDetailsErrorFlow(it, this@EditOrganizationDetailsViewModel) },
                viewModelScope,
                createDefaultFlow()
            )
        }

        private fun isChangedFrom(value: String?, supplier: () -> String?): Boolean {
            if (value == null) {
                // No input supplied
                return false
            }
            // A stored null counts as empty, so an empty string against a stored null is no
            // change, while "Acme" against a stored "Acme Ltd" is a change.
            return value != supplier.invoke().orEmpty()
        }

    }
}
