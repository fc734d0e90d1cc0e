package com.brivotor.app.binding

/** A linear layout holding two texts (the seed comment row). */
typealias LinearTextPairBinding = app.binding.LinearTextPairBinding2

/** A constraint layout holding two texts (the system comment row). */
typealias ConstraintTextPairBinding = app.binding.ConstraintTextPairBinding2
