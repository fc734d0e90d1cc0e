package com.brivotor.app.pelteren.ui

/**
 * The prompt screen's root view model, as PelteRenActivity names it: PelteRenViewModel, which holds the
 * prompt shown ([PelteRenViewModel.Configuration]) and the screen's inputs and flows. Its arguments are
 * built with `PelteRenRootViewModel.Arguments(promptId, triggerAction)` and set with `inputs.setArguments`.
 */
typealias PelteRenRootViewModel = PelteRenViewModel
