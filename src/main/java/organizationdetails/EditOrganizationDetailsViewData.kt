/*
 * Holds the organization details form's field texts, plus flags for the save action, the progress
 * overlay and whether input is enabled.
 */
package organizationdetails

data class EditOrganizationDetailsViewData(
    val isSaveActionEnabled: Boolean,
    val isProgressOverlayVisible: Boolean,
    val nameText: String?,
    val descriptionText: String?,
    val phoneText: String?,
    val addressText: String?,
    val websiteText: String?,
    val isInputEnabled: Boolean,
)
