/*
 * Keeps an in-memory map of localized strings for "en-GB" and refreshes it from the server. The
 * init block follows the stored language through NotNullLocalizationFlow and swaps in the map on
 * each emission. syncAll fetches remotely, saves through saveLocalizations and swaps the map
 * directly. findValue reads the map and starts a re-sync when a key is missing after a failed
 * sync.
 */
package app.staticdata

import app.logging3.d
import app.logging3.e
import app.localdata.LocalDataSource
import app.localdata.LocalizationLocalDto
import app.network.performSync
import app.remote.api.RemoteApiService
import app.util.logConnectivityError
import app.view.FilterField
import app.view.Localization
import com.brivotor.app.staticdata.remote.LocalizationRemoteDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Synchronises server localizations into the database
 */
class LocalizationRepository(
    private val localStore: LocalDataSource,
    private val remoteApi: RemoteApiService,
    private val scope: CoroutineScope
) {

    /**
     * The running fetch; syncAll cancels it before launching the next one.
     */
    private var syncJob: Job? = null
    /**
     * Set by a failed sync and cleared when syncAll starts.
     */
    private var lastError: Throwable? = null
    /**
     * Empty until stored or fetched strings arrive, so findValue returns null before then.
     */
    private var localizations = emptyMap<String, String>()

    init {
        //TODO dynamic lang switching
        NotNullLocalizationFlow(localStore.observeLanguage("en-GB").distinctUntilChanged())
            .onEach { localizations = it.localizations }
            .catch {
                StaticDataLog.logger.e(it) { "Failed to load localizations from DAO" }
            }
            .launchIn(scope)
    }

    suspend fun saveLocalizations(localizationDto: LocalizationRemoteDto): Localization {
        val localDto = LocalizationLocalDto(
            languageCode = localizationDto.language,
            languageName = localizationDto.culture,
            localizations = localizationDto.localizations
        )
        localStore.saveLocalization(localDto)
        return Localization(localDto.languageCode, localDto.languageName, localDto.localizations)
    }

    /**
     * With "Hi {name}" and a FilterField keyed "name" mapped to "Ann", the result is "Hi Ann"; a
     * missing key stays null through every substitution.
     */
    fun findValue(key: String, substitutingArguments: Map<FilterField, String> = emptyMap()): String? {
        var resource = localizations[key]
        if ((resource == null) && (lastError != null)) {
            StaticDataLog.logger.d { "Re-syncing localizations due to previous failure" }
            scope.launch {
                performSync("localizations", this@LocalizationRepository::syncAll)
            }
        }
        for (keyValue in substitutingArguments) {
            resource = resource?.replace("{${keyValue.key.key}}", keyValue.value)
        }
        return resource
    }

    fun syncAll() {
        lastError = null
        syncJob?.cancel()
        syncJob = scope.launch {
            try {
                val response = remoteApi.getLocalization("en-GB")
                val localization = response.result
                localizations = saveLocalizations(localization).localizations
            } catch (err: Throwable) {
                // Rethrowing lets a later syncAll's cancel stop this coroutine without recording
                // it as an error.
                if (err is CancellationException) throw err
                StaticDataLog.logger.logConnectivityError(err) { "Failed to sync localizations" }
                lastError = err
            }
        }
    }
}
