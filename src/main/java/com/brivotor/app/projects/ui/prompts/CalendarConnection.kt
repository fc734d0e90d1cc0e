package com.brivotor.app.projects.ui.prompts

/** A connection, under the name the project prompts screens read their connection extra by. */
typealias CalendarConnection = app.connections.model.Connection
