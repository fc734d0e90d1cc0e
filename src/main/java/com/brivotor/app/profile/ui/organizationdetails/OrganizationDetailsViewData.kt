package com.brivotor.app.profile.ui.organizationdetails

/**
 * The organization details form. A null field leaves its text box as the user left it; the
 * stored value comes only while the field is untouched.
 */
data class OrganizationDetailsViewData(
    val canSave: Boolean,
    val isSaving: Boolean,
    val name: String?,
    val description: String?,
    val phone: String?,
    val email: String?,
    val address: String?,
    val isEnabled: Boolean,
)
