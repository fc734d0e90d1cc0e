/*
 * Gives a bound reference to these outputs' toolbar member rather than its current value.
 */
package com.brivotor.app.garrerel.ui.detail

internal val SmartViewDetailViewModel.Outputs.toolbarViewDataReference
    get() = this::toolbar
