package com.brivotor.app.notifications.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Custom [Function0] class which allows creating a Lambda that returns a
 * [CreationExtras].
 */
class CreationExtrasProvider(private val activity: ComponentActivity): Function0<CreationExtras> {
    /**
     * Uses the activity's default extras, so factories receive its intent extras and saved state
     * handle.
     */
    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
