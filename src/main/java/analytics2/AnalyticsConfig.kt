/*
 * Holds one shared setting: the analytics library's log level, fixed at NONE.
 */
package analytics2

import com.segment.analytics.Analytics

internal object AnalyticsConfig {
  val logLevel = Analytics.LogLevel.NONE
}
