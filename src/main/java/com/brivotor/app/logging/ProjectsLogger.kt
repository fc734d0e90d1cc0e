package com.brivotor.app.logging

import app.logging3.Logger
import app.projects.log.ProjectsLog

/** The projects feature's logger, under the name the project screens log through. */
val logger: Logger get() = ProjectsLog.log
