package app.benefits

import androidx.compose.ui.focus.FocusRequester

/**
 * The focus requester of a form's first field, under the name the forms' keyboard effect
 * (`c7.delayedDialogShow`) gives it: it asks for focus with [FocusRequester.requestFocus].
 */
typealias FeatureBenefit = FocusRequester
