package app.viewdata

import com.brivotor.app.authentication.ui.welcome.WelcomeViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The welcome screen's view data, following whether a sign-in is in progress.
 */
class LoadingViewDataFlow(isLoading: Flow<Boolean>) : Flow<WelcomeViewData> by isLoading.map(::WelcomeViewData)
