package com.brivotor.app.analytics2

/** An analytics event (name and string parameters), under the name the project screens use. */
typealias UserAnalyticsEvent = app.analytics2.AnalyticsEvent
