/*
 * Adapts a flow of nullable stored localizations into a flow of Localization values, skipping
 * nulls.
 */
package app.staticdata

import app.localdata.LocalizationLocalDto
import app.view.Localization
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotNullLocalizationFlow(private val upstream: Flow<LocalizationLocalDto?>)
    : Flow<Localization> {

    override suspend fun collect(collector: FlowCollector<Localization>) {
        upstream.collect {
            // A null DTO emits nothing, so collectors keep their previous value.
            it?.let { dto ->
                collector.emit(Localization(
                        languageCode = dto.languageCode,
                        languageName = dto.languageName,
                        localizations = dto.localizations
                ))
            }
        }
    }
}
